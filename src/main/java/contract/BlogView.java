/*
 * Callbacks for the blog list screen: banners, the post list, and the outcome of praise, flower,
 * delete and detail actions on a post.
 */
package contract;

import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import java.util.List;

import io.realm.OrderedRealmCollection;

public interface BlogView {
    void onBannersLoaded(List<BlogBannerInfo> banners);

    /** null means the page failed to load. */
    void onDataLoaded(OrderedRealmCollection<DynamicModel> models);

    void onLoadFailed(String msg);

    /**
     * position is the list index of the affected post, as in the other per-post callbacks.
     */
    void onPraiseSuccess(int position);

    /** result is the post's new flower count as a String. */
    void onFlowerSucceeded(Object result, int position);

    void onDynamicDeleted(int position);

    void onDetailClick(DynamicDetailModel detail, int position);

    void onTipMsg(String msg);
}
