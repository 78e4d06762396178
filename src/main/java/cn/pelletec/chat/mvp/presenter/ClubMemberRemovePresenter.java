/*
 * Removes the chosen members from a club in one request. A success carries no data, only a
 * callback, and a failure shows a tip.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import view.ClubMemberRemoveView;

public class ClubMemberRemovePresenter extends BasePresenter<ClubMemberRemoveView> {

    public ClubMemberRemovePresenter(ClubMemberRemoveView view) {
        super(view);
    }

    /** userIds: comma-separated. */
    public void removeMembers(String roomId, String userIds) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).kickClubMembers(roomId, userIds)),
                r -> view.onRemoveSuccess(), msg -> view.onTipMsg(msg));
    }
}
