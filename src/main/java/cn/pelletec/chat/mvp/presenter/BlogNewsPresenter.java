/*
 * Pages through new blog comments 20 at a time, and a newer page load cancels the one still
 * running. It also fetches a blog's details when the blog is tapped.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import api.BlogApi;
import app.api.NearbyApi;
import mvp.BlogNewsView;

public class BlogNewsPresenter extends BasePresenter<BlogNewsView> {

    public BlogNewsPresenter(BlogNewsView view) {
        super(view);
    }

    public void loadBlogs(int offset) {
        requestPage(ApiClient.call(ApiClient.get(NearbyApi.class).getNewBlogComments(offset, 20)),
                list -> view.showBlogList(list), msg -> view.showError(msg));
    }

    /**
     * position is handed back unchanged.
     */
    public void onBlogClicked(String blogid, int position) {
        request(BlogApi.getBlogDetail(blogid), detail -> view.openBlog(detail, position), msg -> view.onTipMsg(msg));
    }
}
