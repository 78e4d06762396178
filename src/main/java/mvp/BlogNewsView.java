/*
 * Callbacks a presenter uses to drive the blog news screen: list data, an error message, opening
 * one blog at its list position, and tips.
 */
package mvp;

import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;

import java.util.List;

/** View of the blog interaction news list. */
public interface BlogNewsView {
    /** null means a later page failed. */
    void showBlogList(List<BlogNewsInfo> data);

    void showError(String msg);

    void openBlog(DynamicDetailModel content, int position);

    void onTipMsg(String msg);
}
