package com.ixdator.myphotonavigationbar;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial callbacks for the home screen. Only load and error have any effect.
 */
final class vibhavapps_Home$7 implements InterstitialAdListener {
    final vibhavapps_Home home;

    vibhavapps_Home$7(vibhavapps_Home home) {
        this.home = home;
    }

    public final void onInterstitialDisplayed(Ad ad) {
    }

    public final void onInterstitialDismissed(Ad ad) {
    }

    public final void onError(Ad ad, AdError adError) {
        Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        (new Handler()).postDelayed(new vibhavapps_Home$7$1(this), 2000L);
    }

    public final void onAdLoaded(Ad ad) {
        // The ad is shown only once the SDK reports it ready, and the loading dialog is dismissed
        // first.
        if (this.home.interstitialAd != null && this.home.interstitialAd.isAdLoaded()) {
            this.home.loadingDialog.dismiss();

            this.home.interstitialAd.show();
        }

    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onLoggingImpression(Ad ad) {
    }
}
