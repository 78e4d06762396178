package cn.pelletec.chat.module.fastav;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.mvp.presenter.InvitePresenter;

import com.netease.nim.demo.R;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.demo.avchat.AVChatSoundPlayer;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.pingan.baselibs.base.BaseDialogFragment;

import session.CallSessionManager;

import intent.ActivityNavigator;

import java.util.List;

import contract.InviteView;

import util.ClickUtils;
import utils.DensityUtils;
import utils.PermissionHelper;
import utils.ToastUtil;

import lifecycle.ActivityHolder;

import image.ImageLoader;

public class FastVideoFloatDialog extends BaseDialogFragment implements InviteView, Handler.Callback {
    @BindView
    public ImageView      iv_head;
    @BindView
    public TextView       tv_nick;
    @BindView
    public Button         btn_accept;
    @BindView
    public Button         btn_refuse;
    @BindView
    public TextView       tv_tips;
    @BindView
    public TextView       tv_count_down;
    public boolean active;
    public FastVideoInviteMsg inviteMsg;
    public InvitePresenter presenter;
    public String acceptState;
    public boolean handled;
    public Handler         timeoutHandler;
    public long countDownMillis = 0;

    @Override
    public void onInviteError(String error) {
        ToastUtil.show(error);
        dismiss();
    }

    public FastVideoInviteMsg getInviteMsg() {
        return inviteMsg;
    }

    @Override
    public void onAccept(String channelId) {
        if ((inviteMsg != null && !CallSessionManager.getInstance().isExpired(inviteMsg.channelid)) || !"1".equals(acceptState)) {
            if (getContext() != null && "1".equals(acceptState)) {
                ActivityNavigator.openFastVideoInvite(getContext(), true, inviteMsg.room_name, inviteMsg, channelId);
            }
            dismiss();
        } else {
            ToastUtil.show("当前通话已失效");
            dismiss();
        }
    }

    /**
     * 更新倒计时剩余时间
     */
    public final void updateCountDown(long millisUntilFinished) {
        if (dismissed || !active) {
            return;
        }
        if (tv_count_down != null) {
            tv_count_down.setText(String.format("%ss后将自动拒绝", millisUntilFinished / 1000));
        }
    }

    @OnClick
    public void click(View view) {
        if (ClickUtils.isFastClick() || presenter == null || inviteMsg == null) {
            return;
        }
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        if ((activity instanceof FastVideoActivity) && AVChatProfile.getInstance().isAVChatting()) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.btn_refuse) {
            handled = true;
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(0);
            }
            acceptState = "2";
            presenter.respond(inviteMsg.channelid, "2");
        } else if (view.getId() == R.id.btn_accept) {
            handled = true;
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(0);
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            List<String> permissions = PermissionHelper.newPermissionList();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            PermissionHelper.requestPermissions((Activity) context, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestFail(String permissionName) {
                    ToastUtil.show(String.format("请同意%s，用于采集音视频数据进行视频通话", permissionName));
                    // Not accepted after all: dismissing answers the invite as lapsed.
                    handled = false;
                    dismiss();
                }

                @Override
                public void onRequestSuccess() {
                    handled = true;
                    acceptState = "1";
                    if (FastVideoFloatDialog.this.presenter != null) {
                        FastVideoFloatDialog.this.presenter.respond(FastVideoFloatDialog.this.inviteMsg.channelid, "1");
                    }
                }
            }, permissions);
        }
    }

    @Override
    public void dismiss() {
        releaseInvite();
        super.dismiss();
    }

    public boolean isDialogGone() {
        return dismissed;
    }

    @Override
    public int getDialogStyle() {
        return R.style.top_float_dialog;
    }

    @Override
    public int getLayoutID() {
        return R.layout.view_fast_video_float;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP | Gravity.CENTER;
    }

    @Override
    public int getDiaLogHeight() {
        return DensityUtils.dp(getContext(), 165);
    }

    @Override
    public int getDialogWidth() {
        return DensityUtils.screenWidth - DensityUtils.dp(getContext(), 30);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (countDownMillis > 0) {
            updateCountDown(countDownMillis);
            timeoutHandler.sendEmptyMessageDelayed(0, 1000);
            countDownMillis -= 1000L;
        } else {
            // 自动拒绝
            dismiss();
        }
        return false;
    }

    public void bindInviteView() {
        if (!active) {
            return;
        }
        // 仅#激活#状态下处理
        boolean valid = "video_supei_valid".equals(inviteMsg.type);
        if (valid) {
            // 播放铃声
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NEW_MSG);
            countDownMillis = 6000L;
            handled = false;
        }

        ImageLoader.loadAvatar(inviteMsg.caller.avatar, iv_head);
        tv_nick.setText(inviteMsg.caller.nickname);
        tv_tips.setText(inviteMsg.msg);
        btn_accept.setText(valid ? "接受" : "已失效");
        btn_accept.setClickable(valid);
        btn_accept.setTextColor(ContextCompat.getColor(getContext(), valid ? R.color.fast_video_accept_text : R.color.white));
        btn_accept.setBackgroundResource(valid ? R.drawable.common_bg_white_round30_sp : R.drawable.bg_fast_video_accept_disabled);
    }

    @Override
    public void init() {
        active = true;
        presenter = new InvitePresenter(this);
        timeoutHandler = new Handler(this);
        if (inviteMsg == null) {
            return;
        }
        bindInviteView();
        tv_count_down.setText(String.format("%ss后将自动拒绝", countDownMillis / 1000));
        timeoutHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        releaseInvite();
        super.onDismiss(dialog);
    }

    public final void releaseInvite() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        if (presenter != null && inviteMsg != null && !handled) {
            presenter.respond(inviteMsg.channelid, "3");
        }
        active = false;
        inviteMsg = null;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    public FastVideoFloatDialog withInviteMsg(FastVideoInviteMsg inviteMsg) {
        this.inviteMsg = inviteMsg;
        return this;
    }
}
