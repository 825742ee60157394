/*
 * Tag-list response: getData returns DataBean entries, which IndexTypeFragment copies into its
 * adapter. Each DataBean reports view type 4, so the shared multi-type adapter gives it its own
 * cell instead of the banner, nav, ad or title rows, which use types 0 to 3.
 */
package com.movie.heaven.been.douban;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 按标签列出的影视
 */
public class DoubanTypeTagsDataBeen {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        private String id;
        private String title;
        private String type;
        private String year;
        private PicBean pic;
        private RatingBean rating;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getYear() {
            return year;
        }

        public PicBean getPic() {
            return pic;
        }

        public RatingBean getRating() {
            return rating;
        }

        @Override
        public int getItemType() {
            return 4;
        }

        public static class PicBean {
            private String normal;

            public String getNormal() {
                return normal;
            }
        }

        public static class RatingBean {
            /**
             * Primitive double, so a missing rating reads as 0.0 rather than null, unlike the
             * boxed rating in the search model.
             */
            private double value;

            public double getValue() {
                return value;
            }
        }
    }
}
