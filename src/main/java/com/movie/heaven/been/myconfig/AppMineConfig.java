/*
 * Mine-page settings with getters only; an absent reward flag reads false and absent notice text
 * reads null.
 */
package com.movie.heaven.been.myconfig;

/**
 * 后台配置 fragment_mine
 */
public class AppMineConfig {
    private String notice_text;
    private boolean is_reward_show;

    public String getNotice_text() {
        return notice_text;
    }

    public boolean isIs_reward_show() {
        return is_reward_show;
    }
}
