/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: no ad is ever served. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class AdListener {

    /**
     * A load fails on the main thread later, so a listener set just after loadAd hears it: the
     * listener is looked up when the failure is delivered.
     */
    static void failLater(Supplier<AdListener> currentListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = currentListener.get();
            if (listener != null) {
                // Every load ends in this no-fill failure, so onAdLoaded is never called.
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
