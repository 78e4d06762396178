/*
 * Loads the mine screen's menu and the user's extended info in two independent requests. Any error
 * of either request is shown as a toast.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.UserApi;
import app.api.SysApi;
import contract.MineView;
import utils.ToastUtil;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }

    public void loadMenu() {
        request(ApiClient.call(ApiClient.get(SysApi.class).getAndroidMenu()), menu -> view.showMenu(menu), ToastUtil::show);
    }

    /** The logged-in user's counters and states (the server knows the user from the request). */
    public void loadUserExtInfo(String userid) {
        request(ApiClient.call(ApiClient.get(UserApi.class).getUserExtInfo()), info -> view.showUserExtInfo(info), ToastUtil::show);
    }
}
