/*
 * Gathers shared helpers: short toasts, debug logging under one tag, the on-screen navigation bar
 * check, and the ways a bar image is made or kept. A bitmap can be drawn from text, captured from
 * a laid-out view, read from an assets folder, saved in the preference file as Base64 PNG and read
 * back, or added to a database table as a PNG blob. Both stores use the same lossless PNG
 * encoding.
 */
package com.ixdator.myphotonavigationbar.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Toasts, logging, the navigation bar check, and the bar image: kept in the preferences, made
 * from text or a view, read from the assets and stored in the database.
 */
public final class ImageUtils {

    private static final String TAG = "navbar";
    /**
     * Unlike AppConstants' int keys, this key holds a string.
     */
    private static final String imagePrefKey = "nav_image";

    private ImageUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    /**
     * As the platform decides it: the framework's config_showNavigationBar, which the system
     * property qemu.hw.mainkeys overrides ("1" means hardware keys and no bar, "0" a bar).
     */
    public static boolean hasNavigationBar(Resources resources) {
        // getIdentifier returns 0 when the framework has no such resource, and the check then
        // counts that as no bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasBar = id > 0 && resources.getBoolean(id);
        String mainKeys;
        try {
            // SystemProperties isn't public API, so it is reached by reflection; if that fails,
            // the resource answer stands.
            mainKeys = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "qemu.hw.mainkeys");
        } catch (ReflectiveOperationException e) {
            return hasBar;
        }
        // Any value other than "1" or "0" leaves the resource answer in force.
        if ("1".equals(mainKeys)) {
            return false;
        } else if ("0".equals(mainKeys)) {
            return true;
        }
        return hasBar;
    }

    private static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Keeps the bar image as a PNG in the preferences. */
    public static void saveBitmapToPrefs(Context context, Bitmap bitmap) {
        // NO_WRAP keeps the string on one line, and loadSavedBitmap decodes it with the same flag.
        // commit writes synchronously, so the image is stored once this returns.
        context.getSharedPreferences(AppConstants.navbarPrefsName, Context.MODE_PRIVATE).edit()
                .putString(imagePrefKey, Base64.encodeToString(toPng(bitmap), Base64.NO_WRAP)).commit();
    }

    /** The saved bar image, or null when there is none. */
    public static Bitmap loadSavedBitmap(Context context) {
        String saved = context.getSharedPreferences(AppConstants.navbarPrefsName, Context.MODE_PRIVATE)
                .getString(imagePrefKey, null);
        if (saved == null) {
            return null;
        }
        byte[] png = Base64.decode(saved, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** Every image in the assets folder, by file name; none when the folder can't be read. */
    public static ArrayList<Bitmap> loadAssetBitmaps(Context context, String folder) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            // Names compare as strings, so list positions follow that order: "img10" comes before
            // "img2".
            Arrays.sort(names);
            for (String name : names) {
                try (InputStream in = context.getAssets().open(folder + "/" + name)) {
                    // Files that don't decode are skipped, so the list can be shorter than the
                    // folder.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
        } catch (IOException e) {
            // Because the try wraps the whole loop, an IOException on any file ends the scan, and
            // the bitmaps read so far are still returned.
            logDebug("Cannot read assets/" + folder + ": " + e);
        }
        return bitmaps;
    }

    /** The text drawn in one line, in the typeface (the default one when null) and colour. */
    public static Bitmap textToBitmap(String text, Typeface typeface, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setColor(color);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured advance and height runs from ascent to descent. Both are kept at 1
        // or more, because createBitmap rejects zero sizes, which empty text would give.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so a baseline at -ascent puts the tallest glyphs against the top
        // edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }

    /** The view as it is drawn, children included. */
    public static Bitmap captureViewBitmap(View view) {
        // The view must already be laid out: before layout its size is 0 and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Adds the bitmap as a PNG to the table of saved bar images. */
    public static void storeBitmapInDatabase(Context context, Bitmap bitmap) {
        SQLiteDatabase db = context.openOrCreateDatabase("navbar_images.db", Context.MODE_PRIVATE, null);
        try {
            // The table is created on first use, so each call can insert without a separate setup
            // step.
            db.execSQL("CREATE TABLE IF NOT EXISTS images (_id INTEGER PRIMARY KEY AUTOINCREMENT, image BLOB NOT NULL)");
            db.execSQL("INSERT INTO images (image) VALUES (?)", new Object[]{toPng(bitmap)});
        } finally {
            // Closing in finally means a failed statement still closes the database.
            db.close();
        }
    }
}
