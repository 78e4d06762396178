/*
 * Shows the fast-match video screen and tracks whether it holds an accepted call. Every launch and
 * every new intent goes through bindIntent, which reads the extras, fills in the avatar, nickname
 * and status, and sets inCall from the caller's accepted state and from whether CallSessionManager
 * already reports its channel as expired. endCall is the single way out, run by hangup, onDestroy
 * and onNewIntent; it acts only while inCall is set. In onNewIntent the order matters, because
 * endCall must see the old caller before bindIntent replaces it.
 */
package cn.pelletec.chat.module.fastav;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.UserInfo;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.pingan.baselibs.base.BaseActivity;

import api.UserManager;
import image.ImageLoader;
import session.CallSessionManager;

/**
 * Fast-match video screen. Opened without a caller it waits for a match; opened from an accepted
 * invite ("caller", accepted_state "1") it is the call with that caller. Launched SINGLE_TOP, so a
 * later invite reaches a running instance through onNewIntent. No media runs here.
 */
public class FastVideoActivity extends BaseActivity {

    public ImageView iv_head;
    public TextView tv_nick;
    public TextView tv_status;
    public Button btn_hangup;

    public boolean otherAccepted;
    public String acceptedState;
    public String roomId;
    public FastVideoInviteMsg caller;
    public String callVersion;
    /** True while this screen holds an accepted call (AVChatProfile reports chatting). */
    public boolean inCall;

    @Override
    public int getContentViewId() {
        return R.layout.activity_fast_video;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        iv_head = findViewById(R.id.iv_head);
        tv_nick = findViewById(R.id.tv_nick);
        tv_status = findViewById(R.id.tv_status);
        btn_hangup = findViewById(R.id.btn_hangup);
        btn_hangup.setOnClickListener(this);
    }

    @Override
    public void initDo() {
        bindIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so later reads see this invite and not the one that first
        // started the screen.
        setIntent(intent);
        // The call held so far ends before the new one is shown.
        endCall();
        bindIntent(intent);
    }

    public void bindIntent(Intent intent) {
        otherAccepted = intent.getBooleanExtra("other_accepted", false);
        acceptedState = intent.getStringExtra("accepted_state");
        roomId = intent.getStringExtra("room_id");
        caller = (FastVideoInviteMsg) intent.getSerializableExtra("caller");
        callVersion = intent.getStringExtra("CALL_VERSION");

        if (caller != null) {
            if (caller.caller != null) {
                ImageLoader.loadAvatar(caller.caller.avatar, iv_head);
                tv_nick.setText(caller.caller.nickname);
            }
            boolean accepted = "1".equals(acceptedState);
            boolean expired = CallSessionManager.getInstance().isExpired(caller.channelid);
            // Example: accepted_state "1" on a live channel gives inCall true and the in-call
            // status. The same invite after its channel was expired gives inCall false and the
            // expired status, so an ended invite does not mark the screen as chatting again.
            inCall = accepted && !expired;
            tv_status.setText(expired ? "当前通话已失效" : accepted ? "通话中" : "等待对方接听…");
        } else {
            UserInfo me = UserManager.getCurrentUser();
            if (me != null) {
                ImageLoader.loadAvatar(me.realmGet$avatar(), iv_head);
                tv_nick.setText(me.realmGet$nickname());
            }
            // Without a caller the screen only waits, showing the user's own profile; a null
            // room_id means matching is still running.
            inCall = false;
            tv_status.setText(roomId == null ? "正在为你匹配…" : "等待对方接听…");
        }
        if (inCall) {
            // Set here and cleared only by endCall, which keeps the flag in step with inCall on
            // this screen.
            AVChatProfile.getInstance().setAVChatting(true);
        }
    }

    /** The accepted call's channel can no longer be joined once this screen leaves it. */
    public void endCall() {
        // The guard makes a second call do nothing, for example onDestroy after a hangup has
        // already ended the call.
        if (!inCall) {
            return;
        }
        if (caller != null) {
            // Expiring the channel makes a later bindIntent with the same caller report it as
            // expired rather than in call.
            CallSessionManager.getInstance().expire(caller.channelid);
        }
        inCall = false;
        AVChatProfile.getInstance().setAVChatting(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hangup) {
            endCall();
            finish();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        endCall();
        super.onDestroy();
    }
}
