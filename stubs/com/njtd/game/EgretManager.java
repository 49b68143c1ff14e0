/*
 * Stand-in for the game library (com.njtd.game) and the Egret engine it wraps, which no registry
 * serves. Only the members that the app calls.
 */
package com.njtd.game;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class EgretManager {

    /** The tag under which the stand-in logs what the game receives. */
    public static final String GAME_TAG = "EgretGame";

    private static final EgretManager instance = new EgretManager();
    private Source source;

    public static EgretManager getInstance() {
        return instance;
    }

    /** Runs the game in the activity and returns its view, a dark placeholder. */
    public View runGame(Activity activity, Source source) {
        this.source = source;
        View view = new View(activity);
        view.setBackgroundColor(0xFF263238);
        return view;
    }

    /** What the game sends: its "EgretToSDK" messages go to the source. */
    public void callFromGame(String name, String message) {
        if ("EgretToSDK".equals(name)) {
            source.EgretToSDK(message);
        }
    }

    /** What the app hands to the game. */
    public void callToEgret(String name, String message, String extra) {
        Log.i(GAME_TAG, name + " " + message);
    }
}
