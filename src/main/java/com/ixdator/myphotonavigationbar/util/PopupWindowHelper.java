/*
 * A PopupWindow that adds a static helper turning a layout size into a MeasureSpec, so content can
 * be measured before the popup shows.
 */
package com.ixdator.myphotonavigationbar.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The font list's popup, with the measure spec that its content is measured with.
 */
public class PopupWindowHelper extends PopupWindow {

    /** A size in pixels measures exactly; WRAP_CONTENT or MATCH_PARENT leaves the size open. */
    public static int measureSpecFromParam(int param) {
        // Both special sizes are negative constants, so they must be caught before being used as
        // an exact size.
        if (param == ViewGroup.LayoutParams.WRAP_CONTENT || param == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(param, View.MeasureSpec.EXACTLY);
    }
}
