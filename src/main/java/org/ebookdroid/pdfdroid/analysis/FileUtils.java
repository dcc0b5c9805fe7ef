/*
 * Storage helpers: a mounted check for external storage and a reader that loads a whole file into
 * memory.
 */
package org.ebookdroid.pdfdroid.analysis;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 读出整个文件，读取失败返回null
     */
    public static byte[] getPDFFileData(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sized from file.length(); read can return fewer bytes, so the loop resumes at the
            // offset until full or at end of stream.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return data;
        } catch (IOException e) {
            // Any IOException, including a missing file, is printed and turned into null.
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
