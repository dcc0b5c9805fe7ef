/*
 * Binds AgreementActivity's four view fields by id after the base binding has done its part, and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of these ids fails
 * at bind time instead of leaving a null field.
 */
package com.rallerel.oa.ui.module.agreement;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;
import com.rallerel.oa.ui.module.agreement.view.AgreementHorizontalNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AgreementActivity target;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mHorizontalNavigationBar = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'mHorizontalNavigationBar'", AgreementHorizontalNavigationBar.class);
        target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
        target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHorizontalNavigationBar = null;
        target.mRvSynergy = null;
        target.Llnodata = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
