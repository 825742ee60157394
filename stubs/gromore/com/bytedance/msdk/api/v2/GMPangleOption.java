// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    private final Builder b;

    private GMPangleOption(Builder b) {
        this.b = b;
    }

    public boolean isPaid() { return b.paid; }

    public static class Builder {
        private boolean paid;

        public Builder setIsPaid(boolean paid) { this.paid = paid; return this; }
        /**
         * Every setter but setIsPaid ignores its argument here, while the SDK's option applies
         * these settings.
         */
        public Builder setTitleBarTheme(int theme) { return this; }
        public Builder setAllowShowNotify(boolean allow) { return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setDirectDownloadNetworkType(int... types) { return this; }
        public Builder setIsUseTextureView(boolean use) { return this; }
        public Builder setNeedClearTaskReset() { return this; }
        public Builder setKeywords(String keywords) { return this; }
        public GMPangleOption build() { return new GMPangleOption(this); }
    }
}
