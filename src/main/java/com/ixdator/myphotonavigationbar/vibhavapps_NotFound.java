/*
 * Full-screen screen with a single exit button. Pressing that button or Back closes every activity
 * in the task through finishAffinity. As in the other screens, a loading dialog is shown while an
 * interstitial ad loads. The dialog is closed by a 5 s timer, when the ad loads (the ad is then
 * shown), or 2 s after a load error. The exit button is sized and placed by scaling 1080 x 1920
 * reference values to the real screen.
 */
package com.ixdator.myphotonavigationbar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class vibhavapps_NotFound extends AppCompatActivity {

    ImageView exitButton;
    InterstitialAd interstitialAd;
    ProgressDialog loadingDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities below this
        // one in the task.
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial created in onCreate.
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void exit(View view) {
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibhavapps_activity_not_found);
        loadingDialog= new ProgressDialog(vibhavapps_NotFound.this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();

        final Handler delayDialog=new Handler();
        // Fallback that closes the loading dialog after 5000 ms even if no ad callback arrives.
        delayDialog.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        },5000);

        interstitialAd = new InterstitialAd(vibhavapps_NotFound.this, getString(R.string.fb_interstitialmain));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());

                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                },2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is shown only when it reports it is loaded. The loading dialog is closed
                // first so it does not cover the ad.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

                } else {
                    loadingDialog.dismiss();
                    // Ad is loaded and ready to be displayed
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        exitButton = findViewById(R.id.ivexit);

        // The button is 316 x 116 at 1080 x 1920. On a 720 x 1280 screen this gives 210 x 77 px.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(316 * getResources().getDisplayMetrics().widthPixels / 1080, 116 * getResources().getDisplayMetrics().heightPixels / 1920);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The button sits 1550/1920 of the screen height from the top. On a 1280-pixel-tall screen
        // that is 1550*1280/1920 = 1033 px.
        buttonParams.setMargins(0, 1550 * getResources().getDisplayMetrics().heightPixels / 1920, 0, 0);
        exitButton.setLayoutParams(buttonParams);

    }

}
