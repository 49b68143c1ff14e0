/*
 * Robolectric tests of the game screen. Each test starts MainActivity fresh and keeps the splash
 * dialog it shows. The tests drive the bridge by passing JSON messages through
 * EgretManager.callFromGame, the way the game would. The main looper is then idled so the ad SDK's
 * posted load callbacks run before the checks on content children, dialogs and logs.
 */
package com.td.rxzz.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.njtd.game.EgretManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private Dialog splash;

    @Before
    public void setUp() {
        // setupActivity runs onCreate through onResume, so the latest dialog right after is the
        // splash.
        activity = Robolectric.setupActivity(MainActivity.class);
        splash = ShadowDialog.getLatestDialog();
    }

    private void fromGame(String message) {
        EgretManager.getInstance().callFromGame("EgretToSDK", message);
        // Ad loads post their results to the main looper; without this idle, no ad would exist
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        // In the content FrameLayout, the game view is child 0 and a banner comes after it.
        return activity.findViewById(android.R.id.content);
    }

    private int latestDialogColor() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new dialog must have opened; the splash still counting as latest would mean no ad
        // appeared.
        assertNotSame(splash, dialog);
        assertTrue(dialog.isShowing());
        ViewGroup adContent = dialog.findViewById(android.R.id.content);
        // The ad's view is the first child of the dialog's content. Its colour tells the ads
        // apart: TTAdNative paints reward videos 0xFF9C27B0 and interstitials 0xFF2196F3.
        return ((ColorDrawable) adContent.getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void gameRunsUnderSplashThatBackCannotCloseAndThatLeavesAfterTwoSeconds() {
        assertEquals(1, content().getChildCount());
        assertTrue(splash instanceof SplashDialog);
        assertTrue(splash.isShowing());

        // A full back press, down then up, which the splash must ignore.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // At 1900 ms the splash is still up, and after 200 ms more (2100 in all) it is gone, so
        // the dismiss falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(splash.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(splash.isShowing());
    }

    @Test
    public void splashDialogCallsItsListenerOnceItHasDismissedItself() {
        final boolean[] called = {false};
        SplashDialog dialog = new SplashDialog(activity);
        dialog.setListener(new SplashListener() {
            @Override
            public void onSplashDismiss() {
                // Records whether the dialog was already hidden at the callback, so the check
                // fails if the listener runs before the dismiss.
                called[0] = !dialog.isShowing();
            }
        });
        dialog.showSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(called[0]);
    }

    @Test
    public void bannerComesAndGoesAtTheBottomOfTheGame() {
        fromGame("{\"cmd\":1}");
        assertEquals(2, content().getChildCount());
        // The banner's layout params must keep BOTTOM gravity from AdManager.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content().getChildAt(1).getLayoutParams()).gravity);
        // Idling lets a layout pass run, so getTop holds real positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(content().getChildAt(1).getTop() > content().getChildAt(0).getTop());
        // A second banner request replaces the first, so the count stays at 2.
        fromGame("{\"cmd\":1}");
        assertEquals(2, content().getChildCount());

        fromGame("{\"cmd\":2}");
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void rewardVideoOpensOverTheGame() {
        fromGame("{\"cmd\":3}");
        assertEquals(0xFF9C27B0, latestDialogColor());
    }

    @Test
    public void interstitialOpensOverTheGame() {
        fromGame("{\"cmd\":6}");
        assertEquals(0xFF2196F3, latestDialogColor());
    }

    @Test
    public void cmd7RepliesOkToTheGame() {
        fromGame("{\"cmd\":7}");
        // callToEgret logs "name message" under GAME_TAG, so the first log line is the reply.
        assertEquals("EgretToSDK ok", ShadowLog.getLogsForTag(EgretManager.GAME_TAG).get(0).msg);
    }

    @Test
    public void otherMessagesAreDropped() {
        // Covered cases: not JSON, no cmd, a non-numeric cmd, and the unhandled number 5. None may
        // open a dialog, add a view or reply to the game.
        for (String message : new String[] {"not json", "{\"type\":1}", "{\"cmd\":\"x\"}", "{\"cmd\":5}"}) {
            fromGame(message);
        }
        assertSame(splash, ShadowDialog.getLatestDialog());
        assertEquals(1, content().getChildCount());
        assertTrue(ShadowLog.getLogsForTag(EgretManager.GAME_TAG).isEmpty());
    }
}
