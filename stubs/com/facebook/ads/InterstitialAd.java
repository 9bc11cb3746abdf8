/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * fetches no ads: a load answers at once on the main thread, and nothing is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad; loading answers with onAdLoaded on the main thread. */
public class InterstitialAd implements Ad {

    private boolean loaded;
    private boolean destroyed;

    /**
     * The context and placement id are ignored, whereas the real SDK requests an ad for that
     * placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    /**
     * Always answers onAdLoaded and never onError, unlike the real SDK, whose loads can fail.
     */
    public void loadAd(final LoadAdConfig<InterstitialAdListener> config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (config.listener != null) {
                    config.listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the ad: a load still pending no longer answers. */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Shows nothing. */
    public boolean show() {
        return loaded;
    }
}
