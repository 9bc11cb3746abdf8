/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * fetches no ads: a load answers at once on the main thread, and nothing is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An ad that the screen lays out itself; loading answers with onAdLoaded on the main thread. */
public class NativeAd implements Ad {

    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    /**
     * Always answers onAdLoaded and never onError or onMediaDownloaded; real SDK loads go over the
     * network and can fail.
     */
    public void loadAd(final LoadAdConfig<NativeAdListener> config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && config.listener != null) {
                    config.listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /** Drops the ad: a load still pending no longer answers. */
    public void destroy() {
        destroyed = true;
    }
}
