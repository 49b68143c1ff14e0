/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves.
 * Only the members that the app calls; every ad is a plain solid placeholder.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    /** The settings only matter to the real SDK; the stand-in takes and drops them. */
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder asyncInit(boolean async) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
