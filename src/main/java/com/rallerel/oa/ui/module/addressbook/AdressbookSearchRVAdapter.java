/*
 * Shows ContractBean entries, such as search results, in a RecyclerView using the same row layout
 * and the same bind steps as the address book list. Each row gets the name, either the avatar or a
 * badge with up to two trailing name characters on a color chosen by position, and the extras'
 * positions joined with ";". The displayed list is the one given to the constructor, and
 * updateData refills it in place. Clicks reach an optional OnItemClikListener, which must be set
 * before rows are bound for them to get it.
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
import com.rallerel.oa.utils.lib_mgson.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdressbookSearchRVAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list, which is held rather than copied.
     */
    private List<ContractBean> mList = new ArrayList<>();
    private Context mContext;

    public AdressbookSearchRVAdapter(Context context, List<ContractBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_addressbook_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder mViewholder = (ViewHolder) viewHolder;
        mViewholder.mTvName.setText(mList.get(position).getName());
        // Both visibilities are set in each branch, so a reused row shows only what fits its
        // current entry.
        if (!TextUtils.isEmpty(mList.get(position).getAvatar())) {
            ImageHelper.showAvatarPic(mList.get(position).getAvatar(), mViewholder.mDraweeviewProfile);
            mViewholder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            mViewholder.mTvImage.setVisibility(View.GONE);
        } else {
            mViewholder.mDraweeviewProfile.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            String tempName = mList.get(position).getName();
            // Names longer than two characters are cut to their last two: "ABCD" gives "CD".
            if (tempName.length() > 2) {
                mViewholder.mTvImage.setText(tempName.substring(tempName.length() - 2, tempName.length()));
            } else {
                mViewholder.mTvImage.setText(tempName);
            }
            // Position 6 gives 6 % 4 = 2, so the badge gets oval_grey_shape; the four colors
            // repeat every four rows.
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
        List<ExtraBean> extras = mList.get(position).getExtra();
        String tempExtra = "";
        // Cleared first, so a result without extras shows no earlier row's positions.
        mViewholder.mTvDepartment.setText(tempExtra);

        // The separator depends on whether the text built so far counts as empty to
        // StringUtils.isEmpty, not on the loop index, so the result can differ from a plain
        // index-based join.
        for (ExtraBean extra : extras) {

            if (StringUtils.isEmpty(tempExtra)) {
                tempExtra = extra.getPosition();
            } else if (!StringUtils.isEmpty(tempExtra)) {
                tempExtra = tempExtra + ";" + extra.getPosition();
            }
            // Setting the text on each pass leaves the full join in the view after the last extra.
            mViewholder.mTvDepartment.setText(tempExtra);
        }

        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the click happens, so it reflects the row's position at that
                    // moment rather than the position it was bound with.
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
     * Empties the held list, copies in the new entries and redraws every row.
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
     * Holds one row's four views; ButterKnife.bind fills them by id through the matching
     * _ViewBinding class.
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
     * Null until setItemClikListener is called; checked on each bind.
     */
    private OnItemClikListener mOnItemClikListener;

    /**
     * Receives the clicked row's view and its layout position.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }
}
