/*
 * Connects YouFragment's annotated fields to views found inside a source view, and routes their
 * clicks to YouFragment.onViewClicked. The constructor looks up each required view, casts it to
 * its field type and stores it on the target. Seven views get a DebouncingOnClickListener and are
 * also kept in the view2131… fields. unbind reverses everything: it nulls the target's view fields
 * and removes those seven listeners, and it may be called only once.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class YouFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null here means the bindings have already been cleared.
     */
    private YouFragment target;

    /**
     * The seven view2131… fields keep each clickable view so unbind can remove its listener. For
     * ll_logout this is the only reference, since the fragment has no field for it.
     */
    private View view2131296968;

    private View view2131297719;

    private View view2131297649;

    private View view2131297749;

    private View view2131297648;

    private View view2131297320;

    private View view2131297714;

    @UiThread
    public YouFragment_ViewBinding(final YouFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method when the id is absent
        // from the source. castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.draweeview_profile, "field 'mDraweeviewProfile' and method 'onViewClicked'");
        target.mDraweeviewProfile = Utils.castView(view, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
        view2131296968 = view;
        // The debouncing listener ignores a second click that arrives straight after the first, so
        // a quick double tap forwards only one click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // mLlPersonalInformation is bound as a field only and gets no click listener.
        target.mLlPersonalInformation = Utils.findRequiredViewAsType(source, R.id.ll_personal_information, "field 'mLlPersonalInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_my_enterprise, "field 'mLlMyEnterprise' and method 'onViewClicked'");
        target.mLlMyEnterprise = Utils.castView(view, R.id.ll_my_enterprise, "field 'mLlMyEnterprise'", LinearLayout.class);
        view2131297719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_security, "field 'mLlAccountSecurity' and method 'onViewClicked'");
        target.mLlAccountSecurity = Utils.castView(view, R.id.ll_account_security, "field 'mLlAccountSecurity'", LinearLayout.class);
        view2131297649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_center, "field 'mLlSettingCenter' and method 'onViewClicked'");
        target.mLlSettingCenter = Utils.castView(view, R.id.ll_setting_center, "field 'mLlSettingCenter'", LinearLayout.class);
        view2131297749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
        target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
        view2131297648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvJoinDays = Utils.findRequiredViewAsType(source, R.id.tv_joinDays, "field 'tvJoinDays'", TextView.class);
        // The card is both stored as infoArea and made clickable. Its click reaches onViewClicked
        // with id R.id.info.
        view = Utils.findRequiredView(source, R.id.info, "field 'infoArea' and method 'onViewClicked'");
        target.infoArea = Utils.castView(view, R.id.info, "field 'infoArea'", RelativeLayout.class);
        view2131297320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
        // Bound only for its click: the description mentions a method but no field, so nothing is
        // assigned on the target.
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
        view2131297714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouFragment target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later call always hits the check above.
        this.target = null;

        target.mDraweeviewProfile = null;
        target.mTvName = null;
        target.mLlPersonalInformation = null;
        target.mLlMyEnterprise = null;
        target.mLlAccountSecurity = null;
        target.mLlSettingCenter = null;
        target.mLlAboutUs = null;
        target.tvWork = null;
        target.tvDepartment = null;
        target.tvJoinDays = null;
        target.infoArea = null;
        target.anchor = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that point back to the fragment.
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        view2131297719.setOnClickListener(null);
        view2131297719 = null;
        view2131297649.setOnClickListener(null);
        view2131297649 = null;
        view2131297749.setOnClickListener(null);
        view2131297749 = null;
        view2131297648.setOnClickListener(null);
        view2131297648 = null;
        view2131297320.setOnClickListener(null);
        view2131297320 = null;
        view2131297714.setOnClickListener(null);
        view2131297714 = null;
    }
}
