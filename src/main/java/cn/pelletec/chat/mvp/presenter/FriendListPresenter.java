/*
 * Serves two views from one presenter: the club-invite lists and the home feed. The constructor
 * chosen decides which view is stored in the untyped view field. Each request goes through the
 * inherited request helper: the second argument takes the result and the third takes the error
 * message. The home feed zips its first page with banners and recommendations, and it pages on
 * from there with loadMore.
 */
package cn.pelletec.chat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.dalretec.modellib.net.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.BlogApi;
import api.UserManager;
import app.api.NearbyApi;
import app.api.UserApi;
import contract.FriendListView;
import contract.HomeListView;
import io.reactivex.Observable;
import utils.JsonUtils;

/**
 * Friend lists for two screens: the club invite tabs (FriendListView) and the home feed
 * (HomeListView). Pages hold 20 users.
 */
public class FriendListPresenter extends BasePresenter<Object> {

    /**
     * The two constructors let the same class serve either view type. From then on, only the
     * methods that cast to that type may be called.
     */
    public FriendListPresenter(FriendListView view) {
        super(view);
    }

    public FriendListPresenter(HomeListView view) {
        super(view);
    }

    /**
     * This cast is unchecked until it runs. If the presenter was built with a HomeListView, any
     * invite method throws ClassCastException here. home() has the same rule the other way round.
     */
    private FriendListView invite() {
        return (FriendListView) view;
    }

    private HomeListView home() {
        return (HomeListView) view;
    }

    /** tab "funs" or "follow"; a failed page is shown as null. */
    public void loadFriends(String tab, String offset) {
        // The offset goes as a string and the page size is fixed at "20"; the third filter
        // argument is left null.
        request(ApiClient.call(ApiClient.get(UserApi.class).getFriends(tab, offset, null, "20")),
                list -> invite().showFriends(list), msg -> {
                    invite().onTipMsg(msg);
                    invite().showFriends(null);
                });
    }

    /** Finds the user with the ID typed. */
    public void searchFriends(String keyword) {
        // The found user is copied into a Friend by a JSON round trip, so it fits the friend list
        // as a single-item list. An error shows as the empty-list text rather than a tip.
        request(UserManager.searchUser(keyword),
                user -> invite().showFriends(Collections.singletonList(JsonUtils.<Friend>fromJson(JsonUtils.toJson(user), Friend.class))),
                msg -> invite().showEmptyText(msg));
    }

    public void inviteFriend(String roomId, String userid) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).inviteToClub(roomId, userid)),
                r -> invite().onTipMsg("邀请已发送"), msg -> invite().onTipMsg(msg));
    }

    /** The first page of the tab with its banners (by tab position) and recommended users. */
    public void loadHomeData(String tabName, boolean readCache, UserInfo user, int spanCount, int position, boolean isRefresh) {
        NearbyApi api = ApiClient.get(NearbyApi.class);
        // A banner with an empty url gives an empty list instead of a blank slide. Any banner
        // error also becomes an empty list, so it can never fail the zip below.
        Observable<List<BannerInfo>> banners = ApiClient.call(ApiClient.get(UserApi.class).getBanner(position))
                .map(banner -> TextUtils.isEmpty(banner.url) ? new ArrayList<BannerInfo>() : Collections.singletonList(banner))
                .onErrorReturnItem(new ArrayList<>());
        // Asks for at most 5 recommended users from offset 0. An error becomes an empty list for
        // the same reason as the banners.
        Observable<List<Friend>> recommend = ApiClient.call(api.getTopSearchFriends(0, null, 5))
                .onErrorReturnItem(new ArrayList<>());
        // zip emits only after all three sources have a value. Banners and recommendations already
        // recover from errors, so only a failure of the first page reaches onLoadError.
        request(Observable.zip(page(tabName, 0), banners, recommend, HomeData::new), data -> {
            // The recommend header shows only when at least one recommended user came back.
            home().setRecommendHeaderVisible(!data.recommend.isEmpty());
            home().onHomeDataLoaded(data.items, data.banners, data.recommend, null);
        }, msg -> home().onLoadError(msg, isRefresh));
    }

    public void loadMore(String tabName, int loadedCount, UserInfo user, int spanCount) {
        // loadedCount is the next offset. For example, after the first page plus one more page it
        // is 40, and the request fetches users 40 to 59.
        request(page(tabName, loadedCount), items -> home().onListLoaded(items), msg -> home().onLoadError(msg, false));
    }

    private Observable<List<BaseMultiItem>> page(String tabName, int offset) {
        // Each page request carries the current time in whole seconds and a page size of 20; the
        // numeric filters are all zero.
        return ApiClient.call(ApiClient.get(NearbyApi.class).searchUsers(tabName, 0, 0, 0f, 0f, offset,
                (int) (System.currentTimeMillis() / 1000L), 20)).map(result -> {
            List<BaseMultiItem> items = new ArrayList<>();
            // A null list from the server gives an empty page, not an error.
            if (result.list != null) {
                for (Friend friend : result.list) {
                    BaseMultiItem item = new BaseMultiItem();
                    item.item = friend;
                    // Every feed entry is wrapped as item type 1.
                    item.itemType = 1;
                    items.add(item);
                }
            }
            return items;
        });
    }

    /**
     * Greets the user at position of the home feed. An audio greeting comes back with its URL and
     * duration; a refusal (the server's text) goes back through onPresenterResult.
     */
    public void sayHello(String userid, int position) {
        request(BlogApi.greet(userid, String.valueOf(System.currentTimeMillis() / 1000L)).toObservable(), data -> {
            // info is read only when the response is a Map. Any other shape gives null and is
            // treated as a text greeting.
            Map<?, ?> info = data instanceof Map ? (Map<?, ?>) ((Map<?, ?>) data).get("info") : null;
            // A missing text_ext becomes the string "null", which doesn't contain "audio". So
            // audio is true only when the server marks it, and text greetings pass null URL and
            // duration.
            boolean audio = info != null && String.valueOf(info.get("text_ext")).contains("audio");
            home().onSayHelloResult(audio ? String.valueOf(info.get("msg")) : null,
                    audio ? String.valueOf(info.get("duration")) : null, userid, position);
        }, msg -> home().onPresenterResult(0, msg));
    }

    public void handleResult(int action, String msg) {
        // A null view (after detach) or an empty message shows nothing.
        if (view != null && !TextUtils.isEmpty(msg)) {
            home().showWarning(msg);
        }
    }

    public void onResume() {
    }

    /**
     * HomeData holds the three zipped results so one callback can hand them to the view together.
     */
    private static class HomeData {
        final List<BaseMultiItem> items;
        final List<BannerInfo> banners;
        final List<Friend> recommend;

        HomeData(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> recommend) {
            this.items = items;
            this.banners = banners;
            this.recommend = recommend;
        }
    }
}
