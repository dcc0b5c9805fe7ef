/*
 * Fragment that shows the user's name, department and position and opens the account sub-screens.
 * onCreateView inflates the layout, binds views and fills them from SPUtils. The name comes from
 * "username", and the rest comes from the first extra entry of the login response, cached as JSON
 * under "responselogin" and parsed into LoginEntity. Taps on five menu rows each start one
 * activity with an empty bundle; the profile image is bound to the same handler but does nothing.
 * The Unbinder from onCreateView is released in onDestroyView.
 */
package com.rallerel.oa.youfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.loging_gesture.LoginEntity;
import com.rallerel.oa.other.lib_mgson.MGson;

import java.util.List;

public class YouFragment extends Fragment {
    @BindView(R.id.draweeview_profile)
    SimpleDraweeView mDraweeviewProfile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.ll_personal_information)
    LinearLayout mLlPersonalInformation;
    @BindView(R.id.ll_account_security)
    LinearLayout mLlAccountSecurity;
    @BindView(R.id.ll_my_enterprise)
    LinearLayout mLlMyEnterprise;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_setting_center)
    LinearLayout mLlSettingCenter;
    /**
     * Held from the bind in onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.you_layout, container, false);
        // getLocalData writes to the bound views, so binding must come first.
        unbinder = ButterKnife.bind(this, view);

        getLocalData(); //View层使用View中的控件

        return view;
    }

    private void getLocalData() {

        String keyName = SPUtils.getInstance().getString("username","");
        // The name is set before parsing, so it shows even when no login response can be parsed.
        mTvName.setText(keyName);

        String responseLogin = SPUtils.getInstance().getString("responselogin","");
        LoginEntity saveBean = MGson.newGson().fromJson(responseLogin, LoginEntity.class);
        // When parsing yields null, department and position keep their layout text.
        if (saveBean == null) {
            return;
        }
        List<LoginEntity.LoginBean.ExtraBean> listEntity = saveBean.getData().getExtra();
        // Only the first entry is shown; an empty list leaves both fields unchanged.
        if(listEntity.size()>0){
            tvWork.setText(listEntity.get(0).getPosition());
            tvDepartment.setText(listEntity.get(0).getDepartment());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the fragment's view is torn down; the fields stay null
        // until the next onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_personal_information, R.id.ll_account_security, R.id.ll_my_enterprise, R.id.ll_about_us, R.id.ll_setting_center,R.id.draweeview_profile})
    public void onViewClicked(View view) {
        // One intent and one empty bundle serve every case; only the target class differs.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_personal_information:
                intent.putExtras(bundle);
                intent.setClass(getContext(), PersonalInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_security:
                intent.putExtras(bundle);
                intent.setClass(getContext(), YouAccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_enterprise:
                intent.putExtras(bundle);
                intent.setClass(getContext(), YouBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                intent.putExtras(bundle);
                intent.setClass(getContext(), YouAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting_center:
                intent.putExtras(bundle);
                intent.setClass(getContext(), YouSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.draweeview_profile:
                // Tapping the profile image is handled but starts nothing.
                break;
            default:
        }
    }


}
