/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: no ad is ever served. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
