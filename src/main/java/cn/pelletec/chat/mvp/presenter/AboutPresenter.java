/*
 * Asks the server for the upgrade configuration and hands the result, or the error text, to the
 * attached view.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.SysApi;
import view.AboutView;

public class AboutPresenter extends BasePresenter<AboutView> {

    public AboutPresenter(AboutView view) {
        super(view);
    }

    public void checkUpdate() {
        request(ApiClient.call(ApiClient.get(SysApi.class).getUpgradeConfig()),
                upgrade -> view.onUpgradeResult(upgrade), msg -> view.onTipMsg(msg));
    }
}
