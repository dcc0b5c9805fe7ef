/*
 * Downloads a URL in the background through an OkHttp client that resolves hosts with OkHttpDns,
 * and saves the body as "<destFileName>.wgt" in destFileDir. download() enqueues the call, and
 * OkHttp's callback thread then creates the folder, streams the body to disk in 2 KB chunks and
 * reports progress, success or failure to the OnDownloadListener. Listener methods therefore run
 * on OkHttp's thread, not on the caller's.
 */
package com.rallerel.oa.ui.module.crm;

import com.blankj.utilcode.util.LogUtils;
import com.rallerel.oa.http.httpdns.OkHttpDns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载
 */
public class CrmDownloadUtil {
    /**
     * Created lazily by get() on its first call; later calls return the same object.
     */
    private static CrmDownloadUtil downloadUtil;
    /**
     * Built once per instance with the custom DNS resolver and reused by every download from that
     * instance.
     */
    private final OkHttpClient okHttpClient;

    public static CrmDownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new CrmDownloadUtil();
        }
        return downloadUtil;
    }

    public CrmDownloadUtil() {
        okHttpClient = new OkHttpClient.Builder().dns(OkHttpDns.getInstance()).build();
    }

    /**
     * @param destFileDir 本地路径文件夹
     */
    public void download(final String url, final String destFileDir,final String destFileName, final OnDownloadListener listener) {
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, and it does so
        // before anything is enqueued.
        final Request request = new Request.Builder().url(url).build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                if (listener != null) {
                    // Network-level failures such as no connection or a timeout arrive here; with
                    // a null listener the error is dropped.
                    listener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // The result of mkdirs is not checked, so a failure shows up later when
                // FileOutputStream throws inside the try.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name always gets a ".wgt" suffix, e.g. "abc" becomes "abc.wgt";
                // FileOutputStream overwrites any existing file of that name.
                String fileName = destFileName+".wgt";
                File file = new File(dir, fileName);
                LogUtils.dTag("FileUtil", "创建文件:" + fileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status such as 404 becomes an IOException, so it reaches
                    // onDownloadFailed instead of being written to disk.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // This is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage written so far, e.g. 512 KB of 2048 KB gives 25; with an
                        // unknown total the number is meaningless, so the total > 0 check
                        // suppresses the callback.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (listener != null && total > 0) {
                            listener.onDownloading(progress);
                        }
                    }
                    // Success is reported only after the whole stream has been read and flushed;
                    // the streams are closed later, in finally, after the callback returns.
                    fos.flush();
                    if (listener != null) {
                        // 下载完成
                        listener.onDownloadSuccess(file);
                    }
                } catch (Exception e) {
                    // The HTTP status exception and any write error end here; a partly written
                    // file can stay on disk.
                    if (listener != null) {
                        // 下载失败
                        listener.onDownloadFailed(e);
                    }
                } finally {
                    // Both streams are closed whatever the outcome, and errors while closing are
                    // ignored.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }

                }
            }
        });
    }

    /**
     * Callbacks for download(), all invoked on OkHttp's worker thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
