/*
 * Callback for when SplashDialog's timed display ends.
 */
package com.td.rxzz.android;

public interface SplashListener {
    void onSplashDismiss();
}
