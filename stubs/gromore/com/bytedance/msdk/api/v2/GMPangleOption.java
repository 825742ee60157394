// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    private final Builder b;

    private GMPangleOption(Builder b) {
        this.b = b;
    }

    public boolean isPaid() { return b.paid; }
    public int getTitleBarTheme() { return b.titleBarTheme; }
    public boolean isAllowShowNotify() { return b.allowShowNotify; }
    public boolean isAllowShowPageWhenScreenLock() { return b.allowShowPageWhenScreenLock; }
    public int[] getDirectDownloadNetworkType() { return b.directDownloadNetworkType; }
    public boolean isUseTextureView() { return b.useTextureView; }
    public boolean isNeedClearTaskReset() { return b.needClearTaskReset; }
    public String getKeywords() { return b.keywords; }

    public static class Builder {
        private boolean paid;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private int[] directDownloadNetworkType;
        private boolean useTextureView;
        private boolean needClearTaskReset;
        private String keywords;

        public Builder setIsPaid(boolean paid) { this.paid = paid; return this; }
        public Builder setTitleBarTheme(int theme) { this.titleBarTheme = theme; return this; }
        public Builder setAllowShowNotify(boolean allow) { this.allowShowNotify = allow; return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean allow) { this.allowShowPageWhenScreenLock = allow; return this; }
        public Builder setDirectDownloadNetworkType(int... types) { this.directDownloadNetworkType = types; return this; }
        public Builder setIsUseTextureView(boolean use) { this.useTextureView = use; return this; }
        public Builder setNeedClearTaskReset() { this.needClearTaskReset = true; return this; }
        public Builder setKeywords(String keywords) { this.keywords = keywords; return this; }
        public GMPangleOption build() { return new GMPangleOption(this); }
    }
}
