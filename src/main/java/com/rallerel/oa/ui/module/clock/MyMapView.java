package com.rallerel.oa.ui.module.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the sign-in map inside the scrolling attendance screen: while a finger is on the map the
 * parents may not take the gesture, so the map pans instead of the page scrolling.
 */
public class MyMapView extends FrameLayout {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return super.onInterceptTouchEvent(ev);
    }
}
