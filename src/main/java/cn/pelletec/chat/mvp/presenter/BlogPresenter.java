/*
 * Backs the blog feed: banners, pages of posts, and per-post actions (praise, delete, flower, open
 * detail). Each action's result carries the row position back to the view.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import api.BlogApi;
import app.api.NearbyApi;
import contract.BlogView;
import io.realm.RealmList;

public class BlogPresenter extends BasePresenter<BlogView> {

    public BlogPresenter(BlogView view) {
        super(view);
    }

    public void loadBanners() {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getBlogBanners()),
                banners -> view.onBannersLoaded(banners), msg -> view.onTipMsg(msg));
    }

    /** A page of 20 posts from offset. */
    public void loadData(String blogType, int offset) {
        // requestPage cancels a page that is still loading. A null dynamicList reaches the view as
        // an empty RealmList.
        requestPage(BlogApi.getDynamicList(blogType, offset, 20, false),
                result -> view.onDataLoaded(result.dynamicList != null ? result.dynamicList : new RealmList<>()),
                msg -> view.onLoadFailed(msg));
    }

    /**
     * Per-post actions use request, so several can run at once. Each one echoes position so the
     * view can update that row.
     */
    public void praise(String blogid, int position) {
        request(BlogApi.praise(blogid), r -> view.onPraiseSuccess(position), msg -> view.onTipMsg(msg));
    }

    public void deleteBlog(String blogid, int position) {
        request(BlogApi.delete(blogid), r -> view.onDynamicDeleted(position), msg -> view.onTipMsg(msg));
    }

    /** The result is the post's new flower count. */
    public void sendFlower(String blogid, int position) {
        request(BlogApi.getFlowers(blogid), count -> view.onFlowerSucceeded(count, position), msg -> view.onTipMsg(msg));
    }

    /**
     * Works like BlogNewsPresenter.onBlogClicked but hands the detail to onDetailClick; errors
     * become a tip message.
     */
    public void loadBlogDetail(String blogid, int position) {
        request(BlogApi.getBlogDetail(blogid), detail -> view.onDetailClick(detail, position), msg -> view.onTipMsg(msg));
    }
}
