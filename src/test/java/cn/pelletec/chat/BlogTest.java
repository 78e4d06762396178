/*
 * Drives the post screens against the test backend, with users created through the app's own login
 * and posts made through the API. Posts stay hidden from other users until server.approvePending
 * runs, so most tests post as one user, approve, then sign in a second user to view. Screens are
 * launched directly or reached through taps, whose started intents are relaunched. Helpers read
 * state back from the server (feed, myblog, detail) so each assertion checks both the UI and what
 * was stored.
 */
package cn.pelletec.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.data.model.live.LiveListHostInfo;
import com.dalretec.modellib.net.ApiClient;
import com.dalretec.modellib.net.NetConfig;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.BlogApi;
import api.UserManager;
import app.api.NearbyApi;
import app.api.UserApi;
import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.blogs.BlogDetailActivity;
import cn.pelletec.chat.module.blogs.BlogFragment;
import cn.pelletec.chat.module.blogs.BlogListFragment;
import cn.pelletec.chat.module.blogs.BlogMineActivity;
import cn.pelletec.chat.module.blogs.BlogNewsActivity;
import cn.pelletec.chat.module.blogs.BlogVideoPreviewActivity;
import cn.pelletec.chat.module.blogs.FriendBlogView;
import cn.pelletec.chat.module.blogs.TipsManager;
import cn.pelletec.chat.module.dynamic.DynamicDetailActivity;
import cn.pelletec.chat.module.dynamic.DynamicListFragment;
import cn.pelletec.chat.module.dynamic.LiveListRoomUserView;
import cn.pelletec.chat.module.dynamic.PostImgDynamicActivity;
import cn.pelletec.chat.module.home.FriendDetailsActivity;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.BackendServer;
import utils.JsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts: the feed, likes, flowers, chat, detail with comments and delete, previews, notifications
 * and IM tips, my posts, publishing, the profile's posts tab, and the dynamic grid, pager and host row.
 */
public class BlogTest extends AppTestCase {

    // ---- jobs ----

    @Test
    public void feedTabListsPosts() {
        LoginInfo author = member("13700000001", "Ann");
        post("hello from Ann");
        // Approval makes the post visible to others; without it Bob's feed would be empty.
        server.approvePending();
        member("13700000002", "Bob");

        BlogListFragment list = openFeed();
        // The feed opens on the recommend tab.
        assertEquals("recommend", list.blogType);
        assertEquals("hello from Ann", text(list, 0, R.id.tv_desc));
        assertEquals("Ann", text(list, 0, R.id.tv_nick));
        // The row's user id is the author's, read through the realm accessor.
        assertEquals(author.userid, list.adapter.getItem(0).realmGet$userid());
    }

    @Test
    public void longPostCollapsesToSixLinesAndExpands() {
        member("13700000205", "Ann");
        // Ten lines exceed the six-line limit, so the row starts collapsed.
        post("1\n2\n3\n4\n5\n6\n7\n8\n9\n10");
        BlogMineActivity mine = launch(BlogMineActivity.class);
        BlogListFragment list = mine.listFragment;
        waitFor("the collapsed post", () -> "展开".equals(text(list, 0, R.id.tv_more)));
        TextView desc = (TextView) list.adapter.getViewByPosition(0, R.id.tv_desc);
        assertEquals(6, desc.getMaxLines());

        // One tap lifts the limit to Integer.MAX_VALUE and flips the label.
        click(list.adapter.getViewByPosition(0, R.id.tv_more));
        assertEquals("收起", text(list, 0, R.id.tv_more));
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        // The tap is repeated inside the wait, because one made right after the previous tap may
        // be ignored; the loop stops once the label flips back.
        waitFor("the collapse", () -> {
            click(list.adapter.getViewByPosition(0, R.id.tv_more));
            return "展开".equals(text(list, 0, R.id.tv_more));
        });
        assertEquals(6, desc.getMaxLines());
    }

    @Test
    public void likePostInFeed() {
        member("13700000011", "Ann");
        String blogid = post("like me");
        server.approvePending();
        member("13700000012", "Bob");

        BlogListFragment list = openFeed();
        click(list.adapter.getViewByPosition(0, R.id.tv_praised));
        // The row's count changes only after the server answers, hence the wait.
        waitFor("the like", () -> "1".equals(text(list, 0, R.id.tv_praised)));
        // praises counts likes; praised is 1 because the viewer, Bob, is the one who liked.
        assertEquals(1, blog(blogid).realmGet$praises());
        assertEquals(1, blog(blogid).realmGet$praised());
    }

    @Test
    public void flowerAsksOncePerDayThenSendsDirectly() {
        member("13700000021", "Ann");
        String blogid = post("flowers please");
        server.approvePending();
        member("13700000022", "Bob");
        BlogListFragment list = openFeed();

        // First flower: the confirm popup; cancel sends nothing.
        click(list.adapter.getViewByPosition(0, R.id.ll_flower));
        // The latest dialog is the confirm popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        click(popup.findViewById(R.id.cancel_btn));
        assertFalse(popup.isShowing());
        // flowers is kept as a string, so it is compared as "0".
        assertEquals("0", blog(blogid).realmGet$flowers());

        click(list.adapter.getViewByPosition(0, R.id.ll_flower));
        popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.sure_btn));
        waitFor("the flower count", () -> "1".equals(text(list, 0, R.id.tv_flowers)));

        // Confirmed today: the next flower goes out without asking.
        click(list.adapter.getViewByPosition(0, R.id.ll_flower));
        // No new dialog was made: the latest is still the one confirmed above.
        assertEquals(popup, ShadowDialog.getLatestDialog());
        waitFor("the second flower", () -> "2".equals(text(list, 0, R.id.tv_flowers)));
        assertEquals("2", blog(blogid).realmGet$flowers());
    }

    @Test
    public void openDetailFromFeed() {
        member("13700000031", "Ann");
        String blogid = post("open me");
        server.approvePending();
        member("13700000032", "Bob");
        BlogListFragment list = openFeed();

        // Tapping the row starts the detail screen; Robolectric only records the intent, so it is
        // launched here.
        click(list.rv_list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = nextStarted();
        assertEquals(BlogDetailActivity.class.getName(), startedName(intent));
        BlogDetailActivity detail = launch(BlogDetailActivity.class, intent);
        assertEquals(blogid, detail.model.realmGet$blogid());
        assertEquals("open me", detail.blogInfoView.tv_desc.getText().toString());
    }

    @Test
    public void commentOnPost() {
        member("13700000041", "Ann");
        String blogid = post("say something");
        server.approvePending();
        member("13700000042", "Bob");

        // No feed is needed; the detail is opened straight from the server's copy of the post.
        BlogDetailActivity detail = openDetail(blogid);
        EditText input = detail.findViewById(R.id.comment_input_edittext);
        input.setText("nice post");
        click(detail.findViewById(R.id.send_btn));
        waitFor("the comment in the list", () -> detail.adapter.getData().size() == 1);
        assertEquals("nice post", detail.adapter.getItem(0).realmGet$content());
        // The comment carries the commenter's nickname, Bob, not the author's.
        assertEquals("Bob", detail.adapter.getItem(0).realmGet$nickname());
        waitFor("the comment count", () -> "1".equals(detail.blogInfoView.tv_comment.getText().toString()));
        // The server's count matches the one shown on screen.
        assertEquals("1", blog(blogid).realmGet$comments());
    }

    @Test
    public void deleteOwnPostFromDetail() {
        member("13700000051", "Ann");
        // No approval is needed: the author can open her own post.
        String blogid = post("delete me");

        BlogDetailActivity detail = openDetail(blogid);
        // Delete is shown because the signed-in user owns the post.
        assertEquals(View.VISIBLE, detail.blogInfoView.tv_delete.getVisibility());
        click(detail.blogInfoView.tv_delete);
        // The positive button confirms the delete.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the screen to close", detail::isFinishing);
        Intent result = shadowOf(detail).getResultIntent();
        // The screen returns type blog_delete to its caller as it closes.
        assertEquals("blog_delete", result.getStringExtra("type"));
        assertTrue(myBlogs().isEmpty());
    }

    @Test
    public void notificationsListInteractionsAndOpenThePost() {
        LoginInfo ann = member("13700000061", "Ann");
        String blogid = post("notify me");
        server.approvePending();
        member("13700000062", "Bob");
        // Bob comments through the API, so only Ann's notification screen is driven by the UI.
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlogComment(blogid, null, "hi Ann")));
        resignIn("13700000061");

        BlogNewsActivity news = launch(BlogNewsActivity.class);
        waitFor("the interaction", () -> news.adapter.getData().size() == 1);
        assertEquals("Bob", news.adapter.getItem(0).nickname);
        assertEquals("hi Ann", news.adapter.getItem(0).msg);
        click(news.rv_list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = nextStarted();
        assertEquals(BlogDetailActivity.class.getName(), startedName(intent));
        // The detail intent carries the post as JSON under data.
        DynamicModel opened = JsonUtils.fromJson(intent.getStringExtra("data"), DynamicModel.class);
        assertEquals(blogid, opened.realmGet$blogid());
    }

    @Test
    public void imTipsShowNewsBannerAndBadgeFollowTab() {
        LoginInfo ann = member("13700000203", "Ann");
        post("for my fans");
        server.approvePending();
        member("13700000204", "Bob");
        // Bob follows Ann, whose post is already approved.
        await(ApiClient.call(ApiClient.get(UserApi.class).addFollow(ann.userid)));
        BlogListFragment list = openFeed();
        View blogs = list.getParentFragment().getView();
        View banner = blogs.findViewById(R.id.ll_news_tips);

        // The IM says a followed user posted: the count comes from the server, the follow tab shows it.
        TipsManager.getInstance().onTipReceived(tip("new_blogs", null, 0));
        // The tip carries number 0, yet the count reaches 1, so the count is not taken from the
        // tip.
        waitFor("the follow tab badge", () -> TipsManager.getInstance().getPendingCount() == 1);
        // Index 1 is the follow tab.
        assertEquals(View.VISIBLE, ((SlidingTabLayout) blogs.findViewById(R.id.tabLayout)).getMsgView(1).getVisibility());

        // The IM says someone commented: the banner shows it and opens the notifications.
        TipsManager.getInstance().onTipReceived(tip("blog_comment", "Ann评论了你", 2));
        // A comment tip shows the banner at once, without waiting.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ann评论了你", ((TextView) blogs.findViewById(R.id.tv_tips)).getText().toString());
        click(banner);
        assertEquals(BlogNewsActivity.class.getName(), startedName(nextStarted()));
        // Opening the notifications hides the banner again.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void myPostsShowOwnPostsUnderReview() {
        member("13700000071", "Ann");
        post("waiting for review");

        BlogMineActivity mine = launch(BlogMineActivity.class);
        // adapter stays null until the list fragment builds it.
        waitFor("my post", () -> mine.listFragment.adapter != null && mine.listFragment.adapter.getData().size() == 1);
        assertEquals("waiting for review", mine.listFragment.adapter.getItem(0).realmGet$description());

        // Nobody else sees it until it passes review.
        member("13700000072", "Bob");
        // The feed query runs as Bob; the unapproved post is absent.
        assertTrue(feed("recommend").isEmpty());
    }

    @Test
    public void publishTextPost() {
        member("13700000081", "Ann");
        PostImgDynamicActivity publish = launch(PostImgDynamicActivity.class);
        // Empty content is refused with a toast, and nothing reaches the server.
        click(publish.tv_send);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        assertTrue(myBlogs().isEmpty());

        publish.et_content.setText("my first post");
        // The tap is repeated inside the wait, since the first may still fall in the debounce.
        waitFor("the debounce", () -> {
            click(publish.tv_send);
            return "发布成功，等待后台审核".equals(ShadowToast.getTextOfLatestToast());
        });
        // Success closes the publish screen.
        assertTrue(publish.isFinishing());
        assertEquals("my first post", myBlogs().get(0).realmGet$description());
    }

    @Test
    public void chatFromSomeoneElsesPost() {
        LoginInfo ann = member("13700000091", "Ann");
        post("talk to me");
        server.approvePending();
        member("13700000092", "Bob");
        // Bob's post is not approved, yet it still shows in his own feed, newest first.
        post("my own");
        BlogListFragment list = openFeed();
        assertEquals(2, list.adapter.getData().size());

        // Bob's own post (newest, first) has no chat button; Ann's has.
        assertEquals(View.GONE, list.adapter.getViewByPosition(0, R.id.btn_chat).getVisibility());
        assertEquals(View.VISIBLE, list.adapter.getViewByPosition(1, R.id.btn_chat).getVisibility());
        // Ann's row is index 1, since Bob's newer post takes index 0.
        click(list.adapter.getViewByPosition(1, R.id.btn_chat));
        Intent chat = nextStarted();
        assertEquals(P2PMessageActivity.class.getName(), startedName(chat));
        // The chat opens with Ann's user id as the account.
        assertEquals(ann.userid, chat.getStringExtra(BaseMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void publishPicturesUploadsEachThenPosts() throws Exception {
        member("13700000093", "Ann");
        for (File file : selectPictures("a.jpg", "b.jpg")) {
            // Each selected file is given contents so its upload has bytes to send.
            Files.write(file.toPath(), ("picture " + file.getName()).getBytes(StandardCharsets.UTF_8));
        }

        // Extra type 1 makes the screen read the stored gallery selection, giving two media.
        PostImgDynamicActivity publish = launch(PostImgDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostImgDynamicActivity.class).putExtra("type", 1));
        assertEquals(2, publish.mediaList.size());
        publish.et_content.setText("two pictures");
        click(publish.tv_send);
        waitForToast("发布成功，等待后台审核");
        DynamicModel posted = myBlogs().get(0);
        assertEquals("two pictures", posted.realmGet$description());
        assertEquals(2, posted.realmGet$picturelist().size());
        // Each picture is uploaded first, and the post lists the server's /files/ URLs.
        assertTrue(posted.realmGet$picturelist().get(0).startsWith(server.url() + "/files/"));
    }

    @Test
    public void dynamicGridListsTabPosts() {
        member("13700000094", "Ann");
        post("grid one");
        post("grid two");
        server.approvePending();
        member("13700000095", "Bob");

        DynamicListFragment grid = openGrid();
        // Both approved posts load into the grid, newest first.
        waitFor("the grid", () -> grid.adapter.getData().size() == 2);
        assertEquals("grid two", grid.adapter.getItem(0).realmGet$description());
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        // The refresh indicator stops once the load ends.
        assertFalse(grid.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void profilePostsTabLikesAndOwnerDeletes() {
        member("13700000096", "Ann");
        String blogid = post("on my profile");
        server.approvePending();
        member("13700000097", "Bob");

        FriendBlogView blogs = openProfile(server.userId("13700000096"));
        // Bob is viewing Ann's profile, so her delete button is hidden.
        assertEquals(View.GONE, blogs.blogAdapter.getViewByPosition(0, R.id.tv_delete).getVisibility());
        click(blogs.blogAdapter.getViewByPosition(0, R.id.tv_praised));
        waitFor("the like", () -> blogs.blogAdapter.getItem(0).realmGet$praised() == 1);
        assertEquals(1, blog(blogid).realmGet$praises());

        resignIn("13700000096");
        // Back as Ann on her own profile, delete is offered.
        FriendBlogView mine = openProfile(server.userId("13700000096"));
        click(mine.blogAdapter.getViewByPosition(0, R.id.tv_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The row leaves the adapter only after the server confirms the delete.
        waitFor("the row to go", () -> mine.blogAdapter.getData().isEmpty());
        assertTrue(myBlogs().isEmpty());
    }

    @Test
    public void postDetailPagerShowsPickedPostAndLikesIt() {
        member("13700000098", "Ann");
        post("first");
        String blogid = post("second");
        server.approvePending();
        member("13700000099", "Bob");

        // The pager gets the whole feed, newest first, and starts at position 1, which is Ann's
        // older post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("data", JsonUtils.toJson(feed("recommend"))).putExtra("position", 1);
        DynamicDetailActivity detail = launch(DynamicDetailActivity.class, intent);
        waitFor("the page", () -> detail.currentPosition == 1);
        assertEquals("Ann", detail.tv_title_name.getText().toString());
        // Item 0 is the newer post, second.
        assertEquals(blogid, detail.adapter.getItem(0).realmGet$blogid());

        click(detail.adapter.getViewByPosition(1, R.id.tv_praise));
        waitFor("the like", () -> detail.adapter.getItem(1).realmGet$praised() == 1);
        // get(1) is the post on page 1, the one that was liked.
        assertEquals(1, feed("recommend").get(1).realmGet$praises());
    }

    @Test
    public void tapPictureOrVideoOpensItsPreview() {
        member("13700000201", "Ann");
        String video = server.url() + "/files/clip.mp4";
        // The video post goes first and the two-picture post, a comma-joined string, second, so
        // the picture post is newest and sits at row 0.
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlog("a clip", null, video, 0)));
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlog("two shots", server.url() + "/files/a.jpg,"
                + server.url() + "/files/b.jpg", null, 0)));
        server.approvePending();
        member("13700000202", "Bob");
        BlogListFragment list = openFeed();

        RecyclerView pictures = (RecyclerView) list.adapter.getViewByPosition(0, R.id.rv_list);
        assertEquals(2, pictures.getAdapter().getItemCount());
        click(pictures.findViewHolderForAdapterPosition(1).itemView);
        // A picture tap opens the gallery library's preview rather than an app screen.
        assertTrue(startedName(nextStarted()).startsWith("com.luck.picture.lib"));

        list.rv_list.scrollToPosition(1);
        // The video row may not be bound until it is scrolled into view.
        waitFor("the video row", () -> list.adapter.getViewByPosition(1, R.id.rv_list) != null);
        RecyclerView clip = (RecyclerView) list.adapter.getViewByPosition(1, R.id.rv_list);
        click(clip.findViewHolderForAdapterPosition(0).itemView);
        Intent player = nextStarted();
        assertEquals(BlogVideoPreviewActivity.class.getName(), startedName(player));
        // The player receives the video URL under data.
        assertEquals(video, player.getStringExtra("data"));
    }

    @Test
    public void liveRoomHostRowShowsAtMostFiveAvatars() {
        // The host row is built directly on a launched activity, with no data from the server.
        LiveListRoomUserView hosts = new LiveListRoomUserView(launch(BlogMineActivity.class));
        List<LiveListHostInfo> seven = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            seven.add(new LiveListHostInfo());
        }
        // Seven hosts are given, but only five head views exist.
        hosts.setHeads(seven);
        for (ImageView head : hosts.heads) {
            assertEquals(View.VISIBLE, head.getVisibility());
        }
        hosts.setHeads(seven.subList(0, 2));
        assertEquals(View.VISIBLE, hosts.heads.get(1).getVisibility());
        // With two hosts, the unused heads are INVISIBLE, so they keep their space in the row.
        assertEquals(View.INVISIBLE, hosts.heads.get(2).getVisibility());
        assertEquals(5, hosts.heads.size());
    }

    // ---- helpers ----

    /** Signs in again as an existing, complete user. */
    private void resignIn(String mobile) {
        LoginInfo login = signIn(mobile);
        // Saved so the app's in-memory user is this one again.
        UserManager.saveUserInfo(await(UserManager.requestUserInfo(login.userid)));
    }

    /** Posts as the signed-in user and answers the new post's id. */
    private String post(String text) {
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlog(text, null, null, 0)));
        // The new post is read back as the first of myblog, newest first.
        return myBlogs().get(0).realmGet$blogid();
    }

    private List<DynamicModel> myBlogs() {
        return feed("myblog");
    }

    private List<DynamicModel> feed(String tab) {
        // The first page, of 20 rows.
        return await(BlogApi.getDynamicList(tab, 0, 20, false)).dynamicList;
    }

    private DynamicModel blog(String blogid) {
        return await(BlogApi.getBlogDetail(blogid)).blog;
    }

    /** A user's profile screen, with its posts tab loaded. */
    private FriendBlogView openProfile(String userid) {
        FriendDetailsActivity profile = launch(FriendDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class).putExtra("friendid", userid));
        // Waits for the row's views as well as its data, since callers click them next.
        waitFor("the posts tab", () -> profile.blogView.blogAdapter.getData().size() == 1
                && profile.blogView.blogAdapter.getViewByPosition(0, R.id.tv_praised) != null);
        return profile.blogView;
    }

    private BlogDetailActivity openDetail(String blogid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogDetailActivity.class)
                .putExtra("data", JsonUtils.toJson(blog(blogid))).putExtra("from_tag", 0);
        return launch(BlogDetailActivity.class, intent);
    }

    /** Opens the main screen's dynamic tab and waits for its first list to load. */
    private BlogListFragment openFeed() {
        MainActivity main = launch(MainActivity.class);
        // Selecting the tab creates its page, which holds the child list fragments.
        main.bottomNavigation.getTabAt(MainActivity.TAB_DYNAMIC).select();
        BlogFragment blogs = (BlogFragment) main.pages[MainActivity.TAB_DYNAMIC];
        AtomicReference<BlogListFragment> list = new AtomicReference<>();
        // Only a recommend list that holds rows counts; other tabs' lists may be attached too.
        waitFor("the feed", () -> {
            for (Fragment f : blogs.getChildFragmentManager().getFragments()) {
                if (f instanceof BlogListFragment && "recommend".equals(((BlogListFragment) f).blogType)
                        && ((BlogListFragment) f).adapter != null && !((BlogListFragment) f).adapter.getData().isEmpty()) {
                    list.set((BlogListFragment) f);
                }
            }
            return list.get() != null;
        });
        // Data can arrive before the row views are bound.
        waitFor("the rows", () -> list.get().adapter.getViewByPosition(0, R.id.tv_desc) != null);
        return list.get();
    }

    private static ToolTipsMsg tip(String position, String content, int number) {
        // Builds an IM tip the way TipsManager receives it: position picks the kind, content the
        // banner text.
        ToolTipsMsg tip = new ToolTipsMsg();
        tip.position = position;
        tip.content = content;
        tip.number = number;
        return tip;
    }

    private static String text(BlogListFragment list, int position, int id) {
        View view = list.adapter.getViewByPosition(position, id);
        // Null when the row or the view is not bound, so waits can poll it.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    // ---- mends ----

    @Test
    public void textPostWithoutPictureListShowsInFeedAndDetail() {
        member("13700000301", "Ann");
        String blogid = post("only words");
        server.approvePending();
        member("13700000302", "Bob");
        BlogListFragment list = openFeed();

        // The picture list is cleared on the loaded item and the row rebound; holder runs layout
        // so the bind with a null list actually happens.
        list.adapter.getItem(0).realmSet$picturelist(null);
        list.adapter.notifyDataSetChanged();
        holder(list.rv_list, 0);
        assertEquals("only words", text(list, 0, R.id.tv_desc));

        DynamicModel bare = blog(blogid);
        // The same null list, passed to the detail through its JSON.
        bare.realmSet$picturelist(null);
        BlogDetailActivity detail = launch(BlogDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BlogDetailActivity.class).putExtra("data", JsonUtils.toJson(bare)).putExtra("from_tag", 0));
        assertEquals("only words", detail.blogInfoView.tv_desc.getText().toString());
    }

    @Test
    public void refreshWhilePageLoadsKeepsOnlyRefreshedPage() {
        // 21 approved posts, so the feed has a second page.
        pageAndOneMore("13700000303", "13700000304");
        BlogListFragment list = openFeed();

        // The next page is still loading when the user pulls to refresh.
        list.onLoadMoreRequested();
        // Both loads are under way together; once settled, the list must equal the server's first
        // page, with no rows from the load-more appended.
        list.onRefresh();
        settle();
        assertEquals(ids(feed("recommend")), ids(list.adapter.getData()));
    }

    @Test
    public void emoticonWithNoCursorGoesAtStart() {
        member("13700000305", "Ann");
        BlogDetailActivity detail = openDetail(post("smile"));
        EditText input = detail.findViewById(R.id.comment_input_edittext);
        click(detail.findViewById(R.id.emoji_btn));
        // Removes the cursor, so the insert has no selection to use.
        Selection.removeSelection(input.getText());
        click(find(detail.findViewById(R.id.emoticon_picker_view), "😀"));
        assertEquals("😀", input.getText().toString());
    }

    @Test
    public void newsRowWithoutPictureShowsNoThumbnail() throws Exception {
        member("13700000306", "Ann");
        // A real jpeg is uploaded so a thumbnail can load; the returned url becomes the post's
        // picture.
        String url = await(ApiClient.call(ApiClient.get(NearbyApi.class).uploadBlogImage(MultipartBody.Part.createFormData(
                "file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg()))))).get("url");
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlog("with picture", url, null, 0)));
        String pictured = myBlogs().get(0).realmGet$blogid();
        String plain = post("words only");
        server.approvePending();
        member("13700000307", "Bob");
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlogComment(pictured, null, "nice picture")));
        resignIn("13700000306");
        BlogNewsActivity news = launch(BlogNewsActivity.class);
        // The first comment's row shows the post's picture.
        waitFor("the thumbnail", () -> news.adapter.getData().size() == 1
                && ((ImageView) news.adapter.getViewByPosition(0, R.id.iv_content)).getDrawable() != null);

        resignIn("13700000307");
        await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlogComment(plain, null, "nice words")));
        resignIn("13700000306");
        // The newer comment, on the plain post, goes first after the refresh.
        news.onRefresh();
        waitFor("the second row", () -> news.adapter.getData().size() == 2);
        // Lays out both rows, so row 0 is bound again with the new data.
        holder(news.rv_list, 1);
        assertEquals("nice words", news.adapter.getItem(0).msg);
        // Row 0 must show no drawable, not the picture left over from the earlier row.
        assertEquals(null, ((ImageView) news.adapter.getViewByPosition(0, R.id.iv_content)).getDrawable());
    }

    @Test
    public void sendAgainAfterFailedUploadPostsEveryPicture() throws Exception {
        member("13700000308", "Ann");
        // Only a.jpg is written at first, so b.jpg's upload fails.
        List<File> files = selectPictures("a.jpg", "b.jpg");
        Files.write(files.get(0).toPath(), jpeg());
        PostImgDynamicActivity publish = launch(PostImgDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostImgDynamicActivity.class).putExtra("type", 1));
        publish.et_content.setText("two tries");

        // b.jpg is not there yet: its upload fails and the user declines the retry.
        click(publish.tv_send);
        waitFor("the retry question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The negative button declines the retry.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        Files.write(files.get(1).toPath(), jpeg());
        // The second send must post both pictures, not only the one that failed.
        click(publish.tv_send);
        waitForToast("发布成功，等待后台审核");
        assertEquals(2, myBlogs().get(0).realmGet$picturelist().size());
    }

    @Test
    public void gridAsksForFailedPageAgain() throws Exception {
        pageAndOneMore("13700000309", "13700000310");
        DynamicListFragment grid = openGrid();
        waitFor("the first page", () -> grid.adapter.getData().size() == 20 && !grid.swipeRefreshLayout.isRefreshing());

        // The network is down for one load-more.
        BackendServer down = BackendServer.start(0);
        // A server started and stopped at once leaves a port with nothing listening, so this
        // load-more fails to connect.
        String nowhere = down.url();
        down.stop();
        NetConfig.domainUrl = nowhere;
        grid.onLoadMoreRequested();
        settle();
        // With the domain restored, the failed page must be asked for again rather than skipped,
        // giving 20 + 1 = 21 rows.
        NetConfig.domainUrl = server.url();
        grid.onLoadMoreRequested();
        waitFor("the second page", () -> grid.adapter.getData().size() == 21);
    }

    @Test
    public void gridClosedBeforeItsAnswerStaysQuiet() {
        member("13700000311", "Ann");
        DynamicListFragment grid = openGrid();
        // Removed before its first answer arrives.
        grid.getParentFragmentManager().beginTransaction().remove(grid).commitNow();
        // A failure in an answer's callback would reach RxJava's handler, which crashes the app.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The handler is set only while answers settle, then reset, so later tests keep the
        // default.
        RxJavaPlugins.setErrorHandler(crash::set);
        settle();
        // Reset before the assert, so a failed assert still leaves the default handler.
        RxJavaPlugins.reset();
        assertEquals(null, crash.get());
    }

    @Test
    public void blogTabsComeFromServerWhenNoneAreKept() {
        member("13700000312", "Ann");
        Realm realm = Realm.getDefaultInstance();
        // With no InitConfig kept, BlogFragment must fetch its tabs from the server.
        realm.executeTransaction(r -> r.delete(InitConfig.class));
        realm.close();
        // Hosted alone in a plain activity, without the main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlogFragment blogs = new BlogFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, blogs).commitNow();
        SlidingTabLayout tabs = blogs.getView().findViewById(R.id.tabLayout);
        // Two tabs come back; the first title is checked.
        waitFor("the tabs", () -> tabs.getTabCount() == 2);
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
    }

    /** Ann posts 21 approved posts, a page and one more; then Bob signs in. */
    private void pageAndOneMore(String ann, String bob) {
        member(ann, "Ann");
        // 21 is one page of 20 plus one, so the second page has exactly one row.
        for (int i = 0; i < 21; i++) {
            await(ApiClient.call(ApiClient.get(NearbyApi.class).addBlog("post " + i, null, null, 0)));
        }
        server.approvePending();
        member(bob, "Bob");
    }

    /** Stores picture files as the gallery's selection for the publish screen; the files are not written. */
    private static List<File> selectPictures(String... names) {
        List<File> files = new ArrayList<>();
        List<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            // Paths under the app cache dir; the caller writes them when it needs content.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            m.setMimeType("image/jpeg");
            media.add(m);
            files.add(file);
        }
        // SELECT_PIC holds the selection as JSON, read by the publish screen.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SELECT_PIC, JsonUtils.toJson(media));
        return files;
    }

    private static DynamicListFragment openGrid() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicListFragment grid = new DynamicListFragment();
        Bundle args = new Bundle();
        // The grid loads the recommend tab.
        args.putString("tabName", "recommend");
        grid.setArguments(args);
        // commitNow, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        return grid;
    }

    /** Runs the main looper for a second, so answers under way arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // The condition is on wall time; waitFor keeps running the looper until a second has
        // passed.
        waitFor("a second", () -> System.currentTimeMillis() > end);
    }

    private static List<String> ids(List<DynamicModel> blogs) {
        // Comparing ids checks order and membership and ignores the other fields.
        List<String> ids = new ArrayList<>();
        for (DynamicModel blog : blogs) {
            ids.add(blog.realmGet$blogid());
        }
        return ids;
    }
}
