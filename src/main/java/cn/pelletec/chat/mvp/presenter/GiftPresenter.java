/*
 * Fills the gift shop screen with two parallel requests: the shop items for a scene and receiver,
 * and the user's coin account.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.GiftShopApi;
import app.api.PayApi;
import views.GiftShopView;

public class GiftPresenter extends BasePresenter<GiftShopView> {

    public GiftPresenter(GiftShopView view) {
        super(view);
    }

    /** The gift shop for scene and gift receiver fromid, and the user's coin account. */
    public void loadGiftShop(String scene, String fromid) {
        request(ApiClient.call(ApiClient.get(GiftShopApi.class).getGiftShopInfos(scene, fromid)),
                list -> view.showGiftShop(list), msg -> view.onTipMsg(msg));
        // This request doesn't wait for the shop list, so either result can arrive first. Each
        // failure sends its own tip, so two tips can appear.
        request(ApiClient.call(ApiClient.get(PayApi.class).getMyAccount(null)),
                account -> view.updateAccount(account), msg -> view.onTipMsg(msg));
    }
}
