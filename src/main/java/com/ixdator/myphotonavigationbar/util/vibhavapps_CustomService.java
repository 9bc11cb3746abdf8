/*
 * Keeps a full-width overlay window, one navigation bar tall, at the bottom of the screen for as
 * long as the service lives. onCreate reads the stored choices, shows the colour or the saved bar
 * image, and adds the view through the window manager; onDestroy removes it. The static running
 * field links the live instance to the static setters, which do nothing when no service runs.
 */
package com.ixdator.myphotonavigationbar.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * While it runs, a view of its own lies over the navigation bar and shows the chosen colour or the
 * bar image. The screens change that view through the static setters.
 */
public class vibhavapps_CustomService extends Service {

    /** The running service, or null. */
    private static vibhavapps_CustomService running;

    private WindowManager windowManager;
    ImageView barView;

    /** The platform's navigation bar height in pixels, 0 when it has none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Shows the colour on the bar at once, in place of the image. */
    public static void setNavBarColor(int color) {
        if (running != null) {
            // The image is cleared first because it is drawn over the background and would hide
            // the colour.
            running.barView.setImageBitmap(null);
            running.barView.setBackgroundColor(color);
        }
    }

    /** Shows the image on the bar at once; null clears it. */
    public static void setNavBarImage(Bitmap bitmap) {
        if (running != null) {
            running.barView.setImageBitmap(bitmap);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        barView = new ImageView(this);
        barView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The colour flag takes priority. Failing that, an image key of 0 loads the saved image,
        // and an unset key also reads as 0, so the saved image, or none, is shown by default.
        if (PrefsHelper.getIntPref(this, AppConstants.navbarPrefsName, AppConstants.showColorKey) == 1) {
            barView.setBackgroundColor(PrefsHelper.getIntPref(this, AppConstants.navbarPrefsName, AppConstants.colorKey));
        } else if (PrefsHelper.getIntPref(this, AppConstants.navbarPrefsName, AppConstants.imageKey) == 0) {
            barView.setImageBitmap(ImageUtils.loadSavedBitmap(this));
        }
        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older releases take the
        // system overlay type. The flags let touches and focus pass to the windows beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, getNavigationBarHeight(this),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // The window is pinned to the bottom, and the layout flags let it cover the bar's area.
        params.gravity = Gravity.BOTTOM;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(barView, params);
    }

    @Override
    public void onDestroy() {
        // The view is removed before running is cleared, so no overlay outlives the service; after
        // this, the setters do nothing.
        windowManager.removeView(barView);
        running = null;
        super.onDestroy();
    }
}
