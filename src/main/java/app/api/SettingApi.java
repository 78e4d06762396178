/*
 * Declares Retrofit endpoints for system settings, per-call fee rates and account actions. Fee
 * rate lists are read with GET, and the chat, audio and video fee setters each take a cid as a
 * query parameter. Requests that carry several values go as form-encoded POST bodies. Each call
 * runs only when its Observable is subscribed.
 */
package app.api;

import io.reactivex.Observable;

import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.data.model.PkgEntity;
import com.dalretec.modellib.data.model.SystemSettings;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import net.ApiResponse;
import net.CallSettingResult;

public interface SettingApi {

    @GET("https://app-server.example/setting/videofeerate.php")
    Observable<ApiResponse<List<FeeRate>>> getVideoFeeRates();

    @GET("https://app-server.example/setting/get.php")
    Observable<ApiResponse<SystemSettings>> get();


    /**
     * cid is appended to the URL query string rather than sent in a request body, as in the audio
     * and video fee setters below.
     */
    @GET("https://app-server.example/setting/setchatfee.php")
    Observable<ApiResponse<CallSettingResult>> setChatFee(@Query("cid") String cid);

    @GET("https://app-server.example/setting/setaudiofee.php")
    Observable<ApiResponse<CallSettingResult>> setAudioFee(@Query("cid") String cid);

    @GET("https://app-server.example/setting/setvideofee.php")
    Observable<ApiResponse<CallSettingResult>> setVideoFee(@Query("cid") String cid);

    @FormUrlEncoded
    @POST("https://app-server.example/user/login/junior")
    Observable<ApiResponse<CallSettingResult>> login(@Field("userid") String userid,@Field("passwd") String passwd,@Field("scene") String scene);

    @GET("https://app-server.example/setting/chatfeerate.php")
    Observable<ApiResponse<List<FeeRate>>> getChatFeeRates();

    @GET("https://app-server.example/setting/audiofeerate.php")
    Observable<ApiResponse<List<FeeRate>>> getAudioFeeRates();

    @FormUrlEncoded
    @POST("https://app-server.example/setting/setprivacy/set_say_hello")
    Observable<ApiResponse<Object>> setSayHello(@Field("is_say_hello") String is_say_hello);

    @FormUrlEncoded
    @POST("https://app-server.example/setting/feedback.php")
    Observable<ApiResponse<CallSettingResult>> sendFeedback(@Field("contact") String contact, @Field("info") String info);

    @FormUrlEncoded
    @POST("https://app-server.example/setting/set.php")
    Observable<ApiResponse<CallSettingResult>> updateNotificationSettings(@Field("msgaccept") Integer msgaccept, @Field("callaccept") Integer callaccept,@Field("msgcharge") Integer msgcharge);

    /**
     * No parameters are declared, so the POST carries no form fields.
     */
    @POST("https://app-server.example/setting/get/getCrc")
    Observable<ApiResponse<PkgEntity>> getPackageEntity();
}
