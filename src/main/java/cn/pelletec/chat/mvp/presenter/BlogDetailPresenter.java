/*
 * Loads a blog and its comment pages, and sends comments. The offset of each page request goes
 * back to the view with the result or the error, so the view can tell which page answered.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import java.util.ArrayList;

import api.BlogApi;
import app.api.NearbyApi;
import contract.BlogDetailView;

/**
 * Comments of one blog (pages of PAGE_SIZE) and sending a comment or a reply.
 */
public class BlogDetailPresenter extends BasePresenter<BlogDetailView> {
    public static final int PAGE_SIZE = 20;

    public BlogDetailPresenter(BlogDetailView view) {
        super(view);
    }

    /**
     * This uses request, not requestPage, so two page loads can run side by side. A null list
     * reaches the view as an empty one.
     */
    public void loadComments(String blogid, int offset) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getBlogComments(blogid, offset, PAGE_SIZE)),
                list -> view.onCommentsLoaded(list != null ? list : new ArrayList<>(), offset),
                msg -> view.onCommentsFailed(msg, offset));
    }

    /** replyToUid null comments on the blog itself. */
    public void sendComment(String blogid, String replyToUid, String content) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).addBlogComment(blogid, replyToUid, content)),
                r -> view.onCommentSent(), msg -> view.onCommentFailed(msg));
    }

    public void loadBlog(String blogid) {
        // A failure, or an answer without a blog, leaves the view untouched.
        request(BlogApi.getBlogDetail(blogid), detail -> {
            if (detail != null && detail.blog != null) {
                view.onBlogLoaded(detail.blog);
            }
        }, msg -> {
        });
    }
}
