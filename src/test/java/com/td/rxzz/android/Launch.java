/*
 * Starts the app the way the home screen would, under Robolectric, and prints the texts of the
 * first dialog that appears. It resolves the launcher activity from the manifest, takes it through
 * setup, and then reads three views of the latest dialog.
 */
package com.td.rxzz.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does what Android does at a launch, under Robolectric, and prints what the screen
 * then shows. Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Same action, category and flags as a home-screen launch, restricted to this package.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // The launcher activity is not hard-coded; whichever activity the manifest declares is
        // used.
        intent.setClassName(context, launcher.activityInfo.name);
        // setup runs create, start and resume, which shows the first screen's dialog.
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Started " + launcher.activityInfo.name + "; the screen shows:");
        // The ids are the message, the decline button ("pri") and the agree button ("yes"),
        // printed in that order.
        for (int id : new int[] {R.id.pri_alert_dialog_message, R.id.pri_alert_dialog_pri, R.id.pri_alert_dialog_yes}) {
            System.out.println(((TextView) dialog.findViewById(id)).getText());
        }
    }
}
