/*
 * Decides how to load the image: a path that names an existing file is decoded here with
 * BitmapFactory, and any other non-empty string is handed to Glide to load.
 */
package com.rallerel.oa.other;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
            // Nothing is loaded, but the screen stays open with an empty image.
            return;
        }
        if (new File(filepath).isFile()) {
            // Sampled down to the screen's longer side: a full-size photo can exceed the heap or
            // the largest bitmap a view can draw.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, without allocating any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, options);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int max = Math.max(dm.widthPixels, dm.heightPixels);
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits: a 4000 px photo on a 1920 px
            // screen tries 1, 2, then 4, since 4000/2 = 2000 is still above 1920 and 4000/4 = 1000
            // is not.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) {
                options.inSampleSize *= 2;
            }
            // The second pass decodes real pixels with the chosen sample size.
            options.inJustDecodeBounds = false;
            // decodeFile returns null if the file cannot be decoded, which leaves the view empty.
            mIvPhoto.setImageBitmap(BitmapFactory.decodeFile(filepath, options));
        } else {
            Glide.with(this).load(filepath).into(mIvPhoto);
        }
    }

    @OnClick(R.id.iv_photo)
    public void onViewClicked(View view) {
        finish();
    }
}
