/*
 * Club room variant with an announcement strip. Each club info refresh rewrites the notice text
 * and shows the add button only to the owner. A tap on either view then opens the text editor in
 * announcement mode or shows the announcement in a dialog.
 */
package cn.pelletec.chat.module.club.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.club.ClubInfo;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import intent.ActivityNavigator;
import util.ClickUtils;

/**
 * A club's room with its announcement on top; the owner edits the announcement from here.
 */
public class ClubAvPublicActivity extends BaseClubAvActivity {

    public TextView tv_add_notice;
    public TextView tv_notice;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_av_public;
    }

    @Override
    public void onClubInfo(ClubInfo info) {
        super.onClubInfo(info);
        boolean owner = info.is_owner == 1;
        // For the owner, an empty announcement reads as a prompt to tap and add one; for others it
        // reads as a plain no-announcement line.
        tv_notice.setText(TextUtils.isEmpty(info.notice) ? (owner ? "还没有公告，点击添加" : "暂无公告") : info.notice);
        tv_add_notice.setVisibility(owner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void click(View view) {
        int id = view.getId();
        if (id != R.id.tv_add_notice && id != R.id.tv_notice) {
            super.click(view);
            return;
        }
        // Taps are ignored until club info has arrived, since both branches read clubInfo.
        if (ClickUtils.isFastClick() || clubInfo == null) {
            return;
        }
        // The owner edits through the add button, or through the notice itself while it is empty;
        // mode 2 is also what ClubInfoActivity passes when editing the announcement.
        if (clubInfo.is_owner == 1 && (id == R.id.tv_add_notice || TextUtils.isEmpty(clubInfo.notice))) {
            ActivityNavigator.openClubTextEdit(this, roomId, clubInfo.notice == null ? "" : clubInfo.notice, 2);
        } else if (!TextUtils.isEmpty(clubInfo.notice)) {
            EasyAlertDialogHelper.showOneButtonDiolag(this, "俱乐部公告", clubInfo.notice, "知道了", true, null);
        }
    }
}
