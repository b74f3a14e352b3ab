/*
 * Covers the splash screen from a fresh install on: launch through StarterApplication, the
 * one-time database copy and the countdown, the start button's enabled state and tap count, the
 * ad-consent form and its saved choice, and the share dialog. Each test starts from the launcher
 * intent and, through AppTest, waits for the copy before running the countdown out.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.application.StarterApplication;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class SplashActivityTest extends AppTest {

    @Test
    public void launcherIntentStartsSplashInStarterApplication() throws InterruptedException {
        SplashActivity splash = startSplash();
        // Proves the manifest names StarterApplication, whose onCreate stored itself as the
        // instance.
        assertSame(StarterApplication.getInstance(), splash.getApplication());
        assertTrue(splash.findViewById(R.id.ibStart) instanceof ImageButton);
        assertTrue(splash.findViewById(R.id.ibLegal) instanceof ImageButton);
        assertTrue(splash.findViewById(R.id.ibSend) instanceof ImageButton);
        finishCountdown(splash);
    }

    @Test
    public void firstRunCopiesDatabaseCountsDownThenEnablesStart() throws InterruptedException {
        File database = database();
        // Robolectric gives each test a fresh app data directory, so no copy exists yet.
        assertFalse(database.exists());
        SplashActivity splash = startSplash();
        TextView tvCopyright = splash.findViewById(R.id.tvCopyright);
        ImageButton ibStart = splash.findViewById(R.id.ibStart);
        String appName = splash.getString(R.string.app_name);
        waitFor(() -> tvCopyright.getText().length() > 0);

        assertTrue(database.exists());
        // While counting down, the text holds the app name, a fixed number and one digit of
        // seconds in brackets; the regex escapes the dot and brackets.
        assertTrue(tvCopyright.getText().toString().matches(appName + " 73\\.5 \\( \\ds \\)"));
        // getCreatedFromResId tells which drawable resource the image came from, so this checks
        // the disabled picture itself.
        assertEquals(R.drawable.btn_start_disabled, shadowOf(ibStart.getDrawable()).getCreatedFromResId());
        // Until the countdown ends the start button has no click listener, so taps do nothing.
        assertFalse(ibStart.hasOnClickListeners());

        // Idling for the full 3000 ms runs every step the countdown posted, ending with the ready
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyConfig.SPLASH_TIME_OUT));
        assertEquals(appName + " 73.5 ( " + splash.getString(R.string.app_is_ready) + " )",
                tvCopyright.getText().toString());
        assertEquals(R.drawable.btn_start, shadowOf(ibStart.getDrawable()).getCreatedFromResId());
        assertTrue(ibStart.hasOnClickListeners());

        // The banner sits in its container, which stays hidden once no ad loads.
        RelativeLayout containerAdsBottom = splash.findViewById(R.id.containerAdsBottom);
        assertTrue(containerAdsBottom.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, containerAdsBottom.getVisibility());
    }

    @Test
    public void laterStartSkipsTheCopyAndCountsDownAtOnce() throws InterruptedException {
        finishCountdown(startSplash());
        File database = database();
        // Stamps a known modification time; a second copy over the file would change it.
        assertTrue(database.setLastModified(1_000_000_000L));

        SplashActivity second = startSplash();
        TextView tvCopyright = second.findViewById(R.id.tvCopyright);
        // Checked straight after setup without waitFor, so with the file present the text is set
        // without waiting on a copy.
        assertTrue(tvCopyright.getText().toString().startsWith(second.getString(R.string.app_name)));
        assertEquals(1_000_000_000L, database.lastModified());
    }

    @Test
    public void startOpensMainFinishesSplashAndKeepsTheCount() throws InterruptedException {
        SplashActivity splash = startSplash();
        finishCountdown(splash);
        splash.findViewById(R.id.ibStart).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The counter starts at 0, so one tap on start stores 1.
        assertEquals(1, new MyPreferences(splash).getTotalItemClickInSplash());
    }

    @Test
    public void consentFormOpensWhileUnknownAndKeepsTheChoice() throws InterruptedException {
        SplashActivity splash = startSplash();
        finishCountdown(splash);
        // The consent status starts unknown, so the form is already showing when the countdown is
        // over.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The negative button picks non-personalised ads; idling lets the click's posted work run
        // before the status is read.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());

        // The legal button opens a new form even once a choice is stored.
        splash.findViewById(R.id.ibLegal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(form, again);
        assertTrue(again.isShowing());

        // Resetting clears the latest dialog, so the null below shows that the second splash
        // opened no form once a choice existed.
        ShadowAlertDialog.reset();
        finishCountdown(startSplash());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());
    }

    @Test
    public void shareDialogExitsOrSendsTheStoreLink() throws InterruptedException {
        SplashActivity splash = startSplash();
        finishCountdown(splash);
        splash.findViewById(R.id.ibSend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exit only dismisses the dialog.
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());

        splash.findViewById(R.id.ibSend).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btnConfirm).performClick();
        assertFalse(second.isShowing());
        // The share goes through a chooser wrapping an ACTION_SEND intent, whose text is the send
        // message, a spaced colon and the store page link for this package.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(splash.getString(R.string.send_content)
                        + " : https://play.google.com/store/apps/details?id=" + splash.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Same file name as DataBaseHelper.DB_NAME, resolved in the app's database path.
     */
    private static File database() {
        return RuntimeEnvironment.getApplication().getDatabasePath("posts.db");
    }
}
