/*
 * Draws a sectioned list of users on a detail screen. Header rows show a title and, when the
 * section asks for it, a "look" control with an arrow. Item rows show either an avatar image or a
 * coloured two-character text badge, plus the name, a formatted time, a remark and a colour-coded
 * action label. Taps on the header control, avatar, badge and name are registered through the base
 * adapter's child-click mechanism. Every row is drawn from the SynergDetailSection list given to
 * the constructor.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class SuggestionListAdapter extends BaseSectionQuickAdapter<SynergDetailSection, BaseViewHolder> {
    /**
     * Filled only by updateData. Rows are drawn from the section data held by the base adapter.
     */
    private List<UserInfoBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClikListener mOnItemClikListener;

    public SuggestionListAdapter(int layoutResId, int sectionHeadResId, List<SynergDetailSection> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SynergDetailSection item) {
        helper.setText(R.id.tv_head, item.header);
        if (item.isShowMore()) {
            helper.getView(R.id.tv_look).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_look).setVisibility(View.GONE);
            helper.getView(R.id.iv_right).setVisibility(View.GONE);
        }
        // This is registered whether or not tv_look is visible. A hidden view still takes no taps.
        helper.addOnClickListener(R.id.tv_look);
    }

    @Override
    protected void convert(BaseViewHolder helper, SynergDetailSection item) {
        UserInfoBean userInfoBean = item.t;
        // INVISIBLE rather than GONE keeps the title's space in the layout when the name is empty.
        if (TextUtils.isEmpty(userInfoBean.getName())) {
            helper.getView(R.id.tv_title).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        }

        ImageView draw = helper.getView(R.id.draweeview_profile);
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            ImageHelper.showAvatarPic(userInfoBean.getAvatar(), draw);
            draw.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_image).setVisibility(View.GONE);
        } else {
            draw.setVisibility(View.GONE);
            helper.getView(R.id.tv_image).setVisibility(View.VISIBLE);
            // A null name becomes an empty string so the length check below cannot throw.
            String name = userInfoBean.getName() == null ? "" : userInfoBean.getName();
            // The badge shows the name's last two characters. For example, "Alexander" (9 chars)
            // gives substring(7, 9) = "er". Names of two characters or fewer are shown whole.
            if (name.length() > 2) {
                helper.setText(R.id.tv_image, name.substring(name.length() - 2, name.length()));
            } else {
                helper.setText(R.id.tv_image, name);
            }
            // Background colours cycle by layout position, which counts header rows too. For
            // example, position 5 gives 5 % 4 = 1, the green oval. Positions are never negative
            // here, so the default branch does nothing.
            switch (helper.getLayoutPosition() % 4) {
                case 0:
                    helper.getView(R.id.tv_image).setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                    break;
                case 1:
                    helper.getView(R.id.tv_image).setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                    break;
                case 2:
                    helper.getView(R.id.tv_image).setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                    break;
                case 3:
                    helper.getView(R.id.tv_image).setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                    break;
                default:
                    break;
            }


        }
        helper.setText(R.id.tv_title, userInfoBean.getName());
        // The time is hidden when it is empty or the literal "0". The text below is still set
        // either way.
        if (TextUtils.isEmpty(userInfoBean.getTime()) || "0".equalsIgnoreCase(userInfoBean.getTime())) {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        }
        try {
            // A time that parses as a long is formatted by ConvertUtil. Text that is null or not a
            // number makes parseLong throw, and the raw text is shown instead.
            helper.setText(R.id.tv_time, ConvertUtil.longToStringYMDHm(Long.parseLong(userInfoBean.getTime())));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, userInfoBean.getTime());
        }
        if (TextUtils.isEmpty(userInfoBean.getRemark())) {
            helper.getView(R.id.tv_remark).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_remark, userInfoBean.getRemark());
        if (TextUtils.isEmpty(userInfoBean.getAction_name())) {
            helper.getView(R.id.tv_action).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_action).setVisibility(View.VISIBLE);
        }
        // The brackets are added even for an empty or null action name. In that case tv_action is
        // already GONE, so the text is not seen.
        helper.setText(R.id.tv_action, "【" + userInfoBean.getAction_name() + "】");
        // With no colour the label is grey. A colour string that Color.parseColor cannot read
        // throws, and nothing here catches it.
        if (TextUtils.isEmpty(userInfoBean.getAction_color())) {
            ((TextView) helper.getView(R.id.tv_action)).setTextColor(Color.parseColor("#999999"));
        } else {
            ((TextView) helper.getView(R.id.tv_action)).setTextColor(Color.parseColor(userInfoBean.getAction_color()));
        }

        // The badge, name and avatar are all tap targets. The listener can tell them apart by view
        // id.
        helper.addOnClickListener(R.id.tv_image);
        helper.addOnClickListener(R.id.tv_title);
        helper.addOnClickListener(R.id.draweeview_profile);

    }

    /**
     * The passed list must not be null, because addAll would throw. Its contents replace mList,
     * and then the whole list is redrawn.
     */
    public void updateData(List<UserInfoBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }


    public interface OnItemClikListener {
        void onItemClik(int position, UserInfoBean bean);
    }

    /**
     * Stores one listener and replaces any earlier one.
     */
    public void setItemClikListener(OnItemClikListener listener) {
        mOnItemClikListener = listener;

    }
}
