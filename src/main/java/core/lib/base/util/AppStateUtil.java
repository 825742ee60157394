package core.lib.base.util;

public class AppStateUtil {

    /**
     * 后台配置 donate 的 state_enabled
     */
    public static boolean isEnabled() {
        return DonateUtil.getConfig().state_enabled;
    }
}
