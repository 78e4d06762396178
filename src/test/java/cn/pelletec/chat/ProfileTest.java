/*
 * Exercises the profile screen of another user and of oneself, plus the album, gallery and
 * photo-management screens reached from it, against the test server. A typical test creates the
 * profile owner with user or userWithAlbum and then calls viewer, which signs in a second account,
 * saves it as the current user and loads the init config. openProfile then launches the profile
 * and waits for its user data. Assertions check views, the intents started by taps, and the
 * server's answer read back through UserManager. Some tests call screen methods directly, such as
 * onActivityResult, onUserInfoLoaded or bindUserInfo, to hand in picker results or data the server
 * does not send.
 */
package cn.pelletec.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Live;
import com.dalretec.modellib.net.ApiClient;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.widget.MPVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ConfigRepository;
import api.UserManager;
import app.api.UserApi;
import cn.pelletec.chat.dialog.SelectPhotoDialog;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.home.FriendInfoView;
import cn.pelletec.chat.module.home.FriendVideoActivity;
import cn.pelletec.chat.module.mine.DeletePhotosActivity;
import cn.pelletec.chat.module.mine.ManagePhotoActivity;
import cn.pelletec.chat.module.mine.PhotoViewActivity;
import cn.pelletec.chat.ui.activity.EditMainActivity;
import cn.pelletec.chat.web.BrowserActivity;
import io.reactivex.Observable;
import util.ClickUtils;
import utils.JsonUtils;
import utils.PermissionHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen of another user and of oneself, and the album screens it leads to. */
public class ProfileTest extends AppTestCase {

    /**
     * The tap debounce (util.ClickUtils) keeps its last tap time across tests, while Robolectric's
     * clock starts again for each test: each test starts with no tap taken.
     */
    @Test
    public void profileShowsTheUsersData() {
        // The owner is created before viewer is called, so the viewer is the saved current user
        // when the profile opens.
        String bob = user("13900000001", "Bob", 1);
        viewer("13900000002", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        assertEquals("Bob", screen.tvName.getText().toString());
        assertEquals("10金币/分钟", screen.tvVideoPrice.getText().toString());
        assertEquals("关于他", screen.tabLayout.getTitleView(0).getText().toString());
        // The bottom bar shows because the profile belongs to someone else. ownProfileOpensEditing
        // checks that it is gone on one's own profile.
        assertEquals(View.VISIBLE, screen.mBottomBar.getVisibility());
    }

    @Test
    public void followAndUnfollow() {
        String bob = user("13900000011", "Bob", 2);
        viewer("13900000012", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        // Following is confirmed three ways: the screen's userInfo, the server's search result,
        // and the button's drawable resource. The fans count goes from 0 to 1.
        click(screen.mBtnFollow);
        waitFor("the follow", () -> screen.userInfo.realmGet$isfollowed() == 1);
        assertEquals(1, await(UserManager.searchUser(bob)).realmGet$isfollowed());
        // getCreatedFromResId names the resource the drawable came from, so the followed icon is
        // identified without comparing bitmaps.
        assertEquals(R.mipmap.ic_detail_followed, shadowOf(screen.mBtnFollow.getDrawable()).getCreatedFromResId());
        assertEquals("1", fans(screen));

        // A second tap unfollows, and all three checks go back to their earlier values, with the
        // fans count back to 0.
        click(screen.mBtnFollow);
        waitFor("the unfollow", () -> screen.userInfo.realmGet$isfollowed() == 0);
        assertEquals(0, await(UserManager.searchUser(bob)).realmGet$isfollowed());
        assertEquals(R.mipmap.ic_detail_follow, shadowOf(screen.mBtnFollow.getDrawable()).getCreatedFromResId());
        assertEquals("0", fans(screen));
    }

    @Test
    public void chatOpensTheSession() {
        String bob = user("13900000021", "Bob", 2);
        viewer("13900000022", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        click(screen.findViewById(R.id.btn_chat));
        Intent next = nextStarted();
        // The chat screen is matched by class name suffix only. startedName serves as the failure
        // message.
        assertTrue(startedName(next), startedName(next).endsWith("P2PMessageActivity"));
        assertEquals(bob, next.getStringExtra("account"));

        // Opened from the chat itself, the button goes back to it.
        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class)
                .putExtra("friendid", bob).putExtra("ISP2P_JUMP", true);
        // ISP2P_JUMP true marks this profile as opened from the chat.
        FriendDetailsActivity again = launch(FriendDetailsActivity.class, fromChat);
        waitFor("the profile", () -> again.userInfo != null);
        click(again.findViewById(R.id.btn_chat));
        // On this profile the chat button starts nothing new and finishes the profile instead.
        assertTrue(again.isFinishing());
    }

    @Test
    public void reportUser() {
        String bob = user("13900000031", "Bob", 2);
        viewer("13900000032", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        // The title menu opens a dialog, and its entries are found by their visible text through
        // textView().
        click(screen.findViewById(R.id.iv_title_right));
        click(textView(ShadowDialog.getLatestDialog(), "举报"));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = reasons.getListView();
        // The first reason is picked by running performItemClick with that row's view at position
        // 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The toast text comes from the chat module's own R class, not from the app's.
        waitForToast(screen.getString(com.netease.nim.demo.R.string.tip_off_success));
    }

    @Test
    public void blockAndUnblock() {
        String bob = user("13900000041", "Bob", 2);
        viewer("13900000042", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        click(screen.findViewById(R.id.iv_title_right));
        click(textView(ShadowDialog.getLatestDialog(), "拉黑"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Blocking needs a confirmation, given with the dialog's positive button.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("加入黑名单成功");
        assertEquals(1, await(UserManager.searchUser(bob)).realmGet$blocked());

        click(screen.findViewById(R.id.iv_title_right));
        // Once the user is blocked, the same menu offers the unblock entry. Unblocking goes
        // straight to the toast with no confirmation dialog.
        click(textView(ShadowDialog.getLatestDialog(), "取消拉黑"));
        waitForToast("移除黑名单成功");
        assertEquals(0, await(UserManager.searchUser(bob)).realmGet$blocked());
    }

    @Test
    public void greetUser() {
        String bob = user("13900000051", "Bob", 1);
        viewer("13900000052", "Ann", 2);
        FriendDetailsActivity screen = openProfile(bob);
        // With a gender-2 viewer and a gender-1 owner, the greet button shows and the gift button
        // is hidden.
        assertEquals(View.VISIBLE, screen.btn_greet.getVisibility());
        assertEquals(View.GONE, screen.btn_gift.getVisibility());

        // Without a greeting phrase the server refuses (200) and the screen explains why.
        click(screen.btn_greet);
        waitFor("the refusal", () -> popupText("请先在打招呼设置里添加打招呼内容") != null);
        // The refusal shows as a popup, and the greet button stays unselected.
        assertFalse(screen.btn_greet.isSelected());

        // A greeting phrase of type text is added for the viewer straight through the API.
        await(ApiClient.call(ApiClient.get(UserApi.class).addSayHello("你好呀", "text", 0, null)));
        // The history size is taken before the tap, so the test can require exactly one new
        // message.
        int before = history(bob, SessionTypeEnum.P2P).size();
        click(screen.btn_greet);
        waitFor("the greeting", () -> screen.btn_greet.isSelected());
        List<IMMessage> chat = history(bob, SessionTypeEnum.P2P);
        assertEquals(before + 1, chat.size());
        // The newest message's attachment is a CommonTextMsg whose msg is the phrase just added.
        assertEquals("你好呀", ((CommonTextMsg) chat.get(chat.size() - 1).getAttachment()).msg);
        // The server records the greeting as the string "1" in index_say_hello.
        assertEquals("1", await(UserManager.searchUser(bob)).realmGet$index_say_hello());
    }

    @Test
    public void aboutShowsSignatureAndAlbum() {
        String bob = userWithAlbum("13900000061", "Bob", "爱旅行", 2);
        viewer("13900000062", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        // The about section is the infoView held by the profile's giftView.
        FriendInfoView about = screen.giftView.infoView;
        assertEquals("爱旅行", about.tvSignature.getText().toString());
        // The two photos from userWithAlbum give a count of 2 in the label and show the album row.
        assertEquals("2张", about.tv_num_photo.getText().toString());
        assertEquals(View.VISIBLE, about.ll_album.getVisibility());
    }

    @Test
    public void albumPhotoOpensViewer() {
        String bob = userWithAlbum("13900000071", "Bob", null, 2);
        viewer("13900000072", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        // Position 1 is the second photo, and the viewer receives it unchanged as the position
        // extra.
        clickItem(screen.giftView.infoView.rv_photo, 1);
        Intent next = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), startedName(next));
        assertEquals(1, next.getIntExtra("position", -1));

        PhotoViewActivity photos = launch(PhotoViewActivity.class, next);
        // The title counts pages as current/total, so opening at position 1 of 2 photos reads 2/2.
        waitFor("the page title", () -> "2/2".equals(photos.tv_title_name.getText().toString()));
        assertEquals(2, photos.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void growingValuesOpenTheirPages() {
        String bob = user("13900000081", "Bob", 2);
        String ann = viewer("13900000082", "Ann", 1).realmGet$userid();
        FriendDetailsActivity screen = openProfile(bob);
        // Both value rows open browser pages whose url ends with the owner's id as the userid
        // parameter.
        assertEquals(View.VISIBLE, screen.giv_l.getVisibility());
        click(screen.givRichValue);
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), startedName(next));
        assertEquals("https://portal.example/user/caifu_desc.php?userid=" + bob, next.getStringExtra("url"));
        click(screen.givCharmValue);
        assertEquals("https://portal.example/user/meili_desc.php?userid=" + bob, nextStarted().getStringExtra("url"));
        // Another user's fans list stays closed; one's own opens.
        click(screen.givFansValue);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        FriendDetailsActivity own = openProfile(ann);
        click(own.givFansValue);
        assertEquals("https://portal.example/user/funslist.php", nextStarted().getStringExtra("url"));
    }

    @Test
    public void ownProfileOpensEditing() {
        String ann = viewer("13900000091", "Ann", 1).realmGet$userid();
        FriendDetailsActivity screen = openProfile(ann);
        // On one's own profile the bottom bar is hidden and the post-sending view shows instead.
        assertEquals(View.GONE, screen.mBottomBar.getVisibility());
        assertEquals(View.VISIBLE, screen.ll_blog_send.getVisibility());
        click(screen.findViewById(R.id.tv_title_right));
        assertEquals(EditMainActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void profileVideoOpensGallery() {
        String bob = user("13900000101", "Bob", 2);
        // Cover and video are set while the owner is still the signed-in user, before viewer signs
        // in the second account.
        await(ApiClient.call(ApiClient.get(UserApi.class).updateMediaUrls(server.url() + "/files/cover", server.url() + "/files/intro.mp4")));
        viewer("13900000102", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        // A single child in grass_rl shows that the video view was added. Tapping it opens the
        // gallery for the owner.
        assertEquals(1, screen.grass_rl.getChildCount());
        click(screen.grass_rl);
        Intent next = nextStarted();
        assertEquals(FriendVideoActivity.class.getName(), startedName(next));
        assertEquals(bob, next.getStringExtra("friendid"));
    }

    @Test
    public void galleryShowsUserAndCallPrice() {
        String bob = userWithAlbum("13900000111", "Bob", null, 2);
        viewer("13900000112", "Ann", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendVideoActivity.class).putExtra("friendid", bob);
        FriendVideoActivity screen = launch(FriendVideoActivity.class, intent);
        waitFor("the user", () -> "Bob".equals(screen.tvName.getText().toString()));
        assertEquals("开始约会 （10金币/分钟）", screen.ivVido.getText().toString());
        assertEquals(2, screen.photoAdapter.getItemCount());
        click(screen.findViewById(R.id.rl_hander));
        assertEquals(FriendDetailsActivity.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void videoCallOpensCallScreen() {
        String bob = user("13900000121", "Bob", 2);
        String ann = viewer("13900000122", "Ann", 1).realmGet$userid();
        // The viewer gets 100 coins and is granted camera and microphone permissions before the
        // call is placed.
        server.setCoins(ann, 100);
        grantCallPermissions();
        FriendDetailsActivity screen = openProfile(bob);
        click(screen.findViewById(R.id.btn_video));
        Intent next = nextStarted();
        assertEquals(NertcCallActivity.class.getName(), startedName(next));
        // The call screen receives the owner's id as target_id.
        assertEquals(bob, next.getStringExtra("target_id"));
    }

    @Test
    public void addPhotosToOwnAlbum() throws Exception {
        String ann = viewer("13900000151", "Ann", 1).realmGet$userid();
        FriendDetailsActivity profile = openProfile(ann);
        // On one's own profile, position 0 of the photo list leads to album management rather than
        // to the photo viewer.
        clickItem(profile.giftView.infoView.rv_photo, 0);
        Intent next = nextStarted();
        assertEquals(ManagePhotoActivity.class.getName(), startedName(next));
        ManagePhotoActivity screen = launch(ManagePhotoActivity.class, next);

        click(screen.findViewById(R.id.iv_title_right));
        // The photo dialog is a fragment, so it is found among the screen's fragments by its type.
        SelectPhotoDialog dialog = (SelectPhotoDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectPhotoDialog).findFirst().get();
        // Storage permissions are granted before the camera tap, so the picker screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.storagePermissions().toArray(new String[0]));
        click(dialog.getView().findViewById(R.id.tv_camera));
        // Only the package prefix of the picker's started activity is checked.
        assertTrue(startedName(nextStarted()).startsWith("com.luck.picture.lib"));
        // The gallery (PictureSelector) answers with the picked file.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // Request code 1 with RESULT_OK and a list holding the one temp file is the answer the
        // screen handles as a picked photo.
        screen.onActivityResult(1, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForToast("相册保存成功");
        waitFor("the grid", () -> screen.photoAdapter.getData().size() == 1);
        // The server album, read back afresh, now holds that single photo.
        assertEquals(1, await(UserManager.requestUserInfo(ann)).realmGet$album_photo().realmGet$album().size());
    }

    @Test
    public void deleteAlbumPhoto() {
        String ann = userWithAlbum("13900000161", "Ann", null, 1);
        UserInfo me = await(UserManager.requestUserInfo(ann));
        UserManager.saveUserInfo(me);
        // The album is passed to the manage screen as JSON in the album_photo extra.
        String album = JsonUtils.toJson(me.realmGet$album_photo().realmGet$album());
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), ManagePhotoActivity.class).putExtra("album_photo", album);
        ManagePhotoActivity grid = launch(ManagePhotoActivity.class, manage);
        clickItemChild(grid.rv_manage_list, 0, R.id.iv_photo);
        // The delete screen is started for a result, so its intent is read from the grid
        // activity's own shadow.
        Intent next = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(DeletePhotosActivity.class.getName(), startedName(next));

        DeletePhotosActivity screen = launch(DeletePhotosActivity.class, next);
        click(screen.tv_delete_report);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("照片删除成功");
        // The delete screen finishes with result code 2, and the server album drops from 2 photos
        // to 1.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(1, await(UserManager.requestUserInfo(ann)).realmGet$album_photo().realmGet$album().size());

        // The result is handed back to the grid directly, with request code 1 and result code 2.
        // The grid then keeps only the remaining photo.
        grid.onActivityResult(1, 2, shadowOf(screen).getResultIntent());
        assertEquals(1, grid.photoAdapter.getData().size());
    }

    @Test
    public void ageComesFromTheBirthdayAsTheAppSendsIt() {
        String bob = signIn("13900000171").userid;
        // The birthday is sent unpadded, in the form the date picker writes.
        await(UserManager.updateUserInfo("Bob", "1996-5-20", 1, null, null, null, null));
        String cat = signIn("13900000172").userid;
        // The second user is given no birthday.
        await(UserManager.updateUserInfo("Cat", null, 2, null, null, null, null));
        viewer("13900000173", "Ann", 1);
        // Period counts full years only, so the expected age stays one lower until the birthday in
        // the current year is reached.
        int age = Period.between(LocalDate.of(1996, 5, 20), LocalDate.now()).getYears();
        assertEquals(age + "岁", openProfile(bob).tvGenderAge.getText().toString());
        // With no birthday, only the unit suffix is shown, with no number before it.
        assertEquals("岁", openProfile(cat).tvGenderAge.getText().toString());
    }

    // ---- helpers ----

    /** Signs in as the viewer with a complete profile, stored as the app keeps the current user. */
    private UserInfo viewer(String mobile, String nickname, int gender) {
        String id = user(mobile, nickname, gender);
        UserInfo me = await(UserManager.requestUserInfo(id));
        UserManager.saveUserInfo(me);
        // The start loads the server's init config (which rows a profile shows) before the main screen.
        await(ConfigRepository.requestInitConfig());
        return me;
    }

    /** The fans count the profile shows. */
    private static String fans(FriendDetailsActivity screen) {
        // The fans count lives in giv_l, which must be visible; its first child holds the number
        // as text.
        assertEquals(View.VISIBLE, screen.giv_l.getVisibility());
        return ((TextView) screen.givFansValue.getChildAt(0)).getText().toString();
    }

    /** A user with a signature and two album photos. */
    private String userWithAlbum(String mobile, String nickname, String signature, int gender) {
        LoginInfo login = signIn(mobile);
        await(UserManager.updateUserInfo(nickname, "1995-05-05", gender, null, null, null, signature));
        // Two entries, ordered 1 and 2, both with status "0", pointing at files on the test
        // server.
        String album = "[{\"url\":\"" + server.url() + "/files/a.jpg\",\"order\":1,\"status\":\"0\"},"
                + "{\"url\":\"" + server.url() + "/files/b.jpg\",\"order\":2,\"status\":\"0\"}]";
        // The album is stored while the owner is signed in; the viewer signs in later.
        await(ApiClient.call(ApiClient.get(UserApi.class).setAlbumPhotos(album)));
        return login.userid;
    }

    private static void grantCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static void clickItem(RecyclerView list, int position) {
        click(holder(list, position).itemView);
    }

    private static void clickItemChild(RecyclerView list, int position, int childId) {
        click(holder(list, position).itemView.findViewById(childId));
    }

    private FriendDetailsActivity openProfile(String userid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class).putExtra("friendid", userid);
        FriendDetailsActivity screen = launch(FriendDetailsActivity.class, intent);
        // userInfo stays null until the profile data has arrived, so every test starts only after
        // the load.
        waitFor("the profile", () -> screen.userInfo != null);
        return screen;
    }

    private static TextView textView(Dialog dialog, String text) {
        TextView found = find(dialog.getWindow().getDecorView(), text);
        // A missing entry fails with the text that was searched for, instead of a later
        // NullPointerException.
        assertNotNull("no view with text " + text, found);
        return found;
    }

    @Test
    public void severalPhotosPickedAtOnceAllJoinTheAlbum() throws Exception {
        String ann = userWithAlbum("13900000181", "Ann", null, 1);
        // Here the owner is also the viewer: the refreshed user is saved and the init config
        // loaded, so the profile opens as one's own.
        UserManager.saveUserInfo(await(UserManager.requestUserInfo(ann)));
        await(ConfigRepository.requestInitConfig());
        clickItem(openProfile(ann).giftView.infoView.rv_photo, 0);
        ManagePhotoActivity screen = launch(ManagePhotoActivity.class, nextStarted());
        // The two photos are kept; the three picked go after them.
        click(screen.findViewById(R.id.iv_title_right));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getAbsolutePath());
            picked.add(media);
        }
        // Three files picked at once join the two kept photos, so both the grid and the server
        // album reach 5.
        screen.onActivityResult(1, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitFor("the grid", () -> screen.photoAdapter.getData().size() == 5);
        assertEquals(5, await(UserManager.requestUserInfo(ann)).realmGet$album_photo().realmGet$album().size());
    }

    @Test
    public void liveRowShowsTheStarLight() {
        String bob = user("13900000181", "Bob", 2);
        viewer("13900000182", "Ann", 1);
        FriendDetailsActivity screen = openProfile(bob);
        // The profile answer of a user who streams carries the live part.
        screen.userInfo.live = JsonUtils.fromJson("{\"status\":1,\"xingguang\":{\"title\":\"新星\",\"value\":\"1200\"}}", UserInfo_Live.class);
        FriendInfoView about = screen.giftView.infoView;
        about.bindUserInfo(screen.userInfo, false);
        assertEquals(View.VISIBLE, about.ll_live.getVisibility());
        assertEquals("1200星光", about.tv_live_value.getText().toString());
    }

    @Test
    public void galleryPlaysTheShownPagesVideo() {
        String bob = userWithAlbum("13900000191", "Bob", null, 2);
        viewer("13900000192", "Ann", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendVideoActivity.class).putExtra("friendid", bob);
        FriendVideoActivity screen = launch(FriendVideoActivity.class, intent);
        waitFor("the pages", () -> screen.photoAdapter.getItemCount() == 2);
        // An album whose two pages are videos.
        UserInfo info = await(UserManager.requestUserInfo(bob));
        List<Plist> album = info.realmGet$album_photo().realmGet$album();
        // Both pages get their own video url, and the screen is given the changed user as if it
        // had just loaded.
        album.get(0).realmSet$avatar_video(server.url() + "/files/one.mp4");
        album.get(1).realmSet$avatar_video(server.url() + "/files/two.mp4");
        screen.onUserInfoLoaded(info);
        // Page 0 is laid out first. Scrolling to page 1 then makes the second page's player the
        // one checked.
        holder(screen.recyclerView, 0);
        screen.recyclerView.scrollToPosition(1);
        MPVideoView player = holder(screen.recyclerView, 1).itemView.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The visible player holds the second page's url, so each page plays its own video.
        assertEquals(server.url() + "/files/two.mp4", player.getUrl());
    }
}
