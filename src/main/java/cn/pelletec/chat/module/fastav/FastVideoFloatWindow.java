package cn.pelletec.chat.module.fastav;

import common.FloatWindowBase;
import lifecycle.ActivityHolder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

import session.CallSessionManager;

import intent.ActivityNavigator;

import java.util.List;

import contract.InviteView;

import util.ClickUtils;
import utils.DensityUtils;
import utils.PermissionHelper;
import utils.ToastUtil;

import image.ImageLoader;

public class FastVideoFloatWindow extends FloatWindowBase implements InviteView {
    @BindView
    public ImageView iv_head;
    @BindView
    public TextView  tv_nick;
    @BindView
    public Button    btn_accept;
    @BindView
    public Button    btn_refuse;
    @BindView
    public TextView  tv_tips;
    @BindView
    public TextView  tv_count_down;
    public FastVideoInviteMsg inviteMsg;
    public InvitePresenter    presenter = new InvitePresenter(this);
    public String acceptState;

    public FastVideoFloatWindow(Context context) {
        super(context);
    }

    @Override
    public void onInviteError(String error) {
        ToastUtil.show(error);
        close();
    }

    @Override
    public void onLayoutParams(View root, WindowManager.LayoutParams params) {
        params.height = DensityUtils.dp(mContext, 165);
        params.width = DensityUtils.screenWidth - DensityUtils.dp(mContext, 30);
        params.y = DensityUtils.getStatusBarHeight(mContext);

        startCountDown(1000, 6000);
    }

    @Override
    public void onAccept(String channelId) {
        if ((inviteMsg != null && !CallSessionManager.getInstance()
                .isExpired(inviteMsg.channelid)) || !"1".equals(acceptState)) {
            if (mContext != null && "1".equals(acceptState)) {
                ActivityNavigator.openFastVideoInvite(mContext, true, inviteMsg.room_name, inviteMsg, channelId);
            }
            close();
        } else {
            ToastUtil.show("当前通话已失效");
            close();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void close() {
        inviteMsg = null;
        super.close();
    }

    @Override
    public void dismissWindow() {
        super.dismissWindow();
        if (presenter != null && inviteMsg != null) {
            presenter.respond(inviteMsg.channelid, "3");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_fast_video_float;
    }

    @OnClick
    public void click(View view) {
        if (!isShowing() || ClickUtils.isFastClick() || presenter == null) {
            return;
        }
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        if ((activity instanceof FastVideoActivity) && AVChatProfile.getInstance().isAVChatting()) {
            close();
            return;
        }
        if (view.getId() == R.id.btn_refuse) {
            if (mHandler != null) {
                mHandler.removeMessages(0);
            }
            acceptState = "2";
            presenter.respond(inviteMsg.channelid, "2");
        } else if (view.getId() == R.id.btn_accept) {
            if (mHandler != null) {
                mHandler.removeMessages(0);
            }
            acceptState = "1";
            if (activity == null) {
                return;
            }
            List<String> permissions = PermissionHelper.newPermissionList();
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestFail(String permissionName) {
                    ToastUtil.show(String.format("请同意%s，用于采集音视频数据进行视频通话", permissionName));
                    dismissWindow();
                }

                @Override
                public void onRequestSuccess() {
                    acceptState = "1";
                    if (FastVideoFloatWindow.this.presenter != null) {
                        FastVideoFloatWindow.this.presenter.respond(FastVideoFloatWindow.this.inviteMsg.channelid, "1");
                    }
                }
            }, permissions);
        }
    }

    public final void bindInviteView(boolean valid, FastVideoInviteMsg inviteMsg) {
        if (!isShowing()) {
            return;
        }
        this.inviteMsg = inviteMsg;
        ImageLoader.loadAvatar(inviteMsg.caller.avatar, iv_head);
        tv_nick.setText(inviteMsg.caller.nickname);
        tv_tips.setText(inviteMsg.msg);
        btn_accept.setText(valid ? "接受" : "已失效");
        btn_accept.setClickable(valid);
        btn_accept.setTextColor(ContextCompat.getColor(mContext, valid ? R.color.fast_video_accept_text : R.color.white));
        btn_accept.setBackgroundResource(valid ? R.drawable.common_bg_white_round30_sp : R.drawable.bg_fast_video_accept_disabled);
    }

    public void showInvite(FastVideoInviteMsg inviteMsg) {
        boolean valid = "video_supei_valid".equals(inviteMsg.type);
        if (valid) {
            // 播放铃声
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NEW_MSG);
            setHandled(true);
            updateLayout();
        }
        bindInviteView(valid, inviteMsg);
    }

    public FastVideoInviteMsg getCurrentInvite() {
        return inviteMsg;
    }

    @Override
    public void updateCountDown(long millisUntilFinished) {
        super.updateCountDown(millisUntilFinished);
        if (isShowing()) {
            tv_count_down.setText(String.format("%ss后将自动拒绝", millisUntilFinished / 1000));
        }
    }
}
