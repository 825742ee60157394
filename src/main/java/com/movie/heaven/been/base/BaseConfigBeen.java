/*
 * Pairs a config name with its raw JSON text; MainActivity switches on getFlag and hands getValue
 * unparsed to the matching save method.
 */
package com.movie.heaven.been.base;

/**
 * 后台配置的一项：flag 为名称，value 为 JSON 字符串
 */
public class BaseConfigBeen {
    private String flag;
    private String value;

    public BaseConfigBeen(String flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    public String getFlag() {
        return flag;
    }

    public String getValue() {
        return value;
    }
}
