/*
 * Retrofit interface for system endpoints: the start-up InitConfig, the upgrade check, the device
 * check, the Android menu, a raw URL download and two WeChat OAuth steps. Each method returns a
 * request that Retrofit runs when it is subscribed. App endpoints wrap their data in ApiResponse,
 * while the WeChat and download calls do not.
 */
package app.api;

import io.reactivex.Observable;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.WXAccessTokenInfo;
import com.dalretec.modellib.data.model.WXUserInfo;

import retrofit2.http.Url;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;

import net.ApiResponse;
import net.CallSettingResult;

import okhttp3.ResponseBody;

public interface SysApi {

    /**
     * The whole address comes from the url argument, so callers pass a complete URL; the body
     * comes back raw rather than wrapped in ApiResponse.
     */
    @GET
    @Streaming
    io.reactivex.Single<ResponseBody> fetchUrl(@Url String url);

    /**
     * Each path here is an absolute URL, which Retrofit uses as given instead of joining it to the
     * base URL. ConfigRepository.requestInitConfig calls this and stores the result.
     */
    @GET("https://api.example/sys/init.php")
    Observable<ApiResponse<InitConfig>> init();

    /**
     * Upgrade details come back as InitConfig_Upgrade, separate from the InitConfig fetched by
     * init.
     */
    @GET("https://api.example/sys/ext/get_new.php")
    Observable<ApiResponse<InitConfig_Upgrade>> getUpgradeConfig();

    /**
     * WeChat replies are mapped straight to model types without ApiResponse; the token and openid
     * from this result are the inputs to getWxUserInfo.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WXAccessTokenInfo> getWxAccessToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type);

    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserInfo> getWxUserInfo(
            @Query("access_token") String access_token,
            @Query("openid") String openid);

    /**
     * Returns CallSettingResult, the same type the video verify and report calls use.
     */
    @FormUrlEncoded
    @POST("https://api.example/sys/init/abc.php")
    Observable<ApiResponse<CallSettingResult>> checkDevice(
            @Field("device") String device,
            @Field("sign") String sign);

    /**
     * A POST with no parameters, so no form body is declared.
     */
    @POST("https://api.example/sys/ext/getAndroidMenu")
    Observable<ApiResponse<MineMenuEntity>> getAndroidMenu();

}
