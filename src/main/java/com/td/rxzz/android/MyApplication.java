package com.td.rxzz.android;

import android.app.Application;

/**
 * The app's Application. isSuccess turns true once the ad SDK's init has reported success, so a
 * later launch in the same process goes straight to the splash ad.
 */
public class MyApplication extends Application {

    public static boolean isSuccess = false;
}
