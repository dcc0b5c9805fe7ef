/*
 * Scans barcodes with the camera and turns each result into navigation: the capture manager
 * reports a decoded result, the text is sent to the server, and the returned bean goes to
 * RouteHelper, which opens the target and reports back through an ActionResultListener. The
 * manager is created lazily 200 ms after initView. The lifecycle callbacks forward pause, resume,
 * destroy, state saving and permission results to it, but only once it exists. The mPaused flag,
 * set in onPause and cleared in onResume, keeps results that arrive while paused from being
 * parsed.
 */
package com.rallerel.oa.ui.qr;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.example.zxing.CaptureManager;
import com.example.zxing.ZxingCaptureLayout;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.entity.ScanResultBean;
import com.rallerel.oa.http.HttpObserver;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.oa.base.MgToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CaptureActivity extends BaseActivity implements CaptureManager.BarcodeResultListener {

    @BindView(R.id.captureLayout)
    ZxingCaptureLayout mCaptureLayout;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.normal_scan)
    LinearLayout mNormalScan;

    /**
     * Null until the delayed runnable in changeScanType first runs; every use except resumeCapture
     * checks for null.
     */
    private CaptureManager mCaptureMgr;
    private boolean isNormalScan = true;
    public static boolean isWebOdl = false;

    /**
     * Runs the delayed camera start; its callbacks are cleared on destroy so a pending start
     * cannot run after the activity is gone.
     */
    private Handler mCaptureTypeChangeHandler = new Handler();

    @OnClick({R.id.normal_scan})
    public void onViewClicked(View view) {
        // Acts only when switching into normal scan mode; the pending start is cancelled before a
        // new one is posted, so two starts never stack.
        if (view.getId() == R.id.normal_scan && !isNormalScan) {
            isNormalScan = true;
            mNormalScan.setSelected(true);
            mCaptureTypeChangeHandler.removeCallbacksAndMessages(null);
            changeScanType();
        }
    }

    private void changeScanType() {
        mCaptureLayout.setVisibility(View.VISIBLE);
        // The start runs 200 ms after the layout is made visible. The manager is built and
        // decoding begins only on the first run; later runs just resume the manager and the
        // layout.
        mCaptureTypeChangeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCaptureMgr == null) {
                    mCaptureMgr = new CaptureManager(CaptureActivity.this, mCaptureLayout);
                    mCaptureMgr.initializeFromIntent(getIntent(), null);
                    mCaptureMgr.setBarcodeResultListener(CaptureActivity.this);
                    mCaptureMgr.decode();
                }
                mCaptureMgr.onResume();
                mCaptureLayout.resume();
            }
        }, 200);
    }

    /**
     * Calls the manager without a null check, so it must run only after the manager exists, as in
     * onBarcodeResult, whose results come from the registered manager.
     */
    protected final void resumeCapture() {
        mCaptureMgr.resumeCapture();
    }

    private void parseResult(@Nullable String barcodeStr) {
        // The lookup runs on an io thread and its result is delivered on the main thread, where
        // the progress dialog and finish() are used.
        HttpObserver.getInstance().getResult(Utils.getApp(), barcodeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScanResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ScanResultBean bean) {
                        // A null bean, or one without data, is ignored, and the scanner keeps
                        // running.
                        if (bean != null && bean.getData() != null) {
                            RouteHelper.jumpByType(mActivity, bean, new ActionResultListener() {
                                @Override
                                public void startOpen() {
                                    showProgress();
                                }

                                @Override
                                public void openSuccess() {
                                    // On success the progress is hidden and the scanner closes; on
                                    // failure it stays open for another scan.
                                    dismissProgress();
                                    finish();
                                }

                                @Override
                                public void openFailed() {
                                    dismissProgress();
                                    MgToastUtil.showText("打开失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onComplete() {
                    }
                });

    }


    @Override
    public void onBarcodeResult(BarcodeResult barcodeResult) {
        // While paused, a result is dropped without feedback. Otherwise a null result and an empty
        // string each get a toast, and only non-empty text is sent to the server.
        if (!mPaused) {
            if (barcodeResult == null) {
                MgToastUtil.showText(getString(R.string.scan_unknow_error));
            } else {
                String barcodeStr = barcodeResult.toString();
                if (TextUtils.isEmpty(barcodeStr)) {
                    MgToastUtil.showText(getString(R.string.scan_empty));
                } else {
                    parseResult(barcodeStr);
                }
            }
        }
        // Capture resumes after every result, parsed or not, so scanning continues while the
        // server request is still in flight.
        resumeCapture();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        if (isNormalScan) {
            if (mCaptureMgr != null) {
                mCaptureMgr.onResume();
            }
            mCaptureLayout.resume();
        }
    }

    /**
     * True between onPause and onResume; read by onBarcodeResult and onConfigurationChanged.
     */
    boolean mPaused;

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        if (isNormalScan) {
            if (mCaptureMgr != null) {
                mCaptureMgr.onPause();
            }
            mCaptureLayout.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureTypeChangeHandler.removeCallbacksAndMessages(null);
        if (isNormalScan && mCaptureMgr != null) {
            mCaptureMgr.setBarcodeResultListener(null);
            mCaptureMgr.onDestroy();
        }
    }

    @Override
    protected void initView() {
        // Keeps the screen on while the scanner is shown; the bottom bar is hidden before the
        // delayed start is posted.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mNormalScan.setSelected(true);
        isNormalScan = true;
        bottomBar.setVisibility(View.GONE);
        changeScanType();
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String setTitle() {
        return "扫一扫";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isNormalScan) {
            if (mCaptureMgr != null) {
                mCaptureMgr.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (isNormalScan) {
            if (mCaptureMgr != null) {
                mCaptureMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The capture layout gets the key first; the activity's default handling runs only if the
        // layout does not consume it.
        if (mCaptureLayout.onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For request code 1, the first path in SELECTED_PHOTOS is decoded from file on a worker
        // thread. A missing intent or an empty list returns early, which also skips the super
        // call.
        if (requestCode == 1) {
            if (data == null) return;
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null || photos.size() == 0) return;
            final String url = photos.get(0);
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        if (mCaptureMgr != null)
                            mCaptureMgr.decodeFromUri(url);
                    }
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 界面的旋转
        if (!mPaused && mCaptureLayout != null && isNormalScan) {
            // Pausing and at once resuming restarts the preview for the new orientation; this is
            // skipped while paused, since onResume resumes it anyway.
            if (mCaptureMgr != null) {
                mCaptureMgr.onPause();
                mCaptureMgr.onResume();
            }
            mCaptureLayout.pause();
            mCaptureLayout.resume();
        }
    }
}
