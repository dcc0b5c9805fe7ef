/*
 * Fills one row per sign record in a list, choosing the layout from the record's sign_state.
 * getItemViewType maps the state to one of three view types, obtainLayoutResourceID turns that
 * type into a layout, and setUI fills it. Records in state 0 can show a baobei_button that opens
 * NewSynergyActivity for their template. Records in state 1 or 2 show their details and photo.
 * Rows of the third type get no binding. Taps start activities through the context passed to the
 * constructor.
 */
package com.rallerel.oa.clock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerAdapter;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.common.ImageUtil;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.synergy.NewSynergyActivity;

public class ClockSignAdapter extends CommonRecyclerAdapter<ClockMonthEntry.SignListBean> {

    /**
     * Kept to load images and to start NewSynergyActivity and PhotoViewActivity from click
     * listeners.
     */
    private Context mContext;

    /**
     * These constants are what getItemViewType returns and what obtainLayoutResourceID reads back;
     * 2 is not one of them.
     */
    private static final int view_type_no_sign = 0;
    private static final int view_type_sign = 1;
    private static final int view_type_no_data = 3;

    public ClockSignAdapter(Context pContext) {
        super(pContext);
        mContext = pContext;
    }

    @Override
    public void setUI(CommonRecyclerViewHolder helper, int position, final ClockMonthEntry.SignListBean data) {
        // The type is worked out again from the position, so it matches the layout the holder was
        // created with.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case view_type_no_sign:
                TextView baobeiButton = helper.getView(R.id.baobei_button);
                // Only a positive template_id shows the button; 0 or below hides it, which also
                // clears a recycled row that showed it before.
                if (data.template_id > 0) {
                    baobeiButton.setVisibility(View.VISIBLE);
                    baobeiButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The id is sent as a string under the key mTplid.
                            bundle.putString("mTplid", data.template_id+"");
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewSynergyActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    baobeiButton.setVisibility(View.GONE);
                }
                break;
            case view_type_sign:
                TextView failView = helper.getView(R.id.signed_faile_reason);
                TextView type = helper.getView(R.id.signed_type);
                TextView checkStatus = helper.getView(R.id.signed_check_status);
                ImageView tag = helper.getView(R.id.sign_tag);
                TextView deviceName = helper.getView(R.id.signed_device_name);
                TextView time = helper.getView(R.id.signed_time);
                SimpleDraweeView img = helper.getView(R.id.sign_img);
                TextView name = helper.getView(R.id.signed_style);
                // A non-empty sign_fail_reason shows the reason and sets the tag to the sign_fail
                // image; otherwise the tag uses the sign_success image.
                if (!TextUtils.isEmpty(data.sign_fail_reason)) {
                    failView.setVisibility(View.VISIBLE);
                    failView.setText(data.sign_fail_reason);
                    tag.setImageResource(R.mipmap.sign_fail);
                } else {
                    failView.setVisibility(View.GONE);
                    tag.setImageResource(R.mipmap.sign_success);
                }
                // Each optional field below is shown only when non-empty and hidden otherwise, so
                // a recycled row never keeps text from an earlier record.
                if (!TextUtils.isEmpty(data.check_status)) {
                    checkStatus.setVisibility(View.VISIBLE);
                    checkStatus.setText(data.check_status);
                } else {
                    checkStatus.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.sign_type)) {
                    type.setVisibility(View.VISIBLE);
                    type.setText(data.sign_type);
                } else {
                    type.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.device_name)) {
                    deviceName.setVisibility(View.VISIBLE);
                    deviceName.setText(data.device_name);
                } else {
                    deviceName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.sign_time)) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(data.sign_time);
                } else {
                    time.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.sign_img)) {
                    img.setVisibility(View.VISIBLE);
                    // The string is parsed as a URI for Fresco, while the photo viewer gets the
                    // same string unparsed under the key filepath.
                    ImageUtil.loadWithFresco(mContext, img, Uri.parse(data.sign_img));
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("filepath", data.sign_img);
                            intent.setClass(mContext, PhotoViewActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    img.setVisibility(View.GONE);
                }

                // Here the text is set before the view is made visible, while the other fields
                // make it visible first; a null or empty sign_name hides the view.
                if (!TextUtils.isEmpty(data.sign_name)) {
                    name.setText(data.sign_name);
                    name.setVisibility(View.VISIBLE);
                } else {
                    name.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Empty data, or a position past the end, falls back to the no-data type.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            ClockMonthEntry.SignListBean data = mDatas.get(position);
            // Example: state 0 gives the no-sign type, 100 gives no-data, 1 or 2 gives the signed
            // type, and any other value, such as 5, is treated as no-sign.
            if (data.sign_state == 0) {
                return view_type_no_sign;
            } else if (data.sign_state == 100) {
                return view_type_no_data;
            } else if (data.sign_state == 1 || data.sign_state == 2) {
                return view_type_sign;
            } else {
                return view_type_no_sign;
            }
        }
        return view_type_no_data;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // The no-sign type uses clock_sign_empty and the no-data type uses clock_sign_no_sign; any
        // unknown type also gets clock_sign_empty.
        if (viewType == view_type_no_sign) {
            return R.layout.clock_sign_empty;
        } else if (viewType == view_type_sign) {
            return R.layout.clock_sign_common;
        } else if (viewType == view_type_no_data) {
            return R.layout.clock_sign_no_sign;
        }
        return R.layout.clock_sign_empty;
    }
}
