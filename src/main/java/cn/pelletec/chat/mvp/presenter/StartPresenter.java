/*
 * Fetches the package info for the splash screen.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.SettingApi;
import mvpview.StartView;

public class StartPresenter extends BasePresenter<StartView> {

    public StartPresenter(StartView view) {
        super(view);
    }

    /** The package info with the crc to check; null when it can't be had, so the splash goes on. */
    public void start() {
        // An error becomes a null entity, so the view handles success and failure through one
        // callback.
        request(ApiClient.call(ApiClient.get(SettingApi.class).getPackageEntity()),
                entity -> view.onPkgInfoLoaded(entity), msg -> view.onPkgInfoLoaded(null));
    }
}
