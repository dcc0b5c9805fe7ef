/*
 * A RecyclerView adapter that inflates one row per string in the list it is given and forwards row
 * taps to an optional listener. ButterKnife binds each ViewHolder's views when the holder is
 * built. A listener is only attached to a row while that row is being bound, so it must be
 * registered before binding happens.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseServerAddressListAdapter extends RecyclerView.Adapter {

    /**
     * These adapter-level fields are filled only when ChooseServerAddressListAdapter_ViewBinding
     * is constructed for this adapter.
     */
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so the row count follows
     * later changes to that same list, and a null list makes getItemCount throw.
     */
    private List<String> mList = new ArrayList<>();

    public ChooseServerAddressListAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.rv_item_choose_serveraddress_lyaout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        // Rows bound before setItemClikListener is called get no click listener until they are
        // bound again.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // layout position rather than the index it was bound at.
                    int position = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox mCheckBox;
        @BindView(R.id.tv_note)
        TextView mTvNote;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Filling the holder's view fields here means onBindViewHolder can use them without
            // doing any lookups.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Null until setItemClikListener is called; onBindViewHolder checks it before attaching any
     * handler.
     */
    private OnItemClikListener mOnItemClikListener;

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

}
