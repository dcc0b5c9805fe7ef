/*
 * Writes and reads one text value per user name. Both methods find the file through keyFile, so a
 * value saved for a name is read back with that same name. saveKeyBackUp creates the directory
 * when needed and replaces any earlier content. getKeyBackUp returns null when there is no file or
 * when reading fails.
 */
package azt.com.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 设备私钥的文件备份：应用私有目录 AZTMobileSSL/<用户>.key，其他应用读不到
 */
public class FileSaveTools {

    private static File keyFile(Context context, String userName) {
        File dir = new File(context.getFilesDir(), "AZTMobileSSL");
        // userName must not be null; it is trimmed, so " u1 " and "u1" point to the same file.
        return new File(dir, userName.trim() + ".key");
    }

    public static boolean saveKeyBackUp(Context context, String userName, String priKey) {
        File file = keyFile(context, userName);
        // mkdirs is tried only when the directory is missing, and if it fails the method returns
        // false before writing anything.
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Opening without append truncates the file, so a second save replaces the earlier
            // value instead of adding to it.
            out = new FileOutputStream(file);
            out.write(priKey.getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Errors on close are ignored, so the result already decided in the try block
                // still stands.
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 没有备份返回null
     */
    public static String getKeyBackUp(Context context, String userName) {
        File file = keyFile(context, userName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() and filled in a loop, because one read may
            // return fewer bytes than asked; if end of file comes early, only the bytes actually
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, Charset.forName("UTF-8"));
        } catch (IOException e) {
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
