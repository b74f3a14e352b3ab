/* Stand-in for the AdMob mediation adapter of Google's Mobile Ads SDK: only the class that names
   a request's network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
