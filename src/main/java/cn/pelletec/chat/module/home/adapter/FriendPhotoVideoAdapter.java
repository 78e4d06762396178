/*
 * Binds each album entry to a full-screen page that starts as the cover picture over a hidden
 * player. The hosting screen shows and starts that player, and it receives taps on the page
 * container as child clicks.
 */
package cn.pelletec.chat.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Full-screen album pages: the picture as the cover over a hidden player, which the screen shows
 * and plays on video pages. Taps on a page are reported as child clicks.
 */
public class FriendPhotoVideoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public FriendPhotoVideoAdapter() {
        super(R.layout.item_friend_photo_video);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageLoader.loadImage(item.realmGet$src(), helper.getView(R.id.iv_cover));
        // In this library setGone(id, true) makes a view visible and false makes it gone, so every
        // bind shows the cover and hides the player.
        helper.setGone(R.id.iv_cover, true)
                .setGone(R.id.videoView, false)
                .addOnClickListener(R.id.fl_page);
    }
}
