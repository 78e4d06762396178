/*
 * Robolectric tests of paid actions, covering calls and gifts. Voice and video calls start from
 * the chat or a profile and must pass a repeat-tap guard, the microphone and camera permissions, a
 * face check for a caller of gender 2, and a coin check that falls back to the gift shop. Gifts
 * are sent from a profile, the chat, a live room's GiftDialog and the SendGiftDialog confirm
 * dialog. Tests set prices and balances on the test server with addGift and setCoins, and create
 * users with user, where the last one created is the one acting. They wait on the main looper with
 * waitFor, idle and pastRepeatGuard. Tests that open the chat or a profile first call
 * agreeOnLoginPage.
 */
package cn.pelletec.chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.AccountManager;
import app.api.PayApi;
import cn.pelletec.chat.agroom.activity.BaseAvLiveActivity;
import cn.pelletec.chat.module.fastav.FastVideoFloatDialog;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.net.ApiClient;
import config.ConfigManager;
import data.RealmManager;
import io.realm.Realm;
import api.UserManager;
import server.CameraStandIn;
import cn.pelletec.chat.agroom.view.GiftDialog;
import cn.pelletec.chat.dialog.gift.GiftPageItemView;
import cn.pelletec.chat.dialog.gift.GiftShopDialog;
import cn.pelletec.chat.dialog.gift.SendGiftDialog;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.login.TPLoginActivity;
import cn.pelletec.chat.module.mine.AboutActivity;
import utils.PermissionHelper;

import static cn.pelletec.chat.ImTest.findText;
import static cn.pelletec.chat.ImTest.idle;
import static cn.pelletec.chat.ImTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls from the chat screen behind the permission, face and coin checks, and gifts from a profile,
 * a live room and the confirm dialog, each paid from the balance the server reports.
 */
public class GiftCallTest extends AppTestCase {

    /** Signs in through the server and completes the profile; the app keeps the user as current. */
    private LoginInfo user(String mobile, int gender) {
        // signIn leaves this user signed in, so the profile update and the info request apply to
        // it. Each step waits for its callback, and an error fails the test at once.
        LoginInfo login = signIn(mobile);
        AtomicReference<Object> done = new AtomicReference<>();
        // The nickname is u plus the mobile from index 7, which is the last four digits of an
        // 11-digit number. A mobile ending in 0101 gives u0101.
        UserManager.updateUserInfo("u" + mobile.substring(7), "1990-01-01", gender, null, null, null, null)
                .subscribe(done::set, e -> fail(e.toString()));
        waitFor("the profile update", () -> done.get() != null);
        AtomicReference<UserInfo> info = new AtomicReference<>();
        UserManager.requestUserInfo(login.userid).subscribe(info::set, e -> fail(e.toString()));
        waitFor("the user", () -> info.get() != null);
        // The stored info is fetched after the update has finished, so it already carries the new
        // nickname and gender.
        UserManager.saveUserInfo(info.get());
        return login;
    }

    /** The login page's agreement tick: starts the IM kit and loads the server's init config. */
    private void agreeOnLoginPage() {
        SessionHelper.getP2pCustomization().onSendGiftButtonClickListener = null;
        TPLoginActivity login = launch(TPLoginActivity.class);
        // Ticking the agreement starts the set-up. The wait ends once ConfigManager holds a
        // config.
        click(login.findViewById(R.id.agreement_ll));
        waitFor("the init config", () -> config.ConfigManager.getInstance().getConfig() != null);
    }

    private FriendDetailsActivity openProfile(String friendId) {
        FriendDetailsActivity details = launch(FriendDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class).putExtra("friendid", friendId));
        // The profile's userInfo is filled asynchronously, and tests tap its buttons only after it
        // is set.
        waitFor("the profile", () -> details.userInfo != null);
        return details;
    }

    /** Waits out the tap guard (2 s for calls, less elsewhere) on the looper's clock. */
    private static void pastRepeatGuard() {
        // 2100 ms is 100 ms past the 2 s call guard, so the next tap counts as fresh. The looper's
        // clock is advanced rather than waited out in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
    }

    private static void pickFirstGift(View dialogView) {
        GiftPageItemView page = findPage(dialogView);
        assertNotNull("gift page", page);
        // Clicks item 0 through the page's own performItemClick with a freshly built view, then
        // idles so the selection is applied before send is tapped.
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        idle();
    }

    /** Waits for host's gift shop to show its one gift and the balance, then sends that gift; returns the shop's view. */
    private static View sendFirstGift(FragmentActivity host, String balance) {
        AtomicReference<GiftShopDialog> shop = new AtomicReference<>();
        // The shop is looked up by type among the host's fragments on every poll. It counts as
        // ready only once its view exists and its gift page holds exactly one gift, the one the
        // test added with addGift.
        waitFor("the gift shop", () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftShopDialog) {
                    shop.set((GiftShopDialog) f);
                }
            }
            return shop.get() != null && shop.get().getView() != null && findPage(shop.get().getView()) != null
                    && findPage(shop.get().getView()).getAdapter().getCount() == 1;
        });
        View view = shop.get().getView();
        // Polls the balance text until it contains balance, so send is not tapped before the
        // account has loaded.
        waitFor("the balance", () -> ((TextView) view.findViewById(R.id.tv_balance)).getText().toString().contains(balance));
        pickFirstGift(view);
        click(view.findViewById(R.id.btn_send));
        return view;
    }

    /** The gift last sent into receiver's chat, checked to be giftId for receiver. */
    private static GiftChatMsg lastGift(String receiver, String giftId) {
        // Takes the last message of the receiver's P2P history. It then checks the gift id and
        // that the first recipient is receiver.
        GiftChatMsg sent = (GiftChatMsg) last(history(receiver, SessionTypeEnum.P2P)).getAttachment();
        assertEquals(giftId, sent.info.gift.realmGet$id());
        assertEquals(receiver, sent.info.to.get(0));
        return sent;
    }

    private static GiftPageItemView findPage(View root) {
        return ImTest.findView(root, GiftPageItemView.class);
    }

    private static TextView latestPopupText(String text) {
        // Robolectric's application shadow keeps the most recent PopupWindow, and the prompt is
        // found in it by its text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        assertTrue(popup.isShowing());
        return findText(popup.getContentView(), text);
    }

    /** The chat with peer, as the IM kit opens it; its call buttons come from the chat kit set-up. */
    private P2PMessageActivity openChat(String peer) {
        return launch(P2PMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), P2PMessageActivity.class).putExtra("account", peer));
    }

    private static void grantCallPermissions() {
        // Grants both permissions up front so the call does not stop at the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @Test
    public void chatVideoCallWithoutCoinsOpensGiftShopAndWithCoinsOpensCallScreen() {
        agreeOnLoginPage();
        LoginInfo b = user("13500000101", 2);
        LoginInfo a = user("13500000102", 1);
        grantCallPermissions();
        P2PMessageActivity chat = openChat(b.userid);

        // With no coins set, tapping 视频 opens the gift shop under tag sendgift and starts no
        // activity.
        click(findText(chat.getWindow().getDecorView(), "视频"));
        waitFor("the gift shop", () -> chat.getSupportFragmentManager().findFragmentByTag("sendgift") instanceof GiftShopDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        server.setCoins(a.userid, 100);
        // This tap falls inside the 2 s guard after the first, so it only toasts. Once the clock
        // has moved past the guard, the same tap with 100 coins starts the call screen for b as a
        // video call.
        click(findText(chat.getWindow().getDecorView(), "视频"));
        assertEquals("请勿频繁点击~", ShadowToast.getTextOfLatestToast());
        pastRepeatGuard();
        click(findText(chat.getWindow().getDecorView(), "视频"));
        Intent call = nextStarted();
        assertEquals(NertcCallActivity.class.getName(), startedName(call));
        assertEquals(b.userid, call.getStringExtra("target_id"));
        assertEquals(AVChatType.VIDEO.getValue(), call.getIntExtra("type", -1));
    }

    @Test
    public void refusedMicrophoneStopsTheCall() {
        agreeOnLoginPage();
        LoginInfo b = user("13500000112", 2);
        LoginInfo a = user("13500000113", 1);
        server.setCoins(a.userid, 100);
        P2PMessageActivity chat = openChat(b.userid);
        // No permissions were granted here, so tapping 语音 adds the permission request fragment.
        // Its denial is delivered by hand with request code 1.
        click(findText(chat.getWindow().getDecorView(), "语音"));
        PermissionHelper.RequestFragment ask =
                (PermissionHelper.RequestFragment) chat.getSupportFragmentManager().findFragmentByTag("permission_request");
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请同意麦克风权限，用于采集音视频数据进行视频通话", ShadowToast.getTextOfLatestToast());
        idle();
        // Only the system's permission request was started, no call screen.
        Intent started;
        // Drains every recorded start. The system permission request has no component, but a call
        // screen would have one.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("sendgift"));
    }

    @Test
    public void nonMaleCallerMustPassTheFaceCheckFirst() throws IOException {
        agreeOnLoginPage();
        LoginInfo b = user("13500000103", 1);
        LoginInfo a = user("13500000104", 2);
        // The caller has gender 2 and a face picture on the server, so tapping voice shows the
        // 人脸验证 dialog and starts nothing yet. ShadowDialog.reset before the tap makes sure the
        // latest dialog is this one.
        await(UserManager.updateUserInfo(null, null, 2, server.url() + "/files/face", null, null, null));
        server.setCoins(a.userid, 100);
        grantCallPermissions();
        P2PMessageActivity chat = openChat(b.userid);
        ShadowDialog.reset();
        click(findText(chat.getWindow().getDecorView(), "语音"));
        AlertDialog face = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(face);
        assertTrue(face.isShowing());
        assertNotNull(findText(face.getWindow().getDecorView(), "人脸验证"));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The front camera's photo passes the server's comparison, and the call is placed.
        CameraStandIn.setPicture(jpeg());
        click(face.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = nextStarted();
        assertEquals(NertcCallActivity.class.getName(), startedName(call));
        assertEquals(b.userid, call.getStringExtra("target_id"));
    }

    @Test
    public void giftFromProfileIsPaidFromBalanceAndReachesReceiver() {
        agreeOnLoginPage();
        // One gift costs 10 against 15 coins, so after one send the balance reads 5. The text must
        // also no longer contain "15", so a stale balance cannot match.
        server.addGift("g1", "玫瑰", 10, "热门", null);
        LoginInfo b = user("13500000105", 2);
        LoginInfo a = user("13500000106", 1);
        server.setCoins(a.userid, 15);
        FriendDetailsActivity details = openProfile(b.userid);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_gift).getVisibility());

        click(details.findViewById(R.id.btn_gift));
        View view = sendFirstGift(details, "15");
        TextView balance = view.findViewById(R.id.tv_balance);
        assertTrue(balance.getText().toString().contains("5"));
        assertFalse(balance.getText().toString().contains("15"));
        GiftChatMsg sent = lastGift(b.userid, "g1");

        // With 5 left, the second send cannot pay 10, so the top-up popup appears instead. Its 去充值
        // leads to ChargeCoinActivity, and the chat history still ends with the first gift.
        click(view.findViewById(R.id.btn_send));
        click(latestPopupText("去充值"));
        assertEquals(ChargeCoinActivity.class.getName(), startedName(nextStarted()));
        assertEquals(sent, last(history(b.userid, SessionTypeEnum.P2P)).getAttachment());
    }

    @Test
    public void giftFromChatReachesThePeer() {
        agreeOnLoginPage();
        server.addGift("g5", "棒棒糖", 5, "热门", null);
        LoginInfo b = user("13500000114", 2);
        LoginInfo a = user("13500000115", 1);
        // Price and balance are both 5, so the one send spends everything and the gift reaches b's
        // chat.
        server.setCoins(a.userid, 5);
        P2PMessageActivity chat = openChat(b.userid);
        click(findText(chat.getWindow().getDecorView(), "礼物"));
        sendFirstGift(chat, "5");
        lastGift(b.userid, "g5");
    }

    @Test
    public void giftFromTheCallsCoinPromptReachesTheCalledUser() {
        agreeOnLoginPage();
        server.addGift("g6", "棒棒糖", 5, "热门", null);
        LoginInfo b = user("13500000116", 2);
        LoginInfo a = user("13500000117", 1);
        // Below the call's fee of 10, so the server answers 501; enough for the gift.
        server.setCoins(a.userid, 5);
        grantCallPermissions();
        FriendDetailsActivity details = openProfile(b.userid);
        // Tapping video with only 5 coins opens the gift shop in the profile. The gift bought
        // there goes to b, the user being called.
        click(details.findViewById(R.id.btn_video));
        sendFirstGift(details, "5");
        lastGift(b.userid, "g6");
    }

    @Test
    public void liveRoomGiftGoesToEachChosenUserWhileCoinsLast() {
        GiftDialog dialog = liveRoomForTwo("13500000107", "13500000108", "13500000109", 70);

        // 70 coins, a 30-coin gift and two users. This first send has no recipient chosen, so it
        // only toasts.
        click(dialog.btnSend);
        assertEquals("请选择收礼人！", ShadowToast.getTextOfLatestToast());
        pastRepeatGuard();
        // Choosing all users and the gift, then sending, charges 2 × 30 = 60 and leaves 70 − 60 =
        // 10. The 10 shows both in the account and in the balance text with its non-digits
        // stripped.
        click(dialog.cl_user_all);
        pickFirstGift(dialog.getView());
        pastRepeatGuard();
        click(dialog.btnSend);
        assertEquals(10, dialog.account.realmGet$gold());
        assertEquals("10", dialog.tv_balance.getText().toString().replaceAll("\\D", ""));
        // The two new messages are the last two in the team history, one per recipient, in the
        // users' order.
        List<IMMessage> room = history("room1", SessionTypeEnum.Team);
        assertEquals(dialog.users.get(0).userId, ((GiftChatMsg) room.get(room.size() - 2).getAttachment()).info.to.get(0));
        assertEquals(dialog.users.get(1).userId, ((GiftChatMsg) room.get(room.size() - 1).getAttachment()).info.to.get(0));

        pastRepeatGuard();
        // A third send needs 60 against 10, so only the top-up popup appears. No message is added
        // and the balance stays at 10.
        click(dialog.btnSend);
        assertNotNull(latestPopupText("去充值"));
        assertEquals(room.size(), history("room1", SessionTypeEnum.Team).size());
        assertEquals(10, dialog.account.realmGet$gold());
    }

    @Test
    public void confirmDialogSendsOnlyAllowedGiftsTheBalanceCovers() {
        AccountManager.saveAccount(null);
        LoginInfo b = user("13500000110", 2);
        user("13500000111", 1);
        FragmentActivity host = launch(AboutActivity.class);
        List<GiftChatMsg> sent = new ArrayList<>();

        // A gift with limit "0" is refused, and its own tips text becomes the toast.
        SendGiftDialog locked = confirmDialog(host, b.userid, gift("g3", 10, "0", "需VIP才能赠送"), sent);
        click(locked.sendGiftButton);
        assertEquals("需VIP才能赠送", ShadowToast.getTextOfLatestToast());

        // A 10-coin gift with limit "1" is not sent without coins. There is no pending message,
        // nothing reaches the listener, and the held account reads 0 gold.
        SendGiftDialog unpaid = confirmDialog(host, b.userid, gift("g4", 10, "1", null), sent);
        click(unpaid.sendGiftButton);
        assertNull(unpaid.pendingMsg);
        assertTrue(sent.isEmpty());
        assertEquals(0, AccountManager.getAccount().realmGet$gold());
    }

    private SendGiftDialog confirmDialog(FragmentActivity host, String receiver, Gift gift, List<GiftChatMsg> sent) {
        // Builds the dialog by hand, setting gift, receiver and listener before show. The listener
        // collects every message passed to onSendGiftMsg into sent and reports a spend of 0.
        SendGiftDialog dialog = new SendGiftDialog();
        dialog.gift = gift;
        dialog.receiver = new com.dalretec.modellib.data.model.MsgUserInfo();
        dialog.receiver.userid = receiver;
        dialog.listener = new GiftShopListener() {
            @Override
            public void onSendGiftMsg(GiftChatMsg msg) {
                sent.add(msg);
            }

            @Override
            public void onGiftDismiss(GiftChatMsg msg) {
            }

            @Override
            public int getSpend() {
                return 0;
            }
        };
        dialog.show(host.getSupportFragmentManager(), null);
        idle();
        return dialog;
    }

    private static Gift gift(String id, int price, String limit, String tips) {
        // Every test gift has animType "multi" and type "1". Its name repeats the id, and limit
        // and tips are passed in.
        Gift gift = new Gift();
        gift.id = id;
        gift.name = id;
        gift.price = price;
        gift.limit = limit;
        gift.tips = tips;
        gift.animType = "multi";
        gift.type = "1";
        return gift;
    }

    private static GiftDialogUser giftUser(String userId) {
        GiftDialogUser user = new GiftDialogUser();
        user.userId = userId;
        return user;
    }

    /** The gift dialog of live room room1 for users (null: none given), once its gifts and balance have loaded. */
    private static GiftDialog liveRoomDialog(List<GiftDialogUser> users) {
        // AboutActivity serves only as the host. users is copied into a new list, and null stays
        // null, which hides the select-all row.
        FragmentActivity host = launch(AboutActivity.class);
        GiftDialog dialog = new GiftDialog();
        dialog.forwardId = "room1";
        dialog.users = users == null ? null : new ArrayList<>(users);
        dialog.show(host.getSupportFragmentManager(), null);
        idle();
        waitFor("the gifts and balance", () -> dialog.account != null && findPage(dialog.getView()) != null);
        return dialog;
    }

    /** Room1's gift dialog (one gift, 30 coins) for new users b and c, opened by a new user a holding coins. */
    private GiftDialog liveRoomForTwo(String b, String c, String a, int coins) {
        // b and c are created before a, so a is the one signed in and paying. Each g2 gift costs
        // 30.
        server.addGift("g2", "火箭", 30, "豪华", null);
        List<GiftDialogUser> users = Arrays.asList(giftUser(user(b, 2).userid), giftUser(user(c, 2).userid));
        server.setCoins(user(a, 1).userid, coins);
        return liveRoomDialog(users);
    }

    @Test
    public void liveRoomGiftWithoutAUserListAsksForARecipient() {
        server.addGift("g7", "火箭", 30, "豪华", null);
        user("13500000118", 1);
        GiftDialog dialog = liveRoomDialog(null);
        // Without users the select-all row is hidden, so even with a gift picked the send asks for
        // a recipient.
        assertEquals(View.GONE, dialog.cl_user_all.getVisibility());
        pickFirstGift(dialog.getView());
        click(dialog.btnSend);
        assertEquals("请选择收礼人！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveRoomGiftNeedsCoinsForEveryRecipientAndALoadedBalance() {
        GiftDialog dialog = liveRoomForTwo("13500000119", "13500000120", "13500000121", 40);
        int sent = history("room1", SessionTypeEnum.Team).size();
        click(dialog.cl_user_all);
        pickFirstGift(dialog.getView());
        pastRepeatGuard();
        click(dialog.btnSend);
        // Two gifts of 30 cost more than the 40 held.
        assertNotNull(latestPopupText("去充值"));
        // The refused send leaves the held balance at 40.
        assertEquals(40, dialog.account.realmGet$gold());

        // A tap before the balance has arrived sends nothing either.
        dialog.account = null;
        pastRepeatGuard();
        click(dialog.btnSend);
        // Nothing reaches the room, because the history size still equals the count taken before
        // any send.
        assertEquals(sent, history("room1", SessionTypeEnum.Team).size());
    }

    @Test
    public void confirmDialogHandsAPaidPlainGiftToTheListener() {
        LoginInfo b = user("13500000122", 2);
        LoginInfo a = user("13500000123", 1);
        server.setCoins(a.userid, 10);
        // The server's account with 10 coins is saved locally, so the dialog can pay the 10-coin
        // gift. Afterwards the held account reads 0.
        AccountManager.saveAccount(await(ApiClient.call(ApiClient.get(PayApi.class).getMyAccount(null))));
        List<GiftChatMsg> sent = new ArrayList<>();
        Gift plain = gift("g9", 10, "1", null);
        // With animType null the gift is plain, and the paid message goes to the listener's
        // onSendGiftMsg.
        plain.animType = null;
        click(confirmDialog(launch(AboutActivity.class), b.userid, plain, sent).sendGiftButton);
        assertEquals("g9", sent.get(0).info.gift.realmGet$id());
        assertEquals(0, AccountManager.getAccount().realmGet$gold());
    }

    @Test
    public void fastMatchInviteWhoseCameraIsRefusedIsAnsweredAsLapsed() {
        LoginInfo me = user("13500000124", 2);
        FragmentActivity host = launch(AboutActivity.class);
        // VerifyTest shows a fast-match invite with id 9101. Accepting asks for the camera, and
        // the denial is delivered by hand.
        FastVideoFloatDialog dialog = VerifyTest.showInvite(host, VerifyTest.invite("video_supei_valid", "9101"));
        click(dialog.btn_accept);
        PermissionHelper.RequestFragment ask =
                (PermissionHelper.RequestFragment) host.getSupportFragmentManager().findFragmentByTag("permission_request");
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The server's deal state for this user and invite becomes "3", and the invite dialog is
        // gone.
        waitFor("the lapse", () -> "3".equals(server.fastDeal(me.userid, "9101")));
        assertTrue(dialog.isDialogGone());
    }

    /** A live room whose own set-up runs once the init config has loaded. */
    public static class LiveRoom extends BaseAvLiveActivity {
        /**
         * Set only by init, so it shows whether the room's own set-up ran.
         */
        boolean initialized;

        @Override
        public int getContentViewId() {
            // The room reuses the gift dialog's layout as its content.
            return R.layout.dialog_gift;
        }

        @Override
        public void init() {
            initialized = true;
        }

        @Override
        public void initView() {
        }
    }

    @Test
    public void liveRoomThatCannotLoadTheConfigSaysSoAndCloses() throws Exception {
        // The config is removed from every place it could load from. The ConfigManager field is
        // cleared by reflection, the InitConfig rows are deleted from Realm, and the server is
        // stopped so a fresh load fails.
        Field kept = ConfigManager.class.getDeclaredField("initConfig");
        kept.setAccessible(true);
        kept.set(ConfigManager.getInstance(), null);
        Realm realm = RealmManager.getInstance();
        realm.executeTransaction(r -> r.delete(InitConfig.class));
        realm.close();
        server.stop();
        LiveRoom room = launch(LiveRoom.class);
        // The room then toasts the network error and finishes without ever reaching init.
        waitForToast("网络连接失败，请检查网络");
        assertTrue(room.isFinishing());
        assertFalse(room.initialized);
    }
}
