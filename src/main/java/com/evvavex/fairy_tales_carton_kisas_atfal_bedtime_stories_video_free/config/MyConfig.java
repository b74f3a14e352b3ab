/*
 * Holds constants read across the app: the bold font path under assets, the ad switch and ids, the
 * two server URLs and the splash countdown length.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config;

/**
 * The app's settings. The two URLs point at this machine: the other-apps list is the static
 * stubs/server/apps.json served on port 18089 (see README). The ad ids are Google's published
 * test ids.
 */
public class MyConfig {
    public static final String FONT_APP_BOLD = "fonts/DejaVuSans-Bold.ttf";
    public static final boolean USE_ADS = true;
    public static final String ADS_ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String ADS_ADMOB_MEDIATION_BANNER_KEY = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADS_ADMOB_MEDIATION_INTERSTITIAL_KEY = "ca-app-pub-3940256099942544/1033173712";
    public static final String URL_APPS_JSON = "http://localhost:18089/apps.json";
    public static final String URL_PRIVACY = "http://localhost:18089/privacy.html";
    /**
     * In milliseconds; the tests idle the main looper for exactly this long to run the countdown
     * out.
     */
    public static final long SPLASH_TIME_OUT = 3000;
    // Last letter of the application id, upper-cased, followed by its length (see SplashActivity.timer).
    public static final String EGAKCAP = "E69";
}
