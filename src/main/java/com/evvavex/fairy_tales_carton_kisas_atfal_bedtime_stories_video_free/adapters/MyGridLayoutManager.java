/*
 * A GridLayoutManager whose constructor hands only the context and column count to its superclass,
 * giving a vertical grid of spanCount columns.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.adapters;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.Post;

import java.util.List;

/** The grid of the posts on the main screen. */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, List<Post> posts) {
        super(context, spanCount);
    }
}
