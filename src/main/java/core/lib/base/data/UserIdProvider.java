/*
 * Keeps the logged-in UserBeen as one JSON string in pref_user. Each getter re-reads and parses
 * that string, so it sees the latest saveUser or clear, and returns "" for a missing field.
 */
package core.lib.base.data;

import com.google.gson.Gson;
import com.movie.heaven.been.UserBeen;

import core.lib.base.util.JsonUtil;
import core.lib.base.util.PrefsHelper;

/**
 * 登录用户的本地存储
 */
public class UserIdProvider {
    private static final String PREFS = "pref_user";
    private static final String USER_KEY = "SP_USER_JSON";

    public static void saveUser(UserBeen user) {
        PrefsHelper.putString(PREFS, USER_KEY, new Gson().toJson(user));
    }

    public static void clear() {
        // Writes "" instead of removing the key. JsonUtil treats "" as blank, so getUser then
        // yields a fresh UserBeen.
        PrefsHelper.putString(PREFS, USER_KEY, "");
    }

    private static UserBeen getUser() {
        UserBeen user = JsonUtil.fromJson(PrefsHelper.getString(PREFS, USER_KEY, ""), UserBeen.class);
        return user == null ? new UserBeen() : user;
    }

    /**
     * Because of this, the getters never return null.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getToken() {
        return orEmpty(getUser().getToken());
    }

    public static String getUserId() {
        return orEmpty(getUser().getUserId());
    }

    public static String getUserName() {
        return orEmpty(getUser().getUsername());
    }

    public static String getInviteCode() {
        return orEmpty(getUser().getCode());
    }

    public static String getVipType() {
        return orEmpty(getUser().getType());
    }
}
