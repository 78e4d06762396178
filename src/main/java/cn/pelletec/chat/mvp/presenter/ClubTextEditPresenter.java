/*
 * Saves a club's name and notice in one request. It calls onSaveSuccess on success or shows the
 * error as a tip.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import view.ClubTextEditView;

public class ClubTextEditPresenter extends BasePresenter<ClubTextEditView> {

    public ClubTextEditPresenter(ClubTextEditView view) {
        super(view);
    }

    /** A null name or notice leaves that value as it is. */
    public void updateInfo(String partyId, String name, String notice) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).updateClubInfo(partyId, name, notice)),
                r -> view.onSaveSuccess(), msg -> view.onTipMsg(msg));
    }
}
