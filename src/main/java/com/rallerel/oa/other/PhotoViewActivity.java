package com.rallerel.oa.other;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oa.base.BaseLifeActivity;
import com.rallerel.oa.R;

import java.io.File;

/**
 * 全屏查看图片："filepath" 为本地路径或网络地址；点击图片关闭
 */
public class PhotoViewActivity extends BaseLifeActivity {
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_view_activity_layout);
        ButterKnife.bind(this);
        String filepath = getIntent().getStringExtra("filepath");
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        if (new File(filepath).isFile()) {
            mIvPhoto.setImageBitmap(BitmapFactory.decodeFile(filepath));
        } else {
            Glide.with(this).load(filepath).into(mIvPhoto);
        }
    }

    @OnClick(R.id.iv_photo)
    public void onViewClicked(View view) {
        finish();
    }
}
