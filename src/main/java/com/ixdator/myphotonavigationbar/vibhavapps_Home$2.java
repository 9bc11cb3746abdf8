package com.ixdator.myphotonavigationbar;

import android.view.View;

import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;

/**
 * Service toggle that flips between on (0) and off (1). It acts on the service first, then
 * persists the new state so initToggles restores it on the next launch.
 */
final class vibhavapps_Home$2 implements View.OnClickListener {
    final vibhavapps_Home home;

    vibhavapps_Home$2(vibhavapps_Home home) {
        this.home = home;
    }

    public final void onClick(View view) {
        if (this.home.serviceState == 1) {
            this.home.startCustomService();
            this.home.serviceState = 0;
            this.home.serviceToggleView.setImageResource(R.drawable.on);
        } else {
            this.home.stopCustomService();
            this.home.serviceState = 1;
            this.home.serviceToggleView.setImageResource(R.drawable.off);
        }

        PrefsHelper.putIntPref(this.home.context, AppConstants.navbarPrefsName, AppConstants.serviceKey, this.home.serviceState);
    }
}
