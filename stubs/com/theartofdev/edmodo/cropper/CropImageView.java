/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no
 * registry here serves: a small working replacement with the members that vibhavapps_Crop uses.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows an image with a crop frame over it, and gives the part of the image in that frame. */
public class CropImageView extends FrameLayout {

    private final ImageView imageView;
    public final CropOverlayView mCropOverlayView;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropOverlayView = new CropOverlayView(context);
        addView(mCropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the image through the ContentResolver and shows it. */
    public void setImageUriAsync(Uri uri) {
        // Despite its name, this decodes synchronously on the calling thread, whereas the library
        // loads in the background.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Log.w("CropImageView", "Cannot load " + uri, e);
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        mCropOverlayView.setImageSize(bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
    }

    /** The largest centred part of the image at the frame's ratio; null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Always the centred crop; the library instead returns the region the user framed.
        int[] crop = CropOverlayView.centredCrop(bitmap.getWidth(), bitmap.getHeight(),
                mCropOverlayView.aspectRatioX, mCropOverlayView.aspectRatioY);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - crop[0]) / 2, (bitmap.getHeight() - crop[1]) / 2, crop[0], crop[1]);
    }
}
