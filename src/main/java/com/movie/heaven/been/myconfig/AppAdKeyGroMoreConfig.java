/*
 * Carries an app key and a set of ad slot ids as strings, with no constructor or setters. Each
 * getter returns an empty string whenever StringUtil.isEmpty reports its field empty, and the
 * stored id otherwise. Three getters are marked deprecated but follow the same rule.
 */
package com.movie.heaven.been.myconfig;

import core.lib.base.util.StringUtil;

public class AppAdKeyGroMoreConfig {
    private static final String TAG = "AppAdKeyGroMoreConfig";
    /**
     * No code in this class assigns these fields, so they stay null unless something outside
     * writes the private fields directly.
     */
    private String app_key;

    private String splash_id;
    private String splash_bottom_id;

    private String video_id;
    private String feed_id;

    private String insert_id;

    private String new_insert_id_full;
    private String new_insert_id_half;

    //插屏id
    private String insert_full_id_half;
    private String insert_full_id_full;


    public String getApp_key() {
        if (StringUtil.isEmpty(app_key)) {
            return "";
        } else {
            return app_key;
        }
    }

    public String getFeed_id() {
        if (StringUtil.isEmpty(feed_id)) {
            return "";
        } else {
            return feed_id;
        }
    }


    public String getInsert_full_id_full() {
        if (StringUtil.isEmpty(insert_full_id_full)) {
            return "";
        } else {
            return insert_full_id_full;
        }
    }

    public String getInsert_full_id_half() {
        if (StringUtil.isEmpty(insert_full_id_half)) {
            return "";
        } else {
            return insert_full_id_half;
        }
    }

    /**
     * Deprecated together with the two new_insert getters. All three still apply the same
     * empty-to-blank substitution as the other getters.
     */
    @Deprecated
    public String getInsert_id() {
        if (StringUtil.isEmpty(insert_id)) {
            return "";
        } else {
            return insert_id;
        }
    }
    @Deprecated
    public String getNew_insert_id_full() {
        if (StringUtil.isEmpty(new_insert_id_full)) {
            return "";
        } else {
            return new_insert_id_full;
        }
    }
    @Deprecated
    public String getNew_insert_id_half() {
        if (StringUtil.isEmpty(new_insert_id_half)) {
            return "";
        } else {
            return new_insert_id_half;
        }
    }
    public String getSplash_bottom_id() {
        if (StringUtil.isEmpty(splash_bottom_id)) {
            return "";
        } else {
            return splash_bottom_id;
        }
    }

    public String getSplash_id() {
        if (StringUtil.isEmpty(splash_id)) {
            return "";
        } else {
            return splash_id;
        }
    }

    public String getVideo_id() {
        if (StringUtil.isEmpty(video_id)) {
            return "";
        } else {
            return video_id;
        }
    }

    @Override
    public String toString() {
        // Prints the raw field values rather than the getters' results, so an unset id shows as
        // null. insert_id and the two new_insert_id fields are not included.
        return "AppAdKeyGroMoreConfig{" +
                "app_key='" + app_key + '\'' +
                ", splash_id='" + splash_id + '\'' +
                ", splash_bottom_id='" + splash_bottom_id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", feed_id='" + feed_id + '\'' +
                ", insert_full_id_half='" + insert_full_id_half + '\'' +
                ", insert_full_id_full='" + insert_full_id_full + '\'' +
                '}';
    }
}
