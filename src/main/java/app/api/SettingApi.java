package app.api;

import OyrnTI4D1.dSN1_2;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.PkgEntity;
import com.dalretec.modellib.data.model.SystemSettings;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import response.ApiResponse;
import response.CallSettingResult;

public interface SettingApi {

    @GET("https://app-server.example/setting/videofeerate.php")
    dSN1_2<ApiResponse<List<FeeRate>>> getVideoFeeRates();

    @GET("https://app-server.example/setting/get.php")
    dSN1_2<ApiResponse<SystemSettings>> get();


    @GET("https://app-server.example/setting/setchatfee.php")
    dSN1_2<ApiResponse<CallSettingResult>> setChatFee(@Query("cid") String cid);

    @GET("https://app-server.example/setting/setaudiofee.php")
    dSN1_2<ApiResponse<CallSettingResult>> setAudioFee(@Query("cid") String cid);

    @GET("https://app-server.example/setting/setvideofee.php")
    dSN1_2<ApiResponse<CallSettingResult>> setVideoFee(@Query("cid") String cid);

    @GET("https://app-server.example/user/login/junior")
    dSN1_2<ApiResponse<CallSettingResult>> login(@Query("userid") String userid,@Query("passwd") String passwd,@Query("scene") String scene);

    @GET("https://app-server.example/setting/chatfeerate.php")
    dSN1_2<ApiResponse<List<FeeRate>>> getChatFeeRates();

    @GET("https://app-server.example/setting/audiofeerate.php")
    dSN1_2<ApiResponse<List<FeeRate>>> getAudioFeeRates();

    @FormUrlEncoded
    @POST("https://app-server.example/setting/setprivacy/set_say_hello")
    dSN1_2<ApiResponse<Object>> setSayHello(@Field("is_say_hello") String is_say_hello);

    @FormUrlEncoded
    @POST("https://app-server.example/setting/feedback.php")
    dSN1_2<ApiResponse<CallSettingResult>> sendFeedback(@Field("contact") String contact, @Field("info") String info);

    @FormUrlEncoded
    @POST("https://app-server.example/setting/set.php")
    dSN1_2<ApiResponse<CallSettingResult>> updateNotificationSettings(@Field("msgaccept") Integer msgaccept, @Field("callaccept") Integer callaccept,@Field("msgcharge") Integer msgcharge);

    @POST("https://app-server.example/setting/get/getCrc")
    dSN1_2<ApiResponse<PkgEntity>> getPackageEntity();
}
