/*
 * A RelativeLayout that inflates a scanner screen and wires a BarcodeView camera preview, a custom
 * viewfinder overlay, a frame indicator image and an album button together, exposing them through
 * the BarcodeViewHolder methods. Decode settings come from an Intent. Decode callbacks are wrapped
 * so a result can swap the indicator image and possible result points reach the viewfinder before
 * the caller's callback runs. The torch can be switched directly or with the volume keys. resume()
 * first fills unset preview size fields of the camera view by reflection and then starts it.
 */
package com.example.zxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.qrcode.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.DecodeFormatManager;
import com.google.zxing.client.android.DecodeHintManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>描述: 自定义布局，使用 {@link BarcodeView} 作为取景相机预览</p>
 *
 */

public class ZxingCaptureLayout extends RelativeLayout implements BarcodeViewHolder {

    /**
     * The view fields here are set by initView from the inflated layout, so they are usable only
     * after the constructor has run.
     */
    private BarcodeView mBarcodeView;
    private CustomViewFinderView mViewfinder;
    private ImageView mFrameIndicatorIv;
    /**
     * Image shown on the indicator once a non-empty result arrives; 0 turns that swap off in
     * WrappedCallback.
     */
    private int mIndicatorResIdCapture;
    /**
     * Image restored on the indicator by setFrameIndicator and on each resume; 0 makes resume
     * leave the current image as it is.
     */
    private int mIndicatorResId;
    private View mIvOpenAlbum;
    private TorchListener mTorchListener;
    private AlbumListener mAlbumListener;
    /**
     * Fallback values that setCameraSize writes into the camera view only where the matching field
     * is still null; values already present are kept.
     */
    private static final Size SIZE_DEFAULT_MIDDLE = new Size(1080, 1440);
    private static final Size SURFACE_SIZE_DEFAULT_MIDDLE = new Size(1080, 1041);
    private static final Rect RECT_DEFAULT_MIDDLE = new Rect(0, -9, 1080, 1431);


    public ZxingCaptureLayout(Context context) {
        this(context, null);
    }

    public ZxingCaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZxingCaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, which looks up the child views by id and casts
        // them.
        LayoutInflater.from(context).inflate(R.layout.layout_zxing_capture, this);
        initView();
    }

    /**
     * 打开闪关灯
     * {@link BarcodeView#setTorch(boolean)}
     */
    public void setTorchOn() {
        // 打开闪光灯
        mBarcodeView.setTorch(true);
        // The listener, if any, is told after the torch request reaches the view; with no listener
        // the torch still changes.
        if (mTorchListener != null) {
            mTorchListener.onTorchOn();
        }
    }

    /**
     * 关闭闪光灯
     * {@link BarcodeView#setTorch(boolean)}
     */
    public void setTorchOff() {
        mBarcodeView.setTorch(false);
        if (mTorchListener != null) {
            mTorchListener.onTorchOff();
        }
    }

    public interface TorchListener {

        void onTorchOn();

        void onTorchOff();

    }

    public void setTorchListener(TorchListener listener) {
        mTorchListener = listener;
    }


    /**
     * Stores the id so resume can show it again after a capture image was displayed, and shows it
     * right away.
     */
    public void setFrameIndicator(int indicatorResId) {
        mIndicatorResId = indicatorResId;
        mFrameIndicatorIv.setImageResource(indicatorResId);
    }

    /**
     * Only stores the id; it is displayed when a non-empty result reaches WrappedCallback.
     */
    public void setFrameIndicatorCapture(int indicatorResId) {
        mIndicatorResIdCapture = indicatorResId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure pass the indicator image is sized to the framing rectangle, but
        // only when it already has layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 根据取景框的大小设定 指示器 的宽高
        Size size = mBarcodeView.getFramingRectSize();
        ViewGroup.LayoutParams params = mFrameIndicatorIv.getLayoutParams();
        if (null != params) {
            params.width = size.width;
            params.height = size.height;
            mFrameIndicatorIv.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up turns the torch on and volume down turns it off; focus and camera keys are
        // consumed with no action, and any other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                setTorchOn();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                setTorchOff();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Consumed without further action
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initializeFromIntent(Intent intent) {
        // Formats and hints are parsed from the intent's extras by the library's helpers.
        Set<BarcodeFormat> decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
        Map<DecodeHintType, Object> decodeHints = DecodeHintManager.parseDecodeHints(intent);

        CameraSettings settings = new CameraSettings();
        if (intent.hasExtra("SCAN_CAMERA_ID")) {
            int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
            // A missing extra or a negative id leaves the default camera choice untouched; the -1
            // fallback read, for example, is skipped.
            if (cameraId >= 0) {
                settings.setRequestedCameraId(cameraId);
            }
        }

        String characterSet = intent.getStringExtra("CHARACTER_SET");

        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(decodeHints);

        mBarcodeView.setCameraSettings(settings);
        // The view's camera settings and decoder factory are replaced by ones built from the
        // parsed formats, hints and character set.
        mBarcodeView.setDecoderFactory(new DefaultDecoderFactory(decodeFormats, decodeHints, characterSet));
    }


    @Override
    public void addStateListener(CameraPreview.StateListener stateListener) {
        mBarcodeView.addStateListener(stateListener);
    }

    /**
     * @param callback Interface that gets the results.
     */
    @Override
    public void decodeSingle(BarcodeCallback callback) {
        // The caller's callback is wrapped so the indicator and viewfinder are updated before it
        // is called.
        mBarcodeView.decodeSingle(new WrappedCallback(callback));
    }

    /**
     * Call callback for every barcode found.
     *
     * @param callback Interface called when barcodes are found.
     */
    @Override
    public void decodeContinuous(BarcodeCallback callback) {
        // Uses the same wrapping as decodeSingle, applied to every result while continuous
        // decoding runs.
        mBarcodeView.decodeContinuous(new WrappedCallback(callback));
    }


    /**
     * Resume the camera preview and barcode decoding
     */
    @Override
    public void resume() {

        // Preview size fields are filled before the camera view resumes, then the normal indicator
        // image replaces any capture image left from the last result.
        setCameraSize();
        mBarcodeView.resume();
        if (0 != mIndicatorResId) {
            mFrameIndicatorIv.setImageResource(mIndicatorResId);
        }
    }

    /**
     * Pause the camera preview and barcode decoding
     */
    @Override
    public void pause() {
        mBarcodeView.pause();
    }


    @Override
    public void addAlbumListener(AlbumListener listener){
        mAlbumListener = listener;
    }

    /**
     * 初始化 View 通过布局文件，
     * 获取 zxing_capture_barcodeview 控件
     * 获取 zxing_viewfinder_view 控件，并设置 zxing_capture_barcodeview 为其 相机预览 目标，就能实现相机预览功能
     */
    private void initView() {
        mBarcodeView = (BarcodeView) findViewById(R.id.zxing_capture_barcodeview);
        mViewfinder = (CustomViewFinderView) findViewById(R.id.zxing_viewfinder_view);
        mFrameIndicatorIv = (ImageView) findViewById(R.id.zxing_frame_indicator_view);
        mIvOpenAlbum = findViewById(R.id.rl_open_album);

        // Clicks on the album view go to the listener set through addAlbumListener; before one is
        // set, a click is only logged.
        mIvOpenAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ZxingCaptureLayout", "onClick() 请求打开相册");
                if(null != mAlbumListener) {
                    mAlbumListener.openAlbum();
                }
            }
        });
        // Links the viewfinder overlay to the barcode view as its preview source.
        mViewfinder.setCameraPreview(mBarcodeView);
        // Default images for both indicator states, which the two setters replace.
        mIndicatorResId = R.drawable.bg_zxing_capture_frame_indicator;
        mIndicatorResIdCapture = R.drawable.bg_zxing_capture_frame_indicator_capture;

        mFrameIndicatorIv.setImageResource(mIndicatorResId);

    }


    /**
     * 动态设置预览宽高
     * 通过反射获取预览View父类中的尺寸字段，为空时注入默认值
     */
    private void setCameraSize() {
        // The three fields are handled in order. A missing or inaccessible field throws, and the
        // exception is caught and logged, so the fields after it are skipped.
        String TAG = "CameraPreview";
        if (null == mBarcodeView) {
            Log.d(TAG, "setCameraSize() null == mBarcodeView");
            return;
        }
        if (null == mBarcodeView.getClass() || null == mBarcodeView.getClass().getSuperclass()) {
            Log.d(TAG, "mBarcodeView.getClass() == null");
        }
        // Fields are looked up on the class two levels above the view's runtime class, and
        // getDeclaredField finds only fields declared on that exact class.
        Class<?> previewClass = mBarcodeView.getClass().getSuperclass().getSuperclass();
        if (null != previewClass) {
            try {
                Field field = previewClass.getDeclaredField("previewSize");
                field.setAccessible(true);
                // A field that already holds a value is left unchanged; only a null field receives
                // the default.
                if (null == field.get(mBarcodeView)) {
                    field.set(mBarcodeView, SIZE_DEFAULT_MIDDLE);
                }

                Field currentSurfaceSize = previewClass.getDeclaredField("currentSurfaceSize");
                currentSurfaceSize.setAccessible(true);
                if (null == currentSurfaceSize.get(mBarcodeView)) {
                    currentSurfaceSize.set(mBarcodeView, SURFACE_SIZE_DEFAULT_MIDDLE);
                }

                Field surfaceRect = previewClass.getDeclaredField("surfaceRect");
                surfaceRect.setAccessible(true);
                if (null == surfaceRect.get(mBarcodeView)) {
                    surfaceRect.set(mBarcodeView, RECT_DEFAULT_MIDDLE);
                }
                Log.d(TAG, "setCameraSize()");
            } catch (Exception e) {
                Log.d(TAG, "setCameraSize() : " + e.toString());
            }
        }
    }


    /**
     * Wrap BarcodeCallback
     */
    private final class WrappedCallback implements BarcodeCallback {

        /**
         * The caller's callback, invoked after the layout's own handling of each event.
         */
        private BarcodeCallback delegate;

        public WrappedCallback(BarcodeCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            // The capture image is shown only when its id is non-zero and the result is non-null
            // with a non-empty string form; the delegate is called either way.
            if (0 != mIndicatorResIdCapture) {
                if (null != result && !TextUtils.isEmpty(result.toString())) {
                    mFrameIndicatorIv.setImageResource(mIndicatorResIdCapture);
                }
            }
            delegate.barcodeResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Each point is added to the viewfinder overlay before the whole list is passed to the
            // delegate.
            for (ResultPoint point : resultPoints) {
                mViewfinder.addPossibleResultPoint(point);
            }
            delegate.possibleResultPoints(resultPoints);
        }
    }
}
