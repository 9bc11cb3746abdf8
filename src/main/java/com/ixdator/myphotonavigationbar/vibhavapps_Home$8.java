package com.ixdator.myphotonavigationbar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Native ad callbacks. Only onAdLoaded changes the screen; failures are logged and the container
 * stays empty.
 */
final class vibhavapps_Home$8 implements NativeAdListener {
    final Context context;
    final LinearLayout linearLayout;
    final vibhavapps_Home home;

    vibhavapps_Home$8(vibhavapps_Home home, Context context, LinearLayout linearLayout) {
        this.home = home;
        this.context = context;
        this.linearLayout = linearLayout;
    }

    public final void onMediaDownloaded(Ad ad) {
        Log.e("ok", " Native ad finished downloading all assets.");
    }

    public final void onError(Ad ad, AdError adError) {
        Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());

    }

    public final void onAdLoaded(Ad ad) {
        View adView = NativeAdView.render(this.context, this.home.nativeAd);
        // Converts 250 dp to pixels, rounded to nearest. Density 2.0 gives 500 px and density
        // 2.625 gives 656 px.
        int adHeight = (int)(250.0F * this.home.getResources().getDisplayMetrics().density + 0.5F);
        // -1 is MATCH_PARENT, so the ad spans the full container width.
        this.linearLayout.addView(adView, new RelativeLayout.LayoutParams(-1, adHeight));
        Log.d("ok", "Native ad is loaded and ready to be displayed!");
    }

    public final void onAdClicked(Ad ad) {
        Log.e("ok", "Native ad clicked!");
    }

    public final void onLoggingImpression(Ad ad) {
        Log.e("ok", "Native ad impression logged!");
    }
}
