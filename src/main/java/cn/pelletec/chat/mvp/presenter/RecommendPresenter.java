/*
 * Loads a page of recommended users for the home list and appends it to the view; errors show as a
 * tip.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import contract.HomeListView;

public class RecommendPresenter extends BasePresenter<HomeListView> {

    public RecommendPresenter(HomeListView view) {
        super(view);
    }

    public void loadRecommendList(int offset, int limit) {
        // offset and limit are passed straight through. For example, offset 20 with limit 10 asks
        // for users 20 to 29.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getTopSearchFriends(offset, null, limit)),
                list -> view.appendRecommendList(list), msg -> view.onTipMsg(msg));
    }
}
