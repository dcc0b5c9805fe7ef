// Stand-in for the vendor PDF viewer's launcher (the MuPDF-based signing viewer can't be had here):
// it opens the stand-in ViewerActivity on the given file with the caller's toolbar buttons.
package org.ebookdroid.openApp.service;

import android.content.Context;
import android.content.Intent;

import com.fenmevo.bean.AztReaderBeans;

import org.ebookdroid.ui.viewer.ViewerActivity;

public class JarOpenPDFSignInface {

    private final Context context;

    public JarOpenPDFSignInface(Context context) {
        this.context = context;
    }

    public void aztOpenPDF(String filePath, String title, AztReaderBeans beans) {
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.putExtra(ViewerActivity.EXTRA_PATH, filePath);
        intent.putExtra(ViewerActivity.EXTRA_TITLE, title);
        intent.putExtra(ViewerActivity.EXTRA_BEANS, beans);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
