/*
 * Generic RecyclerView adapter whose rows are getHeaderCount() header rows followed by one row per
 * element of mDatas. getItemViewType, onBindViewHolder and the click callbacks all subtract the
 * header count to turn an adapter position into a data index, and each view type inflates
 * obtainLayoutResourceID(viewType) into a CommonRecyclerViewHolder. Subclasses supply setUI and
 * may override the header, type and first/last-row hooks.
 */
package com.rallerel.oa.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    protected List<T> mDatas;//数据
    protected Context mContext;//上下文
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemExposeListener mOnItemExposeListener;
    private LayoutInflater mInflater;
    private OnHeaderClickListener mOnHeaderClickListener;

    /**
     * Keeps the passed list itself and redraws every row; a null list shows no data rows, since
     * getCount treats it as empty.
     */
    public void notifyDataSetChanged(List<T> lists) {
        mDatas = lists;
        this.notifyDataSetChanged();
    }

    public List<T> getDatas(){
        return mDatas;
    }

    public CommonRecyclerAdapter(List<T> datas, Context mContext) {
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public CommonRecyclerAdapter(Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//渲染item
        View itemView = mInflater.inflate(obtainLayoutResourceID(viewType), parent, false);
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(itemView);
        return holder;//初始化viewHolder
    }


    @LayoutRes
    public abstract int obtainLayoutResourceID(int viewType);
    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder holder, int position) {
        // Example with 2 headers and 5 data items: getItemCount is 7, positions 0 and 1 go to
        // setHeaderUI, position 4 binds mDatas.get(2), and position 6 also triggers
        // onLastItemVisible.
        if (position < getHeaderCount()){//head
            setHeaderUI(holder,position);
            if (mOnHeaderClickListener != null){
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the row was bound,
                        // so a row moved since binding reports its current place.
                        mOnHeaderClickListener.onHeaderClick(holder.getItemView(),holder.getAdapterPosition());
                    }
                });
            }
        }else if (position < getHeaderCount() + getCount()){//body
            int dataPosition = position - getHeaderCount();
            if (mOnItemExposeListener != null){
                // Fired on each bind of a data row, so a row scrolled out and back in is reported
                // again.
                mOnItemExposeListener.onItemExpose(holder.getItemView(),holder.getAdapterPosition() - getHeaderCount());
            }
            setUI(holder, dataPosition, mDatas.get(dataPosition));
            if (mOnItemClickListener != null) {
                holder.getItemView().setOnClickListener(new View.OnClickListener() {//回调onItemClickListener
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(holder.getItemView(), mDatas.get(holder.getAdapterPosition() - getHeaderCount()),holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
        }

        // Both hooks run on each bind; with a single row they fire for the same row, and position
        // 0 is a header whenever headers exist.
        if(position == 0){
            onFirstItemVisible();
        }
        if (position == getItemCount() - 1){
            onLastItemVisible();
        }
    }

    //非headerCount需要重写该参数
    public int getHeaderCount(){
        return 0;
    }

    public int getHeaderType(int position){
        return 0;
    }

    //可以只写body的type
    public int getType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()){
            return getHeaderType(position);
        }else {

            // Body types receive the data index, so getType(0) describes the first data item
            // regardless of how many headers precede it.
            return getType(position - getHeaderCount());
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return getCount() + getHeaderCount();
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void setUI(CommonRecyclerViewHolder holder, int position, T t);

    public void setHeaderUI(CommonRecyclerViewHolder holder, int position){
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemExposeListener(OnItemExposeListener onItemExposeListener) {
        this.mOnItemExposeListener = onItemExposeListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int position);
    }

    public interface OnItemExposeListener{
        void onItemExpose(View view, int positon);
    }

    public interface OnHeaderClickListener{
        void onHeaderClick(View view, int positon);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.mOnHeaderClickListener = onHeaderClickListener;
    }

    public void onFirstItemVisible(){

    }

    public void onLastItemVisible(){

    }
}
