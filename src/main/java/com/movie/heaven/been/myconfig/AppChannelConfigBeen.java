/*
 * Holds channel-level switches, two integer settings and a few texts. Each field has a default
 * that stays in force until its setter replaces it, and the accessors and setters read and write
 * the fields directly with no checks. Every boolean uses an is-prefixed accessor, and toString
 * prints each field.
 */
package com.movie.heaven.been.myconfig;

public class AppChannelConfigBeen {

    /**
     * Among the four splash flags, only tt_splash defaults on; the feed list, new-half and
     * new-full variants all start off.
     */
    private boolean tt_splash = true;
    private boolean tt_splash_feed_list = false;
    private boolean tt_splash_insert_new_half = false;
    private boolean tt_splash_insert_new_full = false;
    /**
     * tt_insert and tt_insert_new both default on, as does tt_insert_full further down.
     */
    private boolean tt_insert = true;
    private boolean tt_insert_new = true;

    private boolean tt_feed_video = true;
    private boolean tt_reward_video =  true;
    /**
     * Stored as plain ints with defaults 216000 and 3600. Neither this class nor its setters check
     * the range, so zero or negative values pass through unchanged.
     */
    private int tt_reward_video_first_ignore = 216000;
    private int tt_reward_video_jg = 3600;


    private boolean tt_insert_full = true;

    /**
     * tab_zyxt, tab_filter_select and is_read_mode default off, while search_view and is_market
     * default on.
     */
    private boolean tab_zyxt = false;
    /**
     * Both texts start with the same default string, and their setters accept any value, including
     * null.
     */
    private String tab_rec_tag = "老电影";
    private String tab_filter_text = "老电影";
    private boolean tab_filter_select = false;
    private boolean search_view = true;
    /**
     * Defaults to an empty string, not null, so getMain_game_center returns a non-null value
     * unless a setter stores null.
     */
    private String main_game_center = "";
    private boolean is_market = true;
    private boolean is_read_mode = false;


    public String getMain_game_center() {
        return main_game_center;
    }

    public String getTab_filter_text() {
        return tab_filter_text;
    }

    public String getTab_rec_tag() {
        return tab_rec_tag;
    }

    public int getTt_reward_video_first_ignore() {
        // Returned exactly as stored, which is 216000 until setTt_reward_video_first_ignore runs.
        return tt_reward_video_first_ignore;
    }

    public int getTt_reward_video_jg() {
        return tt_reward_video_jg;
    }

    /**
     * Named isIs_market because the field itself is is_market; isIs_read_mode follows the same
     * pattern.
     */
    public boolean isIs_market() {
        return is_market;
    }

    public boolean isIs_read_mode() {
        return is_read_mode;
    }

    public boolean isSearch_view() {
        return search_view;
    }

    public boolean isTab_filter_select() {
        return tab_filter_select;
    }

    public boolean isTab_zyxt() {
        return tab_zyxt;
    }

    public boolean isTt_feed_video() {
        return tt_feed_video;
    }

    public boolean isTt_insert() {
        return tt_insert;

    }

    public boolean isTt_insert_full() {
        return tt_insert_full;
    }

    public boolean isTt_insert_new() {
        return tt_insert_new;
    }

    public boolean isTt_reward_video() {
        return tt_reward_video;
    }

    public boolean isTt_splash() {
        return tt_splash;
    }

    public boolean isTt_splash_feed_list() {
        return tt_splash_feed_list;
    }

    public boolean isTt_splash_insert_new_full() {
        return tt_splash_insert_new_full;
    }

    public boolean isTt_splash_insert_new_half() {
        return tt_splash_insert_new_half;
    }

    public void setIs_market(boolean is_market) {
        this.is_market = is_market;
    }

    public void setIs_read_mode(boolean is_read_mode) {
        this.is_read_mode = is_read_mode;
    }

    public void setMain_game_center(String main_game_center) {
        this.main_game_center = main_game_center;
    }

    public void setSearch_view(boolean search_view) {
        this.search_view = search_view;
    }

    public void setTab_filter_select(boolean tab_filter_select) {
        this.tab_filter_select = tab_filter_select;
    }

    public void setTab_filter_text(String tab_filter_text) {
        this.tab_filter_text = tab_filter_text;
    }

    public void setTab_rec_tag(String tab_rec_tag) {
        this.tab_rec_tag = tab_rec_tag;
    }

    public void setTab_zyxt(boolean tab_zyxt) {
        this.tab_zyxt = tab_zyxt;
    }

    public void setTt_feed_video(boolean tt_feed_video) {
        this.tt_feed_video = tt_feed_video;
    }

    public void setTt_insert(boolean tt_insert) {
        this.tt_insert = tt_insert;
    }

    public void setTt_insert_full(boolean tt_insert_full) {
        this.tt_insert_full = tt_insert_full;
    }

    public void setTt_insert_new(boolean tt_insert_new) {
        this.tt_insert_new = tt_insert_new;
    }

    public void setTt_reward_video(boolean tt_reward_video) {
        this.tt_reward_video = tt_reward_video;
    }

    public void setTt_reward_video_first_ignore(int tt_reward_video_first_ignore) {
        this.tt_reward_video_first_ignore = tt_reward_video_first_ignore;
    }

    /**
     * Overwrites the 3600 default; any int is accepted.
     */
    public void setTt_reward_video_jg(int tt_reward_video_jg) {
        this.tt_reward_video_jg = tt_reward_video_jg;
    }

    public void setTt_splash(boolean tt_splash) {
        this.tt_splash = tt_splash;
    }

    public void setTt_splash_feed_list(boolean tt_splash_feed_list) {
        this.tt_splash_feed_list = tt_splash_feed_list;
    }

    public void setTt_splash_insert_new_full(boolean tt_splash_insert_new_full) {
        this.tt_splash_insert_new_full = tt_splash_insert_new_full;
    }

    public void setTt_splash_insert_new_half(boolean tt_splash_insert_new_half) {
        this.tt_splash_insert_new_half = tt_splash_insert_new_half;
    }

    @Override
    public String toString() {
        // Reads every field in declaration order, so the one line shows the full configuration,
        // including defaults that no setter has touched.
        return "AppChannelConfigBeen{" +
                "tt_splash=" + tt_splash +
                ", tt_splash_feed_list=" + tt_splash_feed_list +
                ", tt_splash_insert_new_half=" + tt_splash_insert_new_half +
                ", tt_splash_insert_new_full=" + tt_splash_insert_new_full +
                ", tt_insert=" + tt_insert +
                ", tt_insert_new=" + tt_insert_new +
                ", tt_feed_video=" + tt_feed_video +
                ", tt_reward_video=" + tt_reward_video +
                ", tt_reward_video_first_ignore=" + tt_reward_video_first_ignore +
                ", tt_reward_video_jg=" + tt_reward_video_jg +
                ", tt_insert_full=" + tt_insert_full +
                ", tab_zyxt=" + tab_zyxt +
                ", tab_rec_tag='" + tab_rec_tag + '\'' +
                ", tab_filter_text='" + tab_filter_text + '\'' +
                ", tab_filter_select=" + tab_filter_select +
                ", search_view=" + search_view +
                ", main_game_center='" + main_game_center + '\'' +
                ", is_market=" + is_market +
                ", is_read_mode=" + is_read_mode +
                '}';
    }
}
