/*
 * Runs the app's start-up path under Robolectric. The package's launcher intent must resolve to
 * the splash screen, and the splash must finish and start the home screen. The home screen is then
 * built from that started intent and walked to print its visible texts and buttons.
 */
package com.brivibex.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivibex.collagemaker.view.activities.HomeActivity;
import com.brivibex.collagemaker.view.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what the home screen shows (the README's start
 * command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherIntentOpensSplashWhichOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof TreeApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The class is loaded from the launch intent's component rather than named directly, so
        // the test follows what the manifest declares; setup() runs create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The hand-off must already have happened during setup: the splash is finishing, and
        // getNextStartedActivity takes the intent it started off the shadow's list.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // No ad arrives from the ad stand-in, so the photo menu shows in the ad's place.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_photo_menu).getVisibility());
        StringBuilder shown = new StringBuilder();
        describe(home.getWindow().getDecorView(), shown);
        System.out.println("Home screen (" + home.getClass().getSimpleName() + ") shows:\n" + shown);
        // The check depends on the format describe writes: a clickable TextView whose text
        // contains Collage.
        assertTrue(shown.toString().contains("[button] Collage"));
    }

    /**
     * Depth-first walk. The early return comes before the children are visited, so a view that is
     * not shown hides its whole subtree. A TextView with text is tagged button when clickable and
     * text otherwise.
     */
    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() ? "button" : "text";
            out.append("  [").append(kind).append("] ").append(((TextView) view).getText()).append('\n');
        } else if (view.getId() == R.id.iv_photo_menu) {
            out.append("  [image] photo menu\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
