/*
 * Shows the certificates passed in the SECertsBean extra and returns the one the user taps. The
 * pick goes back as a single SECertsBean under the same extra key, with result code 9. Back closes
 * the screen without setting a result, so the caller gets the cancelled code.
 */
package com.fenmevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenmevo.adapter.SECertsListAdapt;
import com.fenmevo.bean.SECertsBean;
import com.fenmevo.pdfsignsdk.R;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.List;

public class SECertListActivity extends AutoLayoutActivity {
    private List<SECertsBean> seCertBeans;
    private LinearLayout backBtn;
    private ListView seCertLv;
    private SECertsListAdapt certListAdapt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080, 1920).init(this);
        setContentView(R.layout.azt_activity_secert_list);
        initView();
        initData();
    }

    private void initData() {
        // The incoming extra holds a serializable list, while the returned extra under the same
        // key holds one element of it.
        seCertBeans = (List<SECertsBean>) getIntent().getSerializableExtra("SECertsBean");
        certListAdapt = new SECertsListAdapt(this, seCertBeans);
        seCertLv.setAdapter(certListAdapt);
    }

    private void initView() {
        backBtn = (LinearLayout) findBaseViewById(R.id.lin_back_secert_list);
        seCertLv = (ListView) findBaseViewById(R.id.lv_secert_list);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        seCertLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Example: tapping the third row returns seCertBeans.get(2) with result 9.
                intent.putExtra("SECertsBean", seCertBeans.get(position));
                setResult(9, intent);
                finish();
            }
        });
    }

}
