/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves.
 * Only the members that the app calls; every ad is a plain solid placeholder.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    /** The code id and size only matter to the real SDK's server; the stand-in drops them. */
    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
