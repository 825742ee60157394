/*
 * Search response model: a list of Items, each pairing a result type and type name with a Target
 * that holds the title's details and rating. Every Items row reports view type 0 to the multi-type
 * adapter, whatever its target_type, so all results share one layout. Values are only read through
 * getters, whose names drop the underscores of the field names.
 */
package com.movie.heaven.been.douban;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 影视搜索结果
 */
public class DoubanSearchBeen {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items implements MultiItemEntity {
        private String target_type;
        private String type_name;
        private Target target;

        public String getTargetType() {
            return target_type;
        }

        public String getTypeName() {
            return type_name;
        }

        public Target getTarget() {
            return target;
        }

        @Override
        public int getItemType() {
            // Fixed at 0 regardless of target_type; filtering or picking a layout by kind has to
            // use getTargetType instead.
            return 0;
        }

        public static class Target {
            private String id;
            private String title;
            private String cover_url;
            private String year;
            private String card_subtitle;
            private boolean has_linewatch;
            private Rating rating;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return cover_url;
            }

            public String getYear() {
                return year;
            }

            public String getCardSubtitle() {
                return card_subtitle;
            }

            public boolean isHasLinewatch() {
                return has_linewatch;
            }

            public Rating getRating() {
                return rating;
            }

            public static class Rating {
                /**
                 * Boxed Double, so an unrated target can yield null, and unboxing that into a
                 * double throws a NullPointerException.
                 */
                private Double value;

                public Double getValue() {
                    return value;
                }
            }
        }
    }
}
