/*
 * Adds a separate full-screen, half-transparent black view to the window manager just before the
 * popup shows, on the anchor's window token, and removes it in dismiss. The constructor calls the
 * three abstract init methods before subclass field initializers run, so those methods must not
 * depend on subclass fields. The mask field also acts as a flag: at most one mask is added at a
 * time, and dismiss clears it.
 */
package com.rallerel.oa.widget.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow that dims the screen behind it with a translucent mask while it shows. The
 * subclass gives the content view and size; the content is built when the window is created, so
 * it can be filled before it shows. A tap outside closes it.
 */
public abstract class BasePopupWindowWithMask extends PopupWindow {

    protected Context context;
    private WindowManager windowManager;
    private View maskView;

    public BasePopupWindowWithMask(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setContentView(initContentView());
        setWidth(initWidth());
        setHeight(initHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        // The non-null background lets outside taps dismiss the popup; that dismissal goes through
        // the dismiss override below, which removes the mask.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View initContentView();

    protected abstract int initWidth();

    protected abstract int initHeight();

    /**
     * Shows the popup under the given view.
     */
    public void showAsOtherView(View anchor) {
        // Goes through the four-argument showAsDropDown, where the mask is added.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The mask is added before the popup, so it lies beneath it and dims only what is behind.
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMask(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        removeMask();
        super.dismiss();
    }

    private void addMask(IBinder token) {
        // Returns early when a mask already shows, so a second show adds none, and when the anchor
        // is not attached and has no token.
        if (maskView != null || token == null || windowManager == null) return;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = token;
        params.gravity = Gravity.TOP | Gravity.START;
        // The mask does not take key focus, so key input, including back, stays with the focusable
        // popup.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        maskView = new View(context);
        maskView.setBackgroundColor(0x7F000000);
        maskView.setFitsSystemWindows(false);
        windowManager.addView(maskView, params);
    }

    private void removeMask() {
        if (maskView != null && windowManager != null) {
            // Removed at once so the dim vanishes with the popup; a failure is logged and the
            // field is still cleared, so the next show can add a new mask.
            try {
                windowManager.removeViewImmediate(maskView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            maskView = null;
        }
    }
}
