/*
 * Every callback has an empty default, so each implementer overrides only those it uses.
 * onHomeDataLoaded carries a whole home page at once (items, banners, recommended friends and a
 * floating ad), while onListLoaded delivers the items alone.
 */
package contract;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAdInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.List;

/** Home list callbacks: the home feed takes the list results, the recommend header its page. */
public interface HomeListView {
    default void onHomeDataLoaded(List<BaseMultiItem> datas, List<BannerInfo> banners, List<Friend> recommendList, FloatAdInfo floatAdInfo) {
    }

    /** null means nothing changed. */
    default void onListLoaded(List<BaseMultiItem> datas) {
    }

    /**
     * isRefresh tells whether the load that failed was a refresh.
     */
    default void onLoadError(String msg, boolean isRefresh) {
    }

    default void showWarning(String warning) {
    }

    default void onSayHelloResult(String url, String duration, String accountId, int position) {
    }

    default void onPresenterResult(int action, String msg) {
    }

    default void setRecommendHeaderVisible(boolean visible) {
    }

    /** null or empty hides the header. */
    default void appendRecommendList(List<Friend> list) {
    }

    default void onTipMsg(String msg) {
    }
}
