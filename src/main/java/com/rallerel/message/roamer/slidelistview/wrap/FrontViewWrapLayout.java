/*
 * A LinearLayout whose touch handling can be switched off: while the opened flag is set,
 * dispatchTouchEvent returns false before the layout or any child sees the event, reporting it as
 * unhandled, and otherwise dispatch runs as normal.
 */
package com.rallerel.message.roamer.slidelistview.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class FrontViewWrapLayout extends LinearLayout {
    /**
     * Starts false, so touches reach the children until setOpend(true) is called.
     */
    private boolean isOpend = false;

    public FrontViewWrapLayout(Context context) {
        super(context);
    }

    public FrontViewWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontViewWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (isOpend) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOpend(boolean opend) {
        isOpend = opend;
    }
}
