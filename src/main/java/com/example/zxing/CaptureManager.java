/*
 * Runs a scan screen around a ZxingCaptureLayout. The host activity forwards its lifecycle and
 * permission callbacks, calls decode to start scanning, and receives each result through
 * BarcodeResultListener. A camera result pauses the preview and is handed over on the main looper
 * through one Handler. decodeFromUri decodes an image file with the zxing core reader and delivers
 * through the same path, passing null when it finds no code. After a result the preview stays
 * paused until resumeCapture restarts it. Once onDestroy runs, nothing more reaches the listener.
 */
package com.example.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * <p>描述: 管理扫码页的相机权限、生命周期与解码，结果交给 {@link BarcodeResultListener}</p>
 */
public class CaptureManager {

    private static final String TAG = CaptureManager.class.getSimpleName();
    private static final String SAVED_ORIENTATION_LOCK = "SAVED_ORIENTATION_LOCK";
    /**
     * The code that onRequestPermissionsResult matches; results for any other request code are
     * ignored there.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 250;

    private final Activity activity;
    private final ZxingCaptureLayout captureLayout;
    /**
     * Tied to the main looper, so listener calls run on the UI thread, and onDestroy can drop
     * posts still waiting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BarcodeResultListener barcodeResultListener;
    /**
     * Set by onDestroy and checked before each delivery and before any restart of capture.
     */
    private boolean destroyed;
    /**
     * Requesting a permission shows a system dialog that pauses and then resumes the activity;
     * without this flag, each onResume would ask again.
     */
    private boolean askedPermission;

    public interface BarcodeResultListener {
        void onBarcodeResult(BarcodeResult barcodeResult);
    }

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(final BarcodeResult result) {
            // The preview is paused before the hand-off, so no more frames are decoded while the
            // listener handles this one.
            captureLayout.pause();
            // Delivery is posted rather than made directly, so it runs on the main looper and can
            // still be cancelled by onDestroy.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    returnResult(result);
                }
            });
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public CaptureManager(Activity activity, ZxingCaptureLayout captureLayout) {
        this.activity = activity;
        this.captureLayout = captureLayout;
    }

    /**
     * 按Intent设置解码格式、提示与相机
     */
    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
        // A null intent leaves the layout's default settings in place.
        if (intent != null) {
            captureLayout.initializeFromIntent(intent);
        }
    }

    public void setBarcodeResultListener(BarcodeResultListener listener) {
        this.barcodeResultListener = listener;
    }

    /**
     * 开始解码，扫到一个码即回调
     */
    public void decode() {
        captureLayout.decodeSingle(callback);
    }

    /**
     * 处理完一个结果后继续扫码
     */
    public void resumeCapture() {
        // After onDestroy, a late call from a listener does nothing instead of restarting the
        // camera.
        if (destroyed) {
            return;
        }
        captureLayout.resume();
        // decodeSingle has to be armed again because the earlier single decode has ended; resume
        // alone would show the preview without decoding.
        captureLayout.decodeSingle(callback);
    }

    public void onResume() {
        // The camera starts only after permission is granted; otherwise the first onResume asks,
        // and the grant branch of onRequestPermissionsResult starts it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            captureLayout.resume();
        } else if (!askedPermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            askedPermission = true;
        }
    }

    public void onPause() {
        captureLayout.pause();
    }

    public void onDestroy() {
        destroyed = true;
        // A null token removes every pending post, including results that have not yet been
        // delivered.
        handler.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_ORIENTATION_LOCK, activity.getRequestedOrientation());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // Only the first entry is checked because only CAMERA is requested; an empty array,
            // from an interrupted request, counts as a denial and closes the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureLayout.resume();
            } else {
                Log.d(TAG, "camera permission denied");
                activity.finish();
            }
        }
    }

    /**
     * 解码相册图片，结果在主线程交给监听；没有码时交回null
     */
    public void decodeFromUri(String path) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream; a path that cannot be opened is logged and leaves
        // bitmap null, which ends in a null result.
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.d(TAG, "decodeFromUri() " + e);
        }
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, so a 1000 by 800 image needs 800,000 ints, about 3.2 MB, on
            // top of the bitmap itself.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                // MultiFormatReader runs with no hints; HybridBinarizer turns luminance into black
                // and white before it looks for a code.
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))));
            } catch (NotFoundException e) {
                Log.d(TAG, "decodeFromUri() no code in " + path);
            }
        }
        // A file image has no camera SourceData, so null is passed for it; if no code was found
        // the listener receives null instead of a result.
        final BarcodeResult barcodeResult = result == null ? null : new BarcodeResult(result, (SourceData) null);
        // Posted like camera results, so the listener runs on the main looper whichever thread
        // calls this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                returnResult(barcodeResult);
            }
        });
    }

    private void returnResult(BarcodeResult result) {
        // The result is dropped after onDestroy or when no listener is set; a null result is still
        // delivered.
        if (!destroyed && barcodeResultListener != null) {
            barcodeResultListener.onBarcodeResult(result);
        }
    }
}
