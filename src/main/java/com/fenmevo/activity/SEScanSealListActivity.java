/*
 * Lets the user choose a seal for a scanned signing request and sign with it after entering a
 * password. The seal list, account and scan_key come from the starting Intent. Tapping a seal
 * opens a password dialog, and a completed password is sent with that seal's code and uuid through
 * SEAsyncTaskTools.getSEScanTosign. The outcome goes out as a broadcast to the function receiver,
 * and the screen closes only on success.
 */
package com.fenmevo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenmevo.adapter.SEScanSealListAdapt;
import com.fenmevo.bean.AztFunctionTag;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.SEAsyncTaskTools;
import com.fenmevo.view.PayPsdInputView;
import com.fenmevo.view.dialog.WaitingDialog;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SEScanSealListActivity extends AutoLayoutActivity {
    private List<SESealBean> seSealBeans;
    private LinearLayout backBtn;
    private ListView seSealLv;
    AlertDialog signpwdialog;
    PayPsdInputView tv;
    /**
     * Read from the starting Intent and sent unchanged with every signing request, together with
     * scan_key.
     */
    private String account;
    private String scan_key;
    private Dialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080, 1920).init(this);
        setContentView(R.layout.azt_activity_seseal_list);
        initView();
        initData();
    }

    private void initData() {
        seSealBeans = new ArrayList<>();
        loadingView = new Dialog(this, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadingView);
        // Replaces the empty list made above with the list from the seSealBeans extra.
        seSealBeans = (List<SESealBean>) getIntent().getSerializableExtra("seSealBeans");
        account = getIntent().getStringExtra("account");
        scan_key = getIntent().getStringExtra("scan_key");
        seSealLv.setAdapter(new SEScanSealListAdapt(this, seSealBeans));
    }

    private void initView() {
        backBtn = (LinearLayout) findBaseViewById(R.id.lin_back_seseal_list);
        seSealLv = (ListView) findBaseViewById(R.id.lv_seseal_list);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        seSealLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped seal is captured by the dialog's listeners, so each dialog signs with
                // the seal it was opened for.
                showPsDialog(seSealBeans.get(position));
            }
        });
    }

    private void showPsDialog(final SESealBean bean) {
        AlertDialog.Builder signpwAlerdialog = new AlertDialog.Builder(this);
        signpwdialog = signpwAlerdialog.create();
        // An EditText is set as the view before show so the dialog window is created to take
        // keyboard input. setContentView then replaces it with the real password layout.
        signpwdialog.setView(new EditText(this));
        signpwdialog.show();
        // Back and outside touches can't close the dialog. Only the OK button or a completed
        // password dismisses it.
        signpwdialog.setCancelable(false);
        signpwdialog.getWindow().setContentView(R.layout.azt_viewer_check_password_dialog);
        tv = (PayPsdInputView) signpwdialog.getWindow().findViewById(R.id.viewer_password_view);
        // Waits 300 ms after the dialog shows, then focuses the password field and raises the
        // keyboard. The timer cancels itself after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(tv);
                timer.cancel();
            }
        }, 300);
        // OK only closes the dialog without signing. Signing starts only when the input view
        // reports a complete password.
        signpwdialog.getWindow().findViewById(R.id.dialog_pw_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signpwdialog.dismiss();
            }
        });
        tv.getCompletePassword(new PayPsdInputView.onCompleteListener() {

            @Override
            public void onComplete(String password) {
                // The password dialog closes and the waiting dialog shows during the request. The
                // callback dismisses the waiting dialog first, whatever the result.
                signpwdialog.dismiss();
                loadingView.show();
                SEAsyncTaskTools.getSEScanTosign(scan_key, account, bean.getSeal_code()
                        , password, bean.getUuid(), new SEAsyncTaskTools.GetSEScanTosignInterface() {
                            @Override
                            public void getResult(boolean isSuccess, String erroMesages, String module) {
                                loadingView.dismiss();
                                Intent intent = new Intent();
                                intent.setAction(ReceiverTag.getFunctionSendInterface(SEScanSealListActivity.this));
                                // Function tag azt_Scan_ChooseSeal carries the sign result. On
                                // failure the screen stays open so another seal can be tried.
                                intent.putExtra("azt_viewer_function_tag", AztFunctionTag.azt_Scan_ChooseSeal);
                                // resultSuccess carries the returned module and resultErro the
                                // error message, both passed on exactly as the request gave them.
                                intent.putExtra("resultBool", isSuccess);
                                intent.putExtra("resultSuccess", module);
                                intent.putExtra("resultErro", erroMesages);
                                sendBroadcast(intent);
                                if (isSuccess){finish();}
                            }
                        });
            }
        });
    }

    /**
     * 显示键盘
     *
     * @param e 需要获取焦点的密码输入框
     */
    public void showKeyboard(PayPsdInputView e) {
        // A null view is ignored. Otherwise the view is made focusable and focused, and the input
        // method is asked to show the keyboard for it.
        if (e != null) {
            e.setFocusable(true);
            e.setFocusableInTouchMode(true);
            e.requestFocus();
            InputMethodManager imm = (InputMethodManager) e.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(e, 0);
        }
    }

}
