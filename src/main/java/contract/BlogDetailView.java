/*
 * Callbacks through which the blog detail screen gets comment pages, comment send results and the
 * refreshed blog.
 */
package contract;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import java.util.List;

/**
 * The blog detail screen (BlogDetailPresenter).
 */
public interface BlogDetailView {
    /** A page of comments starting at offset (0 = first page). */
    void onCommentsLoaded(List<BlogCommentInfo> comments, int offset);

    /**
     * Carries the offset of the page that failed, matching the offset of onCommentsLoaded.
     */
    void onCommentsFailed(String message, int offset);

    void onCommentSent();

    void onCommentFailed(String message);

    /** The blog as the server has it now. */
    void onBlogLoaded(DynamicModel blog);
}
