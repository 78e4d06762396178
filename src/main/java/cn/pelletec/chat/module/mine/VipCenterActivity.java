/*
 * Loads the VIP product list once in initDo and the VIP state on every onResume, each through its
 * own API call. A failure in either call shows as a toast. Results reach the views only while the
 * activity is not finishing.
 */
package cn.pelletec.chat.module.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.R;

import com.dalretec.apppublicmodule.module.mine.ProductAdapter;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.VipBuyNoInfo;
import com.dalretec.modellib.net.ApiClient;
import com.pingan.baselibs.base.BaseActivity;

import app.api.PayApi;
import app.api.UserApi;
import callback.ResultCallback;
import utils.ToastUtil;

/**
 * The user's VIP state as the server reports it (read again each time the screen shows) and the
 * VIP products on sale. Buying one goes through the same payment as coins
 * (SelectChargeWayActivity), so the state changes only on the server.
 */
public class VipCenterActivity extends BaseActivity {
    @BindView(R.id.tv_vip_state)
    public TextView tvVipState;
    @BindView(R.id.rv_products)
    public RecyclerView rvProducts;

    /**
     * Created and attached to rvProducts in initView; loadProducts replaces its data on each
     * successful answer.
     */
    public ProductAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.vip_center);
        adapter = new ProductAdapter();
        adapter.attachTo(rvProducts);
    }

    @Override
    public void initDo() {
        loadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after super so the base resume steps happen first. onResume also runs on the
        // first start, so the state is fetched at launch too.
        loadVipState();
    }

    /**
     * is_vip "1" is a VIP; anything else, including a missing value, is not.
     */
    public final void loadVipState() {
        ApiClient.call(ApiClient.get(UserApi.class).getUserExtInfo()).subscribe(new ResultCallback<UserExtInfo>() {
            @Override
            public void onSuccess(UserExtInfo info) {
                // The answer can arrive after the screen has started closing, and its views are
                // then left alone.
                if (!isFinishing()) {
                    // For example, is_vip "0" or null shows vip_state_off, and only "1" shows
                    // vip_state_on.
                    tvVipState.setText("1".equals(info.is_vip) ? R.string.vip_state_on : R.string.vip_state_off);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    public final void loadProducts() {
        ApiClient.call(ApiClient.get(PayApi.class).getVipBuyInfo()).subscribe(new ResultCallback<VipBuyNoInfo>() {
            @Override
            public void onSuccess(VipBuyNoInfo info) {
                // A null list keeps whatever the adapter already shows instead of clearing it.
                if (!isFinishing() && info.list != null) {
                    adapter.setNewData(info.list);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }
}
