// Stand-in for the NetEase NIM SDK entry point: an in-process IM whose services live in this JVM.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Saved credentials log the account in at once, as the SDK's auto-login does.
     */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        // The context and options are ignored here, while the real SDK reads its settings from
        // them.
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static void initSDK() {
        // The services are made on first use.
    }

    public static synchronized <T> T getService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            try {
                instance = service.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no service " + service.getName(), e);
            }
            services.put(service, instance);
        }
        return service.cast(instance);
    }

    public static void toggleNotification(boolean on) {
        // No status-bar notifications here.
    }
}
