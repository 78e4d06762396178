/*
 * Declares Retrofit endpoints for the gift shop, each returning an RxJava Observable of an
 * ApiResponse; the request is sent only once something subscribes. Every path is an absolute URL,
 * so it overrides any base URL set on the Retrofit instance.
 */
package app.api;

import io.reactivex.Observable;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import net.ApiResponse;

public interface GiftShopApi {

    /**
     * Both is_all and streams_id go as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/gift/giftshop.php")
    Observable<ApiResponse<List<Gift>>> getGifts(@Field("is_all") int is_all,
                                                     @Field("streams_id") String streams_id);

    @FormUrlEncoded
    @POST("https://app-server.example/gift/usergift.php")
    Observable<ApiResponse<List<MyGift>>> getMyGifts(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("https://app-server.example/gift/giftshop/getGifts.php")
    Observable<ApiResponse<List<GiftShopInfo>>> getGiftShopInfos(@Field("scene") String scene,
                                                                     @Field("fromid") String fromid);
}
