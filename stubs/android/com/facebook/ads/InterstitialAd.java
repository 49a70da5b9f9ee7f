package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial ad, with the members the app calls. No ad
 * server is reachable here, so no ad ever loads and there is nothing to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
