package com.ixdator.myphotonavigationbar;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;
import com.ixdator.myphotonavigationbar.util.vibhavapps_CustomService;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Colour picker result handler. Cancel only closes the dialog and stores nothing.
 */
final class vibhavapps_Home$6 implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final vibhavapps_Home home;

    vibhavapps_Home$6(vibhavapps_Home home) {
        this.home = home;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
        dialog.getDialog().dismiss();
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        this.home.selectedColor = color;
        // commit writes synchronously, so the colour is saved before showColorKey is set to 1 and
        // the service is told. initToggles reads both values back on the next start.
        SharedPreferences.Editor editor = this.home.context.getSharedPreferences(AppConstants.navbarPrefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(AppConstants.colorKey, this.home.selectedColor);
        editor.commit();
        PrefsHelper.putIntPref(this.home.context, AppConstants.navbarPrefsName, AppConstants.showColorKey, 1);
        vibhavapps_CustomService.setNavBarColor(this.home.selectedColor);
        dialog.getDialog().dismiss();
    }
}
