/*
 * Binds one invitable friend per row through the Friend model's realm accessors. The invite button
 * is exposed as a child click, and the invite itself is left to the hosting screen.
 */
package cn.pelletec.chat.module.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Friends that can be invited to a club: avatar, nickname, gender and age, and an invite button.
 */
public class ClubInviteAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    public ClubInviteAdapter() {
        super(R.layout.item_club_invite);
    }

    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        ImageLoader.loadAvatar(item.realmGet$avatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_age, String.valueOf(item.realmGet$age()))
                .setBackgroundRes(R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .addOnClickListener(R.id.tv_invite);
    }
}
