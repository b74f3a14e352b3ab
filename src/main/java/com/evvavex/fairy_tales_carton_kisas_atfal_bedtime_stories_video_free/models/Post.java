/*
 * Plain data holder for one row of the posts table, filled column by column in
 * DataBaseHelper.readPosts.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models;

/** One story of the bundled database: image is a file in assets/images/ or an http(s) URL. */
public class Post {
    private int id;
    private String title;
    private String text;
    private String image;
    /**
     * The YouTube video id. Null or empty means no video: ContentActivity then neither makes the
     * image clickable nor falls back to a thumbnail.
     */
    private String youtube;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }
}
