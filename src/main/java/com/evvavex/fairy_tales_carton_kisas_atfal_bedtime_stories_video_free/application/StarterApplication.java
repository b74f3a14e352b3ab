/*
 * Keeps a static reference to the running Application, set in onCreate, and lazily builds one
 * Volley RequestQueue that every caller shares through getInstance.
 */
package com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's Application: holds the one Volley queue that the screens' requests go through. */
public class StarterApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static StarterApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        // Built on first use while holding the instance lock, so concurrent first calls still make
        // just one queue; AppTest stops it after every test.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
