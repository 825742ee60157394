/*
 * Treats a device as a tablet when its smallest screen width is at least 600dp.
 */
package shared.app.core.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * 最小宽度 >= 600dp 为平板
     */
    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
