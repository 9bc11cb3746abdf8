/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no
 * registry here serves: a small working replacement with the members that vibhavapps_Crop uses.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Draws the crop frame, at its aspect ratio, over the image as the image view fits it. */
public class CropOverlayView extends View {

    int aspectRatioX = 1;
    int aspectRatioY = 1;
    private int imageWidth, imageHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /**
     * Zero or negative values are accepted here, whereas the library throws
     * IllegalArgumentException for them.
     */
    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        invalidate();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        invalidate();
    }

    /** Width and height of the largest part of width x height at the ratio x:y. */
    static int[] centredCrop(int width, int height, int x, int y) {
        if ((long) width * y > (long) height * x) {
            return new int[]{Math.max(1, height * x / y), height};
        }
        return new int[]{width, Math.max(1, width * y / x)};
    }

    /**
     * Draws a fixed centred frame that touch cannot move or resize, unlike the library's overlay.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        int[] crop = centredCrop(imageWidth, imageHeight, aspectRatioX, aspectRatioY);
        float w = crop[0] * scale, h = crop[1] * scale;
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        canvas.drawRect(left, top, left + w, top + h, paint);
    }
}
