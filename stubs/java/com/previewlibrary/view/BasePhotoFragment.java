// Stand-in for ZoomPreviewPicture's photo page (com.previewlibrary): shows one image, loaded through
// the app's IZoomMediaLoader, with a spinner until it is ready and a note when it fails. A tap closes
// the preview when single-fling is on; a drag down closes it when drag is on.
package com.previewlibrary.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {

    private static final String KEY_ITEM = "key_item";
    private static final String KEY_SINGLE_FLING = "isSingleFling";
    private static final String KEY_DRAG = "isDrag";

    public static BasePhotoFragment newInstance(IThumbViewInfo item, boolean singleFling, boolean drag) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ITEM, item);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        args.putBoolean(KEY_DRAG, drag);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        IThumbViewInfo item = args.getParcelable(KEY_ITEM);
        FrameLayout root = new FrameLayout(inflater.getContext());
        // This stub uses a plain ImageView, so the page has no pinch or double-tap zoom, unlike
        // the library's page, which shows the image in a zoomable photo view.
        final ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView failed = new TextView(inflater.getContext());
        failed.setText("图片加载失败");
        failed.setTextColor(Color.WHITE);
        failed.setVisibility(View.GONE);
        root.addView(failed, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                progress.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
                if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        };
        // getVideoUrl() is never read in this stub, so a video item shows only as its image,
        // unlike the library, which puts a play button on items that have a video URL.
        String url = item == null ? null : item.getUrl();
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, imageView, target);
        } else {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, imageView, target);
        }

        root.setOnTouchListener(new View.OnTouchListener() {
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float dy = event.getRawY() - downY;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (args.getBoolean(KEY_DRAG) && dy > 0) {
                            imageView.setTranslationY(dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (args.getBoolean(KEY_DRAG) && dy > v.getHeight() / 4f) {
                            getActivity().finish();
                        } else if (args.getBoolean(KEY_SINGLE_FLING) && Math.abs(dy) < 20) {
                            getActivity().finish();
                        }
                        imageView.setTranslationY(0);
                        return true;
                    default:
                        imageView.setTranslationY(0);
                        return true;
                }
            }
        });
        return root;
    }

    @Override
    public void onStop() {
        super.onStop();
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
    }
}
