/*
 * Exercises real-person verification, the verification video, the fast-match invite dialog and two
 * server-pushed dialogs against the base class's test server and CameraStandIn. Most tests create
 * a fresh account through completeUser, open screens with launch, and feed activity results back
 * through Robolectric shadows. They check the UI, and also the user record re-fetched from the
 * server with user(). Toasts and asynchronous server calls are awaited with the base class's
 * waitForToast, waitFor and await. Main-looper time is advanced explicitly with idle, pauseClicks
 * and idleFor.
 */
package cn.pelletec.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import api.UserManager;
import cn.pelletec.chat.dialog.AntiFraudDialog;
import cn.pelletec.chat.dialog.HeadTipsDialog;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.fastav.FastVideoActivity;
import cn.pelletec.chat.module.fastav.FastVideoFloatDialog;
import cn.pelletec.chat.module.login.CompleteInfoActivity;
import cn.pelletec.chat.module.mine.SettingsActivity;
import cn.pelletec.chat.module.mine.recordvideo.VideoAuthPlayActivity;
import cn.pelletec.chat.module.mine.recordvideo.VideoRecordActivity;
import cn.pelletec.chat.ui.activity.EditMainActivity;
import intent.ActivityNavigator;
import server.CameraStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-person verification and the verification video, the fast-match invite, and the notices
 * the server pushes (anti-fraud, avatar review).
 */
public class VerifyTest extends AppTestCase {

    // ---- V1: real-person (face) verification ----

    @Test
    public void realVerifyUploadsTheAvatarThenTheFaceCheckDecides() throws IOException {
        // completeUser signs in and fills a profile, so screens that expect a complete user can
        // open.
        UserInfo me = completeUser("13600000101");
        // Permissions are granted before launch, so the screen does not stop at a permission
        // request.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RealVerifyAct verify = launch(RealVerifyAct.class);

        // The upload tap starts the album picker, and its result is fed back below as a single
        // cropped photo.
        click(verify.contentView.findViewById(R.id.upload_tv));
        Intent album = nextStarted();
        LocalMedia photo = new LocalMedia();
        // The cut path is what a cropped pick reports; the file holds 64 zero bytes in the app
        // cache directory.
        photo.setCutPath(tempFile("face.png", 64).getPath());
        photo.setCut(true);
        shadowOf(verify).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photo))));
        // The success toast marks the end of the upload and profile update; the avatar must then
        // be a URL under the test server's /files/ path.
        waitForToast(string(R.string.set_user_info_success));
        assertTrue(user(me.realmGet$userid()).realmGet$avatar().startsWith(server.url() + "/files/"));

        // The first press moves the screen to its next step, which the title change confirms.
        click(verify.actionButton);
        assertEquals(string(R.string.already_verify), verify.titleText.getText().toString());
        // The camera saw nothing: the server refuses the empty picture and the user stays unverified.
        click(verify.actionButton);
        waitForToast("未拍到照片，请重新拍摄");
        // After the refusal, the screen's first child keeps its confirm control selected, so a
        // retake is offered.
        assertTrue(verify.container.getChildAt(0).findViewById(R.id.confirm_tv).isSelected());
        // The flag is checked both on the server record and on the locally stored current user.
        assertEquals(0, user(me.realmGet$userid()).realmGet$is_real_verifty());
        assertEquals(0, UserManager.getCurrentUser().realmGet$is_real_verifty());

        // From here the camera returns a real JPEG, so the next capture is accepted.
        CameraStandIn.setPicture(jpeg());
        click(verify.container.getChildAt(0).findViewById(R.id.confirm_tv));
        // The face check finishes asynchronously, so the stored current user is polled until its
        // flag becomes 1.
        waitFor("the verified user", () -> UserManager.getCurrentUser().realmGet$is_real_verifty() == 1);
        assertNotNull(find(verify.container, "认证成功"));
        UserInfo verified = user(me.realmGet$userid());
        assertEquals(1, verified.realmGet$is_real_verifty());
        // A passed face check also leaves videoVerified at 1 on the server record.
        assertEquals(1, verified.realmGet$videoVerified());
    }

    @Test
    public void verificationOpensOnlyForUnverifiedUsers() {
        UserInfo me = completeUser("13600000102");
        Activity host = launch(SettingsActivity.class);
        // For an unverified user, the navigator opens the verification screen.
        ActivityNavigator.openRealVerify(host);
        assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));

        server.setVerified(me.realmGet$userid());
        // Re-fetching and saving copies the server-side verified flag into the stored current user
        // before the second call.
        UserManager.saveUserInfo(user(me.realmGet$userid()));
        ActivityNavigator.openRealVerify(host);
        waitForToast("您已申请过认证");
        // The second call only shows the toast and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- V2: verification video ----

    @Test
    public void verificationVideoIsRecordedThenSubmittedForReview() throws IOException {
        UserInfo me = completeUser("13600000103");
        // The user is marked verified on the server and locally before the edit screen opens.
        server.setVerified(me.realmGet$userid());
        UserManager.saveUserInfo(user(me.realmGet$userid()));
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        EditMainActivity edit = launch(EditMainActivity.class);
        // Tapping the video row starts the recorder, which is then launched with that intent.
        click(edit.findViewById(R.id.xxsp_line));
        VideoRecordActivity recorder = launch(VideoRecordActivity.class, nextStarted());

        // The camera app records into the file it is given, then answers OK.
        Intent capture = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // The recorder launches the system video-capture intent for a result.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The output URI must point at recorder.video, so the clip ends up in the file the
        // recorder later hands on.
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(recorder.video.getName()));
        try (FileOutputStream out = new FileOutputStream(recorder.video)) {
            // 2048 zero bytes are written into that file as the recording before the result comes
            // back.
            out.write(new byte[2048]);
        }
        // The result carries no data intent, so the recorder relies only on its own file.
        shadowOf(recorder).receiveResult(capture, Activity.RESULT_OK, null);
        Intent submit = nextStarted();
        // On OK, the recorder starts the play screen with the clip path under video_path and
        // finishes itself.
        assertEquals(recorder.video.getPath(), submit.getStringExtra("video_path"));
        assertTrue(recorder.isFinishing());

        VideoAuthPlayActivity play = launch(VideoAuthPlayActivity.class, submit);
        // When opened this way, the play screen shows its bottom submit and cancel controls.
        assertEquals(View.VISIBLE, play.bottomView.getVisibility());
        click(play.submitView);
        waitForToast(string(R.string.auth_wait));
        assertTrue(play.isFinishing());
        // Submitting deletes the local clip once the upload is accepted.
        assertFalse(recorder.video.exists());
        // After submission the server record holds 2, unlike the 1 that a passed face check
        // leaves.
        assertEquals(2, user(me.realmGet$userid()).realmGet$videoVerified());
    }

    @Test
    public void recorderHandsTheClipBackToItsCallerOrJustCloses() {
        completeUser("13600000109");
        Activity caller = launch(SettingsActivity.class);
        // Opened for a result with request code 0, the recorder must return the clip rather than
        // open the play screen.
        ActivityNavigator.openVideoRecordForResult(caller, 0);
        VideoRecordActivity recorder = launch(VideoRecordActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
        // An OK result with no data intent is enough; the file is never written, so only the path
        // is handed back.
        shadowOf(recorder).receiveResult(shadowOf(recorder).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertEquals(recorder.video.getPath(), shadowOf(recorder).getResultIntent().getStringExtra("video_path"));
        assertTrue(recorder.isFinishing());

        // Launched without a caller expecting a result, the recorder is cancelled instead.
        VideoRecordActivity cancelled = launch(VideoRecordActivity.class);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // The next start recorded has no component, so no app screen was opened after the cancel.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    public void cancellingTheVideoDiscardsItAndGoesBackToVerification() throws IOException {
        UserInfo me = completeUser("13600000104");
        File clip = tempFile("auth.mp4", 2048);
        // videoIntent passes the clip path and from_tag 1, as the recorder's submit intent would.
        VideoAuthPlayActivity play = launch(VideoAuthPlayActivity.class, videoIntent(clip));

        click(play.cancelView);
        // Cancelling routes back to the verification screen, deletes the clip and leaves
        // videoVerified at 0 on the server.
        assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));
        assertFalse(clip.exists());
        assertTrue(play.isFinishing());
        assertEquals(0, user(me.realmGet$userid()).realmGet$videoVerified());
    }

    // ---- F1: fast-match video invite ----

    @Test
    public void acceptingAFastMatchInviteOpensTheCall() {
        completeUser("13600000105");
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = launch(SettingsActivity.class);
        // A valid invite type shows the caller's nickname, an accept button and a running
        // countdown.
        FastVideoFloatDialog dialog = showInvite(host, invite("video_supei_valid", "9001"));

        assertEquals("小雨", dialog.tv_nick.getText().toString());
        assertEquals("接受", dialog.btn_accept.getText().toString());
        assertTrue(dialog.tv_count_down.getText().toString().endsWith("s后将自动拒绝"));
        // Advancing one second lets the app's tap debounce accept the next click.
        pauseClicks();
        click(dialog.btn_accept);
        Intent call = nextStarted();
        assertEquals(FastVideoActivity.class.getName(), startedName(call));
        // The call intent carries accepted_state as the string "1" and the whole invite under
        // caller.
        assertEquals("1", call.getStringExtra("accepted_state"));
        assertEquals("9001", ((FastVideoInviteMsg) call.getSerializableExtra("caller")).channelid);
        // Accepting also dismisses the dialog.
        assertTrue(dialog.isDialogGone());
    }

    @Test
    public void fastMatchInviteLapsesAndAnExpiredOneCannotBeAccepted() {
        completeUser("13600000106");
        FragmentActivity host = launch(SettingsActivity.class);
        FastVideoFloatDialog lapsing = showInvite(host, invite("video_supei_valid", "9002"));
        // The countdown ticks once per second: after 2 seconds it reads 4, so it started at 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("4s后将自动拒绝", lapsing.tv_count_down.getText().toString());
        assertFalse(lapsing.isDialogGone());
        // Five more seconds take the total to 7, past the start value of 6, so the dialog has
        // closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(lapsing.isDialogGone());

        // An invite no longer valid offers no accept and closes at once, opening no call.
        FastVideoFloatDialog expired = new FastVideoFloatDialog().withInviteMsg(invite("video_supei_invalid", "9003"));
        expired.show(host.getSupportFragmentManager(), null);
        // Executing the pending transactions creates the dialog's views before they are read, and
        // before any idle lets it close.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals("已失效", expired.btn_accept.getText().toString());
        assertFalse(expired.btn_accept.isClickable());
        // Running the queued tasks lets the expired dialog close itself.
        idle();
        assertTrue(expired.isDialogGone());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- J17: anti-fraud notice after profile completion ----

    @Test
    public void antiFraudNoticeShowsAndItsCloseGoesToMain() {
        // Only signIn is called, so the profile-completion screen opens for an account without a
        // profile.
        signIn("13600000107");
        CompleteInfoActivity complete = launch(CompleteInfoActivity.class);
        UserUpdateResp resp = new UserUpdateResp();
        resp.ext_pop = new UserUpdateResp.ExtPop();
        resp.ext_pop.is_open = "1";
        resp.ext_pop.title = "防骗提示";
        // The Java literal holds a backslash followed by n, not a newline; the assertion below
        // expects a real line break, so the dialog converts it.
        resp.ext_pop.content = "不要向陌生人转账\\n谨防诈骗";
        // The update response is set directly on the activity, so showAntiFraud runs without a
        // server round trip.
        complete.userUpdateResp = resp;

        complete.showAntiFraud();
        // Idling commits the dialog fragment so it can be found by its tag.
        idle();
        AntiFraudDialog dialog = (AntiFraudDialog) complete.getSupportFragmentManager().findFragmentByTag("AntiFraudDialog");
        assertEquals("防骗提示", dialog.tvAntiFraudTitle.getText().toString());
        assertEquals("不要向陌生人转账\n谨防诈骗", dialog.tvAntiFraudContent.getText().toString());
        click(dialog.getDialog().findViewById(R.id.close));
        // Closing the notice opens the main screen and finishes the completion screen.
        assertEquals(MainActivity.class.getName(), startedName(nextStarted()));
        assertTrue(complete.isFinishing());
    }

    // ---- J18: avatar-review tips ----

    @Test
    public void avatarReviewTipsButtonsCloseOrRoute() {
        completeUser("13600000108");
        FragmentActivity host = launch(SettingsActivity.class);
        AtomicInteger result = new AtomicInteger();
        // The true flag makes the dialog show tv_not_pass; the second dialog passes false and
        // hides it.
        HeadTipsDialog tips = new HeadTipsDialog().setDialogInfo(true, reviewInfo());
        tips.setResultListener((code, data) -> result.set(code));
        tips.show(host.getSupportFragmentManager(), null);
        idle();

        assertEquals("头像未通过审核", tips.tv_content.getText().toString());
        assertEquals(View.VISIBLE, tips.tv_not_pass.getVisibility());
        // ll_option gets one child per button, in the order reviewInfo lists them.
        assertEquals(2, tips.ll_option.getChildCount());
        click(tips.ll_option.getChildAt(0));
        assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));
        // The first button (face_auth) opens verification and reports code 102 to the listener.
        assertEquals(102, result.get());

        HeadTipsDialog again = new HeadTipsDialog().setDialogInfo(false, reviewInfo());
        again.setResultListener((code, data) -> result.set(code));
        again.show(host.getSupportFragmentManager(), null);
        idle();
        assertEquals(View.GONE, again.tv_not_pass.getVisibility());
        click(again.ll_option.getChildAt(1));
        // The second button (closepopup) reports 103 and starts no activity.
        assertEquals(103, result.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers ----

    private UserInfo completeUser(String mobile) {
        // completeUser signs in, fills the profile with a nickname built from the number's digits
        // after index 7, then re-fetches the user and saves it as the current user. For example,
        // 13600000101 gives 用户0101.
        LoginInfo login = signIn(mobile);
        await(UserManager.updateUserInfo("用户" + mobile.substring(7), "1996-06-06", 2, null, null, null, null));
        UserInfo user = user(login.userid);
        // Saving the re-fetched user gives local checks the completed profile, not the one stored
        // at sign-in.
        UserManager.saveUserInfo(user);
        return user;
    }

    private UserInfo user(String userid) {
        // This helper blocks on a fresh server fetch, so it returns the server's view rather than
        // the stored current user.
        return await(UserManager.requestUserInfo(userid));
    }


    private static Intent videoIntent(File clip) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoAuthPlayActivity.class)
                .putExtra("video_path", clip.getPath()).putExtra("from_tag", 1);
    }

    private static File tempFile(String name, int size) throws IOException {
        // The file is created in the app cache directory, and an existing file of the same name is
        // overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes; only its presence and path matter to the tests.
            out.write(new byte[size]);
        }
        return file;
    }

    static FastVideoInviteMsg invite(String type, String channel) {
        // The channel value is used both as channelid and as room_name.
        FastVideoInviteMsg msg = new FastVideoInviteMsg();
        msg.type = type;
        msg.channelid = channel;
        msg.room_name = channel;
        msg.msg = "邀请你视频速配";
        msg.caller = new MsgUserInfo();
        msg.caller.nickname = "小雨";
        return msg;
    }

    static FastVideoFloatDialog showInvite(FragmentActivity host, FastVideoInviteMsg msg) {
        FastVideoFloatDialog dialog = new FastVideoFloatDialog().withInviteMsg(msg);
        dialog.show(host.getSupportFragmentManager(), null);
        // Idling lets the show transaction commit and the dialog build its views before the test
        // reads them.
        idle();
        return dialog;
    }

    /**
     * Button order matters: the test taps ll_option children by index, with face_auth at index 0
     * and closepopup at index 1.
     */
    private static ErrorDialogInfo reviewInfo() {
        ErrorDialogInfo info = new ErrorDialogInfo();
        info.content = "头像未通过审核";
        ButtonInfo verify = new ButtonInfo();
        verify.text = "去认证";
        verify.tag = "face_auth";
        ButtonInfo close = new ButtonInfo();
        close.text = "知道了";
        close.tag = "closepopup";
        info.button = new ArrayList<>(Arrays.asList(verify, close));
        return info;
    }

    private static void grant(String... permissions) {
        // Permissions are granted on the application shadow, so every activity launched afterwards
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        // This runs every task already due on the main looper without advancing the clock; delayed
        // tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's tap debounce (ClickUtils) pass the next tap. */
    private static void pauseClicks() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
