/*
 * Reads and updates the user's SystemSettings through SettingApi, with one static last-known copy
 * shared by every FeedbackApi. A fetch with code 0 fills the copy, any reply to a settings update
 * clears it, and readCache decides whether a read may use it. An instance carries only the
 * readCache flag chosen in getApi and subscribes the observer for the caller.
 */
package api;

import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.net.ApiClient;

import app.api.SettingApi;
import async.ApiCall;
import io.reactivex.Observable;
import net.CallSettingResult;
import observer.SafeObserver;

/**
 * The user's settings (read, optionally from the last answer) and feedback.
 */
public class FeedbackApi {
    /**
     * Volatile so that a copy written on the response thread is seen by readers on other threads.
     */
    private static volatile SystemSettings cachedSettings;
    private final boolean readCache;

    private FeedbackApi(boolean readCache) {
        this.readCache = readCache;
    }

    public static FeedbackApi getApi(boolean readCache) {
        return new FeedbackApi(readCache);
    }

    public void getSystemSettings(SafeObserver<SystemSettings> observer) {
        getSystemSettings(readCache).subscribe(observer);
    }

    private static SettingApi api() {
        return ApiClient.get(SettingApi.class);
    }

    /**
     * With readCache the last settings received are given again when there are any.
     */
    public static ApiCall<SystemSettings> getSystemSettings(boolean readCache) {
        // Read once into a local so that the null check and the returned value refer to the same
        // object.
        SystemSettings cached = cachedSettings;
        if (readCache && cached != null) {
            // Served with Observable.just, so the cached answer arrives at once on the subscribing
            // thread and no request is made.
            return new ApiCall<>(Observable.just(cached));
        }
        return ApiClient.call(api().get().doOnNext(response -> {
            if (response.code == 0) {
                cachedSettings = response.data;
            }
        }));
    }

    public static ApiCall<SystemSettings> getSettings(boolean readCache) {
        return getSystemSettings(readCache);
    }

    public static ApiCall<SystemSettings> getCallSettings(boolean readCache) {
        return getSystemSettings(readCache);
    }

    /**
     * A null value leaves that setting unchanged (the field is not sent).
     */
    public static ApiCall<CallSettingResult> updateNotifySettings(Integer msgaccept, Integer callaccept, Integer msgcharge) {
        return ApiClient.call(api().updateNotificationSettings(msgaccept, callaccept, msgcharge)
                .doOnNext(response -> cachedSettings = null));
    }

    public static ApiCall<CallSettingResult> setCallAccept(Integer msgaccept, Integer callaccept, Integer msgcharge) {
        return updateNotifySettings(msgaccept, callaccept, msgcharge);
    }

    public static ApiCall<CallSettingResult> updateCallSetting(Integer msgaccept, Integer callaccept, Integer msgcharge) {
        return updateNotifySettings(msgaccept, callaccept, msgcharge);
    }

    public static ApiCall<CallSettingResult> submitFeedback(String contact, String info) {
        return ApiClient.call(api().sendFeedback(contact, info));
    }
}
