/*
 * Base for the per-row renders. The constructor stores the context and holder and unpacks the
 * module entry into the entry itself, its typed payload and its nested entries; a subclass then
 * reads those fields in initializeUI to fill the holder's views. The listener setter returns this,
 * so calls can be chained before initializeUI.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.ui.module.agreement.bean.CommonItemBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;

import java.util.List;

public abstract class BaseRender<T extends CommonItemBean> {

    protected OnRenderItemClickListener mOnRenderItemClickListener;

    public BaseRender setOnRenderItemClickListener(OnRenderItemClickListener onRenderItemClickListener) {
        mOnRenderItemClickListener = onRenderItemClickListener;
        return this;
    }

    @NonNull
    protected Context mContext;
    @Nullable
    protected ModuleViewTypeData mRenderData;
    @Nullable
    protected List<ModuleViewTypeData> mRenderDatas;
    @Nullable
    protected T mData;//每种 ViewHolder 都有一个数据 model 引用
    protected BaseViewHolder mHolder;

    public BaseRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        mContext = context;
        mHolder = holder;
        updateRenderData(data);
    }

    /**
     * A null entry clears only mRenderData, and mData and mRenderDatas keep their earlier values.
     * The cast to T is unchecked.
     */
    public BaseRender updateRenderData(@Nullable ModuleViewTypeData data) {
        mRenderData = data;
        if (data != null) {
            mData = (T) data.dataBean;
            mRenderDatas = data.beans;
        }
        return this;
    }

    /**
     * True only for a non-empty string ending in .gif or .GIF, so a mixed-case ending such as .Gif
     * returns false.
     */
    boolean isGif(@Nullable String str) {
        return !TextUtils.isEmpty(str) && (str.endsWith(".gif") || str.endsWith(".GIF"));
    }

    public abstract boolean initializeUI();

    public void destroy() {

    }

    public static class OnRenderItemClickListener<T> {
        public void onItemClicked(T data) {
        }

        public void onItemClicked(int objId, T data) {

        }
    }

}
