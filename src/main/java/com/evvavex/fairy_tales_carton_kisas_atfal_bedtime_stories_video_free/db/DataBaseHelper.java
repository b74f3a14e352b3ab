/*
 * Wraps a prebuilt SQLite file. The caller uses checkDataBase and createDataBase to copy it out of
 * assets before first use; getPosts and getPost then query it through readPosts, which maps each
 * five-column row into a Post. The file comes ready-made, so the create and upgrade hooks do
 * nothing and the version stays 1.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.models.Post;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The posts database. It ships in assets/ and is copied once into the app's database path;
 * it is only read afterwards.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "posts.db";
    /**
     * Shared prefix of both queries; readPosts reads the columns by position 0 to 4, so their
     * order here must match.
     */
    private static final String POST_COLUMNS = "SELECT id, title, text, image, youtube FROM posts";
    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** Whether the database has already been copied into the app's database path. */
    public boolean checkDataBase() {
        // Checks existence only: a file of any size counts, which is why a failed copy deletes its
        // target.
        return context.getDatabasePath(DB_NAME).exists();
    }

    /** Copies the bundled database from assets into the app's database path. */
    public void createDataBase() throws IOException {
        File target = context.getDatabasePath(DB_NAME);
        // The databases directory may not exist yet when nothing has opened a database.
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks, writing only as many bytes as each read returned.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A partial copy is removed, so that the next start copies again.
            target.delete();
            throw e;
        }
    }

    public List<Post> getPosts() {
        return readPosts(POST_COLUMNS + " ORDER BY id", null);
    }

    /** The post with this id, or null when there is none. */
    public Post getPost(int id) {
        List<Post> posts = readPosts(POST_COLUMNS + " WHERE id = ?", new String[]{String.valueOf(id)});
        // The id is bound as a string argument; an id with no row gives an empty list and so null.
        return posts.isEmpty() ? null : posts.get(0);
    }

    private List<Post> readPosts(String sql, String[] args) {
        List<Post> posts = new ArrayList<>();
        // try-with-resources closes the cursor even when a getter throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Post post = new Post();
                post.setId(cursor.getInt(0));
                post.setTitle(cursor.getString(1));
                post.setText(cursor.getString(2));
                post.setImage(cursor.getString(3));
                post.setYoutube(cursor.getString(4));
                posts.add(post);
            }
        }
        return posts;
    }

    /**
     * Empty because the schema and rows arrive with the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
