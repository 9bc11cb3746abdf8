package com.ixdator.myphotonavigationbar;

/**
 * Closes the crop screen's loading dialog 2000 ms after an interstitial error.
 */
final class vibhavapps_Crop$2$1 implements Runnable {
    final vibhavapps_Crop$2 adListener;

    vibhavapps_Crop$2$1(vibhavapps_Crop$2 adListener) {
        this.adListener = adListener;
    }

    public final void run() {
        this.adListener.crop.loadingDialog.dismiss();
    }
}
