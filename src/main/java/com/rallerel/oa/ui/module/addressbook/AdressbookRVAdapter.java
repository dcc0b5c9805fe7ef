/*
 * Shows a list of ContractBean entries in a RecyclerView, one row per entry, each inflated from
 * rv_item_addressbook_layout. onBindViewHolder fills the name, joins the positions from the
 * entry's extras, and shows either the avatar image or a text badge with the end of the name on
 * one of four colored backgrounds. The list given to the constructor is the one displayed, and
 * updateData replaces its contents and refreshes every row. Row clicks go to an optional
 * OnItemClikListener set through setItemClikListener.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.utils.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class AdressbookRVAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, which is held rather than copied, and
     * every bind reads from it.
     */
    private List<ContractBean> mList = new ArrayList<>();
    private Context mContext;

    public AdressbookRVAdapter(Context context, List<ContractBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still gives the row layout params from it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_addressbook_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        ContractBean contractBean = mList.get(position);

        List<ExtraBean> extras = contractBean.getExtra();
        mViewholder.mTvName.setText(contractBean.getName());
        // Positions of all extras are joined with ";". For example, "A" and "B" give "A;B".
        // Without extras the text is cleared, so a recycled row keeps no earlier positions.
        String tempExtra = "";
        mViewholder.mTvDepartment.setText(tempExtra);
        for (int i = 0; i < extras.size(); i++) {
            String position1 = extras.get(i).getPosition();
            if (i == 0) {
                tempExtra = position1;
            } else {
                tempExtra = tempExtra + ";" + position1;
            }
            mViewholder.mTvDepartment.setText(tempExtra);
        }

        // Each branch sets both visibilities, so a recycled row never keeps the avatar or the
        // badge from its earlier entry.
        if (!TextUtils.isEmpty(mList.get(position).getAvatar())) {
            ImageHelper.showAvatarPic(mList.get(position).getAvatar(), mViewholder.mDraweeviewProfile);
            mViewholder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            mViewholder.mTvImage.setVisibility(View.GONE);
        } else {
            mViewholder.mDraweeviewProfile.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            String tempName = mList.get(position).getName();
            // The badge shows at most the last two characters: "ABCD" gives "CD", while "AB" or
            // "A" is shown whole.
            if (tempName.length() > 2) {
                mViewholder.mTvImage.setText(tempName.substring(tempName.length() - 2, tempName.length()));
            } else {
                mViewholder.mTvImage.setText(tempName);
            }
            // Badge colors cycle with the adapter position: position 5 gives 5 % 4 = 1 and so
            // oval_green_shape, and position 8 gives 0 and ova_blue_shape.
            switch (position % 4) {
                case 0:
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                    break;
                case 1:
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                    break;
                case 2:
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                    break;
                case 3:
                    mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                    break;
                default:
                    break;
            }
        }

        // A click listener is attached only if one is already set when the row is bound, so
        // setItemClikListener should be called before rows are bound; rows bound earlier get it on
        // their next bind.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind, so it
                    // matches the row's current layout position after items move.
                    int position = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears the held list in place, copies the new entries into it and redraws all rows.
     */
    public void updateData(List<ContractBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();

    }

    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        mOnItemClikListener = onItemClikListener;
    }

    /**
     * Holds the four views of one row; ButterKnife.bind fills the annotated fields by id through
     * the matching _ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.draweeview_profile)
        ImageView mDraweeviewProfile;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_department)
        TextView mTvDepartment;

        @BindView(R.id.tv_image)
        TextView mTvImage;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setItemClikListener is called; onBindViewHolder checks it before wiring clicks.
     */
    private OnItemClikListener mOnItemClikListener;

    /**
     * Receives the clicked row's item view and its layout position at click time.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }
}
