/*
 * Shows the product taken from the intent and sends an order for it, using the paymode of the
 * tapped button. initView reads the product and fills the texts, and initDo creates the loading
 * dialog. The ButterKnife binding sends both pay buttons to onViewClicked. createOrder checks the
 * product, shows the dialog and posts the request through ApiClient. Both callbacks close the
 * dialog before their toast, so it never stays up after a reply.
 */
package com.dalretec.apppublicmodule.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.net.ApiClient;
import com.pingan.baselibs.base.BaseActivity;

import app.api.PayApi;
import callback.ResultCallback;
import dialog.LoadingDialog;
import utils.ToastUtil;

/**
 * Pays for the product in the "product" extra: the chosen way names the paymode of the order
 * sent to the server. No payment app is available here, so no order ends paid: a refused order
 * shows the server's text, an accepted one is reported as not paid.
 */
public class SelectChargeWayActivity extends BaseActivity {
    /**
     * These paymode strings go to PayApi.createOrder as its second argument, and onViewClicked
     * picks one per button.
     */
    public static final String PAYMODE_WX = "wxpay";
    public static final String PAYMODE_ALI = "alipay";

    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;

    public Product product;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_charge_way;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.charge_way_title);
        // A missing extra leaves product null. The texts then keep their layout values, and
        // createOrder refuses to run.
        product = (Product) getIntent().getSerializableExtra("product");
        if (product != null) {
            tvProductName.setText(product.name);
            tvProductPrice.setText(product.price);
        }
    }

    @Override
    public void initDo() {
        // createOrder calls show() on this dialog, so it must exist before a pay button is
        // clicked.
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick({R.id.tv_pay_wx, R.id.tv_pay_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_wx:
                createOrder(PAYMODE_WX);
                break;
            case R.id.tv_pay_ali:
                createOrder(PAYMODE_ALI);
                break;
            default:
                break;
        }
    }

    public final void createOrder(String paymode) {
        // TextUtils.isEmpty is true for both null and "", so a product with no productid is turned
        // away like no product at all, and no request is sent.
        if (product == null || TextUtils.isEmpty(product.productid)) {
            ToastUtil.show(R.string.charge_products_empty);
            return;
        }
        loadingDialog.show();
        ApiClient.call(ApiClient.get(PayApi.class).createOrder(product.productid, paymode, 1, "", ""))
                .subscribe(new ResultCallback<Order>() {
                    @Override
                    public void onSuccess(Order order) {
                        loadingDialog.dismiss();
                        ToastUtil.show(R.string.charge_unpaid);
                    }

                    @Override
                    public void onError(String message) {
                        loadingDialog.dismiss();
                        ToastUtil.show(message);
                    }
                });
    }
}
