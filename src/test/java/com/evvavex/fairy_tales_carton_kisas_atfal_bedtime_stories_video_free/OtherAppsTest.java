/*
 * Serves a JSON body with the JDK's HttpServer on the loopback port and path taken from
 * MyConfig.URL_APPS_JSON, then drives the main screen that fetches it. The tests check which
 * entries are kept, the show and hide toggle with its saved choice, reuse of the static list once
 * the server is gone, the hidden list after a failed or malformed fetch, and the dialog that
 * offers the store or launches an installed app. stopServer frees the port after each test so the
 * next serve can bind it.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.App;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.utils.MyPreferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The other-apps list, fetched from a server on loopback at MyConfig.URL_APPS_JSON. */
public class OtherAppsTest extends AppTest {
    private HttpServer server;

    /**
     * Binds only the loopback address on the URL's port, and answers every request under the URL's
     * path with the same bytes and a 200 status.
     */
    private void serve(byte[] body) throws IOException {
        URL url = new URL(MyConfig.URL_APPS_JSON);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Passing the body length up front sends a fixed-length response rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, so the client stops waiting for body.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The main screen with the served list loaded, seen from a network in Germany. */
    private MainActivity mainWithServedApps() throws Exception {
        // The path is relative, so the tests must run with the working directory at the directory
        // that holds stubs/.
        serve(Files.readAllBytes(Paths.get("stubs/server/apps.json")));
        Context app = RuntimeEnvironment.getApplication();
        // The network country decides which entries deny_country removes; it is set before main
        // starts so the filter sees "de".
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        MainActivity main = startMain();
        // Waiting for the apps button to turn visible lets the fetch finish on the Volley thread
        // and its result reach the main looper.
        waitFor(() -> main.findViewById(R.id.ibApps).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void keepsTheAllowedAppsAndTogglesTheirList() throws Exception {
        MainActivity main = mainWithServedApps();
        List<String> titles = new ArrayList<>();
        // listAllApps is static on MainActivity, so it survives into the later main screen below;
        // AppTest clears it after each test.
        for (App app : MainActivity.listAllApps) {
            titles.add(app.getTitle());
        }
        // Dropped: an empty title, this app's own package, and "de" in deny_country.
        assertEquals(Arrays.asList("Sleepy Animals", "Lullaby Songs"), titles);
        View containerApps = main.findViewById(R.id.containerApps);
        assertEquals(View.VISIBLE, containerApps.getVisibility());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvApps)).getAdapter().getItemCount());

        main.findViewById(R.id.ibApps).performClick();
        assertEquals(View.GONE, containerApps.getVisibility());
        assertFalse(new MyPreferences(main).isShowOtherApps());

        // A later main screen reuses the list, with the server gone, and keeps the choice.
        server.stop(0);
        server = null;
        MainActivity later = startMain();
        // The button shows from the kept list with no server, while the container follows the
        // saved hide choice; a tap flips both the view and the stored flag back.
        assertEquals(View.VISIBLE, later.findViewById(R.id.ibApps).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.containerApps).getVisibility());
        later.findViewById(R.id.ibApps).performClick();
        assertEquals(View.VISIBLE, later.findViewById(R.id.containerApps).getVisibility());
        assertTrue(new MyPreferences(later).isShowOtherApps());
    }

    @Test
    public void failedOrMalformedFetchHidesTheList() throws Exception {
        MainActivity down = startMain();
        // No server is bound, so the request fails and the list container ends up hidden.
        waitFor(() -> down.findViewById(R.id.containerApps).getVisibility() == View.GONE);

        // An entry without a title.
        serve("[{\"description\": \"B\", \"image\": \"C\", \"package\": \"d.e\"}]".getBytes());
        MainActivity malformed = startMain();
        waitFor(() -> malformed.findViewById(R.id.containerApps).getVisibility() == View.GONE);
        // The malformed entry leaves no app in the static list.
        assertTrue(MainActivity.listAllApps.isEmpty());
    }

    @Test
    public void appDialogOffersTheStoreOrLaunchesAnInstalledApp() throws Exception {
        MainActivity main = mainWithServedApps();
        RecyclerView rvApps = main.findViewById(R.id.rvApps);
        rvApps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For an app that is not installed, the dialog shows its description followed by the
        // install prompt, and confirming opens its market: page.
        assertEquals("Soft stories of animals going to bed.\n" + main.getString(R.string.install_app_message),
                ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.sleepy_animals"),
                shadowOf(main).getNextStartedActivity().getData());

        // An installed package alone cannot be launched: its launcher activity with a MAIN and
        // LAUNCHER filter is added too, so the package manager can resolve a component for it.
        String installed = "com.example.lullaby_songs";
        PackageInfo info = new PackageInfo();
        info.packageName = installed;
        shadowOf(main.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(installed, installed + ".Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        rvApps.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // For an installed app the dialog shows only the run prompt, and confirming starts the
        // launcher activity registered above.
        assertEquals(main.getString(R.string.run_app_message),
                ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
