package com.rallerel.oa.ui.loging_gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.mine.EditPassWordActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.UserInfo;
import com.rallerel.oa.utils.PassWordHelp;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账号密码登录。设置图标打开服务器地址，登录成功后保存登录数据，
 * 已开启手势密码的账号进入首页，否则先去设置手势密码（可跳过）。
 */
public class LoginActivity extends BaseLifeActivity {

    @BindView(R.id.iv_login_setting)
    ImageView mIvLoginSetting;
    @BindView(R.id.iv_login_profile)
    ImageView mIvLoginProfile;
    @BindView(R.id.et_login_account)
    EditText mEtLoginAccount;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.bt_login_login)
    Button mBtLoginLogin;
    @BindView(R.id.tv_login_forget_password)
    TextView mTvLoginForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        getLocalData();
    }

    /**
     * 记住的账号和密码
     */
    private void getLocalData() {
        mEtLoginAccount.setText(SPUtils.getInstance().getString(PassWordHelp.getUserNameKey(), ""));
        if (SPUtils.getInstance().getBoolean(PassWordHelp.getSaveKey(), false)) {
            mEtLoginPassword.setText(SPUtils.getInstance().getString(PassWordHelp.getPassWordKey(), ""));
        }
    }

    @OnClick({R.id.iv_login_setting, R.id.bt_login_login, R.id.tv_login_forget_password})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_login_setting) {
            startActivity(new Intent(this, ChooseServeraddressActivity.class));
        } else if (id == R.id.bt_login_login) {
            login();
        } else if (id == R.id.tv_login_forget_password) {
            Intent intent = new Intent(this, EditPassWordActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    private void login() {
        final String account = mEtLoginAccount.getText().toString().trim();
        final String password = mEtLoginPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            MgToastUtil.showText("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MgToastUtil.showText("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(Util.getHost())) {
            MgToastUtil.showText("请先设置服务器地址");
            return;
        }
        // 密码只以 SHA-1 发送和保存，手势页的"忘记手势"按同样的形式比对
        final String sha1 = EncryptUtils.encryptSHA1ToString(password);
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", sha1);
        Util.addTestParam(params);
        showProgress();
        OkHttpUtil.post(Util.getHost() + "/api/login/doLogin", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        UserInfo userInfo = null;
                        try {
                            userInfo = MGson.newGson().fromJson(result, UserInfo.class);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                        if (userInfo == null || userInfo.getContractBean() == null) {
                            MgToastUtil.showText(userInfo == null ? "登录失败" : userInfo.getMsg());
                            return;
                        }
                        saveLogin(account, password, sha1, result, userInfo.getContractBean());
                        toNextPage(account);
                    }
                });
            }
        });
    }

    private void saveLogin(String account, String password, String sha1, String response, ContractBean user) {
        SPUtils sp = SPUtils.getInstance();
        sp.put("loginaccount", account);
        sp.put("loginpassward", sha1);
        sp.put("responselogin", response);
        sp.put(PassWordHelp.getUserNameKey(), account);
        sp.put(PassWordHelp.getPassWordKey(), password);
        sp.put(PassWordHelp.getSaveKey(), true);
        sp.put("userid", user.getId());
        sp.put("useruid", user.getUid());
        Util.updateUserToken(user.getToken(), user.getId(), user.getTime());
        sp.put("token_param", user.getToken());
        sp.put("mobile", user.getMobile());
        sp.put("email", user.getEmail());
        sp.put("username", user.getName());
        sp.put("departmentname", user.getDepartment_name());
        sp.put("position", user.getPosition());
        UserInfoHelper.saveUserInfo(Constants.LOGININFO, JSON.toJSONString(user));
        sp.put("loginsucucess", true);
        // 下次启动时先检查手势密码（SplashActivity）
        sp.put("firststartapp", true);
    }

    private void toNextPage(String account) {
        if (SPUtils.getInstance().getBoolean(account + "issignopen", false)) {
            Util.gotoMain(this);
        } else {
            Intent intent = new Intent(this, DrawSignPasswordActivity.class);
            intent.putExtra("isfromlogin", true);
            startActivity(intent);
        }
        finish();
    }
}
