/*
 * Opens a post by tapping its grid item on a fresh main screen and building ContentActivity from
 * the intent main fired, then checks the bound text, the back path and the video link.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContentActivityTest extends AppTest {

    /**
     * position is the adapter position: 0 is the post with an assets image and 2 the one with only
     * a YouTube id, as listed in MainActivityTest.
     */
    private static ContentActivity openPost(int position) throws InterruptedException {
        MainActivity main = startMain();
        RecyclerView rvPosts = main.findViewById(R.id.rvPosts);
        rvPosts.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(ContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheTappedPostAndBackReturnsToMain() throws InterruptedException {
        ContentActivity content = openPost(0);
        assertEquals("The Sleepy Moon", ((TextView) content.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) content.findViewById(R.id.tvText)).getText().toString().startsWith("Every night the moon"));

        content.onBackPressed();
        // Read from the content activity's own shadow, so only intents this screen started are
        // seen, here the one back fired.
        assertEquals(MainActivity.class.getName(),
                shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        assertTrue(content.isFinishing());
    }

    @Test
    public void tapOnImageOfVideoPostOpensTheVideo() throws InterruptedException {
        ContentActivity content = openPost(2);
        content.findViewById(R.id.ivImage).performClick();
        Intent video = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The watch link is a fixed prefix plus the stored id, so this id is exactly the database
        // value.
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=aqz-KE-bpKQ"), video.getData());
    }
}
