/*
 * Base activity that registers every instance with ActivityCollectorUtil during onCreate, after
 * the AppCompat setup; mContentView is left null here.
 */
package com.rallerel.oa.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rallerel.oa.utils.ActivityCollectorUtil;

public abstract class BaseActivity extends AppCompatActivity{
    //页面容器
    public View mContentView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
    }
}
