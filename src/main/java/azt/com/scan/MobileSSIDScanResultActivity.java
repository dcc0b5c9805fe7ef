/*
 * Shows a scanned string passed in through the launching intent. onCreate sorts the text by its
 * wrapper tags. Payloads wrapped in <Azt> are decrypted with AES.jiemi, including an optional
 * encrypted <Ur> unit prefix. <Segment> payloads go to setSegment, which splits them into
 * '^'-separated fields for the pdf417 layout. Any other text is shown as-is. scanerror resets the
 * screen to the plain result view with a failure message. Both helpers use views bound in
 * onCreate, so they must run after those lookups.
 */
package azt.com.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import azt.com.aztmobilesslsdk.R;
import azt.com.scan.decryption.AES;

/*
 * 扫描出来的结果
 *
 */
public class MobileSSIDScanResultActivity extends Activity implements View.OnClickListener {
    private RelativeLayout button_back;
    private TextView rightfunction, title;

    /**
     * Unit label and value pairs: the plain ones serve segmented payloads and the NotSegment ones
     * serve unsegmented payloads.
     */
    private TextView CreateUnit, cuText, scanResult, NotSegmentCreateUnit, NotSegmentcuText;

    /**
     * Views filled by setSegment from data[0..12]; Classified and ConfidentialityPeriod both come
     * from data[7], and CustomFields takes any fields past the thirteenth.
     */
    private TextView CodeVersion, CodeNumber, Units, PracticeOrTitle, ApprovalDocumentOrIssue, LordSendUnit,
            TheFileHeader, Classified, ConfidentialityPeriod, UrgencyDegree, DateWritten, ReleaseLevel,
            ProductionUnit, ProductionDate, CustomFields;

    /**
     * Used only when an unsegmented payload carries a unit; the decrypted text then moves here
     * from scanResult.
     */
    private TextView infoTv;
    private LinearLayout infoLin, otherLayout, pdf417Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by its name in the host package at runtime instead of through a
        // compiled R.layout constant.
        setContentView(getResources().getIdentifier("scanresult", "layout", getPackageName()));
        title = (TextView) findViewById(R.id.title);
        title.setText("扫描结果");
        button_back = (RelativeLayout) findViewById(R.id.button_back);
        button_back.setOnClickListener(this);
        cuText = (TextView) findViewById(R.id.cuText);
        NotSegmentcuText = (TextView) findViewById(R.id.NotSegmentcuText);
        infoLin = (LinearLayout) findViewById(R.id.scan_result_lin);
        infoTv = (TextView) findViewById(R.id.scan_result_info);

        otherLayout = (LinearLayout) findViewById(R.id.otherLayout);
        pdf417Layout = (LinearLayout) findViewById(R.id.pdf417Layout);
        // Starts in plain-text mode; setSegment swaps to pdf417Layout only when parsing yields at
        // least 13 fields.
        otherLayout.setVisibility(View.VISIBLE);
        pdf417Layout.setVisibility(View.GONE);

        scanResult = (TextView) findViewById(R.id.scanResult);
        CreateUnit = (TextView) findViewById(R.id.CreateUnit);
        NotSegmentCreateUnit = (TextView) findViewById(R.id.NotSegmentCreateUnit);
        CodeVersion = (TextView) findViewById(R.id.CodeVersion);
        CodeNumber = (TextView) findViewById(R.id.CodeNumber);
        Units = (TextView) findViewById(R.id.Units);
        PracticeOrTitle = (TextView) findViewById(R.id.PracticeOrTitle);
        ApprovalDocumentOrIssue = (TextView) findViewById(R.id.ApprovalDocumentOrIssue);
        LordSendUnit = (TextView) findViewById(R.id.LordSendUnit);
        TheFileHeader = (TextView) findViewById(R.id.TheFileHeader);
        Classified = (TextView) findViewById(R.id.Classified);
        ConfidentialityPeriod = (TextView) findViewById(R.id.ConfidentialityPeriod);
        UrgencyDegree = (TextView) findViewById(R.id.UrgencyDegree);
        DateWritten = (TextView) findViewById(R.id.DateWritten);
        ReleaseLevel = (TextView) findViewById(R.id.ReleaseLevel);
        ProductionUnit = (TextView) findViewById(R.id.ProductionUnit);
        ProductionDate = (TextView) findViewById(R.id.ProductionDate);
        CustomFields = (TextView) findViewById(R.id.CustomFields);

        Bundle bundle = getIntent().getExtras();
        String msg = bundle.getString("result");
        if (msg.startsWith("<Azt>") && msg.endsWith("</Azt>")) {
            try {
                // Segmented encrypted form; replace strips every occurrence of the tags, not just
                // the outer ones.
                if (msg.startsWith("<Azt><Segment>") && msg.endsWith("</Segment></Azt>")) {
                    String content = msg.replace("<Azt><Segment>", "").replace("</Segment></Azt>", "");
                    // indexOf > 0 requires the closing tag after the opening one; "<Ur>X</Ur>Y"
                    // splits into ["<Ur>X", "Y"], giving the encrypted unit X and the encrypted
                    // segment Y.
                    if (content.startsWith("<Ur>") && content.indexOf("</Ur>") > 0) {
                        // If nothing follows </Ur>, split drops the trailing empty string, so
                        // index 1 throws and the catch below reports failure.
                        String segment = content.split("</Ur>")[1];
                        segment = AES.jiemi(segment);
                        // A null from AES.jiemi is treated as a failed decryption.
                        if (segment == null) {
                            scanerror();
                        } else {
                            // Fields are shown before the unit is decrypted; if the unit then
                            // fails, scanerror switches back to the plain view, which hides those
                            // fields.
                            setSegment(segment);
                            String createunit = content.split("</Ur>")[0];
                            createunit = createunit.replace("<Ur>", "");
                            createunit = AES.jiemi(createunit);
                            if (createunit == null) {
                                scanerror();
                            } else {
                                cuText.setVisibility(View.VISIBLE);
                                CreateUnit.setVisibility(View.VISIBLE);
                                CreateUnit.setText(createunit);
                            }
                        }
                    } else {
                        // Without a <Ur> prefix, the whole content is one encrypted segment.
                        String segment = AES.jiemi(content);
                        if (segment == null) {
                            scanerror();
                        } else {
                            setSegment(segment);
                        }
                    }
                } else {
                    // Unsegmented encrypted form: the decrypted text is displayed as-is and not
                    // split into fields.
                    String content = msg.replace("<Azt>", "").replace("</Azt>", "");
                    if (content.startsWith("<Ur>") && content.indexOf("</Ur>") > 0) {
                        String segment = content.split("</Ur>")[1];
                        segment = AES.jiemi(segment);
                        if (segment == null) {
                            scanerror();
                        } else {
                            scanResult.setText(segment);
                            String createunit = content.split("</Ur>")[0];
                            createunit = createunit.replace("<Ur>", "");
                            createunit = AES.jiemi(createunit);
                            if (createunit == null) {
                                scanerror();
                            } else {
                                NotSegmentcuText.setVisibility(View.VISIBLE);
                                NotSegmentCreateUnit.setVisibility(View.VISIBLE);
                                NotSegmentCreateUnit.setText(createunit);
                                // INVISIBLE keeps scanResult's space in the layout while the text
                                // appears in infoTv next to the unit.
                                scanResult.setVisibility(View.INVISIBLE);
                                infoLin.setVisibility(View.VISIBLE);
                                infoTv.setText(segment);
                            }
                        }
                    } else {
                        String segment = AES.jiemi(content);
                        if (segment == null) {
                            scanerror();
                        } else {
                            scanResult.setText(segment);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception raised while parsing or decrypting ends as a scan failure.
                scanerror();
            }
        } else {
            // Unencrypted input: a <Segment> payload is parsed directly, and anything else is
            // shown verbatim.
            if (msg.startsWith("<Segment>") && msg.endsWith("</Segment>")) {
                String content = msg.replace("<Segment>", "").replace("</Segment>", "");
                setSegment(content);
            } else {
                scanResult.setText(msg);
            }
        }
    }

    /**
     * Hides the unsegmented unit views and the info views so a partial result does not remain next
     * to the failure text.
     */
    public void scanerror() {
        otherLayout.setVisibility(View.VISIBLE);
        pdf417Layout.setVisibility(View.GONE);
        NotSegmentcuText.setVisibility(View.GONE);
        NotSegmentCreateUnit.setVisibility(View.GONE);
        infoLin.setVisibility(View.GONE);
        scanResult.setText("扫描失败");
    }

    public void setSegment(String segment) {
        // The '^' is escaped because split takes a regex. Trailing empty fields are kept, so
        // they count toward 13.
        String[] data = segment.split("\\^", -1);
        // Thirteen fields need at least twelve carets; "a^b^...^m" with 12 carets gives exactly
        // 13.
        if (data.length >= 13) {
            otherLayout.setVisibility(View.GONE);
            pdf417Layout.setVisibility(View.VISIBLE);
            CodeVersion.setText(data[0]);
            CodeNumber.setText(data[1]);
            Units.setText(data[2]);
            PracticeOrTitle.setText(data[3]);
            ApprovalDocumentOrIssue.setText(data[4]);
            LordSendUnit.setText(data[5]);
            TheFileHeader.setText(data[6]);
            // data[7] packs the classification and the period together; an empty field clears both
            // views.
            String Classifieds = data[7];
            if (Classifieds != "" && Classifieds.length() != 0) {
                // A leading "无" takes one character as the classification, so "无5" shows "无" and
                // "5".
                if (Classifieds.startsWith("无")) {
                    Classified.setText(Classifieds.substring(0, 1));
                    if (Classifieds.length() > 1) {
                        ConfidentialityPeriod.setText(Classifieds.substring(1, Classifieds.length()));
                    } else {
                        ConfidentialityPeriod.setText("");
                    }
                } else {
                    // Otherwise the first two characters form the classification: "ABCD" shows
                    // "AB" and "CD", and "AB" leaves the period empty.
                    if (Classifieds.length() >= 2) {
                        Classified.setText(Classifieds.substring(0, 2));
                        if (Classifieds.length() > 2) {
                            ConfidentialityPeriod.setText(Classifieds.substring(2, Classifieds.length()));
                        } else {
                            ConfidentialityPeriod.setText("");
                        }
                    } else {
                        // A one-character field that is not "无" is copied into both views.
                        Classified.setText(Classifieds);
                        ConfidentialityPeriod.setText(Classifieds);
                    }
                }
            } else {
                Classified.setText("");
                ConfidentialityPeriod.setText("");
            }
            UrgencyDegree.setText(data[8]);
            DateWritten.setText(data[9]);
            ReleaseLevel.setText(data[10]);
            ProductionUnit.setText(data[11]);
            ProductionDate.setText(data[12]);
            // Rebuilds the first 13 fields, each followed by '^', and strips that prefix;
            // "a^...^m^x^y" leaves "x^y" for CustomFields.
            if (data.length >= 14) {
                String sce = "";
                for (int i = 0; i < 13; i++) {
                    sce += data[i] + "^";
                }
                sce = segment.replace(sce, "");
                CustomFields.setText(sce);
            } else {
                CustomFields.setText("");
            }
        } else {
            // Too few fields: the raw text is shown in plain mode, which for the <Segment> path
            // means unencrypted input.
            otherLayout.setVisibility(View.VISIBLE);
            pdf417Layout.setVisibility(View.GONE);
            scanResult.setText(segment);
        }
    }

    /**
     * The two id checks are independent: the back button finishes the activity, and rightfunction
     * opens an external web page through a VIEW intent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rightfunction) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://www.vendor.example/");
            intent.setData(content_url);
            startActivity(intent);
        }
        if (v.getId() == R.id.button_back) {
            finish();
        }
    }

}
