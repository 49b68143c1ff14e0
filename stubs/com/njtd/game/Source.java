/*
 * Stand-in for the game library (com.njtd.game) and the Egret engine it wraps, which no registry
 * serves. Only the members that the app calls.
 */
package com.njtd.game;

import android.app.Activity;
import android.util.Log;

/** The app's side of the bridge: the game's "EgretToSDK" messages arrive at EgretToSDK. */
public class Source {

    protected Activity gameActivity;

    public void init(Activity activity) {
        gameActivity = activity;
    }

    public void EgretToSDK(String message) {
        Log.d("Source", "EgretToSDK: " + message);
    }
}
