/*
 * Sends the user's answer to a fast-match video invite and reports the call version or the error
 * back to the InviteView.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.UserApi;
import contract.InviteView;

public class InvitePresenter extends BasePresenter<InviteView> {

    public InvitePresenter(InviteView view) {
        super(view);
    }

    /** deal "1" accepts the fast-match call, "2" refuses it, "3" lets it time out. */
    public void respond(String channelId, String deal) {
        // call_version is read from the result map and passed to onAccept whatever deal was sent,
        // including a refusal.
        request(ApiClient.call(ApiClient.get(UserApi.class).dealFastVideo(channelId, "deal", deal)),
                result -> view.onAccept(result.get("call_version")), msg -> view.onInviteError(msg));
    }
}
