/*
 * Retrofit interface for the payment endpoints: creating orders, listing shop products, prepaying
 * web orders, reading the account, and fetching advert, membership and pop-up data. Each method
 * returns an RxJava Observable of ApiResponse wrapping a model type, so the request goes out only
 * when subscribed. The endpoints are absolute URLs, which Retrofit uses in place of any base URL.
 */
package app.api;

import io.reactivex.Observable;

import com.dalretec.modellib.data.model.ChargeAdEntity;
import com.dalretec.modellib.data.model.ChargePopInfo;
import com.dalretec.modellib.data.model.ChargeShop;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Order;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.data.model.VipBuyNoInfo;

import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;

import net.ApiResponse;

public interface PayApi {

    /**
     * Form-encoded POST in which quantity is sent as its decimal text. Retrofit leaves any null
     * String field out of the body.
     */
    @FormUrlEncoded
    @POST("https://api.example/pay/order.php")
    Observable<ApiResponse<Order>> createOrder(
            @Field("productid") String productid,
            @Field("paymode") String paymode,
            @Field("quantity") int quantity,
            @Field("cardpwd") String cardpwd,
            @Field("cardno") String cardno);

    @FormUrlEncoded
    @POST("https://api.example/pay/shop.php")
    Observable<ApiResponse<ChargeShop>> getShopList(@Field("limit") int limit, @Field("offset") int offset, @Field("brand") String brandCode);

    /**
     * The request headers, response headers and body are passed as ordinary form fields, each
     * URL-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("https://api.example/pay/web_order/prepay_request.php")
    Observable<ApiResponse<PrePayResult>> prepay(
            @Field("request_headers") String request_headers,
            @Field("response_headers") String response_headers,
            @Field("body") String body,
            @Field("paymode") String paymode);

    @FormUrlEncoded
    @POST("https://api.example/pay/myaccount.php")
    Observable<ApiResponse<MyAccount>> getMyAccount(@Field("type") String type);

    @GET("https://api.example/pay/shop/shop_ad.php")
    Observable<ApiResponse<ChargeAdEntity>> getChargeAd();

    @GET("https://api.example/pay/nobility/index_v2")
    Observable<ApiResponse<VipBuyNoInfo>> getVipBuyInfo();

    @GET("https://api.example/pay/shop/open_goods_v2")
    Observable<ApiResponse<ChargePopInfo>> getChargePopInfo();

    /**
     * Unlike createOrder, this sends its values as query parameters on a GET, and the response
     * data is parsed as an untyped Object.
     */
    @GET("https://api.example/pay/web_order.php")
    Observable<ApiResponse<Object>> createWebOrder(
            @Query("paymode") String paymode,
            @Query("productid") String productid,
            @Query("userid") String userid,
            @Query("ua") String ua,
            @Query("url") String url,
            @Query("_t") String t);
}
