/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves.
 * Only the members that the app calls; every ad is a plain solid placeholder.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTRewardVideoAd {

    private final View view;

    TTRewardVideoAd(View view) {
        this.view = view;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.showOver(activity, view);
    }
}
