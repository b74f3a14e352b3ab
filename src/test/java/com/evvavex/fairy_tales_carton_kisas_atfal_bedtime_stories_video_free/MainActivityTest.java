/*
 * Checks the main screen reached through the splash: the two-column grid and its item bindings,
 * the ad container, what a post tap starts and counts, the vote dialog's colouring and store
 * links, and the way back. Each test starts from a fresh app state, so every tap counter begins at
 * 0.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void gridShowsEveryPostInBoldWithItsImageOrNone() throws InterruptedException {
        MainActivity main = startMain();
        RecyclerView rvPosts = main.findViewById(R.id.rvPosts);
        // Cast to GridLayoutManager, so any subclass passes as long as it has two spans.
        assertEquals(2, ((GridLayoutManager) rvPosts.getLayoutManager()).getSpanCount());
        // The bundled posts: an image in assets, an image URL, a YouTube id only, and nothing.
        String[] titles = {"The Sleepy Moon", "The Brave Little Tree", "The Singing River", "The Quiet Owl"};
        // Only the fourth post, with neither image nor video, hides its image; the video-only post
        // shows its thumbnail.
        int[] imageVisibility = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE};
        assertEquals(titles.length, rvPosts.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // findViewHolderForAdapterPosition returns null for items not laid out, so all four
            // must fit on the test screen.
            View item = rvPosts.findViewHolderForAdapterPosition(i).itemView;
            TextView tvTitle = item.findViewById(R.id.tvTitle);
            assertEquals(titles[i], tvTitle.getText().toString());
            // The shadow typeface records the asset path it was made from as its family name,
            // which proves the title uses the bold font.
            assertEquals(MyConfig.FONT_APP_BOLD, shadowOf(tvTitle.getTypeface()).getFontDescription().getFamilyName());
            assertEquals(imageVisibility[i], item.findViewById(R.id.ivImage).getVisibility());
        }

        // The banner sits in its container, which stays hidden once no ad loads.
        RelativeLayout containerAds = main.findViewById(R.id.containerAds);
        assertTrue(containerAds.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, containerAds.getVisibility());
    }

    @Test
    public void tapOnPostOpensItFinishesMainAndKeepsTheCount() throws InterruptedException {
        MainActivity main = startMain();
        RecyclerView rvPosts = main.findViewById(R.id.rvPosts);
        rvPosts.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), open.getComponent().getClassName());
        // The post at adapter position 1 carries id 2; the key is rebuilt from the package name to
        // match EXTRA_POST_ID.
        assertEquals(2, open.getIntExtra(main.getPackageName() + ".models.Post.ID", -1));
        assertTrue(main.isFinishing());
        // The counter starts at 0, so one tap reads back as 1.
        assertEquals(1, new MyPreferences(main).getTotalItemClickInMain());
    }

    @Test
    public void voteDialogColoursTheAppNameAndOpensTheStore() throws InterruptedException {
        MainActivity main = startMain();
        main.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        String appName = main.getString(R.string.app_name);
        String text = tvContent.getText().toString();
        // The message is a format string with the app name inserted, and the shown text must equal
        // it exactly.
        assertEquals(main.getString(R.string.vote_message, appName), text);
        Spanned spanned = (Spanned) tvContent.getText();
        int start = text.indexOf(appName);
        // Every character is checked: those inside the app name must carry the accent colour and
        // all others the plain dialog colour, and a character with no span fails at spans[0].
        for (int i = 0; i < text.length(); i++) {
            int colour = i >= start && i < start + appName.length() ? R.color.dialog_accent_color : R.color.dialog_color;
            ForegroundColorSpan[] spans = spanned.getSpans(i, i + 1, ForegroundColorSpan.class);
            assertEquals(ContextCompat.getColor(main, colour), spans[0].getForegroundColor());
        }

        dialog.findViewById(R.id.btnConfirm).performClick();
        // The first confirm yields the market: link, since nothing here makes startActivity fail.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());

        // Where nothing handles market: links, the store page opens in a browser.
        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), browser);
        // checkActivities makes startActivity fail for intents nothing resolves, so the market
        // link fails and the browser fallback runs.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(storePage, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void backReturnsToTheSplash() throws InterruptedException {
        MainActivity main = startMain();
        // Back leads to the splash rather than out of the app, and main finishes.
        main.onBackPressed();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
