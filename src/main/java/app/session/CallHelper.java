/*
 * Starts an audio or video call to a target user. The guarded entry throttles fast taps, then asks
 * for the microphone, plus the camera for video. On a grant it reaches startCall, which may first
 * send the user through a face-verification popup before placeCall. placeCall shows a loading
 * dialog, asks the server to create the call, and opens one of two call screens based on the
 * returned audio edition. A server error with code 501 opens the gift panel instead.
 */
package app.session;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.luck.picture.lib.utils.ToastUtils;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.rabbit.pop.PopCallFaceView;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiError;

import java.util.List;

import callback.ResultCallback;

import config.ConfigManager;

import dialog.LoadingDialog;

import gift.GiftManager;

import util.ClickUtils;
import utils.PermissionHelper;
import utils.ToastUtil;

import api.CallService;
import api.UserManager;

public class CallHelper {

    public static void startCall(final Context context, final String targetId, final AVChatType type) {
        // An UNKNOWN type ends the flow with no dialog and no request.
        if (type == AVChatType.UNKNOWN) {
            return;
        }
        UserInfo userInfo = UserManager.getUserInfo();
        InitConfig config = ConfigManager.getInstance().getConfig();
        // A missing config counts as the face check being off. Only the exact value "1" turns it
        // on.
        boolean support = config == null ? false : "1".equals(config.face_analyze);

        // Verification is needed only when user info exists, gender is not 1 and the check is on.
        // For example, gender 2 with face_analyze "1" shows the popup, while gender 1 goes
        // straight to placeCall.
        if (userInfo != null && userInfo.gender != 1 && support) {
            PopCallFaceView popCallFaceView = new PopCallFaceView(context);
            // Here placeCall runs only from verifySuccess, so no call is placed unless
            // verification succeeds.
            popCallFaceView.show(new TextView(context), targetId, type, new PopCallFaceView.CallListener() {
                @Override
                public void verifySuccess(Context context, String targetId, AVChatType type) {
                    placeCall(context, targetId, type);
                }
            });
            // Returning here keeps the call from also being placed directly below.
            return;
        }
        placeCall(context, targetId, type);
    }

    /**
     * Entered after the permission grant. It adds nothing beyond startCall.
     */
    public static void startCallDirect(Context context, String targetId, AVChatType type) {
        startCall(context, targetId, type);
    }

    public static void startCallGuarded(Activity activity, String targetId, AVChatType type) {
        // If ClickUtils reports a fast click for the 2000 ms window, the user gets a toast and no
        // permission request or call follows.
        if (ClickUtils.isFastClick(2000L)) {
            ToastUtils.showToast(activity, "请勿频繁点击~");
            return;
        }
        requestCallPermissions(activity, targetId, type);
    }

    public static void placeCall(final Context context, final String targetId, final AVChatType type) {
        // The dialog is dismissed in onSuccess and in onError(Throwable).
        final LoadingDialog loading = new LoadingDialog(context);
        loading.show();
        (type == AVChatType.VIDEO
                ? CallService.createVideoCall(targetId)
                : CallService.createAudioCall(targetId)).subscribe(new ResultCallback<JoinInfo>() {
            @Override
            public void onSuccess(JoinInfo info) {
                // The string is compared with "2.0".equals, so a null audio_edition does not throw
                // and falls to the else branch. Any value other than "2.0" uses
                // AVChatProfile.launch.
                if ("2.0".equals(info.audio_edition)) {
                    NertcCallActivity.startCallOther(context, info, targetId, type.getValue());
                } else {
                    AVChatProfile.launch(context, targetId, type.getValue(), 1, info);
                }
                loading.dismiss();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The base handling runs first, then the dialog is closed.
                loading.dismiss();
                // error code 501 leads to the gift prompt
                if (t instanceof ApiError && ((ApiError) t).getCode() == 501) {
                    // Other errors only close the dialog.
                    showGiftEntry(context);
                }
            }

            @Override
            public void onError(String message) {
                // Shows the message string as a toast.
                ToastUtil.show(message);
            }
        });
    }

    public static void showGiftEntry(Context context) {
        // A thin wrapper kept as the entry point for the 501 case.
        sendGiftPrompt(context);
    }

    public static void sendGiftPrompt(Context context) {
        // Opens the gift panel with a null first argument and the labels "sendgift" and "call".
        // The context is not used.
        GiftManager.getInstance().showGiftPanel(null, "sendgift", "call");
    }

    public static void requestCallPermissions(final Activity activity, final String targetId, final AVChatType type) {
        // A null activity ends the flow silently.
        if (activity == null) {
            return;
        }
        List<String> permissions = PermissionHelper.newPermissionList();
        // The microphone is always requested, and the camera only for VIDEO.
        permissions.add(Manifest.permission.RECORD_AUDIO);
        if (type == AVChatType.VIDEO) {
            permissions.add(Manifest.permission.CAMERA);
        }
        PermissionHelper.request(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestFail(String text) {
                // The denied permission text is put in place of %s. The call is not started.
                ToastUtil.show(String.format("请同意%s，用于采集音视频数据进行视频通话", text));
            }

            @Override
            public void onRequestSuccess() {
                // A grant continues through startCallDirect into startCall, so face verification
                // can still apply.
                startCallDirect(activity, targetId, type);
            }
        }, permissions);
    }
}
