/*
 * Defers data loading until a page is both visible and has its view: isPrepared follows the view
 * lifecycle, isVisible follows setUserVisibleHint, and isLoaded records whether onPageLoad has run
 * since the last pause or hide. lazyLoad is the only caller of onPageLoad and is reached from
 * onViewCreated, onVisible and onResume. Views are bound with ButterKnife in onCreateView, and
 * queued mHandler messages are dropped in onDestroy.
 */
package com.rallerel.oa.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.oa.base.MgToastUtil;
import com.oa.base.WeakHandler;

import io.reactivex.annotations.Nullable;

/**
 * fragment基类
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * Starts false and only setUserVisibleHint changes it, so onPageLoad never runs until a true
     * visibility hint has arrived.
     */
    private boolean isVisible;//页面是否可见   fragment隐藏显示时调用
    private boolean isPrepared;//是否已现实View   方法调用前调用
    private boolean isLoaded;//是否加载完毕  不在显示区域时 页面还在控制器中，避免重复加载
    private Unbinder unbinder;
    protected WeakHandler mHandler = new WeakHandler();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set and initView called before lazyLoad, so a hint that came before the view
        // existed (isVisible true, isPrepared false, load skipped) now loads here.
        isPrepared = true;
        initView();
        LogUtils.d("lyz", "onViewCreated");
        lazyLoad();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        //获取view
        View view = inflater.inflate(getLayoutId(), container, false);
        //绑定View
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * 获取layout
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        try {
            // Any exception from cancelling the toast is printed and does not stop the handler
            // cleanup below.
            MgToastUtil.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHandler != null) {
            // 对外发送的消息，全部在这里清掉
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            LogUtils.d("lyz", "onResume");
            lazyLoad();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this makes onResume load again, so returning to a visible page after another
        // activity covered it calls onPageLoad a second time.
        isLoaded = false;//未完全加载完成
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            isLoaded = false;
        }
    }

    /**
     * 可见时加载数据
     */
    protected void onVisible() {
        LogUtils.d("lyz", "onVisible");
        lazyLoad();
    }

    /**
     * 满足 1.不被隐藏(用户可见) 2.初始化完成 初始化view
     */
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        LogUtils.d("lyz", "onPageLoad");
        onPageLoad();
        isLoaded = true;
    }

    /**
     * 加载数据  请只在这里实例化数据
     */
    protected abstract void onPageLoad();

    /**
     * 初始化view
     */
    protected abstract void initView();

}
