/*
 * Receives JSON messages from the game layer through EgretToSDK and maps the integer field "cmd"
 * to ad actions on the AdManager singleton. Command 7 instead sends a reply back to the game. The
 * base class handles each message first. Malformed JSON or a missing cmd is caught and printed,
 * and unlisted codes are ignored; for example, {"cmd":3} shows a rewarded video.
 */
package com.td.rxzz.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.njtd.game.EgretManager;
import com.njtd.game.Source;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceImpl extends Source {
    @Override
    public void init(Activity activity) {
        super.init(activity);
    }

    @Override
    public void EgretToSDK(String message) {
        super.EgretToSDK(message);

        try {
            JSONObject jsonData = new JSONObject(message);
            // getInt throws JSONException when "cmd" is missing or not numeric, which lands in the
            // catch below. Codes 4, 5 and any other unlisted value fall to default and do nothing.
            int cmd = jsonData.getInt("cmd");
            switch (cmd) {
                case 1://显示banner
                    AdManager.getInstance().showBanner(gameActivity);
                    break;
                case 2://隐藏banner
                    AdManager.getInstance().removeBanner();
                    break;
                case 3://显示视频
                    AdManager.getInstance().showRewardVideo(gameActivity);
                    break;
                case 6:// 插屏广告
                    AdManager.getInstance().showInteractionAd(gameActivity);
                    break;
                case 7:
                    // Replies "ok" to the game on the EgretToSDK channel.
                    EgretManager.getInstance().callToEgret("EgretToSDK", "ok", "");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the app's version code as a decimal string. API 28 and later use the long version
     * code, and older releases use the int field. If the package lookup fails, it returns "0".
     */
    private String getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode + "";
    }
}
