/*
 * Exercises the chat app end to end under Robolectric against a test server. Tests drive real
 * activities, dialogs and services, then assert on started intents, shown dialogs, toasts and the
 * IM history. Several tests depend on the IM set-up that ticking the agreement on the login page
 * starts, so agreeOnLoginPage first clears the process-wide IM hooks that the set-up installs.
 * Small static helpers walk view trees, drain the main looper and pick the newest message, while
 * uploaded and shown block on asynchronous work through waitFor. Users are signed in by phone
 * number, and the most recent signIn decides which account acts.
 */
package cn.pelletec.chat;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import api.BlogApi;
import api.UserManager;
import app.sdk.AppHelper;
import cn.pelletec.chat.dialog.ErrorCode207Dialog;
import cn.pelletec.chat.dialog.NotifyPermissionDialog;
import cn.pelletec.chat.dialog.TeenagerModeDialog;
import cn.pelletec.chat.dialog.UpdateApkDialog;
import cn.pelletec.chat.dialog.UploadApkProgressDialog;
import cn.pelletec.chat.download.DownFileService;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.login.TPLoginActivity;
import cn.pelletec.chat.module.mine.AboutActivity;
import cn.pelletec.chat.module.mine.TeenagerModeSetPasswordActivity;
import cn.pelletec.chat.service.NimLogUploadService;
import cn.pelletec.chat.tag.action.ShareAction;
import cn.pelletec.chat.thirdparty.qq.QQActionActivity;
import cn.pelletec.chat.thirdparty.wx.ShareInfo;
import cn.pelletec.chat.thirdparty.wx.WXActionActivity;
import intent.ActivityNavigator;
import network.HandlerBus;
import util.CipherUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * IM set-up after consent, custom messages, the chat screen, the server's global notices, the
 * update download, small prompts, sharing and the IM log upload.
 */
public class ImTest extends AppTestCase {

    /** Ticks the agreement on the login page, which starts the IM set-up (from a fresh-process state). */
    private void agreeOnLoginPage() {
        // Clearing the custom attachment parser, the gift-button listener and the session listener
        // undoes what an earlier test left in these process-wide singletons, so a later check that
        // they are set again proves this consent ran the set-up.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(null);
        SessionHelper.getP2pCustomization().onSendGiftButtonClickListener = null;
        NimUIKit.setSessionListener(null);
        TPLoginActivity login = launch(TPLoginActivity.class);
        click(login.findViewById(R.id.agreement_ll));
    }

    @Test
    public void serverNoticeIsToastedOverTheForegroundScreen() {
        // The first account becomes the greeting target b; the second sign-in leaves 13500000002
        // as the current user who sends the greeting.
        LoginInfo b = signIn("13500000001");
        signIn("13500000002");
        // A screen must be in the foreground because the notice is shown as a toast over whatever
        // activity is on top.
        launch(AboutActivity.class);
        // Greeting without a phrase: the server answers code 200 with a notice for the user.
        AtomicReference<Throwable> refused = new AtomicReference<>();
        // The greeting must fail; its error is stored so the test waits for the refusal before it
        // looks for the toast.
        BlogApi.greet(b.userid, "1").subscribe(r -> fail("greeted"), refused::set);
        waitFor("the refusal", () -> refused.get() != null);
        waitForToast("请先在打招呼设置里添加打招呼内容");
    }

    @Test
    public void serverDialogsNeedAnObjectAndOpenTheirTargets() {
        AboutActivity about = launch(AboutActivity.class);
        // Resets the record of the latest dialog so the assertNull below sees only dialogs raised
        // by these posts.
        ShadowDialog.reset();
        // Code 202 with a null object must show nothing; idle drains the main looper first, so any
        // dialog would already exist.
        HandlerBus.post(202, null);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // With content and a button tagged "pay", the 202 dialog shows the text, and its button
        // opens ChargeCoinActivity and closes the dialog.
        ErrorButtonInfo hint = new ErrorButtonInfo();
        hint.content = "余额不足";
        hint.button = new ButtonInfo();
        hint.button.text = "去充值";
        hint.button.tag = "pay";
        HandlerBus.post(202, hint);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "余额不足"));
        click(findText(dialog.getWindow().getDecorView(), "去充值"));
        assertEquals(ChargeCoinActivity.class.getName(), startedName(nextStarted()));
        assertFalse(dialog.isShowing());

        // For code 207, the status "new_open_goods" opens the charge screen directly instead of
        // showing a dialog.
        ErrorDialogInfo goods = new ErrorDialogInfo();
        goods.status = "new_open_goods";
        HandlerBus.post(207, goods);
        assertEquals(ChargeCoinActivity.class.getName(), startedName(nextStarted()));

        // Any other 207 status, here "avatar" with an empty button list, shows an
        // ErrorCode207Dialog; the newest fragment is checked because earlier fragments stay in the
        // manager.
        ErrorDialogInfo notice = new ErrorDialogInfo();
        notice.status = "avatar";
        notice.content = "头像审核未通过";
        notice.button = Collections.emptyList();
        HandlerBus.post(207, notice);
        idle();
        Fragment shown = about.getSupportFragmentManager().getFragments().get(about.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(shown instanceof ErrorCode207Dialog);
    }

    @Test
    public void consentSetsUpImAndCustomMessagesArriveAsTheirClass() {
        agreeOnLoginPage();
        // A non-null listener proves the consent installed the P2P customization, since
        // agreeOnLoginPage cleared it first.
        assertNotNull(SessionHelper.getP2pCustomization().onSendGiftButtonClickListener);
        LoginInfo b = signIn("13500000003");
        LoginInfo a = signIn("13500000004");

        // The gift goes from a to b with multiplier 2 and type 100; sendGiftMsg sends it as a
        // custom P2P message from the current user a.
        GiftChatMsg sent = new GiftChatMsg();
        sent.type = 100;
        sent.multi_amount = 2;
        sent.info = new GiftInfo();
        sent.info.from = a.userid;
        sent.info.forward = b.userid;
        sent.info.to = Collections.singletonList(b.userid);
        sent.info.number = 1;
        sent.info.gift = new GiftInMsg();
        sent.info.gift.id = "g1";
        sent.info.gift.price = 10;
        NimCustomMsgManager.sendGiftMsg(sent, "user", SessionTypeEnum.P2P);

        // Signs b in again to read b's side of the conversation with a.
        signIn("13500000003");
        // The in-process IM lives as long as the JVM (account ids repeat per server): read the newest.
        IMMessage received = last(history(a.userid, SessionTypeEnum.P2P));
        assertEquals(MsgTypeEnum.custom, received.getMsgType());
        // The attachment arrives as a GiftChatMsg; assertNotSame shows it is a new object rebuilt
        // from the message, not the instance that was sent.
        GiftChatMsg got = (GiftChatMsg) received.getAttachment();
        assertNotSame(sent, got);
        assertEquals(2, got.multi_amount);
        assertEquals("g1", got.info.gift.id);
        assertEquals(b.userid, got.info.to.get(0));
    }

    @Test
    public void chatSendsTextAndTappedAvatarOpensTheSender() {
        agreeOnLoginPage();
        LoginInfo b = signIn("13500000005");
        LoginInfo a = signIn("13500000006");
        P2PMessageActivity chat = launch(P2PMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", b.userid));
        EditText box = findView(chat.getWindow().getDecorView(), EditText.class);
        box.setText("你好");
        // Tapping the visible "发送" label sends the box's text, which must then be the newest
        // message in the history with b.
        click(findText(chat.getWindow().getDecorView(), "发送"));
        assertEquals("你好", last(history(b.userid, SessionTypeEnum.P2P)).getContent());

        signIn("13500000005");
        P2PMessageActivity bChat = launch(P2PMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", a.userid));
        ListView list = findView(bChat.getWindow().getDecorView(), ListView.class);
        // Asks the adapter for the row of the newest message, the text a sent; the row's first
        // child is tapped as the sender's avatar.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        row.getChildAt(0).performClick();
        Intent profile = nextStarted();
        assertEquals(FriendDetailsActivity.class.getName(), startedName(profile));
        // The profile intent names the sender as "friendid" and sets ISP2P_JUMP to true.
        assertEquals(a.userid, profile.getStringExtra("friendid"));
        assertTrue(profile.getBooleanExtra("ISP2P_JUMP", false));
    }

    /** Uploads a file through the app (the server keeps it under /files/) and answers its URL. */
    private String uploaded(String name, byte[] bytes) throws IOException {
        // The bytes go into a cache file because uploadImage takes a file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        // Any upload error fails the test; the URL arrives asynchronously, so waitFor polls until
        // it is set.
        UserManager.uploadImage(file.getPath()).subscribe(url::set, e -> fail(e.toString()));
        waitFor("the upload", () -> url.get() != null);
        return url.get();
    }

    /**
     * Waits until a fragment of the type is attached and has a view, so callers can read its view
     * fields; if several match, the last one in the manager's list is returned.
     */
    private static <T extends Fragment> T shown(FragmentActivity host, Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void offeredUpdateDownloadsThePackage() throws IOException {
        signIn("13500000007");
        // 50000 bytes from a generator seeded with 7 give the same package on every run, and its
        // length is compared after the download.
        byte[] apk = new byte[50000];
        new Random(7).nextBytes(apk);
        // The upgrade is offered with first argument 1 and the uploaded file as its package; the
        // forced-update test passes 2.
        server.setUpgrade(1, "2.0.0", "发现新版本", "修复若干问题", uploaded("new.apk", apk));
        AboutActivity about = launch(AboutActivity.class);
        click(about.findViewById(2131298273));
        UpdateApkDialog offer = shown(about, UpdateApkDialog.class);
        assertEquals("发现新版本", offer.tvTitle.getText().toString());
        assertEquals("修复若干问题", offer.tvContent.getText().toString());
        // Accepting the offer opens the progress dialog and starts DownFileService.
        click(offer.getView().findViewById(R.id.tv_option));

        UploadApkProgressDialog progress = shown(about, UploadApkProgressDialog.class);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownFileService.class.getName(), download.getComponent().getClassName());
        // A started service is only recorded, so resolveService checks that the manifest declares
        // it.
        assertNotNull("the service is declared", about.getPackageManager().resolveService(download, 0));
        // The service is built and its onHandleIntent called directly on this thread, so the
        // download finishes before the checks; idle then delivers its UI updates.
        Robolectric.buildService(DownFileService.class, download).create().get().onHandleIntent(download);
        idle();
        assertEquals("下载完成", progress.progress_tv.getText().toString());
        assertEquals("点击安装", progress.sure_tv.getText().toString());
        // The saved file, named by the "path" extra, must be exactly as long as the uploaded
        // package.
        assertEquals(apk.length, new File(download.getStringExtra("path")).length());
        click(progress.sure_tv);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void forcedUpdateCannotBeDeclined() {
        AboutActivity about = launch(AboutActivity.class);
        // The package URL names a file that was never uploaded; this test checks only the dialogs,
        // and no download is run here.
        server.setUpgrade(2, "3.0.0", "必须更新", "旧版本已停用", server.url() + "/files/none");
        click(about.findViewById(2131298273));
        UpdateApkDialog offer = shown(about, UpdateApkDialog.class);
        // A forced update hides the dismiss option and cannot be cancelled, and its progress
        // dialog hides cancel as well.
        assertEquals(View.GONE, offer.tvDismiss.getVisibility());
        assertFalse(offer.isCancelable());
        click(offer.getView().findViewById(R.id.tv_option));
        UploadApkProgressDialog progress = shown(about, UploadApkProgressDialog.class);
        assertEquals(View.GONE, progress.cancel_tv.getVisibility());
        assertFalse(progress.isCancelable());
    }

    @Test
    public void notificationPromptReportsStateOrOpensSettings() {
        FragmentActivity host = launch(AboutActivity.class);
        List<Integer> results = new ArrayList<>();
        NotifyPermissionDialog on = new NotifyPermissionDialog();
        // Both dialogs report their result codes into the same list, so the second result is at
        // index 1.
        on.setResultListener((code, data) -> results.add(code));
        on.show(host.getSupportFragmentManager(), null);
        idle();
        // With notifications enabled, which is the shadow manager's state until changed, tapping
        // open reports 0.
        click(on.btn_open);
        assertEquals(Collections.singletonList(0), results);

        // With notifications disabled on the shadow manager, the same tap reports 1 and opens the
        // app's notification settings.
        shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotifyPermissionDialog off = new NotifyPermissionDialog();
        off.setResultListener((code, data) -> results.add(code));
        off.show(host.getSupportFragmentManager(), null);
        idle();
        click(off.btn_open);
        assertEquals(1, (int) results.get(1));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());

        TeenagerModeDialog teen = new TeenagerModeDialog();
        teen.show(host.getSupportFragmentManager(), null);
        idle();
        // Tapping this control in the teenager-mode dialog opens the password screen.
        click(teen.getView().findViewById(2131296566));
        assertEquals(TeenagerModeSetPasswordActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void shareDownloadsImageAndWeChatAnswersUnavailable() throws IOException {
        signIn("13500000008");
        String image = uploaded("share.png", new byte[]{1, 2, 3, 4});
        // The share config names the uploaded image and a WeChat app id; it is encrypted with
        // AppHelper.libCode and Base64-encoded into the link's content parameter.
        String config = "{\"image\":\"" + image + "\",\"weixin\":{\"appid\":\"wx1\"}}";
        String content = Base64.encodeToString(CipherUtil.encrypt(config, AppHelper.libCode), Base64.DEFAULT);
        AboutActivity host = launch(AboutActivity.class);
        ShadowDialog.reset();
        // downloadImage fetches the image before the share dialog appears, so the test waits until
        // the dialog is showing and holds its WeChat entry.
        ShareAction.fromUri(host, Uri.parse("app://share").buildUpon().appendQueryParameter("content", content).build())
                .downloadImage();
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_weixin) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping QQ leaves the dialog open, while tapping WeChat closes it and starts
        // WXActionActivity.
        click(dialog.findViewById(R.id.tv_qq));
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_weixin));
        assertFalse(dialog.isShowing());
        Intent wx = nextStarted();
        assertEquals(WXActionActivity.class.getName(), startedName(wx));
        // The started page shows the WeChat-unavailable toast and finishes at once.
        WXActionActivity page = launch(WXActionActivity.class, wx);
        assertEquals(host.getString(R.string.wx_share_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        // Sharing to QQ starts QQActionActivity, which answers with its own unavailable toast.
        ActivityNavigator.shareToQqDefault(host, new ShareInfo(), 0);
        launch(QQActionActivity.class, nextStarted());
        assertEquals(host.getString(R.string.qq_share_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareLinkWithoutValidContentShowsNothing() {
        AboutActivity host = launch(AboutActivity.class);
        ShadowDialog.reset();
        // A link with no content and a link whose content is not a valid encrypted config must
        // both show no dialog.
        ShareAction.fromUri(host, Uri.parse("app://share")).downloadImage();
        ShareAction.fromUri(host, Uri.parse("app://share?content=bm90IGEgY2lwaGVy")).downloadImage();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logUploadSendsTheImLogs() throws IOException {
        signIn("13500000009");
        File dir = new File(NimLogUploadService.logDirPath);
        // The log directory is created and emptied, so the first run finds no log files.
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        NimLogUploadService.start(RuntimeEnvironment.getApplication());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built and run directly; the first run reports no logs, then the same
        // intent runs again after nim.log is written and reports success.
        NimLogUploadService service = Robolectric.buildService(NimLogUploadService.class, start).create().get();
        service.onHandleIntent(start);
        waitForToast("未获取到日志文件");

        Files.write(new File(dir, "nim.log").toPath(), "log line".getBytes());
        service.onHandleIntent(start);
        waitForToast("日志上传成功");
    }

    static IMMessage last(List<IMMessage> messages) {
        // The newest message is last; an empty list throws IndexOutOfBoundsException.
        return messages.get(messages.size() - 1);
    }

    static void idle() {
        // Runs every task queued on the main looper now, so posted UI work has finished before the
        // next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first and returns the root itself if it matches, otherwise the first match in
     * child order, or null.
     */
    static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView findText(View root, String text) {
        // contentEquals compares the exact text, spanned text included; only the matched view's
        // own visibility is checked, so a visible child of a hidden parent still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
