/*
 * Lets the user pick a gallery image and sends it through cropping into editing. The picked Uri
 * and the crop are passed through AppConstants' static fields, not intent extras, so each step
 * reads what the previous one stored. The two request codes tell the two results apart, and
 * gallery takes a View so it can serve as a click handler.
 */
package com.ixdator.myphotonavigationbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixdator.myphotonavigationbar.util.AppConstants;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Image screen: the default images of DefaultImagesFragment, and a photo from the gallery, which
 * goes through vibhavapps_Crop to vibhavapps_ImageEdit.
 */
public class vibhavapps_ImageActivity extends AppCompatActivity {

    int galleryRequestCode = 201;
    int cropRequestCode = 202;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so the font library's fonts apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibhavapps_activity_image);
    }

    public void gallery(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop ends the chain here.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A result without a Uri is ignored, so no crop starts.
        if (requestCode == galleryRequestCode && data != null && data.getData() != null) {
            AppConstants.wallpaperUri = data.getData();
            startActivityForResult(new Intent(this, vibhavapps_Crop.class), cropRequestCode);
        } else if (requestCode == cropRequestCode) {
            // The crop is taken from cachedImage, and source 0 marks it as a gallery photo for the
            // editor.
            AppConstants.overlay = AppConstants.cachedImage;
            AppConstants.imageSource = 0;
            startActivity(new Intent(this, vibhavapps_ImageEdit.class));
        }
    }
}
