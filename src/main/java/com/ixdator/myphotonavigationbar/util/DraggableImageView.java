/*
 * Moves an image view with the finger by rewriting its left and top margins, so the parent must
 * give it MarginLayoutParams. A press that never travels past the system touch slop is reported as
 * a click on release instead of a drag.
 */
package com.ixdator.myphotonavigationbar.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An image that follows the finger inside its parent, moving by its margins; a touch that doesn't
 * move still counts as a click.
 */
public class DraggableImageView extends ImageView {

    /**
     * How far, in pixels, the finger must move on either axis before a press becomes a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    private int startLeft, startTop;
    private boolean dragging;

    public DraggableImageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the offsets right while the view itself moves under
                // the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = params.leftMargin;
                startTop = params.topMargin;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                // Once dragging is set it stays set until the next down, so moving back inside the
                // slop still moves the view. For example, a start margin of 40 and a dx of 25.7
                // gives a left margin of 40 + 25 = 65.
                if (dragging) {
                    params.leftMargin = startLeft + (int) dx;
                    params.topMargin = startTop + (int) dy;
                    setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        // Every event is consumed, so the view goes on getting the moves and the up of its
        // gesture.
        return true;
    }
}
