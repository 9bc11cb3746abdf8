/*
 * Holds the preference file's name and keys, plus static fields through which the screens pass the
 * picked photo, its crop and the image to edit. One screen writes a field and the next one reads
 * it, so a value stays until it is overwritten and every caller in the process sees the same one.
 */
package com.ixdator.myphotonavigationbar.util;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The preference file's name and keys, and the fields that the screens hand images and choices
 * through.
 */
public final class AppConstants {

    /**
     * ImageUtils uses the same file for the bar image, and vibhavapps_CustomService reads its
     * stored choices from it.
     */
    public static final String navbarPrefsName = "navbar_prefs";
    public static final String serviceKey = "service";
    public static final String imageKey = "image";
    public static final String colorKey = "color";
    public static final String showColorKey = "show_color";

    /** The photo picked from the gallery, which vibhavapps_Crop crops. */
    public static Uri wallpaperUri;
    /** The crop that vibhavapps_Crop hands back. */
    public static Bitmap cachedImage;
    /** The image that vibhavapps_ImageEdit shows on its card. */
    public static Bitmap overlay;
    /** 0 for a photo from the gallery, 1 for a default image. */
    public static int imageSource;
    /** The fonts under assets/font, each as font/<name>.ttf. */
    public static String[] fontNames = {"DejaVuSans-Bold", "DejaVuSerif", "DejaVuSansMono"};
    /** The font last picked in the text dialog. */
    public static String currentFontName;

    private AppConstants() {
    }
}
