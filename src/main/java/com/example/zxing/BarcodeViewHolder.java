/*
 * Abstraction over a camera scan view: it is configured from an Intent, decodes once or
 * continuously into a BarcodeCallback, follows the host's resume and pause, and reports preview
 * state and album taps to listeners.
 */
package com.example.zxing;

import android.content.Intent;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.CameraPreview;

/**
 * 持有相机预览并负责解码的视图
 */
public interface BarcodeViewHolder {

    void initializeFromIntent(Intent intent);

    void addStateListener(CameraPreview.StateListener stateListener);

    void decodeSingle(BarcodeCallback callback);

    void decodeContinuous(BarcodeCallback callback);

    void resume();

    void pause();

    void addAlbumListener(AlbumListener listener);
}
