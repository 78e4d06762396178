/*
 * Club room screen that keeps all the room behaviour of its base and adds one rule: the bottom
 * input bar is shown to members of the club and hidden from everyone else, each time club info
 * arrives.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.view.ViewGroup;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.club.ClubInfo;

/**
 * The room of a club the user belongs to (opened after creating one). Only members get the input
 * bar.
 */
public class ClubAvActivity extends BaseClubAvActivity {

    public ViewGroup bottom_rl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_av;
    }

    @Override
    public void onClubInfo(ClubInfo info) {
        super.onClubInfo(info);
        bottom_rl.setVisibility(info.is_member == 1 ? View.VISIBLE : View.GONE);
    }
}
