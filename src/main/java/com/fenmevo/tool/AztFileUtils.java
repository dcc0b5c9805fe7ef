/*
 * Copies files as whole byte arrays to and from a backup folder under external storage. It also
 * holds helpers for deleting folder trees, checking that a path exists, making a folder and
 * showing a centered long toast. fileOldBackup copies a file into a per-call folder on a worker
 * thread, records the source and copy paths in static fields, and posts the outcome to a static
 * Handler that calls the registered callback. changeOldFile then copies the recorded backup back
 * over the recorded original in the same way. Callbacks and both paths live in static fields, so
 * the latest call of each kind decides where results go.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.ebookdroid.pdfdroid.analysis.FileUtils;

/**
 * 文件备份、恢复以及读写工具类
 */
public class AztFileUtils {
    /**
     * Built once when the class loads, from the storage root at that moment, and every backup path
     * starts with it.
     */
    private static final String newFilePath = getSDPath() + "/AnySign/backup";

    /**
     * The handler reads these callbacks when a message arrives, so a newer call replaces the
     * receiver of an older call's pending result.
     */
    private static GetOldBackupResult oldBackup;
    private static GetChangeOldFileResult changeOldFileResult;


    //需要备份的文件
    public static String originalFilePath;
    //备份文件的路径
    public static String backupFilePath;


    private static boolean fileCopy(String oldfilePath, String tofile) throws IOException {
        //判断文件是否存在

        if (!fileExists(oldfilePath)) {
            return false;
        }


        //获取文件名字
        File file = new File(oldfilePath);

        return writeFile(oldfilePath, newFilePath + "/" + file.getName());
    }

    public static boolean fileExists(String path) {

        return new File(path).exists();
    }

    /**
     * 文件恢复
     */
    private static boolean reductionFile(String originalFilePath) {
        if (!fileExists(originalFilePath)) {
            return false;
        }
        if (!fileExists(newFilePath)) {
            return false;
        }

        File file = new File(originalFilePath);

        //拼接存放路径，查询是否存在，存在则恢复
        String reductionPath = newFilePath + "/" + file.getName();
        if (fileExists(reductionPath)) {
            //执行正常复制操作
            return writeFile(reductionPath, originalFilePath);
        }
        return false;
    }

    /**
     * 删除缓存文件
     */
    public static void deletepdfcacheFile() {
        // Removes the whole backup tree, including every timestamped folder made by fileOldBackup.
        deleteDir(new File(newFilePath));
    }

    //统一的presentation
    public static void presentation(Context context, String msg) {
        // Centers the toast with no offset and shows it for the long duration.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 获取sd卡根路径
     */
    public static String getSDPath() {

        // Returns the external storage root only when its state is mounted, otherwise null.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 删除目录，不管该目录内是否有文件
     */
    public static void deleteDir(File file) {
        // 删除文件
        if (file.isFile()) {
            // 是文件     // 直接删除
            file.delete();
        } else if (file.exists()) {
            // 目录存在
            File[] files = file.listFiles();
            // Children are deleted first, so each directory is already empty when the final delete
            // runs on it.
            for (File s : files) {
                deleteDir(s);
            }
        }
        file.delete();
    }

    //将文件复制到指定路径
    public static boolean writeFile(String from, String savePath) {
        // Reads the whole source into memory through FileUtils.getPDFFileData and hands the bytes
        // to the overload that writes them and creates missing folders.
        byte[] fileData = FileUtils.getPDFFileData(new File(from));
        return writeFile(savePath, fileData);
    }


    /**
     * 将文件流写入本地文件中
     */
    public static boolean writeFile(String savePath, byte[] newFileStream) {
        try {
            String subForder = "";

            // 逐级创建父目录
            String[] split = savePath.split("/");
            // Builds each folder prefix in turn and creates it if absent, skipping the last
            // element because it is the file name; for /sdcard/a/b.pdf the prefixes are /,
            // /sdcard/ and /sdcard/a/.
            for (int i = 0; i < split.length - 1; i++) {
                subForder = subForder + split[i] + "/";
                if (!new File(subForder).exists()) {
                    new File(subForder).mkdirs();
                }
            }
            File file = new File(savePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            BufferedOutputStream boss = null;
            OutputStream bos = null;

            try {
                // FileOutputStream truncates an existing file, so afterwards the file holds
                // exactly newFileStream.
                bos = new FileOutputStream(file);


                boss = new BufferedOutputStream(bos);
                // 写入数据
                boss.write(newFileStream);
                boss.flush();

                // True only once the bytes are written and flushed; any exception before that is
                // printed and false is returned.
                return true;
            } catch (Exception e) {
                e.printStackTrace();


            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != boss) {
                    try {
                        boss.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 将原文件备份起来，结果通过回调返回
     */
    public static void fileOldBackup(final String oldFilePath, GetOldBackupResult getoldBackupResult) throws IOException {
        // Stored before the existence check so the handler can find it; a missing source reports
        // false at once on the caller's thread and posts no message.
        oldBackup = getoldBackupResult;


        if (!fileExists(oldFilePath)) {
            oldBackup.onResult(false);
            return;
        }

        new Thread() {


            public void run() {
                //获取需要操作的文件
                File file = new File(oldFilePath);

                //拼接存放地址
                String path = newFilePath + "/" + TimeUtils.getSystemTime() + "/" + file.getName();
                //获取父目录
                File parentFile = new File(path).getParentFile();
                //创建文件夹
                parentFile.mkdirs();

                // Copies into a folder named by TimeUtils.getSystemTime() under the backup root,
                // so calls made at different times keep separate copies of files with the same
                // name.
                boolean result = AztFileUtils.writeFile(oldFilePath, path);

                // Both paths are recorded even when the copy failed, and changeOldFile reads them
                // to know what to restore.
                originalFilePath = oldFilePath;
                backupFilePath = path;
                // Message code 1 makes the handler pass the result to oldBackup.
                android.os.Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putBoolean("result", result);
                msg.what = 1;
                msg.setData(data);
                myHandler.sendMessage(msg);
            }
        }.start();

    }


    /**
     * Requires fileOldBackup to have set both recorded paths first; a missing backup or original
     * reports false synchronously.
     */
    public static void changeOldFile(GetChangeOldFileResult getChangeOldFileResult) {
        changeOldFileResult = getChangeOldFileResult;

        if (!fileExists(backupFilePath)) {
            changeOldFileResult.onResult(false);
            return;
        }

        if (!fileExists(originalFilePath)) {
            changeOldFileResult.onResult(false);
            return;
        }
        if (!fileExists(backupFilePath)) {
            changeOldFileResult.onResult(false);
            return;
        }

        new Thread() {
            public void run() {
                // Overwrites the original with the backup bytes off the caller's thread, and
                // message code 2 sends the result to changeOldFileResult.
                boolean result = AztFileUtils.writeFile(backupFilePath, originalFilePath);
                android.os.Message msg = myHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putBoolean("result", result);
                msg.what = 2;
                msg.setData(data);
                myHandler.sendMessage(msg);
            }
        }.start();
    }


    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that initializes
     * this class, so that thread needs one, such as the main thread, and handleMessage runs there.
     */
    static Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    Boolean result = data.getBoolean("result");
                    oldBackup.onResult(result);

                    break;
                case 2:
                    Bundle data2 = msg.getData();
                    Boolean result2 = data2.getBoolean("result");
                    changeOldFileResult.onResult(result2);

                    break;
            }
        }

    };


    /**
     * 判断文件是否存在
     * @return true:文件存在 false:文件不存在
     */
    public static boolean isFileExist(String s) {
        // Same test as fileExists.
        File f = new File(s);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    /**
     * @param s 文件夹路径
     * @return 返回一个文件
     */
    public static File creatSDDir(String s) {
        File dir = new File(s);
        // mkdir makes only the last folder level, not missing parents, and its result is ignored,
        // so the File is returned whether or not the folder exists.
        dir.mkdir();
        return dir;
    }


    /**
     * Called by the handler, or synchronously when the source file is missing.
     */
    public interface GetOldBackupResult {
        void onResult(Boolean result);
    }

    public interface GetChangeOldFileResult {
        void onResult(Boolean result);
    }

}
