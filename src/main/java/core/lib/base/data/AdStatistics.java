/*
 * Stores ad timestamps in the pref_ad_statistics preferences file. Each record method saves
 * TimeUtil.now() under its key, and the getters read the values back, using "" when nothing was
 * saved.
 */
package core.lib.base.data;

import core.lib.base.util.PrefsHelper;
import core.lib.base.util.TimeUtil;

/**
 * 广告展示时间记录，时间为 TimeUtil.now() 格式，没有记录时为 ""
 */
public class AdStatistics {
    private static final String PREFS = "pref_ad_statistics";
    private static final String INSERT_TIME = "SP_INSERT_TIME";
    private static final String FULL_INSERT_TIME = "SP_FULL_INSERT_TIME";
    private static final String REWARD_TIME = "SP_REWARD_TIME";
    private static final String REWARD_SHOW = "SP_REWARD_SHOW";

    public static void recordInsertTime() {
        PrefsHelper.putString(PREFS, INSERT_TIME, TimeUtil.now());
    }

    public static void recordFullInsertTime() {
        PrefsHelper.putString(PREFS, FULL_INSERT_TIME, TimeUtil.now());
    }

    /**
     * 两种插屏中最近一次展示的时间
     */
    public static String getLastShowTime() {
        String insert = PrefsHelper.getString(PREFS, INSERT_TIME, "");
        String fullInsert = PrefsHelper.getString(PREFS, FULL_INSERT_TIME, "");
        // Empty strings parse to 0, so a recorded time beats a missing one; e.g. insert "" with
        // fullInsert set returns fullInsert. On a tie, including both empty, insert is returned.
        return TimeUtil.toMillis(insert) >= TimeUtil.toMillis(fullInsert) ? insert : fullInsert;
    }

    public static void recordRewardTime() {
        PrefsHelper.putString(PREFS, REWARD_TIME, TimeUtil.now());
    }

    public static String getRewardTime() {
        return PrefsHelper.getString(PREFS, REWARD_TIME, "");
    }

    public static void setRewardShow(boolean show) {
        PrefsHelper.putBoolean(PREFS, REWARD_SHOW, show);
    }
}
