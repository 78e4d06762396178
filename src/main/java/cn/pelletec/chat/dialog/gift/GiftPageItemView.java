package cn.pelletec.chat.dialog.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.gift.Gift;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import utils.DensityUtils;

/**
 * One page of a gift panel: a grid of gifts (image, name, price). A click reports the gift to the
 * listener; the owner marks it with setSelectedIndex.
 */
public class GiftPageItemView extends GridView {
    private List<Gift> gifts = new ArrayList<>();
    private int pageIndex;
    private int selectedIndex = -1;
    private SelectListener selectListener;

    public interface SelectListener {
        void onGiftSelected(Gift gift, int pageIndex, int itemIndex);

        /** Ends a running combo; panels without one ignore it. */
        default void resetCombo() {
        }
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Gift getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Gift gift = gifts.get(position);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundColor(position == selectedIndex ? Color.rgb(255, 228, 236) : Color.TRANSPARENT);
            ImageView image = new ImageView(context);
            int size = DensityUtils.dp2px(context, 48);
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            ImageLoader.loadImage(gift.realmGet$image(), image);
            TextView name = new TextView(context);
            name.setText(gift.realmGet$name());
            item.addView(name);
            TextView price = new TextView(context);
            price.setText(gift.realmGet$price() + "金币");
            item.addView(price);
            return item;
        }
    };

    public GiftPageItemView(Context context) {
        super(context);
        setNumColumns(4);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (selectListener != null) {
                selectListener.onGiftSelected(gifts.get(position), pageIndex, position);
            }
        });
    }

    public void setData(List<Gift> giftList, int pageIndex, String categoryName) {
        this.gifts = giftList != null ? giftList : new ArrayList<>();
        this.pageIndex = pageIndex;
        setContentDescription(categoryName);
        adapter.notifyDataSetChanged();
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /** -1 clears the mark. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }
}
