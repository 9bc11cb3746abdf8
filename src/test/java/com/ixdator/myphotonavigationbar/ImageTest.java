/*
 * Robolectric tests drive the image screen, the crop screen and the editor, and check the static
 * AppConstants fields that carry images between them: wallpaperUri, cachedImage, overlay and
 * imageSource. Each test sets the fields it reads before building an activity, as editor() does.
 * idle() runs the work queued on the main looper before assertions, and touch() sends synthetic
 * MotionEvents and then idles. Saved results are checked through PrefsHelper int prefs, the saved
 * bitmap and a row count in navbar_images.db.
 */
package com.ixdator.myphotonavigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.ImageUtils;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The image screen, the gallery photo through the crop, and the editor. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    /**
     * The Robolectric application, used as the Context for prefs, assets and the database file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs everything queued on the main looper now, so posted work such as list layout, click
     * handling, toasts and popup dismissal has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one touch at view-local x, y, then recycles the event and idles so that anything the
     * view posts in response runs at once.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the last argument is a meta state of
        // 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test
    public void defaultImagesListedTapOpensEditorAndSwitchIsStored() {
        vibhavapps_ImageActivity screen = Robolectric.buildActivity(vibhavapps_ImageActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rcvdef);
        // With the default images the list shows three cards and the empty-list text stays GONE.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tvnothing).getVisibility());
        Switch toggle = screen.findViewById(R.id.swimage);
        assertTrue(toggle.isChecked());

        // The switch writes its pref as soon as it changes, with no save step: off stores 1 under
        // imageKey, and the tap below brings it back to on, which stores 0.
        toggle.setChecked(false);
        assertEquals(1, PrefsHelper.getIntPref(app, AppConstants.navbarPrefsName, AppConstants.imageKey));

        // getX and getY are in the list's coordinates, so x, y is the centre of the second card in
        // the same frame as the events dispatched to the list.
        View second = list.getChildAt(1);
        float x = second.getX() + second.getWidth() / 2f, y = second.getY() + second.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        // A tap opens the editor with imageSource 1 and the tapped asset bitmap as overlay,
        // compared here by its top-left pixel.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(vibhavapps_ImageEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, AppConstants.imageSource);
        assertEquals(ImageUtils.loadAssetBitmaps(app, "defimage").get(1).getPixel(0, 0), AppConstants.overlay.getPixel(0, 0));
        assertTrue(toggle.isChecked());
        assertEquals(0, PrefsHelper.getIntPref(app, AppConstants.navbarPrefsName, AppConstants.imageKey));
    }

    @Test
    public void galleryPhotoGoesThroughCropToEditorCancelStops() {
        vibhavapps_ImageActivity screen = Robolectric.buildActivity(vibhavapps_ImageActivity.class).setup().get();
        screen.findViewById(R.id.btngallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The exact Uri object from the result's data is kept in wallpaperUri (assertSame), and
        // the crop screen is started next.
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertSame(photo, AppConstants.wallpaperUri);
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(vibhavapps_Crop.class.getName(), crop.getComponent().getClassName());

        // A cancelled crop starts nothing more; the crop intent was already taken from the queue
        // above, so null means no new start.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The crop result carries no data Intent, so the bitmap travels through cachedImage; the
        // test sets it by hand, and the editor gets that same object as overlay, with imageSource
        // 0 for a gallery photo.
        AppConstants.cachedImage = Bitmap.createBitmap(27, 4, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(vibhavapps_ImageEdit.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(AppConstants.cachedImage, AppConstants.overlay);
        assertEquals(0, AppConstants.imageSource);
    }

    @Test
    public void cropHandsBackLargestCentredPartAt27To4BackCancels() {
        // A 300x200 solid green PNG is served from the shadow ContentResolver under wallpaperUri,
        // so the crop view decodes a real image.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF00FF00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        AppConstants.wallpaperUri = Uri.parse("content://media/external/images/2");
        shadowOf(app.getContentResolver()).registerInputStream(AppConstants.wallpaperUri, new ByteArrayInputStream(png.toByteArray()));

        vibhavapps_Crop crop = Robolectric.buildActivity(vibhavapps_Crop.class).setup().get();
        // The expected 300x44 follows from centredCrop at 27:4: 300*4 = 1200 is not more than
        // 200*27 = 5400, so the width stays 300 and the height is 1200/27 = 44 in integer
        // division, taken from rows 78 to 121, which are all green.
        crop.findViewById(R.id.ivoption).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertEquals(300, AppConstants.cachedImage.getWidth());
        assertEquals(44, AppConstants.cachedImage.getHeight());
        assertEquals(0xFF00FF00, AppConstants.cachedImage.getPixel(150, 20));

        crop = Robolectric.buildActivity(vibhavapps_Crop.class).setup().get();
        crop.findViewById(R.id.ivback).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }

    /**
     * The 54x8 overlay is twice 27:4; overlay and imageSource are set before setup so the editor
     * finds them, and idle lets layout give canvasCard its size.
     */
    private vibhavapps_ImageEdit editor(int imageSource) {
        AppConstants.overlay = Bitmap.createBitmap(54, 8, Bitmap.Config.ARGB_8888);
        AppConstants.imageSource = imageSource;
        vibhavapps_ImageEdit edit = Robolectric.buildActivity(vibhavapps_ImageEdit.class).setup().get();
        idle();
        return edit;
    }

    /**
     * Returns the last child of canvasCard, which is the new sticker only when one was added; with
     * empty text it is whatever child was last before.
     */
    private View addSticker(vibhavapps_ImageEdit edit, String text) {
        edit.findViewById(R.id.ivadd).performClick();
        edit.editText.setText(text);
        edit.okButton.performClick();
        idle();
        return edit.canvasCard.getChildAt(edit.canvasCard.getChildCount() - 1);
    }

    @Test
    public void editorStickersRefuseEmptyTextDragAndDoubleTapRemoves() {
        vibhavapps_ImageEdit edit = editor(0);
        // Empty text is refused with a toast and adds nothing, so canvasCard keeps its single
        // starting child.
        addSticker(edit, "");
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(1, edit.canvasCard.getChildCount());

        edit.findViewById(R.id.ivadd).performClick();
        // textColor is set directly, then the colour row's dialog is confirmed, after which the
        // edit text takes that colour.
        edit.textColor = Color.BLUE;
        edit.colorLayout.performClick();
        HomeTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, edit.editText.getCurrentTextColor());
        edit.dropButton.performClick();
        // The font list is a PopupWindow; choosing row 1 sets currentFontName to fontNames[1],
        // loads a typeface and closes the popup.
        PopupWindow fonts = shadowOf(app).getLatestPopupWindow();
        assertTrue(fonts.isShowing());
        ListView list = fonts.getContentView().findViewById(R.id.spinlist);
        list.performItemClick(null, 1, 1);
        assertEquals(AppConstants.fontNames[1], AppConstants.currentFontName);
        assertNotNull(edit.selectedTypeface);
        assertFalse(fonts.isShowing());
        edit.editText.setText("Hello");
        edit.okButton.performClick();
        View sticker = edit.canvasCard.getChildAt(1);
        assertEquals(2, edit.canvasCard.getChildCount());

        // A drag from (10,10) to (60,30) moves the sticker's margins by the same 50 and 20 pixels,
        // and the sticker stays on the card.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        int left = params.leftMargin, top = params.topMargin;
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 60, 30);
        touch(sticker, MotionEvent.ACTION_UP, 60, 30);
        assertEquals(left + 50, params.leftMargin);
        assertEquals(top + 20, params.topMargin);
        assertEquals(2, edit.canvasCard.getChildCount());

        // Two taps at one spot count as a double tap and remove the sticker, leaving only the
        // starting child.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_UP, 10, 10);
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1, edit.canvasCard.getChildCount());
    }

    private int savedRows() {
        // A missing file counts as 0 instead of letting openOrCreateDatabase create an empty one,
        // which would have no images table.
        if (!app.getDatabasePath("navbar_images.db").exists()) {
            return 0;
        }
        SQLiteDatabase db = app.openOrCreateDatabase("navbar_images.db", 0, null);
        // The cursor is closed by try-with-resources before the finally block closes the database.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM images", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void doneSavesCardAsBarImageAndGalleryPhotoInDatabase() {
        // For a default image (imageSource 1), Done saves the card as a bitmap at canvasCard's own
        // size and resets showColorKey and imageKey to 0, so the bar shows the image; it adds no
        // database row.
        vibhavapps_ImageEdit edit = editor(1);
        addSticker(edit, "Hi");
        PrefsHelper.putIntPref(app, AppConstants.navbarPrefsName, AppConstants.showColorKey, 1);
        PrefsHelper.putIntPref(app, AppConstants.navbarPrefsName, AppConstants.imageKey, 1);
        edit.findViewById(R.id.ivoption).performClick();
        assertTrue(edit.isFinishing());
        Bitmap saved = ImageUtils.loadSavedBitmap(app);
        assertEquals(edit.canvasCard.getWidth(), saved.getWidth());
        assertEquals(edit.canvasCard.getHeight(), saved.getHeight());
        assertEquals(0, PrefsHelper.getIntPref(app, AppConstants.navbarPrefsName, AppConstants.showColorKey));
        assertEquals(0, PrefsHelper.getIntPref(app, AppConstants.navbarPrefsName, AppConstants.imageKey));
        assertEquals(0, savedRows());

        // Done on a gallery photo (imageSource 0) also stores one row in the images table.
        editor(0).findViewById(R.id.ivoption).performClick();
        assertEquals(1, savedRows());
    }
}
