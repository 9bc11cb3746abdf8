/*
 * Lets the user crop the image at AppConstants.wallpaperUri inside a fixed-ratio frame and hands
 * the result back to the calling screen. The done handler stores the cropped bitmap in the static
 * AppConstants.cachedImage and finishes with RESULT_OK, so the caller must read that field rather
 * than the result Intent; back finishes with RESULT_CANCELED and leaves the field untouched. While
 * the screen opens, a loading dialog is shown and an interstitial ad is requested. The dialog is
 * closed by whichever comes first: the ad loading (which then shows the ad), 2000 ms after an ad
 * error, or a 5000 ms fallback timer.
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
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixdator.myphotonavigationbar.util.AppConstants;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class vibhavapps_Crop extends AppCompatActivity {

    Context context;
    CropImageView cropView;
    ImageView optionImage;

    TextView headerText;

    InterstitialAd interstitialAd;
    ProgressDialog loadingDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so the font library can substitute its fonts in views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Takes a View so it fits the click-handler signature, and goes through onBackPressed so the
     * cancelled result is always set.
     */
    public void back (View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Must run before super, because super finishes the activity and the result has to be set
        // by then.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // interstitialAd is created in onCreate, so it is set here once onCreate has completed.
        interstitialAd.destroy();
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vibhavapps_activity_crop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = vibhavapps_Crop.this;
        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // Fallback so the dialog closes after 5000 ms even when the ad never calls back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 5000);
        // The ad id comes from a string resource; the listener keeps a reference to this activity
        // so it can reach the dialog and the ad.
        interstitialAd = new InterstitialAd(vibhavapps_Crop.this, getString(R.string.fb_interstitialmain));
        InterstitialListener interstitialAdListener = new InterstitialListener(this);

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        cropView = findViewById(R.id.civ);
        headerText = findViewById(R.id.my_header_text);
        optionImage = findViewById(R.id.ivoption);

        headerText.setText(R.string.crop);
        optionImage.setImageResource(R.drawable.btn_done);

        // Decoding happens off the main thread, so the image appears in the view once it has
        // loaded.
        cropView.setImageUriAsync(AppConstants.wallpaperUri);
        // Crop frame with a 27:4 aspect ratio
        cropView.mCropOverlayView.setAspectRatioX(27);
        cropView.mCropOverlayView.setAspectRatioY(4);
    }

    /**
     * Done handler: getCroppedImage returns the part of the image inside the frame, which is
     * passed back through a static field because no data Intent is set.
     */
    public void option (View view){
        AppConstants.cachedImage = cropView.getCroppedImage();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Static nested class that reaches the activity only through the explicit crop reference.
     */
    static final class InterstitialListener implements InterstitialAdListener {
        final vibhavapps_Crop crop;

        InterstitialListener(vibhavapps_Crop crop) {
            this.crop = crop;
        }

        public final void onInterstitialDisplayed(Ad ad) {
        }

        public final void onInterstitialDismissed(Ad ad) {
        }

        /**
         * Logs the error code and message, then closes the dialog 2000 ms later through
         * DismissLoadingDialog.
         */
        public final void onError(Ad ad, AdError adError) {
            Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            (new Handler()).postDelayed(new DismissLoadingDialog(this), 2000L);
        }

        public final void onAdLoaded(Ad ad) {
            // Shows the ad only if it really is loaded, and dismisses the dialog first so the ad
            // does not open underneath it.
            if (this.crop.interstitialAd != null && this.crop.interstitialAd.isAdLoaded()) {
                this.crop.loadingDialog.dismiss();

                this.crop.interstitialAd.show();
            }

        }

        public final void onAdClicked(Ad ad) {
        }

        public final void onLoggingImpression(Ad ad) {
        }

        /**
         * Delayed task that closes the owning activity's loading dialog through the listener's
         * crop reference.
         */
        static final class DismissLoadingDialog implements Runnable {
            final InterstitialListener adListener;

            DismissLoadingDialog(InterstitialListener adListener) {
                this.adListener = adListener;
            }

            public final void run() {
                this.adListener.crop.loadingDialog.dismiss();
            }
        }
    }
}
