// Stand-in for the vendor PDF signing viewer (its MuPDF-based engine and signing services can't be
// had here). It shows the opened file's name and the caller's toolbar buttons, and answers
// AZTPDFSignSDK's broadcasts, running the SDK's ADigitalSignFuntion over the engine stand-in: a
// toolbar tap is reported as item click (tag 0, messageType 1); save (key 7) saves through the
// engine, writes the opened copy back over the original and reports SignLogcat JSON
// {pdfPath, signNumber, deletSignNumber} (tag 5); signing is referred to the vendor's signing
// service, which always refuses; verification (key 3) is the engine's and is refused; close (key 5)
// finishes; a message (key 8) is shown and its choice reported (tag 7); key 11 shows or hides a
// waiting dialog.
package org.ebookdroid.ui.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevo.bean.AztFunctionTag;
import com.fenmevo.bean.AztReaderBeans;
import com.fenmevo.bean.BatchValidationBean;
import com.fenmevo.bean.AztReaderUiBean;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.tool.AztFileUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.ebookdroid.core.DecodeService;
import org.ebookdroid.core.models.DocumentModel;

import java.io.File;

public class ViewerActivity extends Activity {

    public static final String EXTRA_PATH = "azt_viewer_path";
    public static final String EXTRA_TITLE = "azt_viewer_title";
    public static final String EXTRA_BEANS = "azt_viewer_beans";
    /** What the vendor's signing service answers: it never signs for this build. */
    static final String SIGN_SERVICE_REFUSED = "签章服务拒绝：服务授权验证未通过";

    private String path;
    private DocumentModel documentModel;
    private int signNumber;
    private int deletSignNumber;
    private ProgressDialog waitingDialog;
    private ADigitalSignFuntion digitalSign;

    /** Results of ADigitalSignFuntion: 4 saved, 7 not saved, 40 verification, 17 engine error. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                writeBack();
            } else if (msg.what == 7) {
                reply(AztFunctionTag.azt_SavePDFfile, false, "文档保存失败", null);
            } else if (msg.what == 40) {
                BatchValidationBean bean = (BatchValidationBean) msg.getData().getSerializable("batchValidationXml");
                reply(AztFunctionTag.azt_BatchValidation, "0".equals(bean.getDOCSTATUS()), bean.getDOCSIGNINFO(),
                        bean.getDOCSIGNINFO());
            } else if (msg.what == 17) {
                reply(AztFunctionTag.azt_BatchValidation, false, msg.getData().getString("strException"), null);
            }
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onFunction(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(EXTRA_PATH);
        documentModel = new DocumentModel(new DecodeService(path));
        digitalSign = new ADigitalSignFuntion(this, handler, path, 1, "", "", "", "3", documentModel, 1f);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(this);
        root.addView(toolbar);
        AztReaderBeans beans = (AztReaderBeans) getIntent().getSerializableExtra(EXTRA_BEANS);
        if (beans != null && beans.getUiBeans() != null) {
            for (int i = 0; i < beans.getUiBeans().size(); i++) {
                AztReaderUiBean uiBean = beans.getUiBeans().get(i);
                Button button = new Button(this);
                button.setText(uiBean.getFunctionTxt());
                button.setCompoundDrawablesWithIntrinsicBounds(uiBean.getFunctionImg(), 0, 0, 0);
                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent click = new Intent(ReceiverTag.getFunctionSendInterface(ViewerActivity.this));
                        click.putExtra("messageType", 1);
                        click.putExtra("position", index);
                        send(click);
                    }
                });
                toolbar.addView(button);
            }
        }
        TextView name = new TextView(this);
        name.setText((title == null || title.length() == 0) && path != null ? new File(path).getName() : title);
        root.addView(name);
        setContentView(root);
        IntentFilter filter = new IntentFilter(ReceiverTag.getReceiverSendFunctionAction(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void send(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void reply(int tag, boolean ok, String erro, String success) {
        Intent intent = new Intent(ReceiverTag.getFunctionSendInterface(this));
        intent.putExtra("azt_viewer_function_tag", tag);
        intent.putExtra("resultBool", ok);
        intent.putExtra("resultErro", erro);
        intent.putExtra("resultSuccess", success);
        send(intent);
    }

    private void onFunction(Intent intent) {
        int key = intent.getIntExtra("key", -1);
        if (key == ReceiverTag.viewerKeySignature || key == 1 || key == 101 || key == 102
                || key == 2 || key == 201 || key == 202) {
            reply(key == ReceiverTag.viewerKeySignature ? 1 : key, false, SIGN_SERVICE_REFUSED, null);
        } else if (key == 3) {
            digitalSign.batchValidationAll(1);
        } else if (key == 5) {
            finish();
        } else if (key == 7) {
            save();
        } else if (key == 8) {
            new AlertDialog.Builder(this)
                    .setTitle(intent.getStringExtra("azt_title"))
                    .setMessage(intent.getStringExtra("azt_message"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reply(AztFunctionTag.azt_ShowDialog, true, null, null);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reply(AztFunctionTag.azt_ShowDialog, false, null, null);
                        }
                    })
                    .show();
        } else if (key == 11) {
            if (intent.getBooleanExtra("azt_showWaitingDialog", false)) {
                if (waitingDialog == null) {
                    waitingDialog = ProgressDialog.show(this, null, "请稍候");
                }
            } else if (waitingDialog != null) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        }
    }

    private void save() {
        if (path == null) {
            reply(AztFunctionTag.azt_SavePDFfile, false, "文档保存失败", null);
        } else {
            digitalSign.updataPDFView(documentModel.decodeService, 4, null);
        }
    }

    /**
     * The viewer edits the backup copy that openDoc made; saving writes it back over the original,
     * which is the file the caller gets.
     */
    private void writeBack() {
        AztFileUtils.changeOldFile(new AztFileUtils.GetChangeOldFileResult() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    reply(AztFunctionTag.azt_SavePDFfile, false, "文档保存失败", null);
                    return;
                }
                try {
                    JSONObject logcat = new JSONObject();
                    logcat.put("pdfPath", AztFileUtils.originalFilePath);
                    logcat.put("signNumber", signNumber);
                    logcat.put("deletSignNumber", deletSignNumber);
                    reply(AztFunctionTag.azt_SavePDFfile, true, null, logcat.toString());
                } catch (JSONException e) {
                    reply(AztFunctionTag.azt_SavePDFfile, false, e.toString(), null);
                }
            }
        });
    }
}
