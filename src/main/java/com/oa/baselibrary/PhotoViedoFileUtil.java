/*
 * Starts image selection through PhotoPickActivity, starts the camera app to capture a photo into
 * a given file, creates folders, and recognizes image files by extension. Selection and capture
 * both finish in the caller's onActivityResult under the request code the caller chose.
 */
package com.oa.baselibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 拍照、选图和图片文件的工具类。
 * 选图结果由 onActivityResult 的 data.getStringArrayListExtra("SELECTED_PHOTOS") 取得（本地路径）；
 * 拍照结果写入传入的文件。
 */
public class PhotoViedoFileUtil {

    /**
     * Must match the key that PhotoPickActivity uses for its result list.
     */
    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static void createMkdir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isImg(String path) {
        if (path == null) {
            return false;
        }
        // The root locale keeps lower-casing stable in any device language, so "PHOTO.JPG" matches
        // ".jpg".
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /**
     * 选一张图片
     */
    public static void pickPhoto(Activity activity, int requestCode) {
        pickPhoto(activity, requestCode, 1);
    }

    /**
     * 选图，最多 maxCount 张
     */
    public static void pickPhoto(Activity activity, int requestCode, int maxCount) {
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 调用相机拍照，照片保存到 file
     */
    public static void takePhoto(Activity activity, File file, int requestCode) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The authority is the package name plus .fileprovider; it must match a FileProvider
        // declared for this app with a path that covers file, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
