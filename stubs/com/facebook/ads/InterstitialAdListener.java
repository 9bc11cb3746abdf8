/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * fetches no ads: a load answers at once on the main thread, and nothing is shown.
 */
package com.facebook.ads;

/** What an interstitial ad tells its screen. */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
