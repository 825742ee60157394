/*
 * Reads screen orientation from the system resources, counting every orientation except landscape
 * as portrait.
 */
package app.common.lib.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DeviceUtils {

    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
