/*
 * Robolectric tests of the launch screen: the first-launch consent dialog, agreement stored
 * through SdCard, ad SDK init setting MyApplication.isSuccess, the splash ad placed in
 * splash_layout, and the hand-off to MainActivity. Each test builds its own controller, and
 * launch() runs the activity and drains the main looper. This matters because SDK init success and
 * the splash ad load both arrive as posted callbacks.
 */
package com.td.rxzz.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() {
        // The flag is static and lives for the whole process, so without this reset one test's
        // init would carry into the next.
        MyApplication.isSuccess = false;
        // A launcher intent, so the activity sees the same start it gets from the home screen.
        controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private SplashActivity launch() {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Dialog consent() {
        // On a first launch, the consent dialog is the first shown dialog.
        return ShadowDialog.getShownDialogs().get(0);
    }

    private FrameLayout splashLayout() {
        return controller.get().findViewById(R.id.splash_layout);
    }

    /**
     * The game is started, the splash is finishing, and the ad view has been taken out of
     * splash_layout.
     */
    private void assertGameOpened() {
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        assertEquals(0, splashLayout().getChildCount());
    }

    @Test
    public void firstLaunchShowsConsentThatOnlyButtonsClose() {
        launch();
        Dialog dialog = consent();
        String message = ((TextView) dialog.findViewById(R.id.pri_alert_dialog_message)).getText().toString();
        assertTrue(message.contains("《用户服务协议》") && message.contains("《隐私保护指引》"));
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.pri_alert_dialog_yes)).getText().toString());
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.pri_alert_dialog_pri)).getText().toString());

        // Back leaves the dialog up because it is not cancelable; only its two buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void agreeStoresConsentShowsSplashAdThenGameWhenTimeIsOver() {
        launch();
        consent().findViewById(R.id.pri_alert_dialog_yes).performClick();
        // Idling runs the posted init success and then the splash ad load that agreeing starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The agreement is stored under the "agreement" key, which later launches read.
        assertTrue(SdCard.getBoolean(controller.get(), "agreement"));
        assertTrue(MyApplication.isSuccess);
        // The splash ad's view is the single child of splash_layout.
        assertEquals(1, splashLayout().getChildCount());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Back during the ad neither finishes the activity nor opens the game.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(controller.get().isFinishing());
        // The ad's 3 s timer starts when its view attaches. When it ends, onAdTimeOver fires and
        // the game opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertGameOpened();
    }

    @Test
    public void declineFinishesAndStoresNothing() {
        SplashActivity activity = launch();
        Dialog dialog = consent();
        // The "pri" button declines.
        dialog.findViewById(R.id.pri_alert_dialog_pri).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(SdCard.getBoolean(activity, "agreement"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachPolicyLinkOpensItsPageThatClosesAlone() {
        launch();
        Dialog dialog = consent();
        TextView message = dialog.findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        String[][] links = {{"《用户服务协议》", "https://policy.example/agreement"},
                {"《隐私保护指引》", "https://policy.example/privacy"}};
        for (String[] link : links) {
            // Finds each link's text in the message and clicks the ClickableSpan covering it, as a
            // tap would.
            int start = text.toString().indexOf(link[0]);
            text.getSpans(start, start + link[0].length(), ClickableSpan.class)[0].onClick(message);

            Dialog page = ShadowDialog.getLatestDialog();
            // Each link opens its own page dialog, whose WebView must have loaded that link's
            // address.
            WebView web = page.findViewById(R.id.priv_web);
            assertEquals(link[1], shadowOf(web).getLastLoadedUrl());
            // The page's "sure" button closes only the page; the consent dialog stays up
            // underneath.
            page.findViewById(R.id.sure).performClick();
            assertFalse(page.isShowing());
            assertTrue(dialog.isShowing());
        }
        // Reading the pages must not count as agreeing.
        assertFalse(SdCard.getBoolean(controller.get(), "agreement"));
    }

    @Test
    public void laterLaunchSkipsConsentInitialisesOnceAndTappedAdSkipsToGame() {
        // Storing the agreement first makes this launch skip consent and go straight to init and
        // the ad.
        SdCard.putBoolean(RuntimeEnvironment.getApplication(), "agreement", true);
        launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(MyApplication.isSuccess);
        // A tap fires onAdSkip, which opens the game at once.
        splashLayout().getChildAt(0).performClick();
        assertGameOpened();
        // The tap removed the ad's timer, so 3 s later no second start of the game appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A second launch in the same process, with init already reported. It must still show the
        // splash ad.
        setUp();
        MyApplication.isSuccess = true;
        launch();
        assertEquals(1, splashLayout().getChildCount());
    }

    @Test
    public void launchIntoRunningTaskFinishesAtOnce() {
        // Not the task root, as when the launcher intent arrives while the app is running. The
        // activity finishes before showing a dialog or setting its layout.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashActivity activity = launch();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(activity.findViewById(R.id.splash_layout));
    }

    @Test
    public void sdCardReadsBackWhatItStoresAndDefaultsWhenMissing() {
        // Missing keys read as false, 0 and the empty string; each stored value then reads back
        // unchanged.
        SplashActivity activity = launch();
        assertFalse(SdCard.getBoolean(activity, "b"));
        assertEquals(0, SdCard.getInt(activity, "i"));
        assertEquals("", SdCard.getString(activity, "s"));

        SdCard.putBoolean(activity, "b", true);
        SdCard.putInt(activity, "i", 42);
        SdCard.putString(activity, "s", "text");
        assertTrue(SdCard.getBoolean(activity, "b"));
        assertEquals(42, SdCard.getInt(activity, "i"));
        assertEquals("text", SdCard.getString(activity, "s"));
    }
}
