/*
 * Keeps LoginInfo and UserInfo in static fields under the class lock, writes each as JSON to
 * PropertiesUtil on every save, and reads them back lazily after a restart. The request methods
 * build signed forms: they turn nulls into "", fetch the device token and encoded device info,
 * sign exactly the values they send, and return an ApiCall, Observable or Single. Profile reads
 * pass through keepOwn, which stores an answer as the current user only when it describes the
 * logged-in account. clearUser drops only the profile, while clearUserInfo also drops the login.
 */
package api;

import android.provider.Settings;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.RedpacketMoney;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiClient;
import com.google.gson.Gson;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;
import java.util.Map;

import app.api.UserApi;
import app.sdk.AppHelper;
import appcontext.AppContextHolder;
import async.ApiCall;
import io.reactivex.Observable;
import io.reactivex.Single;
import net.ApiResponse;
import net.CallSettingResult;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The logged-in user's LoginInfo and UserInfo, kept in memory and in the preferences so they
 * survive a restart, and the account and profile requests. Signed forms carry
 * sign = AppHelper.signParams over every other field sent (null values are sent as "").
 */
public class UserManager {
    private static final String KEY_LOGIN_INFO = "LOGIN_INFO";
    private static final String KEY_USER_INFO = "USER_INFO";
    /**
     * The same Gson is used for every save and load, so a stored value is read back with the same
     * mapping that wrote it.
     */
    private static final Gson GSON = new Gson();
    private static LoginInfo loginInfo;
    private static UserInfo userInfo;

    private static UserApi api() {
        return ApiClient.get(UserApi.class);
    }

    public static synchronized LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            // When nothing is stored, getString gives null and Gson returns null for null input.
            // loginInfo then stays null, and the preferences are read again on the next call.
            loginInfo = GSON.fromJson(PropertiesUtil.getInstance().getString(KEY_LOGIN_INFO, null), LoginInfo.class);
        }
        return loginInfo;
    }

    public static synchronized UserInfo getCurrentUser() {
        if (userInfo == null) {
            // Same lazy load for the profile. The first successful read is kept until saveUserInfo
            // or clearUser replaces it.
            userInfo = GSON.fromJson(PropertiesUtil.getInstance().getString(KEY_USER_INFO, null), UserInfo.class);
        }
        return userInfo;
    }

    public static UserInfo getUserInfo() {
        return getCurrentUser();
    }

    public static UserInfo getUser() {
        return getCurrentUser();
    }

    /**
     * Memory and preferences change together under the class lock, so a later restart loads what
     * this process last held.
     */
    public static synchronized void saveLoginInfo(LoginInfo info) {
        loginInfo = info;
        PropertiesUtil.getInstance().putString(KEY_LOGIN_INFO, GSON.toJson(info));
    }

    public static synchronized void saveUserInfo(UserInfo info) {
        userInfo = info;
        PropertiesUtil.getInstance().putString(KEY_USER_INFO, GSON.toJson(info));
    }

    public static synchronized void clearUser() {
        userInfo = null;
        PropertiesUtil.getInstance().remove(KEY_USER_INFO);
    }

    /**
     * Clears the profile first and then the login, so no stored identity is left.
     */
    public static synchronized void clearUserInfo() {
        clearUser();
        loginInfo = null;
        PropertiesUtil.getInstance().remove(KEY_LOGIN_INFO);
    }

    public static ApiCall<LoginInfo> login(String account, String pwd, String nickName) {
        account = AppHelper.nullToEmpty(account);
        pwd = AppHelper.nullToEmpty(pwd);
        String token = deviceToken();
        String device = AppHelper.getDeviceInfoEncoded();
        // The device info is sent twice, as device and as encrypt, and is signed under both names.
        // userid and areacode go out empty.
        String sign = AppHelper.signParams("areacode", "", "mobile", account, "userid", "", "password", pwd,
                "devicetoken", token, "device", device, "encrypt", device);
        return ApiClient.call(api().login("", account, "", pwd, token, device, sign, device));
    }

    public static ApiCall<LoginInfo> loginBySms(String mobile, String areaCode, String smsCode, String cid, String u) {
        mobile = AppHelper.nullToEmpty(mobile);
        areaCode = AppHelper.nullToEmpty(areaCode);
        smsCode = AppHelper.nullToEmpty(smsCode);
        cid = AppHelper.nullToEmpty(cid);
        String device = AppHelper.getDeviceInfoEncoded();
        // Here cid is the devicetoken value, and it is both signed and sent in that role.
        String sign = AppHelper.signParams("areacode", areaCode, "mobile", mobile, "verifycode", smsCode,
                "devicetoken", cid, "device", device, "encrypt", device);
        return ApiClient.call(api().loginByCode(areaCode, mobile, smsCode, cid, device, sign, device));
    }

    public static ApiCall<LoginInfo> loginByThirdParty(String account, String thirdId, String nickName, String icon) {
        account = AppHelper.nullToEmpty(account);
        thirdId = AppHelper.nullToEmpty(thirdId);
        nickName = AppHelper.nullToEmpty(nickName);
        icon = AppHelper.nullToEmpty(icon);
        String token = deviceToken();
        String device = AppHelper.getDeviceInfoEncoded();
        // account is sent as type, and gender is fixed at 0 in both the sign and the form. unionid
        // stays empty.
        String sign = AppHelper.signParams("type", account, "openid", thirdId, "unionid", "", "name", nickName,
                "gender", 0, "iconurl", icon, "devicetoken", token, "device", device);
        return ApiClient.call(api().loginByOpenId(account, thirdId, "", nickName, 0, icon, token, device, sign));
    }

    public static ApiCall<LoginInfo> loginByToken(String mobile, String token, String venderToken, String venderType) {
        token = AppHelper.nullToEmpty(token);
        String deviceToken = deviceToken();
        String device = AppHelper.getDeviceInfoEncoded();
        // Only the login token, the device token and the device info are signed and sent.
        String sign = AppHelper.signParams("logintoken", token, "devicetoken", deviceToken, "device", device);
        return ApiClient.call(api().quickLogin(token, deviceToken, device, sign));
    }

    public static ApiCall<LoginInfo> register(String mobile, String smsCode, String pwd, String nickName,
                                              String avatar, int sex, String inviteCode, String cid) {
        mobile = AppHelper.nullToEmpty(mobile);
        smsCode = AppHelper.nullToEmpty(smsCode);
        pwd = AppHelper.nullToEmpty(pwd);
        cid = AppHelper.nullToEmpty(cid);
        String device = AppHelper.getDeviceInfoEncoded();
        // cid fills devicetoken, and the device info is sent only as encrypt.
        String sign = AppHelper.signParams("areacode", "", "mobile", mobile, "verifycode", smsCode,
                "devicetoken", cid, "password", pwd, "encrypt", device);
        return ApiClient.call(api().register("", mobile, smsCode, cid, pwd, sign, device));
    }

    public static ApiCall<CallSettingResult> sendSmsCode(int type, String phone, String channel) {
        phone = AppHelper.nullToEmpty(phone);
        // ANDROID_ID is sent as udid. Reading it needs AppContextHolder.init to have run, because
        // the content resolver comes from that application.
        String udid = AppHelper.nullToEmpty(Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        String device = AppHelper.getDeviceInfoEncoded();
        // areacode goes out empty, and type is signed as the number that was passed.
        String sign = AppHelper.signParams("type", type, "areacode", "", "mobile", phone, "udid", udid, "encrypt", device);
        return ApiClient.call(api().getVerifyCode(type, "", phone, udid, sign, device));
    }

    public static Single<UserInfo> getUserInfo(String uid) {
        // Goes through keepOwn, so loading the user's own profile refreshes the stored current
        // user.
        return ApiClient.single(keepOwn(api().getUserInfo(uid, null)));
    }

    public static Observable<UserInfo> requestUserInfo(String uid) {
        return ApiClient.call(keepOwn(api().getUserInfo(uid, null)));
    }

    public static Single<UserInfo> fetchUserInfo(String uid) {
        return ApiClient.single(keepOwn(api().getUserInfoDetailed(uid, null, null, null, null)));
    }

    public static ApiCall<UserInfo> searchUser(String userid) {
        // Does not go through keepOwn, so a search result is never stored, even for the user's own
        // id.
        return ApiClient.call(api().getUserInfo(userid, null));
    }

    public static ApiCall<CallSettingResult> follow(String uid) {
        return ApiClient.call(api().addFollow(uid));
    }

    public static ApiCall<CallSettingResult> unfollow(String uid) {
        return ApiClient.call(api().removeFollow(uid));
    }

    public static ApiCall<RedpacketMoney> openRedPacket(String redpacketId) {
        redpacketId = AppHelper.nullToEmpty(redpacketId);
        // Seconds, not milliseconds: a clock reading of 12345678 ms gives 12345, and that same
        // value is both signed and sent.
        long timestamp = System.currentTimeMillis() / 1000L;
        String sign = AppHelper.signParams("redpacket_id", redpacketId, "timestamp", timestamp);
        return ApiClient.call(api().openRedPacket(redpacketId, timestamp, sign, null));
    }

    public static ApiCall<Map<String, String>> requestNickname(String gender) {
        return ApiClient.call(api().getRandomNickname(gender));
    }

    public static ApiCall<UserUpdateResp> updateUserInfo(String nickname, String birthday, int gender, String avatarUrl,
                                                         String deviceToken, String inviteCode, String signature) {
        return ApiClient.call(api().updateProfile(nickname, birthday, gender, signature, avatarUrl, deviceToken, inviteCode));
    }

    public static ApiCall<UserUpdateResp> updateNickname(String nickname) {
        // Every other profile argument is null, so the nickname is the only value given.
        return ApiClient.call(api().updateProfile(nickname, null, null, null, null, null, null));
    }

    public static ApiCall<UserUpdateResp> updateBirthday(String birthday) {
        return ApiClient.call(api().updateProfile(null, birthday, null, null, null, null, null));
    }

    public static ApiCall<UserUpdateResp> updateAvatar(String url) {
        return ApiClient.call(api().updateProfile(null, null, null, null, url, null, null));
    }

    /**
     * Emits the uploaded file's URL; null when there is no file at path.
     */
    public static Observable<String> uploadAvatar(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        // Sent as form part "file" with the file's own name and a generic binary type. The body is
        // read from disk when the request is written.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The answer's "url" entry becomes the single emitted value.
        return ApiClient.call(api().uploadFile(part)).map(data -> data.get("url"));
    }

    public static Observable<String> uploadImage(String filePath) {
        return uploadAvatar(filePath);
    }

    private static String deviceToken() {
        // Empty when no token has been stored, and that empty value is then what gets signed.
        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
    }

    /**
     * The logged-in user's own profile is kept as the current user.
     */
    private static Observable<ApiResponse<UserInfo>> keepOwn(Observable<ApiResponse<UserInfo>> source) {
        return source.doOnNext(response -> {
            LoginInfo login = getLoginInfo();
            // Each part is checked for null and the ids must match, so viewing another user's
            // profile never overwrites the current user.
            if (response.data != null && login != null && login.userid != null && login.userid.equals(response.data.userid)) {
                // Stored before the subscriber receives the answer, so the subscriber can read
                // getCurrentUser right away.
                saveUserInfo(response.data);
            }
        });
    }
}
