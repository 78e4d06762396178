/*
 * Coin shop: initView builds the adapter and registers this activity for load-more, initDo fetches
 * the first product page, and onResume refreshes the balance. The next offset is the number of
 * items held, so paging depends on each page being appended in order. Both success callbacks skip
 * UI work once the screen is finishing.
 */
package com.dalretec.apppublicmodule.module.mine;

import android.os.Build;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelletec.chat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.ChargeShop;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.net.ApiClient;
import com.pingan.baselibs.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.PayApi;
import callback.ResultCallback;
import utils.ToastUtil;

/**
 * The coin shop: the balance (read again each time the screen shows) and the products, a page of
 * PAGE_SIZE at a time. A product opens the choice of payment; the balance changes only on the
 * server.
 */
public class ChargeCoinActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as the page size and compared with the reply length to find the last page.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_coin_num)
    public TextView tvCoinNum;
    @BindView(R.id.rv_products)
    public RecyclerView rvProducts;

    public ProductAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_charge_coin;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.charge_coin_title);
        adapter = new ProductAdapter();
        // This activity is the load-more listener; reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvProducts);
        adapter.attachTo(rvProducts);
    }

    @Override
    public void initDo() {
        // First page only; the balance is left to onResume, which also runs on first show.
        loadProducts(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBalance();
    }

    public final void loadBalance() {
        ApiClient.call(ApiClient.get(PayApi.class).getMyAccount(null)).subscribe(new ResultCallback<MyAccount>() {
            @Override
            public void onSuccess(MyAccount account) {
                if (!isFinishing()) {
                    // gold is filled into the format string as text, e.g. 150 becomes "150" in it.
                    tvCoinNum.setText(getString(R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * offset 0 replaces the list, a later offset appends; a page shorter than PAGE_SIZE is the last.
     */
    public final void loadProducts(final int offset) {
        // Build.MANUFACTURER is sent along with the page size and offset.
        ApiClient.call(ApiClient.get(PayApi.class).getShopList(PAGE_SIZE, offset, Build.MANUFACTURER))
                .subscribe(new ResultCallback<ChargeShop>() {
                    @Override
                    public void onSuccess(ChargeShop shop) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null list counts as an empty page, which ends paging.
                        List<Product> page = shop.list == null ? new ArrayList<>() : shop.list;
                        if (offset == 0) {
                            adapter.setNewData(page);
                        } else {
                            adapter.addData(page);
                        }
                        // Example: 20 items keep paging; 13 mark the end, so no further request is
                        // made.
                        if (page.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                        // Marks the load-more as failed in the adapter; this also runs when the
                        // first page fails.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Offset is the count already held: after two full pages it is 40, so the third page is
        // requested.
        loadProducts(adapter.getData().size());
    }
}
