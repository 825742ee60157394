/*
 * Detail payload for one title with no constructor or setters. Its fields can only be filled
 * reflectively, as a JSON mapper does, so an absent key leaves its getter returning null.
 */
package com.movie.heaven.been.douban;

import java.util.List;

/**
 * 影视详情
 */
public class DoubanDetailDataBeen {
    private String title;
    private Pic pic;
    /**
     * Release dates and durations come as lists, so callers must check for null or empty before
     * taking an element.
     */
    private List<String> pubdate;
    private List<String> durations;
    private String card_subtitle;
    private String intro;

    public String getTitle() {
        return title;
    }

    public Pic getPic() {
        return pic;
    }

    public List<String> getPubdate() {
        return pubdate;
    }

    public List<String> getDurations() {
        return durations;
    }

    public String getCard_subtitle() {
        return card_subtitle;
    }

    public String getIntro() {
        return intro;
    }

    public static class Pic {
        private String normal;

        public String getNormal() {
            return normal;
        }
    }
}
