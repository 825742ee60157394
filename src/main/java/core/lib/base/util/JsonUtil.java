/*
 * Parses JSON into a given class with one shared Gson instance; blank input and any parse
 * exception both give null, and the exception message is logged.
 */
package core.lib.base.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 空字符串或解析失败时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.log("JsonUtil", "fromJson: " + e.getMessage());
            return null;
        }
    }
}
