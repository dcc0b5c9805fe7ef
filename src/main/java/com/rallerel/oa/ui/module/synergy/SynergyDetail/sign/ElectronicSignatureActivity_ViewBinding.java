/*
 * Binds the activity's recycler_view view into its recyclerView field on construction and clears
 * that field on unbind, on top of the base activity bindings.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail.sign;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;

public class ElectronicSignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ElectronicSignatureActivity target;

  @UiThread
  public ElectronicSignatureActivity_ViewBinding(ElectronicSignatureActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicSignatureActivity_ViewBinding(ElectronicSignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ElectronicSignatureActivity target = this.target;
    // A second unbind throws because the first one cleared target. The field is nulled before the
    // base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
