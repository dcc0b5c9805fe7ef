/*
 * Single-method listener that a scan view holder takes through addAlbumListener.
 */
package com.example.zxing;

/**
 * 点击"相册"时回调
 */
public interface AlbumListener {
    void openAlbum();
}
