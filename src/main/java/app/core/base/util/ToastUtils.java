/*
 * Shows short toasts through the application context, with a variant that shows only when the app
 * is debuggable.
 */
package app.core.base.util;

import android.widget.Toast;

import com.movie.heaven.app.App;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只在 debug 包显示
     */
    public static void showDebug(String msg) {
        if (App.isDebug()) {
            show(msg);
        }
    }
}
