/*
 * Dialog that shows the splash layout for about two seconds, then dismisses itself and calls
 * SplashListener.onSplashDismiss. showSplash posts message 0, and the main-looper handler turns it
 * into message 1 delayed by 2000 ms. Message 1 closes the dialog.
 */
package com.td.rxzz.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

public class SplashDialog extends Dialog {

    private SplashListener listener;
    private Handler mSplashHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Step 0 only schedules step 1. Removing pending 0s first keeps repeated
                // showSplash calls from stacking timers.
                case 0:
                    mSplashHandler.removeMessages(0);
                    mSplashHandler.sendEmptyMessageDelayed(1, 2000);
                    break;
                case 1:
                    mSplashHandler.removeMessages(0);
                    mSplashHandler.removeMessages(1);
                    dismiss();
                    // Called without a null check, so setListener must run before the 2000 ms
                    // delay ends.
                    listener.onSplashDismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, R.style.Splash);
    }

    public void showSplash() {
        show();
        mSplashHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed, so the splash cannot be dismissed early.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
