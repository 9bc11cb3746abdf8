/*
 * Robolectric tests that drive vibhavapps_Home through its start-up checks, toggles, colour picker
 * and ad callbacks. Before building the screen, each test fakes the property that decides the
 * soft-bar check and the overlay permission, then answers dialogs and permission requests the way
 * a user would. Where a test must see what reaches the bar, it creates a real
 * vibhavapps_CustomService and finds its view through the shadow window manager. Stored choices
 * are read back from the app's own preference file.
 */
package com.ixdator.myphotonavigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.ImageUtils;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;
import com.ixdator.myphotonavigationbar.util.vibhavapps_CustomService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** Home's start gates, its toggles and colour, and its ads, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can destroy the latest screen it built.
     */
    private ActivityController<vibhavapps_Home> controller;

    private vibhavapps_Home start(boolean softBar, boolean overlayGranted) {
        // "0" means a soft bar and "1" hardware keys, which is how hasNavigationBar reads the
        // property.
        ShadowSystemProperties.override("qemu.hw.mainkeys", softBar ? "0" : "1");
        ShadowSettings.setCanDrawOverlays(overlayGranted);
        controller = Robolectric.buildActivity(vibhavapps_Home.class).setup();
        // Runs what setup posted to the main looper before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Clicks a button of the latest dialog, as a user does, and lets the click's message run. */
    static AlertDialog clickDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The bitmap that the bar view shows, or null. */
    static Bitmap barImage(ImageView bar) {
        // The cast holds because setImageBitmap gives a BitmapDrawable.
        return bar.getDrawable() == null ? null : ((BitmapDrawable) bar.getDrawable()).getBitmap();
    }

    private void answerStorage(vibhavapps_Home home, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Gives the same result twice, one per permission, for a request of two.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }

    private vibhavapps_Home startGranted() {
        vibhavapps_Home home = start(true, true);
        answerStorage(home, PackageManager.PERMISSION_GRANTED);
        return home;
    }

    private int pref(String key) {
        return PrefsHelper.getIntPref(app, AppConstants.navbarPrefsName, key);
    }

    private static int drawableRes(ImageView view) {
        // Robolectric records which resource a drawable was created from, which shows the toggle's
        // state.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The view that the running service lays over the bar. */
    static ImageView barView(vibhavapps_CustomService service) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windowManager.getViews();
        // The overlay is the last view added, so any earlier windows are skipped.
        return (ImageView) views.get(views.size() - 1);
    }

    @Test
    public void startAsksOverlayThenStorageThenRestoresTogglesAndStartsService() {
        // Image key 1 is stored first, so the restored image toggle must show off.
        PrefsHelper.putIntPref(app, AppConstants.navbarPrefsName, AppConstants.imageKey, 1);
        vibhavapps_Home home = start(true, false);
        // Without the overlay permission a dialog comes first, and no storage request is made
        // until that is settled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertNull(shadowOf(home).getLastRequestedPermission());

        // Returning from settings with the permission granted moves on to the storage request,
        // even though the result is RESULT_CANCELED.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        answerStorage(home, PackageManager.PERMISSION_GRANTED);

        assertEquals(vibhavapps_CustomService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // serviceKey is unset and reads as 0, which shows as on; imageKey 1 shows as off.
        assertEquals(R.drawable.on, drawableRes(home.serviceToggleView));
        assertEquals(R.drawable.off, drawableRes(home.imageToggleView));
        assertFalse(home.isFinishing());
    }

    @Test
    public void startClosesOnDenialOrWithoutSoftBar() {
        // Three ways the screen closes: refusing the overlay dialog, denying storage, and having
        // no soft bar.
        vibhavapps_Home home = start(true, false);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        home = start(true, true);
        answerStorage(home, PackageManager.PERMISSION_DENIED);
        assertTrue(home.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        home = start(false, true);
        assertTrue(home.isFinishing());
        // Destroying the screen must dismiss a dialog that is still showing.
        home.loadingDialog.show(); // an ad that is still loading when the screen goes
        controller.destroy();
        assertFalse(home.loadingDialog.isShowing());
        // Without a soft bar, Home starts vibhavapps_NotFound, and both its exit button and the
        // back key close it.
        Intent notFound = shadowOf(home).getNextStartedActivity();
        assertEquals(vibhavapps_NotFound.class.getName(), notFound.getComponent().getClassName());
        vibhavapps_NotFound screen = Robolectric.buildActivity(vibhavapps_NotFound.class, notFound).setup().get();
        screen.findViewById(R.id.ivexit).performClick();
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(vibhavapps_NotFound.class, notFound).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceToggleStopsAndStartsServiceAndIsStored() {
        vibhavapps_Home home = startGranted();
        // Cleared so that the startup's service start doesn't mix with the ones the clicks cause.
        shadowOf(app).clearStartedServices();
        home.findViewById(R.id.ivsmain).performClick();
        assertEquals(vibhavapps_CustomService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Stopping stores 1 and shows off; the next click starts the service and stores 0.
        assertEquals(1, pref(AppConstants.serviceKey));
        assertEquals(R.drawable.off, drawableRes(home.serviceToggleView));

        home.findViewById(R.id.ivsmain).performClick();
        assertEquals(vibhavapps_CustomService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(0, pref(AppConstants.serviceKey));
    }

    @Test
    public void imageToggleHandsSavedImageOrNoneToServiceAndIsStored() {
        // A 54 by 8 image is saved, so its width identifies it on the bar.
        Bitmap saved = Bitmap.createBitmap(54, 8, Bitmap.Config.ARGB_8888);
        ImageUtils.saveBitmapToPrefs(app, saved);
        vibhavapps_Home home = startGranted();
        // Only create runs, which is enough for onCreate to add the overlay view.
        ServiceController<vibhavapps_CustomService> service = Robolectric.buildService(vibhavapps_CustomService.class).create();
        ImageView bar = barView(service.get());

        // Turning the image off sends null and empties the bar; turning it on sends back the saved
        // image, 54 pixels wide.
        home.findViewById(R.id.ivsimage).performClick();
        assertNull(barImage(bar));
        assertEquals(1, pref(AppConstants.imageKey));

        home.findViewById(R.id.ivsimage).performClick();
        assertEquals(54, barImage(bar).getWidth());
        assertEquals(0, pref(AppConstants.imageKey));

        PrefsHelper.putIntPref(app, AppConstants.navbarPrefsName, AppConstants.imageKey, 1);
        // onResume reads the image key again, so a value stored elsewhere updates the toggle.
        home.onResume();
        assertEquals(R.drawable.off, drawableRes(home.imageToggleView));
        service.destroy();
    }

    @Test
    public void colourPickerOkStoresAndShowsColourCancelStoresNothing() {
        vibhavapps_Home home = startGranted();
        ServiceController<vibhavapps_CustomService> service = Robolectric.buildService(vibhavapps_CustomService.class).create();

        // Cancelling the picker leaves showColorKey at its unset 0.
        home.findViewById(R.id.lselcolor).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, pref(AppConstants.showColorKey));

        // With selectedColor set to blue, OK must close the picker, store showColorKey 1 and the
        // colour, and paint the bar's background that colour.
        home.selectedColor = Color.rgb(0, 0, 255);
        home.findViewById(R.id.lselcolor).performClick();
        AlertDialog picker = clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(picker.isShowing());
        assertEquals(1, pref(AppConstants.showColorKey));
        assertEquals(Color.rgb(0, 0, 255), pref(AppConstants.colorKey));
        assertEquals(Color.rgb(0, 0, 255), ((ColorDrawable) barView(service.get()).getBackground()).getColor());
        service.destroy();
    }

    @Test
    public void adsCloseLoadingDialogAndFillNativeContainer() {
        vibhavapps_Home home = start(true, true);
        assertFalse(home.loadingDialog.isShowing());
        LinearLayout container = home.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        // The ad view is 250 dp tall, converted to pixels and rounded: at density 2 that gives 250
        // * 2 + 0.5 = 500.5, so 500.
        int expected = (int) (250 * home.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(expected, container.getChildAt(0).getLayoutParams().height);

        home.loadingDialog.show();
        // After an interstitial error the loading dialog stays for exactly 2000 ms: it still shows
        // at 1999 ms, and one more millisecond closes it.
        new vibhavapps_Home.InterstitialListener(home).onError(home.interstitialAd, new AdError(1001, "No fill"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(home.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(home.loadingDialog.isShowing());
    }
}
