/*
 * Loads a club's info and posts text to the club. The sent text is reported back, so the view adds
 * it only after the server has accepted it.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import app.sdk.AppHelper;
import contract.ClubAvView;

public class ClubAvPresenter extends BasePresenter<ClubAvView> {

    public ClubAvPresenter(ClubAvView view) {
        super(view);
    }

    public void loadClubInfo(String roomId) {
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getClubInfo(roomId)),
                info -> view.onClubInfo(info), msg -> view.onTipMsg(msg));
    }

    /** The server checks membership and moderation before the text may go to the team. */
    public void sendMessage(String roomId, String content) {
        // The time in seconds since the epoch: for example, 5999 ms gives "5". The same string
        // goes into both the signature and the request, so both must be built from this one value.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String sign = AppHelper.signParams("roomid", roomId, "content", content, "timestamp", timestamp,
                "danmu", 0, "forcepushlist", "");
        request(ApiClient.call(ApiClient.get(NearbyApi.class).sendClubMessage(roomId, content, timestamp, 0, "", sign)),
                r -> view.onClubMessageSent(content), msg -> view.onTipMsg(msg));
    }
}
