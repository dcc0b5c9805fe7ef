/*
 * openFileById is the entry point. It first looks for a local copy, then downloads through
 * startDownLoad on OkHttp's thread, then hops back to the main thread to save a database record,
 * notify the Listener and hand the path to onFileReady. onFileReady reports the path and, if
 * asked, calls openFile. The singleton holds one OkHttpClient and one main-thread Handler, and
 * every call shares them.
 */
package com.rallerel.oa.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.oa.base.MgToastUtil;
import com.rallerel.oa.db.DbManager;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 附件下载与打开: downloads an attachment into Constants.FILEPATH, records it in the database
 * (DbManager) and opens it, images in PhotoViewActivity, other files in an app that views them.
 * The Listener hears of each step on the main thread.
 */
public class FileUtil {

    /**
     * Built lazily by the synchronized getInstance, so all callers share one client and handler.
     */
    private static FileUtil fileUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper. Download results are posted through it so that Listener callbacks
     * and toasts run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized FileUtil getInstance() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        return fileUtil;
    }

    private FileUtil() {
        // Up to 30 s to connect; readTimeout is OkHttp's limit on each read, so a slow but steady
        // download is not cut off by it.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public void openFileById(boolean useLocal, AttachmentListBean bean, Context context, Listener listener) {
        // Short form that always opens the file once it is ready.
        openFileById(useLocal, true, bean, context, listener);
    }

    /**
     * @param useLocal true: the bean's own file, or an earlier download of it, is used while it is
     *                 still there; false: the file is downloaded anew
     * @param open     true: the file is opened; false: its path is only handed to getFilePath
     */
    public void openFileById(boolean useLocal, final boolean open, final AttachmentListBean bean, final Context context, final Listener listener) {
        // A null bean fails at once on the caller's thread, with no toast.
        if (bean == null) {
            if (listener != null) listener.onDownloadFailed(new IllegalArgumentException("no attachment"));
            return;
        }
        if (useLocal) {
            // A local copy skips the network entirely, and no download callbacks fire.
            String localPath = findLocalPath(bean);
            if (localPath != null) {
                onFileReady(localPath, open, bean, context, listener);
                return;
            }
        }
        // bean.getObject is the remote address; a relative path is put on the saved host by
        // replaceUrl.
        String url = FileUriUtils.replaceUrl(bean.getObject());
        if (TextUtils.isEmpty(url)) {
            MgToastUtil.showText("文件地址为空");
            if (listener != null) listener.onDownloadFailed(new IllegalArgumentException("no url"));
            return;
        }
        // Runs on the caller's thread, before the request is queued.
        if (listener != null) listener.startDownLoad();
        startDownLoad(url, Constants.FILEPATH, getFileName(bean), new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                // OkHttp calls back on its own thread, so everything touching the bean, the
                // database, toasts or the UI is posted to the main looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the listener runs, so onDownloadSuccess sees the new local
                        // path.
                        bean.setFilePath(file.getAbsolutePath());
                        saveDownLoadRecord(bean, file);
                        if (listener != null) listener.onDownloadSuccess(bean);
                        MgToastUtil.showText("下载成功");
                        onFileReady(file.getAbsolutePath(), open, bean, context, listener);
                    }
                });
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                // On failure, nothing is recorded and onFileReady is not reached, so neither
                // getFilePath nor openSuccess fires.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MgToastUtil.showText("下载失败");
                        if (listener != null) listener.onDownloadFailed(e);
                    }
                });
            }
        });
    }

    /**
     * A bean for a file that is already on the device, e.g. one just uploaded.
     */
    public AttachmentListBean getDownLoadBean(String id, String name, String filePath, int pagetype, String ext) {
        // Size is File.length as text, e.g. a 2048-byte file gives "2048"; a missing file gives
        // "0".
        AttachmentListBean bean = new AttachmentListBean();
        bean.setId(id);
        bean.setName(name);
        bean.setFilePath(filePath);
        bean.setPagetype(pagetype);
        bean.setExt(ext);
        if (!TextUtils.isEmpty(filePath)) {
            bean.setSize(new File(filePath).length() + "");
        }
        return bean;
    }

    private String findLocalPath(AttachmentListBean bean) {
        // Checked in this order: the path saved on the bean, then the object itself if it is
        // already a local file, then the download record stored for this id and object.
        if (isFile(bean.getFilePath())) {
            return bean.getFilePath();
        }
        if (isFile(bean.getObject())) {
            return bean.getObject();
        }
        // Without an object there is no key for the record lookup, so the database is not queried.
        if (TextUtils.isEmpty(bean.getObject())) {
            return null;
        }
        // A record whose file has since been deleted does not count; the caller then downloads
        // again.
        AttachmentListBean saved = DbManager.getInstance().findDownLoadBeanById(bean.getId(), bean.getObject());
        if (saved != null && isFile(saved.getFilePath())) {
            return saved.getFilePath();
        }
        return null;
    }

    private static boolean isFile(String path) {
        // A directory or a missing path gives false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    private void saveDownLoadRecord(AttachmentListBean bean, File file) {
        // Without an id no record is written; the downloaded file stays on disk but cannot be
        // found through the database later.
        if (TextUtils.isEmpty(bean.getId())) return;
        try {
            // Record stored with pagetype 1 and the remote object, which findLocalPath uses with
            // the id as its lookup key.
            AttachmentListBean record = getDownLoadBean(bean.getId(), bean.getName(), file.getAbsolutePath(), 1, bean.getExt());
            record.setObject(bean.getObject());
            DbManager.getInstance().saveOrUpdate(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name to save under: the attachment's name without any directory part, with its
     * extension added when the name lacks it, e.g. ("合同", "pdf") gives "合同.pdf".
     */
    private static String getFileName(AttachmentListBean bean) {
        String name = bean.getName();
        if (TextUtils.isEmpty(name)) {
            // With no name, the id is used, or the current time in milliseconds when the id is
            // empty too.
            name = TextUtils.isEmpty(bean.getId()) ? String.valueOf(System.currentTimeMillis()) : bean.getId();
        }
        // Keeps only the last path part, e.g. "a/b\\c.doc" gives "c.doc", so the file lands
        // directly in the download directory.
        name = new File(name.replace("\\", "/")).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        String ext = bean.getExt();
        // The comparison ignores case, e.g. ("Report.PDF", "pdf") stays "Report.PDF".
        if (!TextUtils.isEmpty(ext) && !name.toLowerCase().endsWith("." + ext.toLowerCase())) {
            name = name + "." + ext;
        }
        return name;
    }

    private void onFileReady(String path, boolean open, AttachmentListBean bean, Context context, Listener listener) {
        // getFilePath fires even when open is false; openSuccess fires only when opening actually
        // started something.
        if (listener != null) listener.getFilePath(path);
        if (open && openFile(context, path)) {
            bean.setFilePath(path);
            if (listener != null) listener.openSuccess(bean);
        }
    }

    /**
     * Opens a local file: images in PhotoViewActivity, other files in an app that can view them.
     *
     * @return whether something was started
     */
    public boolean openFile(Context context, String path) {
        // Returns false with no toast.
        if (context == null || TextUtils.isEmpty(path)) return false;
        if (ImageUtils.isImage(path)) {
            Intent intent = new Intent(context, PhotoViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("filepath", path);
            intent.putExtras(bundle);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        try {
            // The authority must match the FileProvider declared for the app. getUriForFile throws
            // for a file outside its configured paths; that lands in the generic catch and shows
            // the open-failed toast.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // The read grant lets the chosen viewer app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            MgToastUtil.showText("没有可以打开此文件的应用");
        } catch (Exception e) {
            e.printStackTrace();
            MgToastUtil.showText("文件打开失败");
        }
        return false;
    }

    /**
     * Downloads url into destFileDir/destFileName on OkHttp's thread.
     */
    public void startDownLoad(String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request;
        try {
            // A malformed URL throws here; the failure is then reported on the caller's thread,
            // not on OkHttp's.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(destFileDir);
                File file = new File(dir, destFileName);
                // Bytes go to a ".part" file that is renamed at the end, so the final name only
                // ever holds a complete download.
                File part = new File(dir, destFileName + ".part");
                LogUtils.dTag("FileUtil", "创建文件:" + destFileName);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // Any non-2xx status is treated as a failure, and nothing is written.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists()) {
                        // The mkdirs result is not checked; if it fails, opening the output stream
                        // throws and the download is reported as failed.
                        dir.mkdirs();
                    }
                    is = response.body().byteStream();
                    fos = new FileOutputStream(part);
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Closed before renaming, and set to null so the finally block does not close
                    // it again.
                    fos.close();
                    fos = null;
                    // Any older file with the same name is removed first, so the rename can take
                    // its place.
                    if (file.exists()) file.delete();
                    if (!part.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Also reached when onDownloadSuccess itself throws; in that case the error is
                    // reported through onDownloadFailed as well.
                    part.delete();
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    // Closing the response frees the connection, whatever the outcome.
                    response.close();
                }
            }
        });
    }

    /**
     * Called on OkHttp's thread, or on the caller's thread when the URL cannot be parsed.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }

    /**
     * Download outcomes arrive on the main thread. startDownLoad, a null-bean failure, and
     * getFilePath or openSuccess for a local copy run on the thread that called openFileById.
     */
    public interface Listener {
        /**
         * 开始下载
         */
        void startDownLoad();

        /**
         * 本地文件路径 (before it is opened)
         */
        void getFilePath(String filePath);

        /**
         * The bean passed here already carries the downloaded file's path.
         */
        void onDownloadSuccess(AttachmentListBean bean);

        /**
         * Also used for a null bean or an empty address, with an IllegalArgumentException.
         */
        void onDownloadFailed(Exception e);

        /**
         * 已打开
         */
        void openSuccess(AttachmentListBean bean);
    }
}
