/*
 * Binds YouAboutActivity's six view fields by id and sends clicks on the check-version and reback
 * rows to the activity's onViewClicked. It extends the base activity binding. Its constructor
 * therefore binds the base class's views first, and unbind clears this class's fields and
 * listeners before handing over to the base unbind. A second unbind fails at once with an
 * IllegalStateException.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity_ViewBinding;

public class YouAboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YouAboutActivity target;

  private View view2131297669;

  private View view2131297744;

  @UiThread
  public YouAboutActivity_ViewBinding(YouAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouAboutActivity_ViewBinding(final YouAboutActivity target, View source) {
    // The base binding must run first so that the inherited views are bound before this class's
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'mLlCheckVersion' and method 'onViewClicked'");
    target.mLlCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'mLlCheckVersion'", LinearLayout.class);
    // The clickable rows are kept so that unbind can remove their listeners, which hold the
    // activity.
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reback, "field 'mLlReback' and method 'onViewClicked'");
    target.mLlReback = Utils.castView(view, R.id.ll_reback, "field 'mLlReback'", LinearLayout.class);
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    YouAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvNum = null;
    target.mLlCheckVersion = null;
    target.mLlReback = null;
    target.tvTip = null;
    target.tvEmail = null;

    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;

    // Called last, so the base class is cleared only after this class's own fields and listeners
    // are released.
    super.unbind();
  }
}
