/*
 * Binds one club apply record per row. Its invite_status decides whether the row shows the agree
 * and refuse buttons or a result label. The agree and refuse buttons are registered as child
 * clicks for the hosting screen to handle.
 */
package cn.pelletec.chat.module.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubApplyInfo;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Apply records of a club. A pending apply shows the agree and refuse buttons; an answered one
 * shows its result ("1" agreed, "2" refused) instead.
 */
public class ClubApplyAdapter extends BaseQuickAdapter<ClubApplyInfo, BaseViewHolder> {

    public ClubApplyAdapter() {
        super(R.layout.item_club_apply);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubApplyInfo item) {
        ImageLoader.loadAvatar(item.avatar, helper.getView(R.id.iv_head));
        // Any status other than "1" or "2", including null, counts as pending.
        boolean pending = !"1".equals(item.invite_status) && !"2".equals(item.invite_status);
        helper.setText(R.id.tv_nick, item.nickname)
                .setGone(R.id.tv_apply_agree, pending)
                .setGone(R.id.tv_apply_refuse, pending)
                .setGone(R.id.tv_apply_status, !pending)
                .setText(R.id.tv_apply_status, "1".equals(item.invite_status) ? "已同意" : "已拒绝")
                .addOnClickListener(R.id.tv_apply_agree)
                .addOnClickListener(R.id.tv_apply_refuse);
    }
}
