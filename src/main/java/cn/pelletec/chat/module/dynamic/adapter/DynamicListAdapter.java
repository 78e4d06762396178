/*
 * Binds one post per grid cell through its realm accessors. It registers no child clicks, so any
 * tap handling comes from item clicks on the screen that owns the adapter.
 */
package cn.pelletec.chat.module.dynamic.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Two-column post grid: the first picture as cover (with a play mark for video posts), the text,
 * the author and the like count.
 */
public class DynamicListAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    public DynamicListAdapter() {
        super(R.layout.item_dynamic_list);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicModel item) {
        // Only the first picture is used as the cover; a post with no pictures passes null to the
        // loader.
        String cover = item.realmGet$picturelist() == null || item.realmGet$picturelist().isEmpty()
                ? null : item.realmGet$picturelist().get(0);
        ImageLoader.loadRoundedImage(cover, helper.getView(R.id.iv_cover), 5);
        ImageLoader.loadCircle(item.realmGet$avatar(), helper.getView(R.id.iv_head));
        // The play mark shows only when the post has a video URL.
        helper.setGone(R.id.iv_play, !TextUtils.isEmpty(item.realmGet$video_url()))
                .setText(R.id.tv_desc, item.realmGet$description())
                .setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_praise, String.valueOf(item.realmGet$praises()));
    }
}
