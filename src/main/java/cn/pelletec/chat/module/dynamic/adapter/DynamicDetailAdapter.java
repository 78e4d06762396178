/*
 * Binds each post to a full-page layout. Only the views are filled here. Playback, picture
 * previews and likes are handled by the activity through the two child clicks registered at the
 * end of the chain.
 */
package cn.pelletec.chat.module.dynamic.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Full-screen pages of the dynamic detail: the first picture (a video post plays over it in
 * fl_video), the author, the text and the like count. The cover and the like count are child
 * clicks.
 */
public class DynamicDetailAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    public DynamicDetailAdapter() {
        super(R.layout.item_dynamic_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicModel item) {
        // The cover is the first picturelist entry, or null when there are none; for example, a
        // post with three pictures shows only the first.
        String cover = item.realmGet$picturelist() == null || item.realmGet$picturelist().isEmpty()
                ? null : item.realmGet$picturelist().get(0);
        ImageLoader.load(cover, helper.getView(R.id.iv_cover));
        ImageLoader.loadCircle(item.realmGet$avatar(), helper.getView(R.id.iv_head));
        // The description is hidden when empty, and the like count is plain text that the activity
        // overwrites after a like succeeds.
        helper.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_desc, item.realmGet$description())
                .setGone(R.id.tv_desc, !TextUtils.isEmpty(item.realmGet$description()))
                .setText(R.id.tv_praise, String.valueOf(item.realmGet$praises()))
                .addOnClickListener(R.id.iv_cover)
                .addOnClickListener(R.id.tv_praise);
    }
}
