/*
 * Reads and writes strings and booleans in private SharedPreferences files obtained through
 * App.getInstance(), so it works only once the application instance exists.
 */
package core.lib.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.movie.heaven.app.App;

/**
 * SharedPreferences 读写，第一个参数是文件名
 */
public class PrefsHelper {

    private static SharedPreferences prefs(String name) {
        return App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String name, String key, String defValue) {
        return prefs(name).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs(name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return prefs(name).getBoolean(key, defValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }
}
