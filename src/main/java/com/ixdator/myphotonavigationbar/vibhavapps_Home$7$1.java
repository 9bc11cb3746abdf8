package com.ixdator.myphotonavigationbar;

/**
 * Closes the home screen's loading dialog 2000 ms after an interstitial error.
 */
final class vibhavapps_Home$7$1 implements Runnable {
    final vibhavapps_Home$7 adListener;

    vibhavapps_Home$7$1(vibhavapps_Home$7 adListener) {
        this.adListener = adListener;
    }

    public final void run() {
        this.adListener.home.loadingDialog.dismiss();
    }
}
