package com.ixdator.myphotonavigationbar;

import android.graphics.Bitmap;
import android.view.View;

import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.ImageUtils;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;
import com.ixdator.myphotonavigationbar.util.vibhavapps_CustomService;

/**
 * Image toggle. Turning it on loads the saved bitmap and passes it to the service, while turning
 * it off passes null. The new state is persisted under AppConstants.imageKey afterwards.
 */
final class vibhavapps_Home$3 implements View.OnClickListener {
    final vibhavapps_Home home;

    vibhavapps_Home$3(vibhavapps_Home home) {
        this.home = home;
    }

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
