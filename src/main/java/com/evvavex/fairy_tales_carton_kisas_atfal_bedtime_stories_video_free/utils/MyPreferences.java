/*
 * Wraps one private SharedPreferences file and exposes a flag and two counters through typed
 * getters and setters. Each setter writes through apply, so later reads see the value at once
 * while the disk write happens in the background.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The counters and choices that outlive a screen, kept in the app's SharedPreferences. */
public class MyPreferences {
    private static final String SHOW_OTHER_APPS = "show_other_apps";
    private static final String TOTAL_ITEM_CLICK_IN_SPLASH = "total_item_click_in_splash";
    private static final String TOTAL_ITEM_CLICK_IN_MAIN = "total_item_click_in_main";
    private final SharedPreferences preferences;

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
    }

    public boolean isShowOtherApps() {
        // Defaults to true, so the other-apps list shows until the user hides it.
        return preferences.getBoolean(SHOW_OTHER_APPS, true);
    }

    public void setShowOtherApps(boolean showOtherApps) {
        preferences.edit().putBoolean(SHOW_OTHER_APPS, showOtherApps).apply();
    }

    public int getTotalItemClickInSplash() {
        // Both counters start at 0; the tests read 1 back after one tap on start or on a post.
        return preferences.getInt(TOTAL_ITEM_CLICK_IN_SPLASH, 0);
    }

    public void setTotalItemClickInSplash(int total) {
        preferences.edit().putInt(TOTAL_ITEM_CLICK_IN_SPLASH, total).apply();
    }

    public int getTotalItemClickInMain() {
        return preferences.getInt(TOTAL_ITEM_CLICK_IN_MAIN, 0);
    }

    public void setTotalItemClickInMain(int total) {
        preferences.edit().putInt(TOTAL_ITEM_CLICK_IN_MAIN, total).apply();
    }
}
