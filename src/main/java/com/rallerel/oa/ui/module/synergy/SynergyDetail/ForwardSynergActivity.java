/*
 * Lets the user forward an approval item to chosen people with a remark and two switches, picking
 * attachments on a separate screen, then posts the request. onCreate binds the views and reads the
 * item id and a_type from the launching intent. The people dialog rebuilds the comma-separated id
 * string and the names shown, and the attachment screen returns files that are appended to mFiles.
 * The send button, guarded against fast repeat taps, posts id, remark, uids, a_type and two switch
 * flags to the approval deal endpoint. A 200 response that passes Util.processNetLog sets result
 * code 6 and finishes the screen.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.utils.Util;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForwardSynergActivity extends BaseLifeActivity {
    
    
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_add_people)
    ImageView mIvAddPeople;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.sw_note)
    Switch mSwNote;
    @BindView(R.id.sw_advice)
    Switch mSwAdvice;
    @BindView(R.id.tv_attachment)
    TextView mTvAttachment;
    @BindView(R.id.iv_attachment)
    ImageView mIvAttachment;
    @BindView(R.id.ll_attachment)
    LinearLayout mLlAttachment;
    @BindView(R.id.bt_send)
    Button mBtSend;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.et_ad)
    EditText mEtAd;
    /**
     * Comma-separated ids of the chosen people, rebuilt each time the dialog confirms. It stays
     * empty until then and is posted as uids unchanged.
     */
    private String mUids = "";
    private String a_type;
    /**
     * Files returned from the attachment screen. Each result is appended, so the total grows
     * across repeated visits.
     */
    private ArrayList<AttachmentListBean> mFiles = new ArrayList<>();
    private List<AttachmentListBean> mAttachment_list = new ArrayList<>();

    private String mId;
    private String mNoteString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_synerg_layout);
        ButterKnife.bind(this);
        // getLocalData must run first so that mId and a_type are set before any click handler uses
        // them.
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        mAttachment_list = (List<AttachmentListBean>) getIntent()
                .getSerializableExtra("attachmentlist");
        // The launching intent must carry an extras bundle, since getExtras() is used directly.
        mId = getIntent().getExtras().getString("id");
        a_type = getIntent().getExtras().getString("a_type");
    }

    private void initControl() {
        mEtAd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mNoteString = editable.toString();
            }
        });
    }

    private void getNetData() {
        // Reads the id extra again, this time defaulting to an empty string when the key is
        // absent.
        mId = getIntent().getExtras().getString("id", "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_add_people, R.id.bt_send, R.id.toolbar_lefttitle, R.id.ll_attachment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.iv_add_people:
                //选择人员
                PeopleChooseDialog dialog = new PeopleChooseDialog(mActivity, new OnEnsureListener() {
                    @Override
                    public void onItemClick(View v, List<ContractBean> list) {

                        // Resets both the ids and the names so the result reflects only this
                        // confirmation, not earlier picks.
                        mUids = "";
                        String name = "";
                        for (ContractBean bean : list) {
                            // The first bean starts both strings with no leading comma, and each
                            // later one appends a comma and its value. For example, beans (id 7,
                            // name A) then (id 9, name B) give mUids "7,9" and the text "A,B".
                            if (StringUtils.isEmpty(mUids)) {
                                name = bean.getName();
                                mUids = bean.getId();
                            } else if (!StringUtils.isEmpty(mUids)) {
                                name = name + "," + bean.getName();

                                mUids = mUids + "," + bean.getId();
                            }
                        }
                        mTvPeople.setText(name);

                    }
                });
                dialog.show();
                dialog.setDefaultTitle("选择转发人员");
                break;
            case R.id.ll_attachment:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The files chosen so far go to the attachment screen along with the item id and
                // a_type.
                bundle.putSerializable("attachmentlist", mFiles);
                bundle.putString("id", mId);
                bundle.putSerializable("a_type", a_type);
                intent.putExtras(bundle);
                intent.setClass(this, FowardAttachmentListActiviy.class);
                // Request code 3 is the one onActivityResult checks for the returned file list.
                startActivityForResult(intent, 3);

                break;
            case R.id.bt_send:


                // Returns without sending when the previous tap fell within
                // Util.MIN_DELAY_TIME1500, so a burst of taps sends one request.
                if (Util.isFastClick(Util.MIN_DELAY_TIME1500)) {
                    return;
                }
                submitProcess();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // Any failure while reading the result, such as a screen closed with no data or a
            // bundle without filelistpath, is caught and logged, and mFiles and the label stay
            // unchanged.
            try {
                ArrayList<AttachmentListBean> serializable = (ArrayList<AttachmentListBean>) data
                        .getExtras()
                        .getSerializable("filelistpath");
                mFiles.addAll(serializable);
                // The label shows the running total. For example, 2 earlier files plus 1 new one
                // puts 3 in it.
                mTvAttachment.setText(String.format("附件(%s)", mFiles.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void toNextPage() {

    }

    private void showDialog() {

    }

    //流程提交
    private void submitProcess() {
        Map params = new HashMap();
        // Whatever Util.addTestParam puts in is added first, so a same-named key set below
        // overwrites it.
        Util.addTestParam(params);
        params.put("id", mId);
        params.put("type", "relay");
        params.put("remark", mEtAd.getText().toString());
        params.put("uids", mUids);//转发人Id(多个逗号隔开)
        params.put("a_type", a_type);
        // Each switch is sent as the string "1" when on and "0" when off.
        params.put("is_relay_new_note", mSwNote.isChecked() ? "1" : "0");
        params.put("is_relay_log", mSwAdvice.isChecked() ? "1" : "0");
        OkHttpUtil.post(Util.getHost() + "/api/approval/deal", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is logged and control passes to Util.gotoMain
                // with this activity, so no toast is shown here.
                Util.logNetError(e);
                Util.gotoMain(ForwardSynergActivity.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception thrown while handling the response shows a failure toast, and the
                // screen then stays open.
                try {
                    // A non-200 response is closed without reading its body and reported as a
                    // failure, and the screen stays open.
                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("提交失败");
                        return;
                    }
                    String responseStr = response.body().string();
                    // Util.processNetLog decides from the body whether to continue. When it
                    // returns false, this callback stops without setting a result or showing its
                    // own toast.
                    if (!Util.processNetLog(responseStr, ForwardSynergActivity.this)) {
                        return;
                    }
                    // Result code 6 tells the calling screen the forward succeeded, and it is set
                    // before this activity closes.
                    setResult(6);
                    MgToastUtil.showText("操作成功");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    MgToastUtil.showText("提交失败");
                }
            }
        });


    }

}
