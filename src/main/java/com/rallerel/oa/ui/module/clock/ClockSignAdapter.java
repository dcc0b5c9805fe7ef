/*
 * Binds a list of daily clock-in records to rows whose layout is picked by each record's
 * sign_state. getItemViewType maps the state to one of three row types, obtainLayoutResourceID
 * maps that type to a layout, and setUI fills the row for the same type from the same record.
 * Unsigned rows only offer a button that opens a form by template id, signed rows show the
 * record's optional text fields and photo, and placeholder rows get no data.
 */
package com.rallerel.oa.ui.module.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerAdapter;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.ui.module.synergy.NewSynergyActivity;
import com.rallerel.oa.utils.ImageHelper;

public class ClockSignAdapter extends CommonRecyclerAdapter<ClockMonthEntry.SignListBean> {

    /**
     * Kept for starting activities from the row click handlers.
     */
    private Context mContext;
    //未签到
    private static final int view_type_no_sign = 0;
    //已签到
    private static final int view_type_sign = 1;
    /**
     * Value 3 is only a key; it must stay distinct from the other two types, since
     * getItemViewType, setUI and obtainLayoutResourceID all compare against these constants.
     */
    private static final int view_type_no_data = 3;

    public ClockSignAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void setUI(CommonRecyclerViewHolder holder, int position, ClockMonthEntry.SignListBean data) {
        // The type is recomputed from the position, so the branch taken here matches the layout
        // chosen for the same record. Rows of type view_type_no_data match neither branch and are
        // left unbound.
        int type = getItemViewType(position);
        if (type == view_type_no_sign) {
            TextView baobeiButton = (TextView)holder.getView(R.id.baobei_button);
            // Only a positive template id shows the button; 0 or a negative id hides it. The id is
            // sent as a string, e.g. 12 becomes "12" under the key mTplid.
            if (data.template_id > 0) {
                baobeiButton.setVisibility(View.VISIBLE);
                baobeiButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("mTplid", "" + data.template_id);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewSynergyActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                baobeiButton.setVisibility(View.GONE);
            }
        } else if (type == view_type_sign) {
            TextView failReasonView = (TextView)holder.getView(R.id.signed_faile_reason);
            TextView typeView = (TextView)holder.getView(R.id.signed_type);
            TextView checkStatusView = (TextView)holder.getView(R.id.signed_check_status);
            ImageView signTag = (ImageView) holder.getView(R.id.sign_tag);
            TextView deviceNameView = (TextView)holder.getView(R.id.signed_device_name);
            TextView timeView = (TextView)holder.getView(R.id.signed_time);
            ImageView imgView = (ImageView) holder.getView(R.id.sign_img);
            TextView styleView = (TextView) holder.getView(R.id.signed_style);
            // Each optional field below is set in both branches, so its visibility and text come
            // from this record alone. A non-empty fail reason both shows the reason and swaps the
            // tag to the failure image; otherwise the success image is used.
            if (!TextUtils.isEmpty(data.sign_fail_reason)) {
                failReasonView.setVisibility(View.VISIBLE);
                failReasonView.setText(data.sign_fail_reason);
                signTag.setImageResource(R.mipmap.sign_fail);
            } else {
                failReasonView.setVisibility(View.GONE);
                signTag.setImageResource(R.mipmap.sign_success);
            }
            if (!TextUtils.isEmpty(data.check_status)) {
                checkStatusView.setVisibility(View.VISIBLE);
                checkStatusView.setText(data.check_status);
            } else {
                checkStatusView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.sign_type)) {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(data.sign_type);
            } else {
                typeView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.device_name)) {
                deviceNameView.setVisibility(View.VISIBLE);
                deviceNameView.setText(data.device_name);
            } else {
                deviceNameView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.sign_time)) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(data.sign_time);
            } else {
                timeView.setVisibility(View.GONE);
            }

            // The same photo value goes to ImageHelper for display and, on tap, to
            // PhotoViewActivity under the key filepath.
            if (!TextUtils.isEmpty(data.sign_img)) {
                imgView.setVisibility(View.VISIBLE);
                ImageHelper.showBasicPic(data.sign_img, imgView);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("filepath", data.sign_img);
                        intent.setClass(mContext, PhotoViewActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                imgView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.sign_name)) {
                styleView.setText(data.sign_name);
                styleView.setVisibility(View.VISIBLE);
            } else {
                styleView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // sign_state 100 gives view_type_no_data, 1 or 2 gives view_type_sign, and 0 or any other
        // value gives view_type_no_sign. A null or empty list, or a position past its end, also
        // gives view_type_no_data. Example: a record with sign_state 2 yields type 1, which loads
        // clock_sign_common.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            ClockMonthEntry.SignListBean b = mDatas.get(position);
            if (b.sign_state == 0) {
                return view_type_no_sign;
            }
            if (b.sign_state == 100) {
                return view_type_no_data;
            }
            if (b.sign_state == 1 || b.sign_state == 2) {
                return view_type_sign;
            }
            return view_type_no_sign;
        } else {
            return view_type_no_data;
        }
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // view_type_no_sign loads clock_sign_empty and view_type_no_data loads clock_sign_no_sign;
        // any other type falls back to clock_sign_empty.
        if (viewType == view_type_no_sign) {
            return R.layout.clock_sign_empty;
        }
        if (viewType == view_type_sign) {
            return R.layout.clock_sign_common;
        }
        if (viewType == view_type_no_data) {
            return R.layout.clock_sign_no_sign;
        }
        return R.layout.clock_sign_empty;
    }
}
