/*
 * Opens the system content picker for images, copies each chosen picture into a cache folder and
 * hands the file paths back to the activity that started it. onCreate reads the cap and launches
 * the picker once. onActivityResult collects the URIs, copies them up to the cap, and finishes
 * with RESULT_OK only when at least one path was produced.
 */
package com.oa.baselibrary;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开系统相册选图，把选中的图片复制到缓存目录，
 * 以本地路径列表 "SELECTED_PHOTOS" 返回给 PhotoViedoFileUtil.pickPhoto 的调用方
 */
public class PhotoPickActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final int REQUEST_PICK = 1;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cap is at least 1, so a missing or zero MAX_COUNT behaves as single selection.
        mMaxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        // Only on a fresh start; after recreation the picker is already open and its result still
        // arrives.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code, a cancel or a missing intent all end as RESULT_CANCELED with
        // no extras.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // The cap counts copied files: with cap 2 and three URIs where the first copy fails,
            // the second and third are returned.
            if (paths.size() >= mMaxCount) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoViedoFileUtil.KEY_SELECTED_PHOTOS, paths);
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }

    private String copyToCache(Uri uri) {
        // file: URIs are returned in place without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = getContentResolver().getType(uri);
        // Only png types keep .png; every other type, unknown included, is stored as .jpg.
        String ext = type != null && type.contains("png") ? ".png" : ".jpg";
        File dir = new File(getCacheDir(), "picked");
        dir.mkdirs();
        // Time plus the URI hash keeps names apart when several files are copied in the same
        // millisecond.
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ext);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
