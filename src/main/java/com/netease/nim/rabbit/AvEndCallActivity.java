/*
 * Shows the summary once the call ends. initDo reads the intent, formats the duration and fetches
 * the other user's profile, and showUser then fills the user row. The follow button sends one
 * follow request and then locks through setFollowed. Both requests go into one
 * CompositeDisposable, and onDestroy clears it, so no callback arrives after the screen is gone.
 */
package com.netease.nim.rabbit;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ErrorParser;
import com.pingan.baselibs.base.BaseActivity;

import java.util.Locale;

import api.UserManager;
import image.ImageLoader;
import io.reactivex.disposables.CompositeDisposable;
import util.ClickUtils;
import utils.ToastUtil;

/**
 * Summary after a call: the other user ("userid" extra), the call length ("duration" extra, in
 * seconds) and a follow button. Slots nothing feeds stay hidden.
 */
public class AvEndCallActivity extends BaseActivity {

    public TextView tvDesc1, tvTitle1, tvDesc2, tvTitle2, tvDesc3, tvTitle3, tvDesc4, tvTitle4;
    public ImageView ivAnchorHead;
    public ImageView question_iv;
    public TextView tvNick;
    public TextView reward_tv;
    public LinearLayout llLabel;
    public TextView tv_age;
    public TextView tvUserId;
    public TextView tv_speed;
    public TextView tv_receive_speed;
    public RelativeLayout llAnchorInfo;
    public Button btnFocus;
    public Button btnBack;
    public LinearLayout llBottomTitle;
    public RecyclerView rvDef;
    public View data_gl;
    public View fresh_ll;
    public LinearLayout flagLayout;

    /**
     * Null or empty means there is nothing to fetch or follow: the follow button is hidden, the
     * profile request is skipped and onClick ignores the button.
     */
    public String userid;
    /**
     * Mirrors the button state, so onClick can drop a second follow request once the first has
     * succeeded.
     */
    public boolean followed;
    /**
     * Holds the profile and follow subscriptions together so that one clear in onDestroy disposes
     * of whichever is still pending.
     */
    public final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public int getContentViewId() {
        return R.layout.activity_av_end_call;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // BaseActivity runs initView before initDo, so these views are gone before any data is
        // set.
        for (View v : new View[]{tvTitle2, tvDesc2, tvTitle3, tvDesc3, tvTitle4, tvDesc4, reward_tv, tv_speed,
                tv_receive_speed, question_iv, llBottomTitle, rvDef, fresh_ll}) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDo() {
        userid = getIntent().getStringExtra("userid");
        // A missing extra gives 0, which shows as "00:00".
        long duration = getIntent().getLongExtra("duration", 0L);
        tvTitle1.setText("通话时长");
        // Minutes are not capped at 59. For example, 125 s gives 125/60=2 and 125%60=5, so
        // "02:05", and 3725 s gives "62:05". Locale.US keeps the digits ASCII.
        tvDesc1.setText(String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60));
        tvUserId.setText(userid == null ? "" : "ID:" + userid);
        btnFocus.setVisibility(TextUtils.isEmpty(userid) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        // On success showUser fills the row. A failure only shows the parsed error as a toast and
        // leaves the row as laid out.
        requests.add(UserManager.requestUserInfo(userid).subscribe(this::showUser, e -> ToastUtil.show(ErrorParser.parse(e))));
    }

    /**
     * Gender 1 picks the male age background and any other value the female one. An isfollowed
     * value of 1 starts the button as followed.
     */
    public void showUser(UserInfo user) {
        ImageLoader.loadAvatar(user.realmGet$avatar(), ivAnchorHead);
        tvNick.setText(user.realmGet$nickname());
        tv_age.setText(user.realmGet$age());
        tv_age.setBackgroundResource(user.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
        setFollowed(user.realmGet$isfollowed() == 1);
    }

    /**
     * The one place that keeps the field, the label and the enabled state in step. Once followed,
     * the button stays disabled, because nothing on this screen sets it back to false.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        btnFocus.setText(followed ? "已关注" : "关注");
        btnFocus.setEnabled(!followed);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_focus) {
            // Ignores rapid repeat taps, an account already followed and a missing id, so no
            // duplicate follow request is sent.
            if (ClickUtils.isFastClick() || followed || TextUtils.isEmpty(userid)) {
                return;
            }
            // Only a successful follow locks the button. On failure it stays enabled, so the user
            // can tap again.
            requests.add(UserManager.follow(userid).subscribe(r -> setFollowed(true), e -> ToastUtil.show(ErrorParser.parse(e))));
        } else {
            // Other ids go to BaseActivity, which closes the screen only for the title back view.
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests before teardown so their callbacks never touch the views of a
        // destroyed activity.
        requests.clear();
        super.onDestroy();
    }
}
