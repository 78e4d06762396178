/*
 * Binds each recipient in the gift dialog's target row: nickname, avatar, and a selected look
 * driven by the item's selected flag.
 */
package cn.pelletec.chat.agroom.adapter;

import image.ImageLoader;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;

public class GiftDialogUserAdapter extends BaseQuickAdapter<GiftDialogUser, BaseViewHolder> {
    
    public GiftDialogUserAdapter() {
        super(R.layout.item_gift_target_avatar);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftDialogUser item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_nick = helper.getView(R.id.tv_nick);
        tv_nick.setText(item.roleName);
       ImageLoader.loadImage(item.avatar,iv_head);
       // The tick is shown for a selected user and hidden from layout otherwise.
       helper.setGone(R.id.iv_ok,item.selected);
       // Both branches set a background, so a reused row never keeps the previous user's look.
       helper.setBackgroundRes(R.id.tv_nick,item.selected? com.netease.nim.demo.R.drawable.common_bg_pink_round10_sp:com.netease.nim.demo.R.drawable.common_bg_gray_round);
    }
}
