/*
 * Shows a post's picked media as a grid, with an add cell at the end while fewer than selectMax
 * items are picked. The adapter works on the list given to setList, or on its own empty list. The
 * add cell passes that same list object to OnAddPicClickListener, and the delete marks remove from
 * it in place, so both work on one list. The add cell always sits at position list.size(), which
 * is how getItemViewType tells it apart from a picked item.
 */
package cn.pelletec.chat.module.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Locale;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Picked pictures or video of a new post, followed by an add cell while fewer than selectMax are
 * picked. Each picked item has a delete mark that removes it from the shared list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    public final LayoutInflater inflater;
    public final OnAddPicClickListener addPicClickListener;
    public OnItemClickListener itemClickListener;
    /**
     * Shared with the caller through setList and onAddPicClick, and changed in place by the delete
     * marks.
     */
    public ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to nine, so once nine items are picked the add cell is no longer counted.
     */
    public int selectMax = 9;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddPicClickListener {
        void onAddPicClick(ArrayList<LocalMedia> mediaList);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setList(ArrayList<LocalMedia> list) {
        // A null list becomes a fresh empty one so getItemCount never dereferences null. No change
        // notification is sent here.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 picked gives 4 cells, the last being the add cell; 9 picked
        // gives 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only reachable while the add cell is counted, since with list.size() equal to selectMax
        // the last position is list.size() - 1.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.mipmap.icon_add);
            holder.delete.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (addPicClickListener != null) {
                    addPicClickListener.onAddPicClick(list);
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        ImageLoader.loadImage(media.getAvailablePath(), holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, because earlier deletions
            // shift the items after them. The bounds check drops clicks on a holder being removed
            // or lying past the list end.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds every cell from the removed index on, so each keeps the right item for
                // its new position.
                notifyItemRangeChanged(index, getItemCount());
            }
        });
        // Videos show their length as m:ss, e.g. 75000 ms gives "1:15".
        boolean video = PictureMimeType.isHasVideo(media.getMimeType());
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        // This is computed for every item but shown only for videos. Integer division drops the
        // leftover milliseconds, so 75999 ms still reads 1:15.
        long seconds = media.getDuration() / 1000;
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The current adapter position is passed, so it indexes the list as it stands
                // after any deletions.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Holds the three views of item_grid_image, looked up once per inflated cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;
        public final TextView duration;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
            duration = view.findViewById(R.id.tv_duration);
        }
    }
}
