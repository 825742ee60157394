// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private final Builder b;

    private GMAdConfig(Builder b) {
        this.b = b;
    }

    public String getAppId() { return b.appId; }
    public GMConfigUserInfoForSegment getConfigUserInfoForSegment() { return b.userInfo; }
    public GMPangleOption getPangleOption() { return b.pangleOption; }

    public static class Builder {
        private String appId;
        private GMConfigUserInfoForSegment userInfo;
        private GMPangleOption pangleOption;

        public Builder setAppId(String appId) { this.appId = appId; return this; }
        /**
         * setAppName, setDebug, setOpenAdnTest and setPrivacyConfig drop their argument in this
         * stub, while the SDK's builder keeps them for initialization.
         */
        public Builder setAppName(String appName) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setOpenAdnTest(boolean openAdnTest) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) { this.userInfo = userInfo; return this; }
        public Builder setPangleOption(GMPangleOption pangleOption) { this.pangleOption = pangleOption; return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) { return this; }
        public GMAdConfig build() { return new GMAdConfig(this); }
    }
}
