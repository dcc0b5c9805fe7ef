/*
 * Binds the scanner activity's capture layout, bottom bar and normal-scan button on top of the
 * base activity's bindings, and routes button clicks to onViewClicked. The base constructor runs
 * first, so inherited fields are bound before these. unbind clears this class's fields and
 * listener first and calls the base unbind last; a second call throws.
 */
package com.rallerel.oa.ui.qr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxing.ZxingCaptureLayout;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;

public class CaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CaptureActivity target;

  private View normalScanView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCaptureLayout = Utils.findRequiredViewAsType(source, R.id.captureLayout, "field 'mCaptureLayout'", ZxingCaptureLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    // The normal-scan view is both a field and a debounced click target, so its view is kept for
    // unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.normal_scan, "field 'mNormalScan' and method 'onViewClicked'");
    target.mNormalScan = Utils.castView(view, R.id.normal_scan, "field 'mNormalScan'", LinearLayout.class);
    normalScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptureLayout = null;
    target.bottomBar = null;
    target.mNormalScan = null;

    normalScanView.setOnClickListener(null);
    normalScanView = null;

    super.unbind();
  }
}
