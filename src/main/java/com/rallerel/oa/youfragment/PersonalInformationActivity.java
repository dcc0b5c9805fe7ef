/*
 * Shows one person's profile: name, phone, email, a QR code of a profile link, and one row per
 * extra position and department. getLocalData picks the source from the intent's "isLocal" extra.
 * It uses either the signed-in user, from saved preferences and the stored login response, or a
 * contact passed in as a serializable "bean". Phone and email rows are hidden when their value is
 * empty, and the department block is hidden when there are no extra entries.
 */
package com.rallerel.oa.youfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.BaseActivity;
import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.ContractEntity;
import com.rallerel.oa.loging_gesture.LoginEntity;
import com.rallerel.oa.other.RxQRCode;
import com.rallerel.oa.other.lib_mgson.MGson;

import java.util.List;

public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.draweeview_profile)
    SimpleDraweeView mDraweeviewProfile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.draweeview_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.tv_mail_address)
    TextView mTvMailAddress;
    @BindView(R.id.rl)
    RelativeLayout mContent;
    @BindView(R.id.ll_phone)
    LinearLayout mLPhone;
    @BindView(R.id.ll_email)
    LinearLayout mLEmail;
    @BindView(R.id.ll_department_parent)
    LinearLayout mllDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_person_information_layout);
        ButterKnife.bind(this);
        getLocalData();
    }

    /**
     * Draws the link as a square QR code with side 600, black on white, into the code image view;
     * a null or empty link leaves that view unchanged.
     */
    private void createCode(String url) {
        if (!TextUtils.isEmpty(url)) {
            RxQRCode.builder(url)
                    .backColor(Color.WHITE)
                    .codeColor(Color.BLACK)
                    .codeSide(600)
                    .into(mIvQrCode);
        }
    }

    private void getLocalData() {
        // The intent must carry extras, since getExtras is used without a check; a missing
        // "isLocal" flag counts as true, so the local user is shown.
        if (getIntent().getExtras().getBoolean("isLocal", true)) {
            String name = SPUtils.getInstance().getString("username", "");
            String departmentname = SPUtils.getInstance().getString("departmentname", "");
            String position = SPUtils.getInstance().getString("position", "");
            String mobile = SPUtils.getInstance().getString("mobile", "");
            String email = SPUtils.getInstance().getString("email", "");
            // The saved login response is parsed as JSON, and the profile link and extra entries
            // come from its data part rather than from the separate preference values.
            String responseLogin = SPUtils.getInstance().getString("responselogin", "");
            LoginEntity loginEntity = MGson.newGson().fromJson(responseLogin, LoginEntity.class);
            LoginEntity.LoginBean loginBean = loginEntity.getData();

            String profile_url = loginBean.getProfile_url();
            createCode(profile_url);

            List<LoginEntity.LoginBean.ExtraBean> extra = loginBean.getExtra();
            // For two extra entries, two rows are added, each showing a position and a department
            // name; a null or empty list hides the whole block.
            if (extra != null && extra.size() > 0) {
                for (int t = 0; t < extra.size(); t++) {
                    // Passing mContent as parent with attach set to false gives the row layout
                    // parameters without adding it there; the row is added to the department block
                    // below.
                    LinearLayout itemParent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.personal_item_layout, mContent, false);
                    TextView tvWork = (TextView) itemParent.findViewById(R.id.tv_work);
                    tvWork.setText(extra.get(t).getPosition());
                    TextView tvDepartment = (TextView) itemParent.findViewById(R.id.tv_department);
                    tvDepartment.setText(extra.get(t).getDepart_name());

                    // Rows are appended without clearing the block, so this method is meant to run
                    // once, from onCreate.
                    mllDepartment.addView(itemParent);

                }
            } else {
                mllDepartment.setVisibility(View.GONE);
            }
            // The number is set even when the row is hidden, so the text view holds the current
            // value either way.
            if (TextUtils.isEmpty(mobile)) {
                mLPhone.setVisibility(View.GONE);
            } else {
                mLPhone.setVisibility(View.VISIBLE);
            }
            mTvPhoneNumber.setText(mobile);

            if (TextUtils.isEmpty(email)) {
                mLEmail.setVisibility(View.GONE);
            } else {
                mLEmail.setVisibility(View.VISIBLE);
            }
            mTvMailAddress.setText(email);
            mTvName.setText(name);
        } else {
            // The avatar is set only in this branch; the local branch leaves the profile image as
            // the layout defines it.
            ContractEntity.ContractBean bean = (ContractEntity.ContractBean) getIntent().getExtras().getSerializable("bean");
            // Without a bean nothing is filled in, and the views keep their layout values.
            if (null == bean) return;
            String name = bean.getName();
            mTvName.setText(name);
            if(TextUtils.isEmpty(bean.getMobile())) {
                mLPhone.setVisibility(View.GONE);
            } else {
                mLPhone.setVisibility(View.VISIBLE);
            }
            mTvPhoneNumber.setText(bean.getMobile());

            if(TextUtils.isEmpty(bean.getEmail())) {
                mLEmail.setVisibility(View.GONE);
            } else {
                mLEmail.setVisibility(View.VISIBLE);
            }
            mTvMailAddress.setText(bean.getEmail());

            mDraweeviewProfile.setImageURI(bean.getAvatar());

            String profile_url = bean.getProfile_url();

            createCode(profile_url);

            List<ContractEntity.ContractBean.ExtraBean> extra = bean.getExtra();
            if (extra != null && extra.size() > 0) {
                for (int t = 0; t < extra.size(); t++) {
                    LinearLayout itemParent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.personal_item_layout, mContent, false);
                    TextView tvWork = (TextView) itemParent.findViewById(R.id.tv_work);
                    tvWork.setText(extra.get(t).getPosition());
                    TextView tvDepartment = (TextView) itemParent.findViewById(R.id.tv_department);
                    tvDepartment.setText(extra.get(t).getDepart_name());
                    mllDepartment.addView(itemParent);

                }
            } else {
                mllDepartment.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The back title closes the screen; clicks on the profile image have no action.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.draweeview_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.draweeview_profile:
                break;
        }
    }
}
