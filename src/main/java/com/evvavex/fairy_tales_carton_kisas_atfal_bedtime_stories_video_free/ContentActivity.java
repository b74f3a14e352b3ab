/*
 * Reads one post from the bundled database by the int id in the starting intent and binds its
 * title, in the bold asset font, and its text to the detail layout. The post stays in a field
 * because onClick later needs its YouTube id. The image source is picked in a fixed order: the
 * post's own image, then the video thumbnail, else the image view is removed. Back always starts
 * the main screen and finishes this one.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.config.MyConfig;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.db.DataBaseHelper;
import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.Post;

/**
 * Shows the post whose id MainActivity passes under EXTRA_POST_ID: its image, title and text. For a
 * post with a YouTube id a tap on the image opens the video; without an image of its own the post
 * shows the video's thumbnail.
 */
public class ContentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key of the int extra read in onCreate with a default of -1; MainActivityTest rebuilds it as
     * the package name plus ".models.Post.ID".
     */
    public static final String EXTRA_POST_ID = "com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.Post.ID";
    private Post post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        post = new DataBaseHelper(this).getPost(getIntent().getIntExtra(EXTRA_POST_ID, -1));
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), MyConfig.FONT_APP_BOLD));
        tvTitle.setText(post.getTitle());
        ((TextView) findViewById(R.id.tvText)).setText(post.getText());

        ImageView ivImage = findViewById(R.id.ivImage);
        String image = post.getImage();
        // An empty YouTube id counts as no video, so the image only gets a click listener when
        // there is a video to open.
        boolean hasVideo = post.getYoutube() != null && !post.getYoutube().equals("");
        if (hasVideo) {
            ivImage.setOnClickListener(this);
        }
        if (image != null && !image.equals("")) {
            if (!image.contains("http://") && !image.contains("https://")) {
                image = "file:///android_asset/images/" + image;
            }
        } else if (hasVideo) {
            image = "https://i.ytimg.com/vi/" + post.getYoutube() + "/mqdefault.jpg";
        } else {
            // With neither image nor video the view leaves the layout and Glide is never called.
            ivImage.setVisibility(View.GONE);
            return;
        }
        // If loading fails, Glide shows the placeholder drawable instead.
        Glide.with(this).load(image).error(R.drawable.no_image_thumbnail).into(ivImage);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + post.getYoutube())));
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished when it opened this screen, so back starts it again.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
