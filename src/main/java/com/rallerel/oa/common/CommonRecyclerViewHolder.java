/*
 * View holder that caches child views by id, so each id is looked up with findViewById once per
 * holder, and that keeps a free-form tag. It also nests an abstract activity base that sets
 * a_base_layout and then runs its local-data, control and network steps in that order, all empty
 * here.
 */
package com.rallerel.oa.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;

/**
 * recycleview的viewholder
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder implements CommonViewHolder {

    private final SparseArray<View> mViews;
    private Object mTag;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }

    @Override
    public int getItemPosition() {
        return getLayoutPosition();

    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public <T extends View> T getView(int viewId) {

        View v = mViews.get(viewId);
        // A missing id yields null, which is cached but still treated as absent, so the search
        // repeats on each call for that id.
        if (v == null) {
            v = itemView.findViewById(viewId);
            mViews.put(viewId, v);
        }
        // Unchecked cast: requesting the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) v;
    }

    @Override
    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    @Override
    public Object getTag() {
        return mTag;
    }
    @Override
    public int getLayoutId() {
        return 0;
    }


    /**
     *LifeActivity里面可以包含开发者自定义的基础整体架构
     */
    public abstract static class BaseActivity extends BaseLifeActivity {

        public Context mContext = this;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.a_base_layout);
            getLocalData();//获取本地缓存数据
            initControl();//初始化控件
            getNetData();//获取网络数据
        }

        @Override
        protected void onResume() {
            super.onResume();
        }

        private void getLocalData() {
        }

        private void initControl() {
        }

        private void getNetData() {
        }

        /**
         * 跳转页面
         */
        private void toNextPage() {
        }

        /**
         * 显示dialog
         */
        private void showDialog() {
        }
    }


}
