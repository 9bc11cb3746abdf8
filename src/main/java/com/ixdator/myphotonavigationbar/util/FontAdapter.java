/*
 * Shows each font name as one text row of the platform's simple list item layout, in the array's
 * order.
 */
package com.ixdator.myphotonavigationbar.util;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Lists the font names of the text dialog.
 */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(Context context, String[] fontNames) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
    }
}
