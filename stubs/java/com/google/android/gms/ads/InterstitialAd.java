/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.failLater(() -> adListener);
    }

    public boolean isLoaded() {
        // Always false, since no load succeeds here.
        return false;
    }

    public void show() {
    }
}
