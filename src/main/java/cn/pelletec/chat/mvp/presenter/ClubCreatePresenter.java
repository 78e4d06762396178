/*
 * Creates a club through one of two endpoints. Without an avatar URL it makes a plain call with
 * only the name. Otherwise it makes a multipart call, sending the name as a text/plain part and
 * the URL as the avatar field. Either way, the new roomid goes to the view.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import app.sdk.AppHelper;
import mvpview.ClubCreateView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ClubCreatePresenter extends BasePresenter<ClubCreateView> {

    public ClubCreatePresenter(ClubCreateView view) {
        super(view);
    }

    /** imageUrl: the uploaded avatar's URL, or null for a club without one. */
    public void createClub(String name, String imageUrl) {
        NearbyApi api = ApiClient.get(NearbyApi.class);
        request(ApiClient.call(imageUrl == null ? api.createClub(name)
                        : api.createClubWithAvatar(RequestBody.create(MediaType.parse("text/plain"), AppHelper.nullToEmpty(name)),
                        MultipartBody.Part.createFormData("avatar", imageUrl))),
                info -> view.onCreateSuccess(info.roomid), msg -> view.onTipMsg(msg));
    }
}
