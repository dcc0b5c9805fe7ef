/*
 * Base for centered, full-width dialogs built from a subclass layout. onCreate, which Dialog runs
 * on the first show, inflates setLayout(), binds it with ButterKnife and then calls initView
 * followed by init, so bound views are ready in both. show() lets the dialog appear and then
 * resizes its window: the height wraps the content when isMatchHeight() is true and is otherwise
 * fixed from the screen height. A CusProgress built in each constructor backs showProgress and
 * dismissProgress, and mOnItemClikListener carries results back to whoever set it.
 */
package com.rallerel.oa.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AddPlanInfo;
import com.rallerel.oa.ui.module.agreement.bean.RegisterBean;
import com.oa.base.CusProgress;

import java.util.List;

/**
 * dialog基类
 */
public abstract class BaseDialog extends Dialog {

    protected ViewGroup contentView;
    protected Context mContext;
    protected OnItemClikListener mOnItemClikListener;
    private CusProgress mProgress;

    public BaseDialog(@NonNull Activity context) {
        super(context, R.style.MyDialog04);
        mContext = context;
        mProgress = new CusProgress(mContext);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mProgress = new CusProgress(mContext);
    }

    /**
     * 对外暴露接口
     *
     * 非网络请求 不要使用
     */
    protected void showProgress() {
        // Both guards make repeated calls harmless: showing while already shown, or dismissing
        // while hidden, does nothing.
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    protected void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    protected abstract void init();

    protected abstract boolean isMatchHeight();//是否高度自适应内容，否则为屏幕高度的65%

    protected abstract int setLayout();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's XML layout params are dropped and show() sets
        // the window size instead.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(setLayout(), null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
        init();
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show() runs onCreate on first use, so the subclass setup is done by here; the
        // window attributes are changed afterwards and re-applied with setAttributes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (isMatchHeight()) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            int screenHeight = ScreenUtils.getScreenHeight();
            // Truncated by the int cast: a 1920 px screen gives 1248, and a 1281 px screen gives
            // 832.65, stored as 832.
            int dialogHeight = (int) (0.65f * screenHeight);
            lp.height = dialogHeight;
        }
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void showKeyboard(EditText editText) {
        // A null EditText is ignored; focus is enabled and requested before showSoftInput, which
        // acts on the focused view.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Concrete with empty bodies, so a caller overrides only the callbacks it needs; the
     * onItemEnsure overloads are told apart by their argument types.
     */
    public static class OnItemClikListener {
        public void onItemEnsure(String type) {


        }

        public void onItemEnsure(String announceTitle, String content) {

        }

        public void onItemEnsure(RegisterBean data) {

        }

        public void onItemCancel(String type) {

        }

        public void onItemEnsure(String submitDate, String content, String annex, List<AddPlanInfo> appendixs) {

        }

        public void upLoadFile(){

        }
    }


    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

}
