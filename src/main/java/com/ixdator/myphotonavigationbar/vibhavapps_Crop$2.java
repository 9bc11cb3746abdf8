package com.ixdator.myphotonavigationbar;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial callbacks for the crop screen. Only load and error have any effect.
 */
final class vibhavapps_Crop$2 implements InterstitialAdListener {
    final vibhavapps_Crop crop;

    vibhavapps_Crop$2(vibhavapps_Crop crop) {
        this.crop = crop;
    }

    public final void onInterstitialDisplayed(Ad ad) {
    }

    public final void onInterstitialDismissed(Ad ad) {
    }

    public final void onError(Ad ad, AdError adError) {
        Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        (new Handler()).postDelayed(new vibhavapps_Crop$2$1(this), 2000L);
    }

    public final void onAdLoaded(Ad ad) {
        // The ad is shown only once the SDK reports it ready, and the loading dialog is dismissed
        // first.
        if (this.crop.interstitialAd != null && this.crop.interstitialAd.isAdLoaded()) {
            this.crop.loadingDialog.dismiss();

            this.crop.interstitialAd.show();
        }

    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onLoggingImpression(Ad ad) {
    }
}
