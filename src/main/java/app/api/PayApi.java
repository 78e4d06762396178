package app.api;

import OyrnTI4D1.dSN1_2;

import com.dalretec.modellib.data.model.ChargeAdEntity;
import com.dalretec.modellib.data.model.ChargePopInfo;
import com.dalretec.modellib.data.model.ChargeShop;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.data.model.VipBuyNoInfo;

import ggE52kKva.YT1y;
import ggE52kKva.eJI74vUH_2;
import ggE52kKva.gYltQ_2;
import ggE52kKva.mSgHe_2;
import ggE52kKva.nzHg_2;

import net.ApiResponse;

public interface PayApi {

    /**
     * The signature requires all five values, including cardno and cardpwd, for every order.
     */
    @gYltQ_2
    @eJI74vUH_2("https://api.example/pay/order.php")
    dSN1_2<ApiResponse<Order>> createOrder(
            @nzHg_2("productid") String productid,
            @nzHg_2("paymode") String paymode,
            @nzHg_2("quantity") int quantity,
            @nzHg_2("cardpwd") String cardpwd,
            @nzHg_2("cardno") String cardno);

    /**
     * limit and offset page through the list; with limit 20, the third page starts at offset 40.
     */
    @gYltQ_2
    @eJI74vUH_2("https://api.example/pay/shop.php")
    dSN1_2<ApiResponse<ChargeShop>> getShopList(@nzHg_2("limit") int limit, @nzHg_2("offset") int offset, @nzHg_2("brand") String brandCode);

    /**
     * Headers and body travel as plain strings, so the caller serializes them before the call.
     */
    @gYltQ_2
    @eJI74vUH_2("https://api.example/pay/web_order/prepay_request.php")
    dSN1_2<ApiResponse<PrePayResult>> prepay(
            @nzHg_2("request_headers") String request_headers,
            @nzHg_2("response_headers") String response_headers,
            @nzHg_2("body") String body,
            @nzHg_2("paymode") String paymode);

    @gYltQ_2
    @eJI74vUH_2("https://api.example/pay/myaccount.php")
    dSN1_2<ApiResponse<MyAccount>> getMyAccount(@nzHg_2("type") String type);

    @mSgHe_2("https://api.example/pay/shop/shop_ad.php")
    dSN1_2<ApiResponse<ChargeAdEntity>> getChargeAd();

    @mSgHe_2("https://api.example/pay/nobility/index_v2")
    dSN1_2<ApiResponse<VipBuyNoInfo>> getVipBuyInfo();

    @mSgHe_2("https://api.example/pay/shop/open_goods_v2")
    dSN1_2<ApiResponse<ChargePopInfo>> getChargePopInfo();

    /**
     * Parameter t is sent under the name _t. The data is untyped Object, so callers cast it
     * themselves.
     */
    @mSgHe_2("https://api.example/pay/web_order.php")
    dSN1_2<ApiResponse<Object>> createWebOrder(
            @YT1y("paymode") String paymode,
            @YT1y("productid") String productid,
            @YT1y("userid") String userid,
            @YT1y("ua") String ua,
            @YT1y("url") String url,
            @YT1y("_t") String t);
}
