/*
 * Supplies rows for the document list: the row count comes from the string list passed to the
 * constructor. Each row is inflated from rv_item_documentcenter_list_layout into a ViewHolder
 * whose three views ButterKnife binds. Binding a row writes no list data into its views. It only
 * attaches a click handler when an OnItemClikListener is already set, and that handler passes the
 * row view and its current layout position.
 */
package com.rallerel.oa.workbench;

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

public class DocumentCenterListAdapter extends RecyclerView.Adapter{
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    public DocumentCenterListAdapter(Context context, List<String> list) {
        mContext = context;
        // Keeps the caller's list reference, so the list's size at each getItemCount call decides
        // the row count.
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the item layout's layout params.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rv_item_documentcenter_list_layout, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewholder = (ViewHolder) holder;
        // Checked at bind time, so rows bound before setItemClikListener get no click handler
        // until they are bound again.
        if (mOnItemClikListener != null){
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read at click time rather than captured at bind time, so it
                    // still matches after rows shift.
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


    public static class ViewHolder extends  RecyclerView.ViewHolder{


        @BindView(R.id.iv_file)
        ImageView mIvFile;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_size_time)
        TextView mTvSizeTime;
        /**
         * Binds mIvFile, mTvTitle and mTvSizeTime from the inflated row, which throws if an id is
         * missing.
         */
        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this,inflate);
        }
    }
    private OnItemClikListener mOnItemClikListener;

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }

    public static interface OnItemClikListener {
        public void onItemClik(View v, int postion);

    }

}
