package app.api;

import OyrnTI4D1.dSN1_2;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.WXAccessTokenInfo;
import com.dalretec.modellib.data.model.WXUserInfo;

import ggE52kKva.GU1FK_2;
import ggE52kKva.YT1y;
import ggE52kKva.ZXD8XX6O_2;
import ggE52kKva.eJI74vUH_2;
import ggE52kKva.gYltQ_2;
import ggE52kKva.mSgHe_2;
import ggE52kKva.nzHg_2;

import net.ApiResponse;
import net.CallSettingResult;

import okhttp3.ResponseBody;

public interface UserApi2 {

    /**
     * The whole address comes from the url argument, so callers pass a complete URL; the body
     * comes back raw rather than wrapped in ApiResponse.
     */
    @mSgHe_2
    @ZXD8XX6O_2
    OyrnTI4D1.nzHg_2<ResponseBody> fetchUrl(@GU1FK_2 String url);

    @mSgHe_2("https://api.example/sys/init.php")
    dSN1_2<ApiResponse<InitConfig>> init();

    @mSgHe_2("https://api.example/sys/ext/get_new.php")
    dSN1_2<ApiResponse<InitConfig_Upgrade>> getUpgradeConfig();

    /**
     * WeChat replies are mapped straight to model types without ApiResponse; the token and openid
     * from this result are the inputs to getWxUserInfo.
     */
    @mSgHe_2("https://api.weixin.qq.com/sns/oauth2/access_token")
    dSN1_2<WXAccessTokenInfo> getWxAccessToken(
            @YT1y("appid") String appid,
            @YT1y("secret") String secret,
            @YT1y("code") String code,
            @YT1y("grant_type") String grant_type);

    @mSgHe_2("https://api.weixin.qq.com/sns/userinfo")
    dSN1_2<WXUserInfo> getWxUserInfo(
            @YT1y("access_token") String access_token,
            @YT1y("openid") String openid);

    /**
     * Returns CallSettingResult, the same type the video verify and report calls use.
     */
    @gYltQ_2
    @eJI74vUH_2("https://api.example/sys/init/abc.php")
    dSN1_2<ApiResponse<CallSettingResult>> checkDevice(
            @nzHg_2("device") String device,
            @nzHg_2("sign") String sign);

    @eJI74vUH_2("https://api.example/sys/ext/getAndroidMenu")
    dSN1_2<ApiResponse<MineMenuEntity>> getAndroidMenu();

}
