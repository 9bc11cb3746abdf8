/*
 * Main settings screen that controls a navigation-bar overlay service: starting or stopping it,
 * choosing its color and switching its image on or off. onCreate shows a loading dialog, requests
 * interstitial and native ads, and sizes the rows in proportion to a 1080x1920 reference. If the
 * device has a soft navigation bar, it then runs a fixed chain: overlay permission, then storage
 * permissions, then initToggles. Otherwise it opens vibhavapps_NotFound and finishes. The toggles
 * use 0 for on and 1 for off, stored under serviceKey and imageKey, and changes reach the running
 * service through static setters on vibhavapps_CustomService.
 */
package com.ixdator.myphotonavigationbar;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.ImageUtils;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;
import com.ixdator.myphotonavigationbar.util.vibhavapps_CustomService;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The click listeners, the color-picker callback and the ad callbacks are static nested classes
 * holding an explicit reference to this activity and changing its fields directly.
 */
public class vibhavapps_Home extends Activity {

    Context context;
    ImageView backIcon, serviceToggleView, imageToggleView;

    LinearLayout imageOptionLayout, showLayout, colorOptionLayout;

    /**
     * 0 means the image toggle is on and 1 means off; this mirrors the imageKey preference.
     */
    int imageState;

    /**
     * 0 means the service should run and 1 means stopped; this mirrors the serviceKey preference.
     */
    int serviceState;

    /**
     * Must be a compile-time constant so it can serve as a case label in
     * onRequestPermissionsResult.
     */
    final int permissionRequestCode = 102;

    Typeface font;
    String fontFile = "abc.ttf";

    /**
     * Matched in onActivityResult to recognise a return from the overlay settings screen.
     */
    int overlayRequestCode = 101;
    private LinearLayout nativeAdContainer;
    TextView imageLabel, mainLabel;

    boolean hasBackKey, softNavigation, hasRecentKey, hasHomeKey;
    int screenHeight, screenWidth;

    /**
     * Compares class names against every running service the system reports, with the limit set to
     * Integer.MAX_VALUE, and returns true at the first match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    LinearLayout serviceLayout;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Runs only after the permission chain succeeds. It loads the stored color, service state and
     * color flag, applies the stored service state, then shows the image state. For example, a
     * stored serviceState of 0 shows the on icon and starts the service, which only shows a toast
     * if the service is already running.
     */
    private void initToggles() {
        selectedColor = PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.colorKey);

        serviceState = PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.serviceKey);

        colorChosen = PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.showColorKey);

        if (serviceState == 0) {
            serviceToggleView.setImageResource(R.drawable.on);
            startCustomService();
        } else {
            serviceToggleView.setImageResource(R.drawable.off);
            stopCustomService();
        }

        imageState = PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.imageKey);

        if (imageState == 0) {
            imageToggleView.setImageResource(R.drawable.on);
        } else {
            imageToggleView.setImageResource(R.drawable.off);
        }

        // Listeners are attached only here, so the toggles do nothing until the permissions have
        // been granted.
        serviceToggleView.setOnClickListener(new ServiceToggleListener(this));

        imageToggleView.setOnClickListener(new ImageToggleListener(this));

    }
    /**
     * First link of the permission chain. Settings.canDrawOverlays exists only from API 23, so
     * older versions go straight to the storage permissions.
     */
    private void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestStoragePermissions();
        } else {
            if (Settings.canDrawOverlays(context))
                requestStoragePermissions();
            else {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                LayoutInflater inflater = this.getLayoutInflater();
                // The view is inflated with a null parent because the dialog provides its own
                // container.
                View dialogView = inflater.inflate(R.layout.vibhavapps_permission, null);
                alertDialogBuilder.setView(dialogView)
                        .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getApplicationContext().getPackageName()));
                                    // The outcome comes back through onActivityResult with
                                    // overlayRequestCode.
                                    startActivityForResult(intent, overlayRequestCode);
                                }
                                dialog.dismiss();
                            }
                        });
                alertDialogBuilder.setNegativeButton("Deny",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Denying closes the screen, because the rest of the chain never
                                // runs without the overlay permission.
                                finish();
                            }
                        });


                AlertDialog alertDialog = alertDialogBuilder.create();
                // Not cancelable, so the user has to choose Allow or Deny.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }
    /**
     * Second link of the chain. Both read and write storage access are requested together, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Marshmallow+
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(permissions, permissionRequestCode);
        } else {
            // Before API 23 these permissions are granted at install time, so the chain moves
            // straight to the toggles.
            initToggles();
        }
    }

    /**
     * Checks first so that a running service is not started again; a toast reports either outcome.
     */
    public void startCustomService() {
        if (isServiceRunning(vibhavapps_CustomService.class))
            ImageUtils.showToast(context, "Service Already Running");
        else {
            startService(new Intent(context, vibhavapps_CustomService.class));
            ImageUtils.showToast(context, "Service Started");
        }
    }

    public void stopCustomService() {
        stopService(new Intent(context, vibhavapps_CustomService.class));
    }

    int selectedColor;

    /**
     * Opens the color picker with the last stored color; ColorPickerListener handles the choice.
     */
    public void color(View view) {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(context, selectedColor, true, new ColorPickerListener(this));
        colorPickerDialog.getDialog().show();
    }


    int colorChosen;

    public void option(View view) {

    }

    public void image(View view) {
        startActivity(new Intent(context, vibhavapps_ImageActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay request is handled; other request codes are ignored.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.canDrawOverlays(this)) {
                    ImageUtils.showToast(context, "Permission Granted");
                    requestStoragePermissions();
                } else {
                    // Without the permission the explanation dialog is shown again, so the loop
                    // continues until the user allows or denies.
                    checkOverlayPermission();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    InterstitialAd interstitialAd;
    ProgressDialog loadingDialog;

    NativeAd nativeAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vibhavapps_activity_home);

        // Installs a VM policy with no checks enabled, so no VM-level StrictMode detections are
        // active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Log.e("tk","----0---");

        context = vibhavapps_Home.this;
        // Whichever comes first closes the loading dialog: the ad loading, 2000 ms after an ad
        // error, this 5000 ms fallback, or onDestroy.
        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 5000);
        interstitialAd = new InterstitialAd(vibhavapps_Home.this, getString(R.string.fb_interstitialmain));

        InterstitialListener interstitialAdListener = new InterstitialListener(this);

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        nativeAdContainer = findViewById(R.id.native_ad_container);
        // The native ad is rendered into nativeAdContainer by NativeListener once it has loaded.
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_nativemain));
        NativeListener nativeAdListener = new NativeListener(this, this, nativeAdContainer);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


        backIcon = findViewById(R.id.ivback);
        serviceToggleView = findViewById(R.id.ivsmain);
        serviceLayout = findViewById(R.id.linearService);
        colorOptionLayout = findViewById(R.id.lselcolor);
        imageOptionLayout = findViewById(R.id.lselimage);

        mainLabel = findViewById(R.id.tvmain);
        showLayout = findViewById(R.id.linearshow);
        imageLabel = findViewById(R.id.tvimage);

        imageToggleView = findViewById(R.id.ivsimage);

        // The typeface is read from the assets folder using fontFile.
        font = Typeface.createFromAsset(getAssets(), fontFile);

        mainLabel.setTypeface(font);
        imageLabel.setTypeface(font);

        Log.e("tk","----1---");
        backIcon.setVisibility(View.INVISIBLE);
        hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        hasRecentKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU);
        // softNavigation decides below whether this screen continues; it also gates the refresh in
        // onResume.
        softNavigation = ImageUtils.hasNavigationBar(getResources());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        ImageUtils.logDebug("Soft Navigation : " + softNavigation);
        ImageUtils.logDebug("Back Key : " + hasBackKey);
        ImageUtils.logDebug("Home Key : " + hasHomeKey);
        ImageUtils.logDebug("Recent Key : " + hasRecentKey);

        Log.e("tk","----2---");
        if (softNavigation) {

            // Sizes scale from a 1080x1920 reference, multiplying before dividing so integer
            // truncation happens once. For example, on a 720x1280 screen the width is
            // 720*1028/1080 = 685 and the height is 1280*148/1920 = 98.
            LinearLayout.LayoutParams serviceLayoutParams = new LinearLayout.LayoutParams(screenWidth * 1028 / 1080, screenHeight * 148 / 1920);
            // The top margin scales with the screen width, not the height.
            serviceLayoutParams.setMargins(0, screenWidth * 36 / 1080, 0, 0);
            serviceLayout.setLayoutParams(serviceLayoutParams);
            serviceLayout.setPadding(screenWidth * 40 / 1080, 0, screenWidth * 40 / 1080, 0);
            serviceToggleView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 122 / 1080, screenHeight * 62 / 1920));

            LinearLayout.LayoutParams showLayoutParams = new LinearLayout.LayoutParams(screenWidth * 1028 / 1080, screenHeight * 148 / 1920);
            showLayoutParams.setMargins(0, screenWidth * 36 / 1080, 0, 0);
            showLayout.setLayoutParams(showLayoutParams);
            showLayout.setPadding(screenWidth * 40 / 1080, 0, screenWidth * 40 / 1080, 0);
            imageToggleView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 122 / 1080, screenHeight * 62 / 1920));

            LinearLayout.LayoutParams colorLayoutParams = new LinearLayout.LayoutParams(screenWidth * 1028 / 1080, screenHeight * 331 / 1920);
            colorLayoutParams.setMargins(0, screenWidth * 26 / 1080, 0, 0);
            colorOptionLayout.setLayoutParams(colorLayoutParams);

            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(screenWidth * 1028 / 1080, screenHeight * 331 / 1920);
            imageLayoutParams.setMargins(0, screenWidth * 26 / 1080, 0, 0);
            imageOptionLayout.setLayoutParams(imageLayoutParams);

            // Starts the permission chain, which ends in initToggles.
            checkOverlayPermission();
        } else {
            Log.e("tk","----3---");
            startActivity(new Intent(context, vibhavapps_NotFound.class));
            Log.e("tk","----4---");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // An empty result array, which happens when the request is interrupted, is treated
                // like a denial and closes the screen.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        // A single denied permission closes the screen before initToggles can run.
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            finish();
                            return;
                        }
                    }
                    initToggles();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when there is no soft navigation bar, since the screen is finishing then.
        // Otherwise the image icon is reloaded from the stored preference each time the screen
        // comes to the foreground.
        if (softNavigation) {
            imageState = PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.imageKey);
            if (imageState == 0) {
                imageToggleView.setImageResource(R.drawable.on);
            } else {
                imageToggleView.setImageResource(R.drawable.off);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog in case it is still showing, so its window is not left attached to a
        // destroyed activity, then releases both ads.
        loadingDialog.dismiss();
        interstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    static final class ServiceToggleListener implements View.OnClickListener {
        final vibhavapps_Home home;

        ServiceToggleListener(vibhavapps_Home home) {
            this.home = home;
        }

        /**
         * Flips the state: from 1 it starts the service and stores 0, otherwise it stops the
         * service and stores 1. The new value is persisted so that initToggles applies it on the
         * next launch.
         */
        public final void onClick(View view) {
            if (this.home.serviceState == 1) {
                this.home.startCustomService();
                this.home.serviceState = 0;
                this.home.serviceToggleView.setImageResource(R.drawable.on);
            } else {
                this.home.stopCustomService();
                this.home.serviceState = 1;
                this.home.serviceToggleView.setImageResource(R.drawable.off);
            }

            PrefsHelper.putIntPref(this.home.context, AppConstants.navbarPrefsName, AppConstants.serviceKey, this.home.serviceState);
        }
    }

    static final class ImageToggleListener implements View.OnClickListener {
        final vibhavapps_Home home;

        ImageToggleListener(vibhavapps_Home home) {
            this.home = home;
        }

        /**
         * Switching on loads the saved bitmap and passes it to the service; switching off passes
         * null. The new state is then persisted under imageKey.
         */
        public final void onClick(View view) {
            Bitmap navBarImage = null;
            if (this.home.imageState == 1) {
                this.home.imageState = 0;
                navBarImage = ImageUtils.loadSavedBitmap(this.home.context);
                this.home.imageToggleView.setImageResource(R.drawable.on);
            } else {
                this.home.imageState = 1;
                this.home.imageToggleView.setImageResource(R.drawable.off);
            }

            vibhavapps_CustomService.setNavBarImage(navBarImage);
            PrefsHelper.putIntPref(this.home.context, AppConstants.navbarPrefsName, AppConstants.imageKey, this.home.imageState);
        }
    }

    static final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
        final vibhavapps_Home home;

        ColorPickerListener(vibhavapps_Home home) {
            this.home = home;
        }

        @Override
        public final void onCancel(AmbilWarnaDialog dialog) {
            dialog.getDialog().dismiss();
        }

        @Override
        public final void onOk(AmbilWarnaDialog dialog, int color) {
            this.home.selectedColor = color;
            SharedPreferences.Editor editor = this.home.context.getSharedPreferences(AppConstants.navbarPrefsName, Context.MODE_PRIVATE).edit();
            editor.putInt(AppConstants.colorKey, this.home.selectedColor);
            editor.commit();
            PrefsHelper.putIntPref(this.home.context, AppConstants.navbarPrefsName, AppConstants.showColorKey, 1);
            vibhavapps_CustomService.setNavBarColor(this.home.selectedColor);
            dialog.getDialog().dismiss();
        }
    }

    static final class InterstitialListener implements InterstitialAdListener {
        final vibhavapps_Home home;

        InterstitialListener(vibhavapps_Home home) {
            this.home = home;
        }

        public final void onInterstitialDisplayed(Ad ad) {
        }

        public final void onInterstitialDismissed(Ad ad) {
        }

        /**
         * Logs the error, then closes the loading dialog 2000 ms later.
         */
        public final void onError(Ad ad, AdError adError) {
            Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            (new Handler()).postDelayed(new DismissLoadingDialog(this), 2000L);
        }

        public final void onAdLoaded(Ad ad) {
            // Shows the ad only if it is loaded, and dismisses the dialog first so the ad is not
            // covered.
            if (this.home.interstitialAd != null && this.home.interstitialAd.isAdLoaded()) {
                this.home.loadingDialog.dismiss();

                this.home.interstitialAd.show();
            }

        }

        public final void onAdClicked(Ad ad) {
        }

        public final void onLoggingImpression(Ad ad) {
        }

        /**
         * Delayed task that closes the home screen's loading dialog through the listener's home
         * reference.
         */
        static final class DismissLoadingDialog implements Runnable {
            final InterstitialListener adListener;

            DismissLoadingDialog(InterstitialListener adListener) {
                this.adListener = adListener;
            }

            public final void run() {
                this.adListener.home.loadingDialog.dismiss();
            }
        }
    }

    static final class NativeListener implements NativeAdListener {
        final Context context;
        final LinearLayout adContainer;
        final vibhavapps_Home home;

        NativeListener(vibhavapps_Home home, Context context, LinearLayout adContainer) {
            this.home = home;
            this.context = context;
            this.adContainer = adContainer;
        }

        public final void onMediaDownloaded(Ad ad) {
            Log.e("ok", " Native ad finished downloading all assets.");
        }

        public final void onError(Ad ad, AdError adError) {
            Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());

        }

        /**
         * Renders the loaded native ad and adds it at full width with a height of 250 dp converted
         * to pixels. Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0,
         * 250*2+0.5 = 500.5, which becomes 500.
         */
        public final void onAdLoaded(Ad ad) {
            View adView = NativeAdView.render(this.context, this.home.nativeAd);
            int adHeight = (int)(250.0F * this.home.getResources().getDisplayMetrics().density + 0.5F);
            this.adContainer.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight));
            Log.d("ok", "Native ad is loaded and ready to be displayed!");
        }

        public final void onAdClicked(Ad ad) {
            Log.e("ok", "Native ad clicked!");
        }

        public final void onLoggingImpression(Ad ad) {
            Log.e("ok", "Native ad impression logged!");
        }
    }
}
