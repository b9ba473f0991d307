/*
 * Reads and writes two values in the private "COLLAGE_SHARED" preferences file, each call opening
 * it again through the given context.
 */
package com.brivibex.collagemaker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved flags: whether the user rated the app, and when an interstitial was last
 * offered.
 */
public class AppPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("COLLAGE_SHARED", Context.MODE_PRIVATE);
    }

    public static boolean isRated(Context context) {
        // False until setRated stores true, so a fresh install counts as not rated.
        return prefs(context).getBoolean("key_rated", false);
    }

    public static void setRated(Context context, boolean rated) {
        // apply() lets reads see the value at once while the write to disk happens later.
        prefs(context).edit().putBoolean("key_rated", rated).apply();
    }

    public static long getLastAdTime(Context context) {
        // 0 until setLastAdTime has been called once.
        return prefs(context).getLong("key_last_ad_time", 0);
    }

    public static void setLastAdTime(Context context, long time) {
        prefs(context).edit().putLong("key_last_ad_time", time).apply();
    }
}
