/*
 * Writes debug-level log lines; valueOf turns a null message into "null".
 */
package core.lib.base.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
