/*
 * Binds a member's avatar and nickname to each cell. It is used for the club info grid, and item
 * taps are handled by the hosting screen, not here.
 */
package cn.pelletec.chat.module.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgUserInfo;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Club members (or the active ones): avatar and nickname.
 */
public class ClubMemberListAdapter extends BaseQuickAdapter<MsgUserInfo, BaseViewHolder> {

    public ClubMemberListAdapter() {
        super(R.layout.item_club_member);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgUserInfo item) {
        ImageLoader.loadAvatar(item.avatar, helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.nickname);
    }
}
