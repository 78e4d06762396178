/*
 * Fetches a club's full member list and its active members through two separate calls. Each call
 * has its own view callback and shows a tip message on failure.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import contract.ClubMemberView;

public class ClubMemberPresenter extends BasePresenter<ClubMemberView> {

    public ClubMemberPresenter(ClubMemberView view) {
        super(view);
    }

    public void loadMembers(String roomId) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getClubMembers(roomId)),
                list -> view.onMemberList(list), msg -> view.onTipMsg(msg));
    }

    public void loadActiveMembers(String roomId) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getClubActiveUsers(roomId)),
                list -> view.onActiveMemberList(list), msg -> view.onTipMsg(msg));
    }
}
