/*
 * Base class for the Robolectric tests. startSplash launches the app through its launcher intent,
 * finishCountdown and waitFor drive the main looper until the splash is ready, and startMain taps
 * start and builds MainActivity from the intent the splash fired. The After hook stops Glide,
 * stops the shared Volley queue and clears the static app list, so no background work or loaded
 * list carries into the next test.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.application.StarterApplication;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does and walks it to the screens under test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void stopBackgroundWork() {
        Glide.tearDown();
        StarterApplication.getInstance().getRequestQueue().stop();
        MainActivity.listAllApps.clear();
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, before failing; each round first idles the
        // main looper so results posted from other threads get delivered.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static SplashActivity startSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Waits for the database copy, then lets the countdown run out. */
    static void finishCountdown(SplashActivity splash) throws InterruptedException {
        TextView tvCopyright = splash.findViewById(R.id.tvCopyright);
        waitFor(() -> tvCopyright.getText().length() > 0);
        // Robolectric's paused main looper does not move its clock by itself, so the delayed steps
        // the splash posted run only once idleFor advances it by the full countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyConfig.SPLASH_TIME_OUT));
    }

    static MainActivity startMain() throws InterruptedException {
        SplashActivity splash = startSplash();
        finishCountdown(splash);
        splash.findViewById(R.id.ibStart).performClick();
        // Robolectric does not launch the started intent itself; building MainActivity from it
        // stands in for the system.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
