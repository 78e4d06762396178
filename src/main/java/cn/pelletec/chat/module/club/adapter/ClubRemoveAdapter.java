/*
 * Binds one removable member per row, with a check icon that mirrors its selected flag. Only the
 * check icon is a child click. The screen changes the flag and must rebind the row for the icon to
 * update.
 */
package cn.pelletec.chat.module.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Club members with a check box each; the screen flips ClubMemberInfo.selected on a check tap.
 */
public class ClubRemoveAdapter extends BaseQuickAdapter<ClubMemberInfo, BaseViewHolder> {

    public ClubRemoveAdapter() {
        super(R.layout.item_club_remove);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubMemberInfo item) {
        ImageLoader.loadAvatar(item.avatar, helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.nickname)
                .setImageResource(R.id.iv_key_check, item.selected ? R.mipmap.ic_check : R.mipmap.ic_uncheck)
                .addOnClickListener(R.id.iv_key_check);
    }
}
