package com.facebook.ads;

/**
 * Stand-in for the Audience Network interstitial's listener: told when a shown ad is closed.
 */
public interface InterstitialAdListener {
    void onInterstitialDismissed(InterstitialAd ad);
}
