/*
 * Loads a red packet's details with a signed, timestamped request.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.UserApi;
import app.sdk.AppHelper;
import views.RedPacketDetailView;

public class RedPacketDetailPresenter extends BasePresenter<RedPacketDetailView> {

    public RedPacketDetailPresenter(RedPacketDetailView view) {
        super(view);
    }

    /** timestamp in seconds; sign = AppHelper.signParams over redpacket_id and timestamp. */
    public void loadData(String redpacketId) {
        // A null id becomes an empty string, so the signed id equals the sent id.
        redpacketId = AppHelper.nullToEmpty(redpacketId);
        // The timestamp is in whole seconds. For example, 1700000000123 ms becomes "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String sign = AppHelper.signParams("redpacket_id", redpacketId, "timestamp", timestamp);
        // The same timestamp string is sent as was signed; computing it again here could break the
        // signature match.
        request(ApiClient.call(ApiClient.get(UserApi.class).getRedPacketDetails(redpacketId, timestamp, sign)),
                result -> view.showRedPacketDetail(result), msg -> view.onTipMsg(msg));
    }
}
