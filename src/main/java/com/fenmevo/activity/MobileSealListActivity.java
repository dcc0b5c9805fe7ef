/*
 * Shows the seals handed over in SDKMobileSSLData.mobileSealSignBeans and returns the one the user
 * picks. The list is read from the static field and the field is then cleared, so only the state
 * saved by onSaveInstanceState can restore it when the page is recreated. A pick is stored in
 * SDKMobileSSLData.chooseMobileSealSignBean and signalled by result code 8001. The back button
 * closes the screen with no result set.
 */
package com.fenmevo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenmevo.adapter.MobileSealListAdapt;
import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.view.dialog.WaitingDialog;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class MobileSealListActivity extends AutoLayoutActivity {

    private LinearLayout backBtn;
    private ListView seSealLv;
    private List<MobileSealSignBean> sealBeans;
    private Dialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080, 1920).init(this);
        setContentView(R.layout.azt_activity_seseal_list);
        // A page recreated (for example on rotation) takes back the list it was given.
        if (savedInstanceState != null) {
            // This must run before initData, which reads the static field and then clears it.
            SDKMobileSSLData.mobileSealSignBeans = (List<MobileSealSignBean>) savedInstanceState.getSerializable("sealBeans");
        }
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sealBeans != null) {
            // Copied into an ArrayList so the Bundle gets a Serializable list, whatever List type
            // was handed over.
            outState.putSerializable("sealBeans", new ArrayList<>(sealBeans));
        }
    }

    private void initData() {
        sealBeans = new ArrayList<>();
        loadingView = new Dialog(this, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadingView);
        // Takes the shared list and clears the static field, so the list is handed over once. A
        // later launch without refilling it gets null; a recreated page gets it from its saved
        // state.
        sealBeans = SDKMobileSSLData.mobileSealSignBeans;
        SDKMobileSSLData.mobileSealSignBeans = null;
        seSealLv.setAdapter(new MobileSealListAdapt(this, sealBeans));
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
                // The caller reads the chosen seal from this static field. The Intent carries only
                // the MobileSealBeanFlag marker.
                SDKMobileSSLData.chooseMobileSealSignBean = sealBeans.get(position);
                Intent intent = new Intent();
                intent.putExtra("MobileSealBeanFlag", true);
                setResult(8001, intent);
                finish();
            }
        });
    }
}
