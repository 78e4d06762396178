/*
 * Binds the thumbnails of the album strip. The thumbnail at selectedPosition is framed, and
 * entries with a video get a sound icon that follows the shared muted flag. setSelectedPosition
 * redraws only the old and new thumbnails.
 */
package cn.pelletec.chat.module.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Thumbnail strip under the album pager. The selected thumbnail is framed, and video thumbnails
 * show whether the sound is off.
 */
public class FriendvidoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {
    /**
     * Starts at 0, so the first thumbnail is framed before any selection is made.
     */
    public int selectedPosition;
    public boolean muted = true;

    public FriendvidoAdapter() {
        super(R.layout.item_friend_vido);
    }

    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        // Both rows are refreshed, so the old frame goes and the new one appears; selecting the
        // same position again is ignored. Example: moving from 2 to 5 rebinds rows 2 and 5.
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setMuted(boolean muted) {
        // Only the flag changes; the icons pick it up the next time rows are bound.
        this.muted = muted;
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageLoader.loadRoundedImage(item.realmGet$src(), helper.getView(R.id.iv_thumb), 5);
        helper.setVisible(R.id.v_selected, helper.getAdapterPosition() == selectedPosition)
                .setGone(R.id.iv_sound, !TextUtils.isEmpty(item.realmGet$avatar_video()))
                .setImageResource(R.id.iv_sound, muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
    }
}
