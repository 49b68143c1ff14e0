/*
 * Launch screen that gates the game. On first run it shows the consent dialog. Once consent is
 * stored under "agreement", it initialises the ad SDK at most once per process, tracked by
 * MyApplication.isSuccess, and then requests a splash ad. SDK failure, ad error, timeout, skip and
 * end of the ad all lead to startGameActivity, while rejecting consent finishes the activity
 * without opening the game.
 */
package com.td.rxzz.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends Activity implements TTSplashAd.AdInteractionListener {

    private final static String TAG = "SplashActivity===";
    private FrameLayout frameLayout;
    private TTAdNative adNative;

    private boolean goMain = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When launched on top of an existing task, this instance finishes at once, so the splash
        // flow runs only as the task's root.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.splash);
        frameLayout = findViewById(R.id.splash_layout);

        // 考虑：隐私保护 -- 开始
        if (!SdCard.getBoolean(this, "agreement")) {
            PrivateService privateService = new PrivateService(this, new TermsofServiceListener() {
                @Override
                public void onAgree() {
                    SdCard.putBoolean(SplashActivity.this, "agreement", true);
                    initSDK();
                }

                @Override
                public void onCancel() {
                    finish();
                }

            });
            privateService.showPrivate();
        } else {
            if (!MyApplication.isSuccess) {
                initSDK();
            } else {
                loadSplashAd();
            }
        }

    }

    /**
     * Returns early to loadSplashAd when an earlier launch in this process already initialised the
     * SDK. Otherwise it initialises asynchronously and continues from the callback.
     */
    private void initSDK() {
        if (MyApplication.isSuccess) {
            loadSplashAd();
            return;
        }

        // 创建 TTAdConfig 配置类
        TTAdConfig config = new TTAdConfig.Builder()
                // 设置广告AppID
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("葫芦娃热血战争")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build();

        // 初始化 SDK
        TTAdSdk.init(this, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.w(TAG, "success: SDK 初始化成功");
                // Set before the ad is loaded, so a later launch in the same process skips init
                // and goes straight to loadSplashAd.
                MyApplication.isSuccess = true;
                loadSplashAd();
            }

            @Override
            public void fail(int code, final String msg) {
                Log.w(TAG, "fail: SDK 初始化失败" + msg + "====" + code);
                // A failed init opens the game without any ad.
                startGameActivity();
            }
        });
    }

    /**
     * Requests a 1920 by 1080 splash ad, and the final argument limits the fetch to 3500 ms before
     * onTimeout fires. Every outcome either shows the ad view or calls startGameActivity.
     */
    private void loadSplashAd() {
        // 创建TTAdNative对象
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(1920, 1080)
                .build();

        // 请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // 失败回调
            @Override
            public void onError(int code, final String msg) {
                Log.d(TAG, "开屏广告出现错误---->" + msg + "错误码----->" + code);
                startGameActivity();
            }

            // 超时回调
            @Override
            public void onTimeout() {
                Log.w(TAG, "开屏广告超时-------->");
                startGameActivity();
            }

            // 成功回调
            @Override
            public void onSplashAdLoad(@Nullable final TTSplashAd ttSplashAd) {
                Log.d(TAG, "开屏广告展示-------->");
                if (ttSplashAd == null) {
                    startGameActivity();
                    return;
                }

                // 广告事件监听
                ttSplashAd.setSplashInteractionListener(SplashActivity.this);

                // 获取广告的视图进行展示
                View splashView = ttSplashAd.getSplashView();
                // The ad is attached only while this screen is alive. If the activity is already
                // finishing, it goes to the game instead.
                if (frameLayout != null && !isFinishing()) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(splashView);
                } else {
                    startGameActivity();
                }

            }
        }, 3500);
    }

    /**
     * frameLayout is always set by this point, because onCreate assigns it before any path can
     * reach here.
     */
    private void startGameActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        frameLayout.removeAllViews();
        finish();
    }

    @Override
    public void onAdClicked(View view, int i) { //开屏广告点击回调
    }
    @Override
    public void onAdShow(View view, int i) { //开屏广告展示回调
    }

    @Override
    public void onAdSkip() {
        // Skipping the ad and the ad running to its end both open the game.
        startGameActivity();
    }

    @Override
    public void onAdTimeOver() {
        Log.w(TAG, "开屏广告超时了=====================");
        startGameActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the ad loader reference when the activity is destroyed.
        if (adNative != null) {
            adNative = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the first press of back, so the splash stays until its ad moves on to the game.
        // All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 处理掉按键按下时的操作，不让其继续分发下去
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
