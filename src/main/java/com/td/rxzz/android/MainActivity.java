package com.td.rxzz.android;

import android.app.Activity;
import android.os.Bundle;

import com.njtd.game.EgretManager;

/**
 * The game screen: runs the game with SourceImpl as its SDK bridge, under a splash for about 2 s.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SourceImpl source = new SourceImpl();
        source.init(this);
        setContentView(EgretManager.getInstance().runGame(this, source));

        SplashDialog splashDialog = new SplashDialog(this);
        splashDialog.setListener(new SplashListener() {
            @Override
            public void onSplashDismiss() {
            }
        });
        splashDialog.showSplash();
    }
}
