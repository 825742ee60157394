/*
 * Holds one user's account fields as plain strings, with getters, setters and a toString that
 * prints them all. Only getCode changes its value on the way out.
 */
package com.movie.heaven.been;

import core.lib.base.util.StringUtil;

public class UserBeen {
    /**
     * Every field, including money and time values, is kept as a string and never parsed here, so
     * callers convert the values and handle null themselves.
     */
    private String userId;  
    private String username;
    private String token;
    private String created_at;
    private String code;
    private String is_agent;
    private String experience;
    private String type;
    private String expiryTime;
    private String key_today_money;
    private String key_month_money;

    public String getCode() {

        // When StringUtil.isEmpty reports the code empty, it is returned as stored. Otherwise it
        // is upper-cased with the default locale, so a stored "ab12x" reads back as "AB12X".
        if(StringUtil.isEmpty(this.code)){
            return this.code;
        }else {
            return this.code.toUpperCase() ;
        }

    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExperience() {
        return experience;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public String getKey_month_money() {
        return key_month_money;
    }

    public String getKey_today_money() {
        return key_today_money;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Stores the code in the case it was given. Only getCode upper-cases it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public void setKey_month_money(String key_month_money) {
        this.key_month_money = key_month_money;
    }

    public void setKey_today_money(String key_today_money) {
        this.key_today_money = key_today_money;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so code appears in its stored
        // case and unset fields print as null.
        return "UserBeen{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", created_at='" + created_at + '\'' +
                ", code='" + code + '\'' +
                ", is_agent='" + is_agent + '\'' +
                ", experience='" + experience + '\'' +
                ", type='" + type + '\'' +
                ", expiryTime='" + expiryTime + '\'' +
                ", key_today_money='" + key_today_money + '\'' +
                ", key_month_money='" + key_month_money + '\'' +
                '}';
    }
}
