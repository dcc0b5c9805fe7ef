/*
 * Finds each view that ProcessSynergActivity needs inside a root view, assigns it to the
 * activity's fields, and sends clicks on eight of those views to the activity's single
 * onViewClicked method. The one-argument constructor uses the activity window's decor view as that
 * root. The constructor must run before the activity touches any bound field. unbind undoes the
 * work: it clears the fields, detaches the click listeners and forgets the activity, and it may
 * run only once.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ProcessSynergActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a second unbind call fails on that
     * null check.
     */
    private ProcessSynergActivity target;
    /**
     * Each clickable view is kept here, apart from the activity's field, so unbind can remove its
     * listener after the activity's fields are cleared.
     */
    private View viewToolbarLefttitle;
    private View viewRgParent;
    private View viewTvCommonPhrase;
    private View viewBtTodo;
    private View viewBtSubmit;
    private View viewTvFile;
    private View viewIvAddPeople;
    private View viewPop;

    @UiThread
    public ProcessSynergActivity_ViewBinding(ProcessSynergActivity target) {
        // The decor view is the top of the window's view tree, so every id in the activity's
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProcessSynergActivity_ViewBinding(final ProcessSynergActivity target, View source) {
        // This is stored first so unbind has the activity to clear even though the field lookups
        // below could throw part way through.
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method so that error points at the failing binding.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws with the field description
        // if it is not.
        target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
        viewToolbarLefttitle = view;
        // The anonymous listener captures target, so it keeps the activity reachable for as long
        // as the view holds the listener. The debouncing base ignores repeat taps in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only read, not clicked, use the combined lookup-and-cast with no listener
        // and no saved view field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
        target.mRbRead = Utils.findRequiredViewAsType(source, R.id.rb_read, "field 'mRbRead'", RadioButton.class);
        target.mRbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'mRbAgree'", RadioButton.class);
        target.mRbNotAgree = Utils.findRequiredViewAsType(source, R.id.rb_not_agree, "field 'mRbNotAgree'", RadioButton.class);
        // Like the other clickable views, the radio group gets a plain click listener that goes to
        // the same onViewClicked. The view passed in lets the handler tell which view was tapped.
        view = Utils.findRequiredView(source, R.id.rg_parent, "field 'mRgParent' and method 'onViewClicked'");
        target.mRgParent = Utils.castView(view, R.id.rg_parent, "field 'mRgParent'", RadioGroup.class);
        viewRgParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtProcess = Utils.findRequiredViewAsType(source, R.id.et_process, "field 'mEtProcess'", EditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_phrase, "field 'mTvCommonPhrase' and method 'onViewClicked'");
        target.mTvCommonPhrase = Utils.castView(view, R.id.tv_common_phrase, "field 'mTvCommonPhrase'", TextView.class);
        viewTvCommonPhrase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_todo, "field 'mBtTodo' and method 'onViewClicked'");
        target.mBtTodo = Utils.castView(view, R.id.bt_todo, "field 'mBtTodo'", Button.class);
        viewBtTodo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // anchor is bound as a plain View, so no cast or type check is done.
        target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
        view = Utils.findRequiredView(source, R.id.tv_file, "field 'tv_file' and method 'onViewClicked'");
        target.tv_file = Utils.castView(view, R.id.tv_file, "field 'tv_file'", TextView.class);
        viewTvFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two Switch and LinearLayout pairs below are looked up independently. Each lookup
        // throws on its own if its id is missing.
        target.mSwAdvice = Utils.findRequiredViewAsType(source, R.id.sw_advice, "field 'mSwAdvice'", Switch.class);
        target.llZhuiZong = Utils.findRequiredViewAsType(source, R.id.ll_zhuizong, "field 'llZhuiZong'", LinearLayout.class);
        target.mSwJiaji = Utils.findRequiredViewAsType(source, R.id.sw_jiaji, "field 'mSwJiaji'", Switch.class);
        target.llJiaji = Utils.findRequiredViewAsType(source, R.id.ll_jiaji, "field 'llJiaji'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_people, "field 'mIvAddPeople' and method 'onViewClicked'");
        target.mIvAddPeople = Utils.castView(view, R.id.iv_add_people, "field 'mIvAddPeople'", ImageView.class);
        viewIvAddPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mLlParentPeople = Utils.findRequiredViewAsType(source, R.id.ll_parent_people, "field 'mLlParentPeople'", LinearLayout.class);
        // The last clickable binding. Its saved view is what unbind clears at the very end.
        view = Utils.findRequiredView(source, R.id.pop, "field 'pop' and method 'onViewClicked'");
        target.pop = Utils.castView(view, R.id.pop, "field 'pop'", ImageView.class);
        viewPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessSynergActivity target = this.target;
        // Guards against a double unbind. The field is nulled right after, so any later call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views, so anything that keeps
        // the activity alive no longer keeps the view tree alive too.
        target.mToolbarLefttitle = null;
        target.mToolbarTitle = null;
        target.mToolbarMe = null;
        target.mRbRead = null;
        target.mRbAgree = null;
        target.mRbNotAgree = null;
        target.mRgParent = null;
        target.mEtProcess = null;
        target.mTvNum = null;
        target.mTvCommonPhrase = null;
        target.mBtTodo = null;
        target.mBtSubmit = null;
        target.anchor = null;
        target.tv_file = null;
        target.mSwAdvice = null;
        target.llZhuiZong = null;
        target.mSwJiaji = null;
        target.llJiaji = null;
        target.mIvAddPeople = null;
        target.mTvPeople = null;
        target.mLlParentPeople = null;
        target.pop = null;

        // Removing each listener breaks the view-to-activity link made by the anonymous listeners,
        // because each listener captured target.
        viewToolbarLefttitle.setOnClickListener(null);
        viewToolbarLefttitle = null;
        viewRgParent.setOnClickListener(null);
        viewRgParent = null;
        viewTvCommonPhrase.setOnClickListener(null);
        viewTvCommonPhrase = null;
        viewBtTodo.setOnClickListener(null);
        viewBtTodo = null;
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;
        viewTvFile.setOnClickListener(null);
        viewTvFile = null;
        viewIvAddPeople.setOnClickListener(null);
        viewIvAddPeople = null;
        viewPop.setOnClickListener(null);
        viewPop = null;
    }
}
