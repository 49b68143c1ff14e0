/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry serves.
 * Only the members that the app calls; every ad is a plain solid placeholder.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Once its view is shown, the ad reports time over after 3 s, or skip when it is tapped first:
 * one of the two, never both.
 */
public class TTSplashAd implements Runnable, View.OnClickListener {

    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(View view) {
        this.view = view;
        view.setOnClickListener(this);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.postDelayed(TTSplashAd.this, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(TTSplashAd.this);
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    @Override
    public void run() {
        view.setOnClickListener(null);
        listener.onAdTimeOver();
    }

    @Override
    public void onClick(View v) {
        v.setOnClickListener(null);
        v.removeCallbacks(this);
        listener.onAdSkip();
    }
}
