/*
 * Caller-side call screen. startCallOther passes the target id, call type and optional audio
 * edition as extras. initDo reads them, marks AVChatProfile as chatting, shows the target id at
 * once and replaces it with the user's avatar and nickname when UserManager answers. The hang-up
 * button finishes the screen, and onDestroy disposes the pending request and clears the chatting
 * flag; the two flag calls must stay paired.
 */
package com.netease.nim.nertc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.net.ErrorParser;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseActivity;

import api.UserManager;
import image.ImageLoader;
import io.reactivex.disposables.Disposable;
import utils.ToastUtil;

/**
 * The caller's side of a one-to-one call: the called user and a hang-up button. Opened only after
 * the call was created (CallHelper's checks and the server's answer); NERTC media is not available here,
 * so no audio or video runs. AVChatProfile reports chatting while this screen is open.
 */
public class NertcCallActivity extends BaseActivity {

    public ImageView iv_head;
    public TextView tv_nick;
    public TextView tv_status;
    public Button btn_hangup;

    /**
     * Filled from the intent in initDo; it is null when the extra is missing.
     */
    public String targetId;
    /**
     * Defaults to VIDEO's value when the extra is missing.
     */
    public int avchatType;
    public String audioEdition;
    /**
     * Held so that onDestroy can dispose the lookup if the screen closes first.
     */
    public Disposable userRequest;

    /** avchatType is an AVChatType value (AUDIO 1, VIDEO 2). */
    public static void startCallOther(Context context, JoinInfo joinInfo, String targetId, int avchatType) {
        // audio_edition is null when joinInfo is null.
        Intent intent = new Intent(context, NertcCallActivity.class)
                .putExtra("target_id", targetId)
                .putExtra("type", avchatType)
                .putExtra("audio_edition", joinInfo == null ? null : joinInfo.audio_edition);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_nertc_call;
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
        // The click is routed to this activity's onClick override.
        btn_hangup.setOnClickListener(this);
    }

    @Override
    public void initDo() {
        targetId = getIntent().getStringExtra("target_id");
        avchatType = getIntent().getIntExtra("type", AVChatType.VIDEO.getValue());
        audioEdition = getIntent().getStringExtra("audio_edition");
        // Set before anything else in the call flow and cleared in onDestroy, so the flag stays
        // true for as long as this screen exists.
        AVChatProfile.getInstance().setAVChatting(true);
        // Shows the raw id until user info arrives, so the name field is never blank.
        tv_nick.setText(targetId);
        // Any type other than AUDIO, including the VIDEO default, shows the video status text.
        tv_status.setText(avchatType == AVChatType.AUDIO.getValue() ? "正在发起语音通话…" : "正在发起视频通话…");
        // No lookup is made without an id, which leaves userRequest null.
        if (targetId != null) {
            // On success the placeholder id is replaced with the avatar and nickname; on failure
            // ErrorParser's text is shown in a toast.
            userRequest = UserManager.requestUserInfo(targetId).subscribe(user -> {
                ImageLoader.loadAvatar(user.realmGet$avatar(), iv_head);
                tv_nick.setText(user.realmGet$nickname());
            }, e -> ToastUtil.show(ErrorParser.parse(e)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hangup) {
            // finish leads to onDestroy, which disposes the request and resets the chatting flag.
            finish();
            return;
        }
        // Clicks on other views go to the base class handling.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late response from touching views of a destroyed screen.
        if (userRequest != null) {
            userRequest.dispose();
        }
        AVChatProfile.getInstance().setAVChatting(false);
        super.onDestroy();
    }
}
