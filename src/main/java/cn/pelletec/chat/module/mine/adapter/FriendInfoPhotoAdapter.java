/*
 * Fills one album cell per Plist. The picture loads with rounded corners, or the add icon stands
 * in when the item has no src. A play icon marks items that carry an avatar video.
 */
package cn.pelletec.chat.module.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Album row of a profile. An item without a picture is the leading management entry of one's own
 * album and shows the add icon.
 */
public class FriendInfoPhotoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public FriendInfoPhotoAdapter() {
        super(R.layout.item_friend_info_photo);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        if (TextUtils.isEmpty(item.realmGet$src())) {
            photo.setImageResource(R.mipmap.icon_add);
        } else {
            ImageLoader.loadRoundedImage(item.realmGet$src(), photo, 5);
        }
        // setGone takes the wanted visibility, so the play icon shows only when avatar_video is
        // non-empty.
        helper.setGone(R.id.iv_play, !TextUtils.isEmpty(item.realmGet$avatar_video()));
    }
}
