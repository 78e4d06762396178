/*
 * Drives the home tab of the main screen under Robolectric, from the server-side accounts through
 * to the views. Each test creates accounts on the test server and sets any server state it needs,
 * such as greetings, call settings or media URLs. It then signs one account in through viewer,
 * launches MainActivity, and reaches the fragments through the home and feed helpers before
 * tapping views and checking the started intents. The helpers walk MainActivity's pages array,
 * then the home pager adapter. viewer must run before launch, because the main screen starts from
 * the stored user and the init config it loads.
 */
package cn.pelletec.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.dalretec.modellib.net.ApiClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.widget.MPVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ConfigRepository;
import api.FeedbackApi;
import api.UserManager;
import app.api.UserApi;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.module.fastav.FastVideoActivity;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import cn.pelletec.chat.module.home.HomeFragment;
import cn.pelletec.chat.module.home.HomeMenuHeadView;
import cn.pelletec.chat.module.home.HomeRecommendHeadView;
import cn.pelletec.chat.module.home.NewFriendListFragment;
import cn.pelletec.chat.module.home.SearchActivity;
import cn.pelletec.chat.web.BrowserActivity;
import cn.pelletec.chat.widget.CommonEmptyView;
import config.ConfigManager;
import io.reactivex.Observable;
import io.realm.Realm;
import util.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen: the user feed, its header, banners and the search. */
public class HomeTest extends AppTestCase {

    /**
     * The tap debounce (util.ClickUtils) keeps its last tap time across tests, while Robolectric's
     * clock starts again for each test: each test starts with no tap taken.
     */
    @Test
    public void feedListsOtherUsers() {
        // The listed users are created before the viewer. The two assertions below show the feed
        // returns them in reverse order of creation.
        user("13900000201", "Bob", 2);
        user("13900000202", "Cat", 2);
        viewer("13900000203", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        // Exactly two rows are expected, because the signed-in viewer is never listed in its own
        // feed.
        waitFor("the feed", () -> feed.adapter.getData().size() == 2);
        assertEquals("Cat", feed.adapter.getData().get(0).item.realmGet$nickname());
        assertEquals("Bob", feed.adapter.getData().get(1).item.realmGet$nickname());
        // The rows are laid out in the screen's own layout, with a height.
        waitFor("the rows on screen", () -> feed.mFriendRecycleView.getChildCount() > 0
                && feed.mFriendRecycleView.getChildAt(0).getHeight() > 0);
        // A male viewer gets two columns.
        assertEquals(2, ((GridLayoutManager) feed.mFriendRecycleView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void feedLoadsMoreAtTheEnd() {
        // Creates 21 users, one more than the first page holds, so that exactly one row is left
        // for the load-more.
        for (int i = 0; i < 21; i++) {
            // Ids run from 13900000320 to 13900000340, which keeps them apart from the viewer's
            // 13900000399.
            user(String.format("139000003%02d", 20 + i), "U" + i, 2);
        }
        viewer("13900000399", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        // A page holds 20 rows, so the 21st user has to wait for the second request.
        waitFor("the first page", () -> feed.adapter.getData().size() == 20);
        // Header rows come before the data in adapter positions. The 20th data row therefore sits
        // at header count + 19.
        int last = feed.adapter.getHeaderLayoutCount() + 19;
        feed.mFriendRecycleView.scrollToPosition(last);
        // Laying out that last bound row brings the list to its end, which is what the load-more
        // below waits for.
        holder(feed.mFriendRecycleView, last);
        waitFor("the next page", () -> feed.adapter.getData().size() == 21);
        // U0 was created first, so it comes last in the reverse order and is the one row on the
        // second page.
        assertEquals("U0", feed.adapter.getData().get(20).item.realmGet$nickname());
    }

    @Test
    public void feedItemOpensProfile() {
        String bob = user("13900000211", "Bob", 2);
        viewer("13900000212", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        waitFor("the feed", () -> feed.adapter.getData().size() == 1);
        // The first data row follows the header rows, so its adapter position is the header count.
        click(holder(feed.mFriendRecycleView, feed.adapter.getHeaderLayoutCount()).itemView);
        Intent next = nextStarted();
        assertEquals(FriendDetailsActivity.class.getName(), startedName(next));
        // The profile screen receives the tapped user's id under the "friendid" extra.
        assertEquals(bob, next.getStringExtra("friendid"));
        // The friend is kept for the profile's first paint.
        assertEquals("Bob", ConfigManager.getInstance().getFriend(bob).realmGet$nickname());
    }

    @Test
    public void recommendationsChangeOnReset() {
        // Seven users give a first recommendation page of five and a second page of the remaining
        // two.
        for (int i = 0; i < 7; i++) {
            user("1390000022" + i, "U" + i, 2);
        }
        viewer("13900000229", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        // The header view exists only once the recommendations arrive, hence the null check before
        // reading its adapter.
        waitFor("the recommendations", () -> feed.recommendHeadView != null && feed.recommendHeadView.adapter.getData().size() == 5);
        HomeRecommendHeadView head = feed.recommendHeadView;
        assertEquals(View.VISIBLE, head.getVisibility());
        String first = head.adapter.getData().get(0).realmGet$userid();

        click(head.findViewById(R.id.tv_recommend_reset));
        // After the reset the header shows the remaining 2 of 7, so its first id must differ from
        // the one saved above.
        waitFor("the next five", () -> head.adapter.getData().size() == 2);
        assertFalse(first.equals(head.adapter.getData().get(0).realmGet$userid()));
        // The next page is empty: the header hides itself.
        click(head.findViewById(R.id.tv_recommend_reset));
        waitFor("the header to hide", () -> head.getVisibility() == View.GONE);
    }

    @Test
    public void greetFromFeed() {
        // Here the genders are swapped: the listed user is 1 and the viewer is 2.
        String bob = user("13900000231", "Bob", 1);
        viewer("13900000232", "Ann", 2);
        // Stores a text greeting phrase for the viewer before launch. The greet button then has
        // content to send, which the next test leaves out.
        await(ApiClient.call(ApiClient.get(UserApi.class).addSayHello("你好呀", "text", 0, null)));
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        waitFor("the feed", () -> feed.adapter.getData().size() == 1);
        // A female viewer without video verification gets two columns.
        assertEquals(2, ((GridLayoutManager) feed.mFriendRecycleView.getLayoutManager()).getSpanCount());
        View greet = holder(feed.mFriendRecycleView, feed.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.iv_greet);
        click(greet);
        BaseMultiItem item = feed.adapter.getData().get(0);
        // The row's own index_say_hello flips to "1" once the greeting succeeds. The server copy
        // of the user is then checked as well.
        waitFor("the greeting", () -> "1".equals(item.item.realmGet$index_say_hello()));
        assertEquals("1", await(UserManager.searchUser(bob)).realmGet$index_say_hello());
    }

    @Test
    public void greetFromFeedWithoutPhraseIsRefused() {
        // No addSayHello call is made here, so the viewer has no greeting content when the button
        // is tapped.
        user("13900000241", "Bob", 1);
        viewer("13900000242", "Ann", 2);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        waitFor("the feed", () -> feed.adapter.getData().size() == 1);
        View greet = holder(feed.mFriendRecycleView, feed.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.iv_greet);
        click(greet);
        waitFor("the warning", () -> popupText("请先在打招呼设置里添加打招呼内容") != null);
        // The refused greeting leaves the row's flag at "0".
        assertEquals("0", feed.adapter.getData().get(0).item.realmGet$index_say_hello());
    }

    @Test
    public void audioGreetingFromFeedIsSavedToChat() throws Exception {
        String bob = user("13900000401", "Bob", 1);
        viewer("13900000402", "Ann", 2);
        // A three-byte clip is enough: only its length is checked once it comes back as an audio
        // attachment.
        File clip = File.createTempFile("hello", ".aac");
        Files.write(clip.toPath(), new byte[]{7, 7, 7});
        String url = await(UserManager.uploadImage(clip.getAbsolutePath()));
        // An audio greeting of duration 3 that points at the uploaded clip. Compare the text
        // variant, which passes 0 and no URL.
        await(ApiClient.call(ApiClient.get(UserApi.class).addSayHello(null, "audio", 3, url)));
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        waitFor("the feed", () -> feed.adapter.getData().size() == 1);
        // Counts the messages first, so that the wait below looks for exactly one new message in
        // the P2P session.
        int before = history(bob, SessionTypeEnum.P2P).size();
        click(holder(feed.mFriendRecycleView, feed.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.iv_greet));
        waitFor("the audio in the chat", () -> history(bob, SessionTypeEnum.P2P).size() == before + 1);
        List<IMMessage> chat = history(bob, SessionTypeEnum.P2P);
        AudioAttachment audio = (AudioAttachment) chat.get(chat.size() - 1).getAttachment();
        // The duration of 3 set on the greeting carries through to the saved attachment.
        assertEquals(3, audio.getDuration());
        // The file at the attachment's path holds the three bytes written above.
        assertEquals(3, new File(audio.getPath()).length());
    }

    @Test
    public void searchById() {
        String bob = user("13900000251", "Bob", 2);
        viewer("13900000252", "Ann", 1);
        HomeFragment home = home(launch(MainActivity.class));
        // Robolectric records the started intent but does not run the activity, so SearchActivity
        // is launched directly below.
        click(home.btnSearch);
        assertEquals(SearchActivity.class.getName(), startedName(nextStarted()));

        SearchActivity search = launch(SearchActivity.class);
        search.etUserid.setText(bob);
        click(search.btnSearch);
        Intent next = nextStarted();
        assertEquals(FriendDetailsActivity.class.getName(), startedName(next));
        assertEquals(bob, next.getStringExtra("friendid"));
    }

    @Test
    public void searchRejectsEmptyAndUnknownIds() {
        viewer("13900000261", "Ann", 1);
        SearchActivity search = launch(SearchActivity.class);
        // Input made only of spaces is treated as empty and gets the "enter a correct id" message.
        search.etUserid.setText("   ");
        click(search.btnSearch);
        waitForToast(search.getString(R.string.input_correct_userid_please));
        // A well-formed but unknown id gets a different toast.
        search.etUserid.setText("999999");
        click(search.btnSearch);
        waitForToast("用户不存在");
        // Neither failed search may start the profile screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newMessagePopsUp() {
        String bob = user("13900000271", "Bob", 2);
        viewer("13900000272", "Ann", 1);
        HomeFragment home = home(launch(MainActivity.class));
        // The service accounts' messages raise no popup.
        receive("10000", "系统通知");
        // Runs the main looper dry first. That way any popup the first message would cause has had
        // its chance before the GONE check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.pop_msg_view.getVisibility());
        receive(bob, "在吗");
        waitFor("the popup", () -> home.pop_msg_view.getVisibility() == View.VISIBLE);
        // The popup text carries the sender's nickname and a count of 1.
        assertNotNull(find(home.pop_msg_view, "Bob 发来1条新消息"));
    }

    @Test
    public void callReachabilityBanners() {
        viewer("13900000281", "Ann", 1);
        // Sets callaccept to 2 before launch, which is the state in which the call banner shows.
        await(FeedbackApi.setCallAccept(null, 2, null));
        HomeFragment home = home(launch(MainActivity.class));
        waitFor("the call banner", () -> home.rl_video_setting.getVisibility() == View.VISIBLE);
        click(home.rl_video_setting);
        // Tapping the banner hides it and changes the setting. The server then reports callaccept
        // 1.
        waitFor("the banner to hide", () -> home.rl_video_setting.getVisibility() == View.GONE);
        assertEquals(1, await(FeedbackApi.getSystemSettings(false)).realmGet$callaccept());

        // Without the overlay permission the other banner leads to its settings page.
        assertEquals(View.VISIBLE, home.rl_alert_setting.getVisibility());
        // No overlay permission is granted in this test, so the alert banner leads to the system's
        // overlay settings page.
        click(home.rl_alert_setting);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
    }

    @Test
    public void verificationTipOpensVerification() {
        // A female viewer, who is the one shown the video verification tip.
        viewer("13900000291", "Ann", 2);
        // Camera and microphone are granted first, so the tap can go straight to the verification
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeFragment home = home(launch(MainActivity.class));
        assertEquals(View.VISIBLE, home.layoutVideoVerifyTip.getVisibility());
        click(home.layoutVideoVerifyTip);
        assertEquals(RealVerifyAct.class.getName(), startedName(nextStarted()));
    }

    @Test
    public void rankOpensLeaderboard() {
        viewer("13900000301", "Ann", 1);
        HomeFragment home = home(launch(MainActivity.class));
        click(home.btnRank);
        Intent next = nextStarted();
        assertEquals(BrowserActivity.class.getName(), startedName(next));
        // The leaderboard address travels in the "url" extra of the browser screen.
        assertEquals("https://app.example/user/topusers.php", next.getStringExtra("url"));
    }

    @Test
    public void alibabaChannelMenu() {
        // The channel is a build setting (UMENG_CHANNEL meta-data); this build is "alibaba".
        ApplicationInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        // Robolectric's package info may carry no meta-data bundle, so one is created before the
        // channel is written.
        if (app.metaData == null) {
            app.metaData = new Bundle();
        }
        // Written before launch so that the channel menu header is built when the screen starts.
        app.metaData.putString("UMENG_CHANNEL", "alibaba");
        viewer("13900000311", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        assertTrue(feed.adapter.getHeaderLayoutCount() > 0);
        // The menu is the first child of the header row at adapter position 0.
        HomeMenuHeadView menu = (HomeMenuHeadView) ((ViewGroup) holder(feed.mFriendRecycleView, 0).itemView).getChildAt(0);
        click(menu.findViewById(R.id.tv_superstar));
        // The channel menu's leaderboard uses its own host, which differs from the rank button's.
        assertEquals("https://chat.example/user/topusers.php", nextStarted().getStringExtra("url"));
        // Moves the clock on three seconds so the tap debounce does not swallow the next tap as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(menu.findViewById(R.id.tv_app_call));
        assertEquals(FastVideoActivity.class.getName(), startedName(nextStarted()));
    }

    // ---- helpers ----

    /** Signs in as the viewer with a complete profile, stored as the app keeps the current user. */
    private UserInfo viewer(String mobile, String nickname, int gender) {
        // The account is created on the server first; its id is then used to fetch the full
        // profile.
        String id = user(mobile, nickname, gender);
        UserInfo me = await(UserManager.requestUserInfo(id));
        // Kept as the current user, which is what the main screen reads at start.
        UserManager.saveUserInfo(me);
        // The start loads the server's init config (tabs, switches) before the main screen.
        await(ConfigRepository.requestInitConfig());
        return me;
    }

    /** A P2P message from this account arriving for the signed-in one. */
    private static void receive(String from, String text) {
        // The first argument is the session id. For a P2P chat that is the other account.
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        // The builder fills in the sender itself. Setting it to from makes the message read as
        // sent by that account.
        message.setFromAccount(from);
        // Marked incoming and unread so it counts as a new message for the signed-in account.
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.unread);
        // The true flag asks the SDK to notify message observers, so listeners on the screen see
        // the message arrive.
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    private static HomeFragment home(MainActivity main) {
        // The page slot is empty until the fragment is created, and pagerAdapter is set later
        // still. Both are needed before returning.
        waitFor("the home tab", () -> main.pages[MainActivity.TAB_HOME] instanceof HomeFragment
                && ((HomeFragment) main.pages[MainActivity.TAB_HOME]).pagerAdapter != null);
        return (HomeFragment) main.pages[MainActivity.TAB_HOME];
    }

    /** The first home tab's feed, once its page is up. */
    private static NewFriendListFragment feed(MainActivity main) {
        HomeFragment home = home(main);
        // The first page must be a NewFriendListFragment whose adapter exists, since every feed
        // test reads it at once.
        waitFor("the first tab", () -> home.pagerAdapter.getCount() > 0 && home.pagerAdapter.getItem(0) instanceof NewFriendListFragment
                && ((NewFriendListFragment) home.pagerAdapter.getItem(0)).adapter != null);
        return (NewFriendListFragment) home.pagerAdapter.getItem(0);
    }

    @Test
    public void feedPlaysTheUsersVideo() {
        user("13900000411", "Bob", 2);
        // The URL points at the test server, so the player's source can be compared exactly.
        String video = server.url() + "/files/intro.mp4";
        // Runs after the listed user is created and before viewer, so it sets that user's cover
        // and video.
        await(ApiClient.call(ApiClient.get(UserApi.class).updateMediaUrls(server.url() + "/files/cover", video)));
        viewer("13900000412", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        waitFor("the feed", () -> feed.adapter.getData().size() == 1);
        MPVideoView player = holder(feed.mFriendRecycleView, feed.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.videoView);
        // The list comes to rest: the first visible row with a video plays it.
        feed.playerHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player was handed the exact video URL stored on the server.
        assertEquals(video, player.getUrl());
    }

    @Test
    public void emptyViewShowsTheTipItIsGiven() {
        // SearchActivity is launched only to provide a context for the view.
        CommonEmptyView empty = new CommonEmptyView(launch(SearchActivity.class));
        // Only the tip text is given; the remaining arguments are 0 or null.
        empty.setupView(empty.getContext(), "没有找到用户", 0, null, null);
        assertEquals("没有找到用户", ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());
        // No second copy of the layout shows its default tip over the one given.
        assertNull(find(empty, "暂无数据"));
    }

    @Test
    public void tabsFetchedAtStartGetTheirTitles() {
        viewer("13900000421", "Ann", 1);
        // No tabs kept from an earlier start: the home tab fetches them.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(InitConfig.class));
        HomeFragment home = home(launch(MainActivity.class));
        waitFor("the tabs", () -> home.pagerAdapter.getCount() == 2);
        // The second tab's title comes from the fetched config.
        assertEquals("新人", home.tabLayout.getTitleView(1).getText().toString());
        home.viewPager.setCurrentItem(1);
        // Swiping the pager to page 1 is reflected in the fragment's currentPosition.
        assertEquals(1, home.currentPosition);
    }

    @Test
    @Config(qualifiers = "h1000dp")  // a screen tall enough for the three rows
    public void endedFeedVideoPlaysTheNextRow() {
        // Three rows, each with its own one-second video, so that the move from one row's end to
        // the next can be watched.
        for (int i = 0; i < 3; i++) {
            user("1390000043" + i, "U" + i, 2);
            String video = server.url() + "/files/v" + i + ".mp4";
            await(ApiClient.call(ApiClient.get(UserApi.class).updateMediaUrls(server.url() + "/files/cover", video)));
            // Each clip lasts a second.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        viewer("13900000439", "Ann", 1);
        NewFriendListFragment feed = feed(launch(MainActivity.class));
        waitFor("the feed", () -> feed.adapter.getData().size() == 3);
        MPVideoView[] players = new MPVideoView[3];
        for (int i = 0; i < 3; i++) {
            // Holders are taken once, before playing. All three rows fit on the 1000dp screen, so
            // they stay bound.
            players[i] = holder(feed.mFriendRecycleView, feed.adapter.getHeaderLayoutCount() + i).itemView.findViewById(R.id.videoView);
        }
        // At rest the first row plays, and its end moves on to the second.
        feed.playerHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the second row", () -> players[1].getVisibility() == View.VISIBLE);
        // At rest again the first row plays once more; its end moves on one row, to the second.
        feed.playerHelper.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, players[0].getVisibility());
        // After the one-second clip ends, the first row's player hides again.
        waitFor("the first row's end", () -> players[0].getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, players[1].getVisibility());
        // The third row is never reached, because each end moves on by only one row.
        assertEquals(View.GONE, players[2].getVisibility());
    }
}
