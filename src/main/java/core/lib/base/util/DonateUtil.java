/*
 * Reads the donate flags from a JSON config saved in pref_setting_user. saveDonateJson stores the
 * raw JSON, getConfig parses it again on every read, and each flag getter returns one field of the
 * result.
 */
package core.lib.base.util;

import core.lib.base.data.UserIdProvider;

/**
 * 打赏开关：isDonated 看用户的 VIP 类型，其余来自启动时保存的后台配置 donate
 */
public class DonateUtil {
    private static final String DONATE_JSON_KEY = "SP_DONATE_JSON";

    /**
     * 后台配置 donate，缺省值即未配置时的行为
     */
    static class DonateConfig {
        boolean donate_enabled = false;
        boolean login_required = false;
        boolean restricted_paging = false;
        boolean air_nav = true;
        boolean nav_allowed = true;
        boolean state_enabled = false;
    }

    public static void saveDonateJson(String json) {
        // Null or empty input keeps the previously saved config.
        if (StringUtil.isEmpty(json)) {
            return;
        }
        PrefsHelper.putString("pref_setting_user", DONATE_JSON_KEY, json);
    }

    static DonateConfig getConfig() {
        DonateConfig config = JsonUtil.fromJson(PrefsHelper.getString("pref_setting_user", DONATE_JSON_KEY, ""), DonateConfig.class);
        // Missing or unparsable JSON gives the defaults of DonateConfig. Fields absent from the
        // JSON also keep their defaults, because Gson builds the object with its no-argument
        // constructor.
        return config == null ? new DonateConfig() : config;
    }

    /**
     * VIP 类型 1、2、3 为已打赏（与 SdkAdInitializer 的付费判断一致）
     */
    public static boolean isDonated() {
        String vipType = UserIdProvider.getVipType();
        // getVipType never returns null, so equals cannot throw; e.g. "2" gives true, while "" or
        // "4" gives false.
        return vipType.equals("1") || vipType.equals("2") || vipType.equals("3");
    }

    public static boolean isNavUnlocked() {
        return isDonated();
    }

    public static boolean isDonateEnabled() {
        return getConfig().donate_enabled;
    }

    public static boolean isLoginRequired() {
        return getConfig().login_required;
    }

    public static boolean isRestrictedPaging() {
        return getConfig().restricted_paging;
    }

    public static boolean shouldShowAirNav() {
        return getConfig().air_nav;
    }

    public static boolean isNavAllowed() {
        return getConfig().nav_allowed;
    }
}
