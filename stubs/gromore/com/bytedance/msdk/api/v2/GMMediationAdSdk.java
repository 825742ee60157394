// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// The "config" loads as soon as initialize is called. Registered callbacks stay until they fire
// or are unregistered, and fire on the main thread once the config is loaded.
public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();
    private static volatile boolean configLoaded;

    public static void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        postPending();
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (CALLBACKS) {
            if (!CALLBACKS.contains(callback)) {
                CALLBACKS.add(callback);
            }
        }
        if (configLoaded) {
            postPending();
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
    }

    public static void requestPermissionIfNecessary(Context context) {
    }

    public static void initUnityForBanner(Activity activity) {
    }

    // Callbacks unregistered before the post runs do not fire.
    private static void postPending() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                GMSettingConfigCallback callback;
                synchronized (CALLBACKS) {
                    if (CALLBACKS.isEmpty()) {
                        return;
                    }
                    callback = CALLBACKS.remove(0);
                }
                callback.configLoad();
            }
        });
    }
}
