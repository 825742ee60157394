// Stand-in for the GroMore ad SDK (com.bytedance.msdk), used so the app runs without it.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private final Builder b;

    private GMAdConfig(Builder b) {
        this.b = b;
    }

    public String getAppId() { return b.appId; }
    public String getAppName() { return b.appName; }
    public boolean isDebug() { return b.debug; }
    public boolean isOpenAdnTest() { return b.openAdnTest; }
    public GMConfigUserInfoForSegment getConfigUserInfoForSegment() { return b.userInfo; }
    public GMPangleOption getPangleOption() { return b.pangleOption; }
    public GMPrivacyConfig getPrivacyConfig() { return b.privacyConfig; }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean openAdnTest;
        private GMConfigUserInfoForSegment userInfo;
        private GMPangleOption pangleOption;
        private GMPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setAppName(String appName) { this.appName = appName; return this; }
        public Builder setDebug(boolean debug) { this.debug = debug; return this; }
        public Builder setOpenAdnTest(boolean openAdnTest) { this.openAdnTest = openAdnTest; return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) { this.userInfo = userInfo; return this; }
        public Builder setPangleOption(GMPangleOption pangleOption) { this.pangleOption = pangleOption; return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) { this.privacyConfig = privacyConfig; return this; }
        public GMAdConfig build() { return new GMAdConfig(this); }
    }
}
