// Stand-in for the DCloud uni-app mini-program runtime's DCUniMPSDK (io.dcloud, a host runtime that
// can't be had here). OAApplication initialises it. It releases a downloaded .wgt package (a zip) by
// unzipping it into its run folder, reads the version from the package's manifest.json, and startApp
// opens one plain screen (UniMPActivity) that names the mini program and the page asked for: no mini
// program runs. An event sent from that screen reaches the callback the app registered.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.dcloud.common.DHInterface.ICallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DCUniMPSDK {

    private static final String TAG = "DCUniMPSDK";
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private IOnUniMPEventCallBack eventCallBack;
    private WeakReference<Activity> current = new WeakReference<>(null);

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isInitialize() {
        return context != null;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Where a released mini program's files are: files/unimp/{appid}/www. */
    private File runPath(String appid) {
        return new File(context.getFilesDir(), "unimp/" + appid + "/www");
    }

    /** The released package's manifest.json, or null when none is released. */
    JSONObject manifest(String appid) {
        if (!isInitialize()) {
            return null;
        }
        try (InputStream in = new FileInputStream(new File(runPath(appid), "manifest.json"))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** The released mini program's version {name, code} from its manifest.json; null when none is released. */
    public JSONObject getAppVersionInfo(String appid) {
        JSONObject manifest = manifest(appid);
        return manifest == null ? null : manifest.optJSONObject("version");
    }

    /** Unzips the package into the run folder and answers 1, or -1 when it can't. */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        int code = 1;
        String message = "";
        try {
            if (!isInitialize()) {
                throw new IOException("uni-app runtime not initialized");
            }
            File dir = runPath(appid);
            deleteAll(dir);
            unzip(new File(wgtPath), dir);
            if (manifest(appid) == null) {
                throw new FileNotFoundException("no manifest.json in " + wgtPath);
            }
        } catch (IOException e) {
            Log.w(TAG, "releaseWgtToRunPathFromePath " + appid + ": " + e);
            code = -1;
            message = String.valueOf(e.getMessage());
        }
        if (callBack != null) {
            callBack.onCallBack(code, message);
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        o.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** Opens the stand-in screen for a released mini program at redirectPath (its start page when empty). */
    public void startApp(Context context, String appid, Class<?> splashClass, String redirectPath,
                         JSONObject arguments) throws Exception {
        JSONObject manifest = manifest(appid);
        if (manifest == null) {
            throw new IllegalStateException(isInitialize() ? "mini program " + appid + " not released" : "uni-app runtime not initialized");
        }
        Intent intent = new Intent(context, UniMPActivity.class)
                .putExtra("appid", appid)
                .putExtra("name", manifest.optString("name", appid))
                .putExtra("path", redirectPath == null ? "" : redirectPath)
                .putExtra("arguments", arguments == null ? "" : arguments.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void opened(Activity screen) {
        current = new WeakReference<>(screen);
    }

    /** An event the open mini program sends: handed to the app's callback. */
    void sendEvent(String event, Object data) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(event, data, new DCUniMPJSCallback());
        }
    }

    /** Closes the open mini program's screen; false when none is open. */
    public boolean closeCurrentApp() {
        Activity screen = current.get();
        if (screen == null || screen.isFinishing()) {
            return false;
        }
        screen.finish();
        return true;
    }
}
