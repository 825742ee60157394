/*
 * Reads the app's own label and package info from PackageManager.
 */
package core.lib.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This looks up the app's own package; a failure is rethrown unchecked so callers need
            // no checked handling.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * 首次安装时间（毫秒）
     */
    public static long getFirstInstallTime(Context context) {
        // Milliseconds since the epoch, as reported by PackageInfo.
        return packageInfo(context).firstInstallTime;
    }
}
