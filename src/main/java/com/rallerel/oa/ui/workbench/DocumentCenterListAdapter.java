/*
 * RecyclerView adapter for the document list. It inflates one row layout per holder and sizes the
 * list from the list it is given. onBindViewHolder attaches a row click listener only when an
 * OnItemClikListener was set. That listener reports the row's layout position at the moment of the
 * click.
 */
package com.rallerel.oa.ui.workbench;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

public class DocumentCenterListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;
    /**
     * The initial empty list is replaced in the constructor. Passing null there would make
     * getItemCount throw.
     */
    private List<String> mList=new ArrayList<>();

    public DocumentCenterListAdapter(Context mContext,List<String> list) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so later changes to it change the item count.
        mList=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_documentcenter_list_layout, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder  mViewholder = (ViewHolder) viewHolder;
        // The listener must be set before rows are bound. Rows bound earlier keep no click handler
        // until they are bound again.
        if (mOnItemClikListener!=null){
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured from i, so it
                    // stays correct after items move.
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView,layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClikListener(OnItemClikListener onItemClikListener){
        mOnItemClikListener=onItemClikListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_file)
        ImageView mIvFile;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_size_time)
        TextView mTvSizeTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClikListener {
        void onItemClik(View view, int pos);
    }
}
