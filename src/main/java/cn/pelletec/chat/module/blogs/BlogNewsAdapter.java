/*
 * Fills each blog_news_item row from a BlogNewsInfo notice. A row shows the avatar, the first
 * picture as a thumbnail, the nickname, the time and the message text. When the notice carries a
 * gift icon, the row shows a scaled gift image in place of the text.
 */
package cn.pelletec.chat.module.blogs;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;

import image.ImageLoader;
import utils.DensityUtils;

public class BlogNewsAdapter extends BaseQuickAdapter<BlogNewsInfo, BaseViewHolder> {

    public BlogNewsAdapter() {
        super(R.layout.blog_news_item);
    }

    @Override
    public void convert(BaseViewHolder helper, BlogNewsInfo item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_content = helper.getView(R.id.iv_content);

        TextView tv_flag = helper.getView(R.id.tv_flag);


        ImageLoader.loadAvatar(item.avatar, iv_head);
        // Only the first picture is shown as the thumbnail. A null or empty list clears iv_content,
        // which a recycled row may still show.
        if (item.picturelist != null && !item.picturelist.isEmpty()) {
            ImageLoader.loadRoundedImage(item.picturelist.get(0), iv_content, 5);
        } else {
            ImageLoader.loadRoundedImage(null, iv_content, 5);
        }
        // setGone and setVisible take a show flag. With an icon, the gift image shows and
        // tv_content becomes invisible but keeps its space. iv_voice shows when video_url is
        // non-empty. Only iv_head is registered for child clicks.
        helper.setText(R.id.tv_nick, item.nickname)
                .setText(R.id.tv_time, item.time)
                .setGone(R.id.ivGift, item.icon != null)
                .setVisible(R.id.tv_content, item.icon == null)
                .setGone(R.id.iv_voice, !TextUtils.isEmpty(item.video_url))
                .addOnClickListener(R.id.iv_head);
        MoonUtil.identifyFaceExpression(mContext, tv_content, item.msg, ImageSpan.ALIGN_BOTTOM);
        if (item.icon != null) {
            ImageView ivGift = helper.getView(R.id.ivGift);
            ViewGroup.LayoutParams imgParams = ivGift.getLayoutParams();
            // The width follows the icon's aspect ratio at a fixed 16dp height, so a 48x32 icon
            // gives a ratio of 1.5 and a width of 24dp. When h is 0, the float division gives
            // infinity or NaN without throwing, and the width falls back to 40dp.
            float whScale = (float) item.icon.realmGet$w() / item.icon.realmGet$h();
            imgParams.height = DensityUtils.dp2px(mContext, 16f);
            imgParams.width = DensityUtils.dpToPx(item.icon.realmGet$h() == 0 ? 40f : whScale * 16f);
            ImageLoader.loadImage(item.icon.realmGet$url(), ivGift);
        }

        // Only type "3" shows the "送给你：" label. Every other type hides it, which also resets a
        // recycled row.
        if ("3".equals(item.type)) {
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setText("送给你：");
        } else {
            tv_flag.setVisibility(View.GONE);
        }

    }
}
