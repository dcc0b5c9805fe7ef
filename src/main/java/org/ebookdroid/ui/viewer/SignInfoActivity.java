/*
 * Shows the outcome of a document signature check and the signing certificate's details, all taken
 * from the launching Intent's extras. onCreate inflates the layout, reads one boolean and four
 * strings, and writes each into its own TextView. The boolean picks between two fixed status
 * messages. The signing date is reformatted before display.
 */
package org.ebookdroid.ui.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.TimeUtils;

public class SignInfoActivity extends Activity {

    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azt_sign_info);

        title = (TextView) findViewById(R.id.title);

        Intent intent = getIntent();
        // A missing extra defaults to false, so the failure message is shown unless the caller
        // explicitly passes true.
        boolean isverifSucceed = intent.getBooleanExtra("isverifSucceed", false);
        final String verifSucceed = isverifSucceed ? "验签成功，文档未被篡改" : "验签失败,文档已被篡改";

        String subjectName = intent.getStringExtra("subjectName");
        String issuerName = intent.getStringExtra("issuerName");
        String signDate = intent.getStringExtra("signDate");
        String signer = intent.getStringExtra("signer");

        final TextView tv_subjectName = (TextView) findViewById(R.id.cert_subject_name);
        tv_subjectName.setText(subjectName);
        final TextView tv_issuerName = (TextView) findViewById(R.id.cert_issuer_name);
        tv_issuerName.setText(issuerName);
        final TextView tv_signDate = (TextView) findViewById(R.id.signDate);
        // Only the date goes through TimeUtils.getTime1. The other extras are shown exactly as
        // received.
        tv_signDate.setText(TimeUtils.getTime1(signDate));

        final TextView tv_verifSucceed = (TextView) findViewById(R.id.isverifSucceed);
        tv_verifSucceed.setText(verifSucceed);

        final TextView tv_signer = (TextView) findViewById(R.id.signer);
        tv_signer.setText(signer);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds no key handling of its own. Every key goes to the default Activity behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
