package com.rallerel.message.sk.weichat.ui.base;

/**
 * 需要已登录 IM 用户的界面
 */
public class BaseLoginActivity extends BaseActivity {

    public BaseLoginActivity() {
        loginRequired();
    }
}
