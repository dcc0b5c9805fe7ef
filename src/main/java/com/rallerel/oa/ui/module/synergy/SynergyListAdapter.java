/*
 * Binds SynergListBean items to list rows in a RecyclerView. Each row shows a title, highlighted
 * when a search keyword is set, a create time converted from seconds, the user name, and either an
 * avatar or a two-character placeholder on a rotating colored background. Optional markers show
 * quick agree, urgent and finished states. updateData and loadMoreData change the list passed to
 * the constructor in place and then refresh every row. Row clicks report a position, long clicks
 * report an empty message, and quick-agree clicks report the bean.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.KeyWordUtil;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SynergyListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the caller's list in the constructor; updateData and loadMoreData then clear and
     * append to that same list, so it must be mutable and the caller sees the changes.
     */
    private List<SynergListBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;
    private quickAgreeClicklistener quickAgreeClicklistener;
    private int Postion;
    private OnLongClikListener onLongClickListener;
    /**
     * Null or empty shows plain titles; setSearchContent does not refresh the rows, so only rows
     * bound afterwards pick up a change.
     */
    private String searchContent;

    public SynergyListAdapter(Context mContext, List<SynergListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_synergy_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ViewHolder mViewholder = (ViewHolder) holder;
        final SynergListBean synergListBean = mList.get(position);

        // Attached only if a listener was set before binding. The position is read at click time
        // with getLayoutPosition, so it follows rows that moved after they were bound.
        if (mOnItemClikListener != null) {
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition);
                }
            });

        }
        // The long-click callback gets an empty message rather than the item; returning true
        // consumes the press, so it does not also count as a click.
        if (onLongClickListener != null && synergListBean != null) {
            mViewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                       onLongClickListener.onItemClik(v,"");
                     return true;
                }
            });

        }

        if (TextUtils.isEmpty(searchContent)) {
            mViewholder.mTvTitle.setText(synergListBean.getTitle());
        } else {
            // Matches of the keyword in the title are colored #4d77f1 through KeyWordUtil.
            SpannableString spannableString = KeyWordUtil.matcherSearchTitle(
                    Color.parseColor("#4d77f1"), synergListBean.getTitle(), searchContent);
            mViewholder.mTvTitle.setText(spannableString);
        }
        String create_time = synergListBean.getCreate_time();
        // create_time is taken as seconds and multiplied by 1000 for Date's milliseconds, e.g.
        // "1500" becomes 1500000 ms. A null or non-numeric value throws, and the catch shows the
        // raw string instead.
        try {
            mViewholder.mTvTime.setText(ConvertUtil.StringTodateyyyy_mm_dd(new Date(Long.valueOf(create_time) * 1000)));
        } catch (Exception e) {
            mViewholder.mTvTime.setText(create_time);
        }

        // The reply text is always built from the literal "0", not from the bean.
        mViewholder.mTvReply.setText(String.format("%s条回复", "0"));
        String user_name = synergListBean.getUser_name();
        mViewholder.mTvName.setText(user_name);


        // Only the value "1" shows the quick-agree button and the urgent marker; any other value,
        // including null, hides them.
        if ("1".equalsIgnoreCase(synergListBean.getIs_quick())) {
            mViewholder.tv_quick_agree.setVisibility(View.VISIBLE);
        } else {
            mViewholder.tv_quick_agree.setVisibility(View.GONE);
        }
        if ("1".equalsIgnoreCase(synergListBean.getIs_urgent_state())) {
            mViewholder.iv_state.setVisibility(View.VISIBLE);
        } else {
            mViewholder.iv_state.setVisibility(View.GONE);
        }
        // The listener is checked at click time, so it can be set after the rows were bound.
        mViewholder.tv_quick_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickAgreeClicklistener != null) {
                    quickAgreeClicklistener.quickAgreeClick(synergListBean);
                }
            }
        });
        if (!TextUtils.isEmpty(synergListBean.getUser_avatar())) {
            ImageHelper.showAvatarPic(synergListBean.getUser_avatar(), mViewholder.mDraweeviewProfile);
            mViewholder.mDraweeviewProfile.setVisibility(View.VISIBLE);
            mViewholder.mTvImage.setVisibility(View.GONE);
        } else {
            mViewholder.mDraweeviewProfile.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            // The placeholder shows the last two characters of the name, e.g. "abcd" gives "cd";
            // names of two characters or fewer are shown whole.
            if (user_name.length() > 2) {
                mViewholder.mTvImage.setText(user_name.substring(user_name.length() - 2, user_name.length()));
            } else {
                mViewholder.mTvImage.setText(user_name);
            }
            // The color is chosen by row position, not by user: position 5 gives 5 % 4 = 1, green.
            // The same user can therefore get different colors in different rows.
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
            }
        }
        // The finished tag shows only when getIs_finish is exactly "1".
        mViewholder.mIvTag.setVisibility("1".equals(synergListBean.getIs_finish()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces all rows with the new items and redraws the whole list.
     */
    public void updateData(List<SynergListBean> mList, int postion) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
        this.Postion = postion;
    }

    /**
     * Appends the next page to the current rows and then redraws the whole list.
     */
    public void loadMoreData(List<SynergListBean> mList, int postion) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
        this.Postion = postion;
    }

    public void setSearchContent(String keyword) {
        this.searchContent = keyword;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.draweeview_profile)
        ImageView mDraweeviewProfile;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.tv_image)
        TextView mTvImage;
        @BindView(R.id.tv_quick_agree)
        TextView tv_quick_agree;
        @BindView(R.id.iv_state)
        ImageView iv_state;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public quickAgreeClicklistener getQuickAgreeClicklistener() {
        return quickAgreeClicklistener;
    }

    public void setQuickAgreeClicklistener(quickAgreeClicklistener quickAgreeClicklistener) {
        this.quickAgreeClicklistener = quickAgreeClicklistener;
    }

    /**
     * Receives the bean of the row whose quick-agree button was tapped.
     */
    public interface quickAgreeClicklistener {
        void quickAgreeClick(SynergListBean synergListBean);
    }


    public void setOnLongClickListener(OnLongClikListener onLongClikListener) {
        this.onLongClickListener = onLongClikListener;
    }

    public interface OnLongClikListener {
        void onItemClik(View view, String message);
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    /**
     * Receives the tapped row view and its layout position at click time.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int postion);
    }
}
