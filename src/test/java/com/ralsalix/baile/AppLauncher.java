/*
 * Launches HelloActivity under Robolectric and prints the app name and activity class. It then
 * walks the decor view tree depth-first and prints the text of every shown TextView in layout
 * order.
 */
package com.ralsalix.baile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would (HelloActivity, the launcher) under Robolectric and prints the
 * texts its screen shows. Not part of the test run: see the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        HelloActivity activity = Robolectric.setupActivity(HelloActivity.class);
        System.out.println("== " + activity.getString(R.string.app_name) + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A shown TextView is printed and not descended into; isShown also skips texts under a
        // hidden parent. Buttons are TextViews, so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
