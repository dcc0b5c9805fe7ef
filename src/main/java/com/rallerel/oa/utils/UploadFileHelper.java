/*
 * Turns an activity result into local files and uploads them one by one. upload reads paths from a
 * camera capture, a file picker or a photo picker, depending on requestCode. Images are compressed
 * first, each entry gets an upload name from createFileName, and each entry then goes through
 * HttpObserver on the io scheduler. Results come back to the UploadListener on the main thread.
 * findFile looks up an entry by that generated name, for example when matching a server reply to
 * its local file.
 */
package com.rallerel.oa.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rallerel.oa.entity.UpLoadFileBean;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;

import id.zelory.compressor.Compressor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 文件上传助手
 */
public class UploadFileHelper {
    /**
     * Success and failure are reported per file, so uploadSuccess may run several times, once for
     * each reply, and each call gets the same full list. Any exception before or during
     * subscription is caught and printed, and then no listener method runs. An example is a null
     * data for codes 1, 2 and 4, or a compression error.
     */
    public static void upload(final Context context, int requestCode, @Nullable Intent data, String tempFile, final UploadListener uploadListener) {
        try {
            // The list is final because the observers capture it and pass it to uploadSuccess
            // after the method has returned.
            final List<UpLoadFileBean> uploadFiles = new ArrayList<>();
            uploadFiles.clear();
            switch (requestCode) {
                // 拍照
                case 22:
                    // Only the compressed copy is uploaded, not the temp capture itself; if the
                    // capture is missing, nothing is queued.
                    if (FileUtils.isFileExists(tempFile)) {
                        File compressed = new Compressor(context).compressToFile(new File(tempFile));
                        UpLoadFileBean uploadFile = new UpLoadFileBean();
                        uploadFile.localPath = compressed.getAbsolutePath() + "";
                        uploadFile.name = createFileName(uploadFile.localPath);
                        uploadFiles.add(uploadFile);
                    } else {
                        MgToastUtil.showText("拍照失败");
                    }
                    break;
                // 选择文件
                case 1:
                case 2:
                    // The entry is added whether or not the file exists. The check below only
                    // picks between a log line and a toast, and the path then goes into the upload
                    // loop. A null extra becomes the string "null".
                    String filePath = data.getStringExtra("filepath");
                    UpLoadFileBean uploadFile = new UpLoadFileBean();
                    uploadFile.localPath = filePath + "";
                    uploadFile.name = createFileName(uploadFile.localPath);
                    uploadFiles.add(uploadFile);
                    if (FileUtils.isFileExists(filePath)) {
                        LogUtils.d("上传文件", uploadFiles);
                    } else {
                        MgToastUtil.showText("上传失败");
                    }
                    break;
                // 选择照片
                case 4:
                    // Entries that PhotoViedoFileUtil does not accept as images are skipped with a
                    // log line. A null or empty selection queues nothing, so no upload and no
                    // callback follow.
                    List<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (selectedPhotos != null && selectedPhotos.size() > 0)
                        for (String path : selectedPhotos) {
                            if (PhotoViedoFileUtil.isImg(path)) {
                                LogUtils.d(path);
                                File compressed = new Compressor(context).compressToFile(new File(path));
                                UpLoadFileBean photoFile = new UpLoadFileBean();
                                photoFile.localPath = compressed.getAbsolutePath() + "";
                                photoFile.name = createFileName(photoFile.localPath);
                                uploadFiles.add(photoFile);
                            } else {
                                LogUtils.d("选择照片", "失败");
                            }
                        }
                    break;
            }

            // Each file gets its own independent request and subscription. Nothing waits for
            // earlier uploads, so replies can arrive in any order.
            for (final UpLoadFileBean file : uploadFiles) {
                HttpObserver.getInstance()
                        .uploadFile(context, file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UploadFileEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(UploadFileEntity uploadFileEntity) {
                                if (uploadListener != null) {
                                    // Called once for each successful reply. The caller can find
                                    // which file it belongs to by name with findFile.
                                    uploadListener.uploadSuccess(uploadFileEntity, uploadFiles);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (uploadListener != null) {
                                    // A failure of one file does not cancel the other requests.
                                    uploadListener.uploadFail();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks arrive on the main thread because of observeOn in upload.
     */
    public interface UploadListener {
        public void uploadSuccess(UploadFileEntity uploadFileEntity, List<UpLoadFileBean> uploadFiles);

        void uploadFail();
    }

    public static String getLocalPathByName(String name, List<UploadFileBean> files) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (files != null && files.size() > 0) {
            for (UploadFileBean file : files) {
                if (TextUtils.isEmpty(file.getName())) continue;
                if (file.getName().equals(name)) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Returns "" when the path does not exist. PNG and JPEG files get a random name, so
     * "/a/IMG.JPEG" becomes 32 hex characters plus ".jpg". Other files keep their own name, for
     * example "report.pdf" stays "report.pdf".
     */
    public static String createFileName(String localPath) {
        boolean isPng = false, isJpg = false;
        String name = "";
        if (FileUtils.isFileExists(localPath)) {
            File file = new File(localPath);
            // The name is lower-cased before the suffix checks, so the extension test ignores
            // case.
            name = file.getName().toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".PNG")) {
                isPng = true;
            }
            if (name.endsWith(".jpg") || name.endsWith(".JPG") || name.endsWith(".jpeg") || name.endsWith(".JPEG")) {
                isJpg = true;
            }
            if (isPng) {
                name = getUUID() + ".png";
            } else if (isJpg) {
                name = getUUID() + ".jpg";
            } else {
                // Non-image names are read again from the path, so their original case is kept.
                name = new File(localPath).getName();
            }
        }
        return name;
    }

    /**
     * Returns the first entry whose name matches exactly, or null when the list is null, the name
     * is empty or nothing matches. Entries with a null name never match.
     */
    public static UpLoadFileBean findFile(String name, List<UpLoadFileBean> files) {
        if (files == null || TextUtils.isEmpty(name)) return null;
        if (files.size() > 0) {
            for (UpLoadFileBean file : files) {
                if (name.equals(file.name)) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Removing the dashes leaves 32 hex characters, which createFileName uses as the image file
     * name.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
