/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves.
 * Only the members that the app calls; every ad is a plain solid placeholder.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

/** Loads ads for one context; each ad is handed back on the main thread. */
public class TTAdNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder(context, 0xFFFF9800))));
    }

    /** A green strip. */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(
                new TTNativeExpressAd(placeholder(context, 0xFF4CAF50)))));
    }

    /** A blue page. */
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(
                new TTNativeExpressAd(placeholder(context, 0xFF2196F3)))));
    }

    /** A purple page. */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(placeholder(context, 0xFF9C27B0))));
    }

    /** Fills a page; where its height wraps, as the banner's does, it is a strip of its minimum height. */
    private static View placeholder(Context context, int color) {
        View view = new ImageView(context);
        view.setBackgroundColor(color);
        view.setMinimumHeight(150);
        return view;
    }

    /** Opens the ad's view over the activity; a tap or back closes it. */
    static void showOver(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }
}
