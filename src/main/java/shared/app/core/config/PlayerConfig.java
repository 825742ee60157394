/*
 * Keeps the sniffer switch as a boolean in pref_setting_user; it reads as off until first set, and
 * SettingActivity reads and writes it.
 */
package shared.app.core.config;

import core.lib.base.util.PrefsHelper;

/**
 * 播放设置，设置页切换
 */
public class PlayerConfig {
    private static final String SNIFFER_KEY = "SP_KEY_SNIFFER";

    public static boolean isSnifferEnabled() {
        return PrefsHelper.getBoolean("pref_setting_user", SNIFFER_KEY, false);
    }

    public static void setSnifferEnabled(boolean enable) {
        PrefsHelper.putBoolean("pref_setting_user", SNIFFER_KEY, enable);
    }
}
