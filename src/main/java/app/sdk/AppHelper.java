/*
 * Builds request signatures, encrypts device info, and assembles the user agent, query parameters
 * and headers the app sends to its servers and H5 pages. The three sign methods share one pattern:
 * hash the joined input, append libCode, and hash again, so every signature depends on the library
 * code read once when the class loads. Device info is serialized with Gson, encrypted with libCode
 * and Base64-encoded. getUserAgent draws on getAppVersion and getChannel, and both header builders
 * and appendH5Params reuse it with the current login info from UserManager.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.dalretec.modellib.data.model.DeviceInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.util.CodeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import api.UserManager;
import appcontext.AppContextHolder;
import channel.ChannelReader;
import com.google.gson.Gson;
import utils.AppIdUtil;
import util.CipherUtil;
import util.HashUtil;
import screen.ScreenUtils;

public class AppHelper {

    /**
     * Computed once at class initialization; every signature and cipher call in this class keys on
     * it.
     */
    public static final String libCode = CodeUtil.initLibCode();

    /**
     * Values are concatenated with no separator, so ("ab","c") and ("a","bc") produce the same
     * signature; a null value becomes the text "null".
     */
    public static String signValues(@NonNull Object... values) {
        StringBuilder valueBuilder = new StringBuilder();
        for (Object value : values) {
            valueBuilder.append(String.valueOf(value));
        }
        return HashUtil.hash(String.format("%s%s", HashUtil.hash(valueBuilder.toString()), libCode));
    }

    /**
     * The body's hex form is joined with param before the first hash, then libCode is appended and
     * the result hashed again.
     */
    public static String signBody(byte[] body, String param) {
        return HashUtil.hash(String.format("%s%s", HashUtil.hash(String.format("%s%s",
                HashUtil.bytesToHex(body), param)), libCode));
    }

    // Arguments alternate key, value; the values are joined in key order before hashing.
    public static String signParams(@NonNull Object... params) {
        // Example: ("b","2","a","1") stores b→2 and a→1; TreeMap orders keys, so the joined string
        // is "12" whatever the argument order. A repeated key keeps its last value, and a trailing
        // unpaired key is dropped.
        Map<String, String> paramsTreeMap = new TreeMap<>();
        String mKey = "";
        int index = 1;
        for (Object param : params) {
            String valueStr = String.valueOf(param);
            if (index++ % 2 == 1) {
                mKey = valueStr;
            } else {
                paramsTreeMap.put(mKey, valueStr);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String value : paramsTreeMap.values()) {
            builder.append(value);
        }
        return HashUtil.hash(String.format("%s%s", HashUtil.hash(builder.toString()), libCode));
    }

    public static String getDeviceInfoEncoded() {
        return encryptToBase64(new Gson().toJson(DeviceInfo.getInstance()));
    }

    /**
     * Sets oaid only when the singleton has none, and the change stays on the shared DeviceInfo
     * instance for later calls.
     */
    public static String encodeDeviceInfo(String oaid) {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        if (TextUtils.isEmpty(deviceInfo.oaid)) {
            deviceInfo.setOaid(oaid);
        }
        return encryptToBase64(new Gson().toJson(deviceInfo));
    }

    public static String decryptString(String cipher) {
        return new String(CipherUtil.encrypt(cipher, libCode));
    }

    /**
     * Any exception during encryption or encoding yields an empty string instead of propagating.
     */
    public static String encryptToBase64(String cipher) {
        try {
            byte[] bytes = CipherUtil.encrypt(cipher, libCode);
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception exception) {
            return "";
        }
    }

    public static String decryptToString(byte[] cipher) {
        return new String(CipherUtil.decrypt(cipher, libCode));
    }


    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }


    /**
     * Returns null when the package manager, application info or meta-data bundle is missing or
     * the key is absent; a lookup failure is printed, not thrown.
     */
    public static String getMetaData(String key) {
        String metaData = null;
        try {
            PackageManager packageManager =
                    AppContextHolder.getContext().getPackageManager();
            ApplicationInfo applicationInfo = null;
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(
                        AppContextHolder.getContext().getPackageName(),
                        PackageManager.GET_META_DATA);
            }
            if (applicationInfo != null && applicationInfo.metaData != null) {
                metaData = applicationInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return metaData;
    }


    /**
     * Falls back in order: channel read from the package, then the UMENG_CHANNEL meta-data entry,
     * then the fixed "rabbit".
     */
    public static String getChannel() {
        String channel = ChannelReader.readChannel(AppContextHolder.getContext());
        if (TextUtils.isEmpty(channel)) {
            channel = getMetaData("UMENG_CHANNEL");
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "rabbit";
        }
        return channel;
    }


    public static String getAppVersion() {
        if (!TextUtils.isEmpty("2023")) {
            return "2023";
        } else {
            return "1802";
        }
    }


    public static String getUserAgent() {
        Point mDeviceDimen = ScreenUtils.getScreenSize(AppContextHolder.getContext());
        // Formatted as width x height without spaces, e.g. 1080x2340.
        String screenSize = String.format("%sx%s", mDeviceDimen.x, mDeviceDimen.y);
        // Fields in order: package name, OS release, language, model, app id, app version, screen
        // size, channel.
        return String.format("%s (Android; OS/%s; %s; Branchs %s;) Version/%s/%s Device/%s Ca/%s",
                AppContextHolder.getContext().getPackageName(), Build.VERSION.RELEASE, Locale.getDefault().getLanguage(),
                Build.MODEL, AppIdUtil.getAppId(AppContextHolder.getContext()),
                getAppVersion(), screenSize, getChannel());
    }

    public static String appendH5Params(String url) {
        StringBuilder paramsBuilder = new StringBuilder(url);
        // Parameters start with "&", so url is expected to already carry a query string.
        paramsBuilder.append("&").append("ua=").append(AppHelper.getUserAgent());
        // The trailing "&" stays even when no login fields follow.
        paramsBuilder.append("&").append("channel=").append("h5_yizhong").append("&");
        LoginInfo loginInfo = UserManager.getLoginInfo();
        if (loginInfo != null) {
            paramsBuilder.append("uid=").append(loginInfo.realmGet$userid());
            paramsBuilder.append("&").append("ftoken=").append(loginInfo.realmGet$ftoken());
        }
        return paramsBuilder.toString();
    }


    // Compares the CRC of classes.dex inside the installed APK with the expected value.
    public static boolean isDexCrcValid(Context context, long testCrc) {
        String apk = context.getPackageCodePath();
        ZipFile zf = null;
        boolean status;
        try {
            zf = new ZipFile(apk);
            ZipEntry zipEntry = zf.getEntry("classes.dex");
            long crc = zipEntry.getCrc();
            status = crc == testCrc;
        } catch (IOException e) {
            e.printStackTrace();
            // Failing to open or read the APK counts as a mismatch.
            status = false;
        } finally {
            // The zip file is closed on every path where it was opened.
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
        return status;
    }

    /**
     * Differs from getAuthHeaders by adding channel and sending FTOKEN instead of TOKEN; UID and
     * token appear only when a user is logged in, and Referer only when non-empty.
     */
    public static Map<String, String> getHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("UA", getUserAgent());
        headers.put("channel", "h5_yizhong");
        LoginInfo loginInfo = UserManager.getLoginInfo();
        if (loginInfo != null) {
            headers.put("UID", loginInfo.realmGet$userid());
            headers.put("FTOKEN", loginInfo.realmGet$ftoken());
        }
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }


    public static Map<String, String> getAuthHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("UA", getUserAgent());
        LoginInfo loginInfo = UserManager.getLoginInfo();
        if (loginInfo != null) {
            headers.put("UID", loginInfo.realmGet$userid());
            headers.put("TOKEN", loginInfo.realmGet$token());
        }
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }
}
