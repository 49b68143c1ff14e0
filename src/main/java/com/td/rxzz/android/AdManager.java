/*
 * A lazily created singleton that loads ads through the ad SDK for whichever activity asks. Each
 * request builds a fresh TTAdNative for that activity and an AdSlot from createAdSlot, then waits
 * for the listener callback. The banner is the only ad kept, in bannerAd, so that removeBanner can
 * take it off screen later. Reward videos and interstitials are shown as soon as they load and are
 * not kept.
 */
package com.td.rxzz.android;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * The ads the game asks for: a banner at the bottom of the screen, a reward video and an
 * interstitial. Load errors are logged.
 */
public class AdManager {

    private final static String TAG = "AdManager===";
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static AdManager instance;

    /**
     * The banner now on screen, or null. The load callback sets it, and removeBanner clears it.
     */
    private TTNativeExpressAd bannerAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Each call builds a new loader tied to the activity passed in, so each ad is shown over the
     * activity that asked for it.
     */
    private TTAdNative createAdNative(Activity activity) {
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * Every ad type uses the same accepted image size of 1080x1920; only the code id differs.
     */
    private AdSlot createAdSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
    }

    private void logError(String ad, int code, String msg) {
        // Logged at debug level under TAG, with the ad's name, the SDK's message and its error
        // code.
        Log.d(TAG, ad + "广告出现错误---->" + msg + "错误码----->" + code);
    }

    /**
     * Once loaded, the banner's view is added at the bottom of the screen, over the game, in place
     * of any banner shown before.
     */
    public void showBanner(final Activity activity) {
        createAdNative(activity).loadBannerExpressAd(createAdSlot("YOUR_BANNER_CODE_ID"),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        logError("banner", code, msg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Clearing any earlier banner first means a second request replaces it
                        // instead of stacking a second view.
                        removeBanner();
                        // Only the first ad of the loaded list is used.
                        bannerAd = ads.get(0);
                        // addContentView adds the view to the activity's content FrameLayout after
                        // the game view, so it draws on top, and the BOTTOM gravity pins it to the
                        // screen's lower edge.
                        activity.addContentView(bannerAd.getExpressAdView(), new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM));
                    }
                });
    }

    public void removeBanner() {
        // With no banner shown, or on a second call, this returns and does nothing.
        if (bannerAd == null) {
            return;
        }
        View bannerView = bannerAd.getExpressAdView();
        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        bannerAd.destroy();
        // Setting this to null makes the next removeBanner return early.
        bannerAd = null;
    }

    public void showRewardVideo(final Activity activity) {
        createAdNative(activity).loadRewardVideoAd(createAdSlot("YOUR_REWARD_CODE_ID"),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        logError("激励视频", code, msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // Shown over the activity as soon as it loads; no reference to it is kept.
                        ad.showRewardVideoAd(activity);
                    }
                });
    }

    public void showInteractionAd(final Activity activity) {
        createAdNative(activity).loadInteractionExpressAd(createAdSlot("YOUR_INTERACTION_CODE_ID"),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        logError("插屏", code, msg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Like the reward video, the first loaded interstitial is shown at once
                        // and not kept.
                        ads.get(0).showInteractionExpressAd(activity);
                    }
                });
    }
}
