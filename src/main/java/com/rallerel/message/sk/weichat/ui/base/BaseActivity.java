package com.rallerel.message.sk.weichat.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.oa.base.BaseLifeActivity;
import com.rallerel.message.sk.bridge.ImDataLoadService;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.helper.LoginHelper;

/**
 * IM 界面基类：CoreManager、IM 配置与当前用户的检查
 */
public class BaseActivity extends BaseLifeActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected CoreManager coreManager;
    private boolean mConfigRequired = true;
    private boolean mLoginRequired = false;
    private boolean mSwipeBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        coreManager = new CoreManager(this);
        IMProxy.getInstance().watchAppStatus(getApplication());
        if (mConfigRequired && CoreManager.readConfigBean(this) == null) {
            // 还没有 IM 配置（上次加载失败），重新加载
            ImDataLoadService.startLoadConfig(getApplicationContext());
        }
        if (mLoginRequired && !LoginHelper.isUserValidation(CoreManager.getSelf())) {
            LoginHelper.prepareUser(this, coreManager);
        }
    }

    /**
     * 在构造函数中调用：本界面不需要 IM 配置
     */
    public void noConfigRequired() {
        mConfigRequired = false;
    }

    /**
     * 在构造函数中调用：本界面不需要已登录的 IM 用户
     */
    public void noLoginRequired() {
        mLoginRequired = false;
    }

    protected void loginRequired() {
        mLoginRequired = true;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }
}
