// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2.slot;

/**
 * Only ad count and image size are kept. Every other builder setter ignores its argument, whereas
 * the SDK's builder records each option for the ad request.
 */
public class GMAdSlotNative {
    private final int adCount;
    private final int width;
    private final int height;

    private GMAdSlotNative(Builder b) {
        adCount = b.adCount;
        width = b.width;
        height = b.height;
    }

    // How many ads a load delivers.
    public int getAdCount() { return adCount; }
    public int getImageWidth() { return width; }
    public int getImageHeight() { return height; }

    public static class Builder {
        private int adCount = 1;
        private int width;
        private int height;

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.GMAdSlotBaiduOption option) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.GMAdSlotGDTOption option) { return this; }
        public Builder setAdmobNativeAdOptions(GMAdOptionUtil.GMAdmobNativeAdOptions options) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) { this.width = width; this.height = height; return this; }
        public Builder setAdCount(int count) { this.adCount = count; return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotNative build() { return new GMAdSlotNative(this); }
    }
}
