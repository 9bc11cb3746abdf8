/*
 * Tests build vibhavapps_CustomService after setting the int prefs it reads, then inspect its
 * barView overlay. The first test checks the window's layout params and stored colour, and shows
 * that the static setNavBarImage and setNavBarColor calls change the running view at once. The
 * second shows that the saved bitmap is shown when imageKey is unset and hidden when it is 1.
 */
package com.ixdator.myphotonavigationbar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The overlay that the service lays over the navigation bar. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void put(String key, int value) {
        PrefsHelper.putIntPref(app, AppConstants.navbarPrefsName, key, value);
    }

    @Test
    public void overlayLiesOverBarShowsStoredColourAndChangesAtOnce() {
        // colorKey red with showColorKey 1 makes the overlay start with a red background.
        put(AppConstants.colorKey, Color.RED);
        put(AppConstants.showColorKey, 1);
        ServiceController<vibhavapps_CustomService> controller = Robolectric.buildService(vibhavapps_CustomService.class).create();
        vibhavapps_CustomService service = controller.get();
        // The overlay must sit at the bottom, full width, as high as getNavigationBarHeight, as an
        // application overlay, and not touchable, so touches reach the windows beneath it.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.barView.getLayoutParams();
        assertTrue(service.barView.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertTrue(params.height > 0);
        assertEquals(vibhavapps_CustomService.getNavigationBarHeight(service), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(Color.RED, ((ColorDrawable) service.barView.getBackground()).getColor());

        // The static setters reach the live service: an image becomes the view's drawable, and a
        // colour leaves a BitmapDrawable with a null bitmap and sets the background.
        Bitmap image = Bitmap.createBitmap(27, 4, Bitmap.Config.ARGB_8888);
        vibhavapps_CustomService.setNavBarImage(image);
        assertSame(image, ((BitmapDrawable) service.barView.getDrawable()).getBitmap());
        vibhavapps_CustomService.setNavBarColor(Color.BLUE);
        assertNull(((BitmapDrawable) service.barView.getDrawable()).getBitmap());
        assertEquals(Color.BLUE, ((ColorDrawable) service.barView.getBackground()).getColor());

        // Destroying the service removes the view from the window.
        controller.destroy();
        assertFalse(service.barView.isAttachedToWindow());
    }

    @Test
    public void overlayShowsSavedImageOnlyWhenImageToggleIsOn() {
        // With imageKey unset the saved 27-wide bitmap is shown; imageKey 1, which ImageTest
        // stores when the image switch is off, leaves no drawable.
        ImageUtils.saveBitmapToPrefs(app, Bitmap.createBitmap(27, 4, Bitmap.Config.ARGB_8888));
        ServiceController<vibhavapps_CustomService> on = Robolectric.buildService(vibhavapps_CustomService.class).create();
        assertEquals(27, ((BitmapDrawable) on.get().barView.getDrawable()).getBitmap().getWidth());
        on.destroy();

        put(AppConstants.imageKey, 1);
        ServiceController<vibhavapps_CustomService> off = Robolectric.buildService(vibhavapps_CustomService.class).create();
        assertNull(off.get().barView.getDrawable());
    }
}
