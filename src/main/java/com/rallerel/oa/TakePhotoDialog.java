/*
 * Dialog that shows the imagephoto_dialog_layout content; its layout is set in onCreate.
 */
package com.rallerel.oa;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class TakePhotoDialog extends Dialog{
    Context mContext;


    public TakePhotoDialog(@NonNull Context context) {
        super(context);
        // Keeps the Context the dialog was built with.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagephoto_dialog_layout);

    }

    @Override
    public void show() {
        // Adds nothing to Dialog.show(); the layout still comes from onCreate.
        super.show();
    }
}
