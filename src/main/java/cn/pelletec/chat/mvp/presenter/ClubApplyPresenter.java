/*
 * Loads a club's pending applications and answers one of them. The row change is left to the view
 * until the server accepts.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import mvpview.ClubApplyView;

public class ClubApplyPresenter extends BasePresenter<ClubApplyView> {

    public ClubApplyPresenter(ClubApplyView view) {
        super(view);
    }

    public void loadApplyList(String teamId) {
        // result.list is handed on as it is, so the view may receive null.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getClubInviteList(teamId)),
                result -> view.showApplyList(result.list), msg -> view.onTipMsg(msg));
    }

    /** status "1" accepts, "2" refuses; the row takes the status once the server agrees. */
    public void respondToApply(String applyId, String status, int position) {
        // A failure leaves the row as it was and only shows the error.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).chooseClubInvite(applyId, status)),
                r -> view.updateInviteStatus(status, position), msg -> view.onTipMsg(msg));
    }
}
