/*
 * Shows each recommended Friend in the home header strip as a circular avatar with the nickname
 * below, using item_home_top.
 */
package cn.pelletec.chat.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Recommended users in the home header strip: avatar and nickname.
 */
public class HomeTopAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    public HomeTopAdapter() {
        super(R.layout.item_home_top);
    }

    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        // Cropped to a circle here, unlike the rounded corners of the feed cards.
        ImageLoader.loadCircle(item.realmGet$avatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.realmGet$nickname());
    }
}
