package app.api;

import OyrnTI4D1.dSN1_2;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import response.ApiResponse;

public interface GiftShopApi {

    @FormUrlEncoded
    @POST("https://app-server.example/gift/giftshop.php")
    dSN1_2<ApiResponse<List<Gift>>> getGifts(@Field("is_all") int is_all,
                                                     @Field("streams_id") String streams_id);

    @FormUrlEncoded
    @POST("https://app-server.example/gift/usergift.php")
    dSN1_2<ApiResponse<List<MyGift>>> getMyGifts(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("https://app-server.example/gift/giftshop/getGifts.php")
    dSN1_2<ApiResponse<List<GiftShopInfo>>> getGiftShopInfos(@Field("scene") String scene,
                                                                     @Field("fromid") String fromid);
}
