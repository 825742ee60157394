/*
 * Application entry point. It stores itself as the global instance, registers ActivityStack for
 * lifecycle tracking and starts the ad SDK initializer. The static helpers read login state from
 * the saved token and debuggability from the app flags.
 */
package com.movie.heaven.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import ad.mediation.util.SdkAdInitializer;
import app.core.base.ui.manager.ActivityStack;
import core.lib.base.data.UserIdProvider;
import core.lib.base.util.StringUtil;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the calls below can already use getInstance.
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        SdkAdInitializer.init(this);
    }

    /**
     * 保存了 token 即已登录
     */
    public static boolean isLogin() {
        return !StringUtil.isEmpty(UserIdProvider.getToken());
    }

    public static boolean isDebug() {
        // Needs onCreate to have run, since instance is null before that.
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
