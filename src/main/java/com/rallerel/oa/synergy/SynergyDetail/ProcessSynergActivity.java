/*
 * Lets the user write a remark on an approval item and submit a decision to the /api/approval/deal
 * endpoint. Intent extras set the action type, the item id, the recipients and the candidate next
 * steps. The typed note is cached in SPUtils under "notecache" when the user leaves or a submit
 * fails, and the cache is cleared only after a successful submit. onCreate restores the note, sets
 * up the controls for the type, and fetches the common phrases that the popup offers. For
 * read/pass/fail, a submit can first open a next-step chooser (request 8), whose result loops back
 * through getManualBranchPeople to submitProcess; attachments picked in another screen (request 3)
 * are added to mFiles.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.ContractEntity;
import com.rallerel.oa.message.MessageInfoEntity;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.PeopleSelectDialog01;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * mType holds the action that will be submitted; it starts from the "type" extra and the radio
 * buttons overwrite it.
 */
public class ProcessSynergActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.et_process)
    EditText mEtProcess;
    @BindView(R.id.tv_common_phrase)
    TextView mTvCommonPhrase;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.bt_todo)
    Button mBtTodo;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.rb_read)
    RadioButton mRbRead;
    @BindView(R.id.rb_agree)
    RadioButton mRbAgree;
    @BindView(R.id.rb_not_agree)
    RadioButton mRbNotAgree;
    @BindView(R.id.rg_parent)
    RadioGroup mRgParent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_add_people)
    ImageView mIvAddPeople;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.ll_parent_people)
    LinearLayout mLlParentPeople;
    private CommonoPhraseRVAdapter mAdapter;
    private LinearLayout mSortView;
    private RecyclerView mRecyclerView;
    private PopupWindow mSortPopupWindow;
    /**
     * Replaced by the parsed response in getNetData; the initial empty bean is only a placeholder
     * until then.
     */
    private CommonPhraseEntity.DataBean mCommonPhraseEntityBean = new CommonPhraseEntity.DataBean();
    /**
     * Filled by getNetData with seven phrases in a fixed order; the popup's item position indexes
     * straight into this list.
     */
    private List<String> mCommonPhrase = new ArrayList<>();
    private String mType = "";
    private String a_type = "";
    private String mId;
    private ArrayList<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mFiles = new ArrayList<>();
    /**
     * Comma-joined recipient ids; the people dialog replaces the value from the intent.
     */
    private String mUids;
    private CusProgress mProgress;
    private Handler mHandler;
    /**
     * Kept equal to the edit text by the text watcher, so whatever is cached on leaving is the
     * latest text.
     */
    private String mNoteString = "";
    /**
     * Next-step candidates from the "people" extra; null if the extra is absent, which
     * getManualBranchPeople handles.
     */
    private List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean> nextStepInfoBeans;
    /**
     * Empty until a step is picked in the chooser; once set, later submits skip the chooser and
     * send it as next_step_id.
     */
    private String choosedPeopleId = "";
    // sent as "nid" when the type is "known"
    private String mNid = "0";
    /**
     * Sent as retrieval_lid, and only when the type is "retrieval".
     */
    private String retrievalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_synerg_layout);
        ButterKnife.bind(this);
        // Order matters: binding must come first because getLocalData writes into mEtProcess and
        // mTvNum, and getLocalData must run before initControl because initControl branches on
        // mType.
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        // getExtras() is dereferenced directly, so the caller must pass extras; a missing string
        // key yields "".
        mType = getIntent().getExtras().getString("type", "");
        mId = getIntent().getExtras().getString("id", "");
        mUids = getIntent().getExtras().getString("uids", "");
        retrievalId = getIntent().getExtras().getString("retrievalid", "");
        a_type = getIntent().getExtras().getString("a_type", "");
        nextStepInfoBeans = (List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean>) getIntent().getExtras().getSerializable("people");
        // A missing "nid" extra gives an empty string, which replaces the field's initial "0".
        mNid = getIntent().getExtras().getString("nid", "");
        mNoteString = SPUtils.getInstance().getString("notecache", "");
        mEtProcess.setText(mNoteString + "");
        // Puts the cursor after the restored note and shows the matching remaining-character
        // count.
        mEtProcess.setSelection(mNoteString.length());
        initmTvNum(mNoteString.length());
    }

    private void initControl() {
        mProgress = new CusProgress(this);
        mHandler = new Handler();
        // The decision radio group is hidden for every type except "deal".
        mRgParent.setVisibility(View.GONE);
        if (mType.equals("transfer")) {
            mLlParentPeople.setVisibility(View.VISIBLE);
        }
        // "deal" lets the user choose read / pass / fail, defaulting to pass
        if (mType.equals("deal")) {
            mRgParent.setVisibility(View.VISIBLE);
            mType = "pass";
        }
        // Each button overwrites mType on click, so the submitted type is the one clicked last.
        mRbRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "read";
            }
        });
        mRbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "pass";
            }
        });
        mRbNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "fail";
            }
        });
        // setChecked does not fire the click listeners, so mType stays as it was: "pass" for
        // "deal" (set above), or the intent's type otherwise.
        mRbAgree.setChecked(true);


        mEtProcess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from a common phrase, so both the
                // cached note and the counter follow the field.
                mNoteString = s.toString();
                int length = mNoteString.length();
                initmTvNum(length);
            }
        });
    }

    /**
     * Shows how many of 2000 characters remain, never below zero: 150 characters show "1850",
     * while 2000 or 2500 show "0". It only displays the count and does not limit input.
     */
    private void initmTvNum(int length) {
        if (length < 2000) {
            mTvNum.setText((2000 - length) + "");
        } else {
            mTvNum.setText("0");
        }
    }

    private void getNetData() {
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        // The callbacks run on an OkHttp background thread, so view work is posted through
        // mHandler.
        OkHttpUtil.post(Util.getHost() + "/api/approval/commonLanguage", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.dismiss();
                        }
                    });
                    // On a non-200 status the body is closed and mCommonPhrase stays empty, so the
                    // popup shows no phrases.
                    if (response.code() != 200) {
                        response.close();
                        ToastUtils.showLong("请求失败");
                        return;
                    }
                    String string = response.body().string();
                    // When processNetLog returns false, parsing stops and the phrase list is left
                    // unchanged.
                    if (!Util.processNetLog(string, ProcessSynergActivity.this)) {
                        return;
                    }

                    LogUtils.d("sandy");

                    CommonPhraseEntity commonPhraseEntity = MGson.newGson().fromJson(string, CommonPhraseEntity.class);
                    mCommonPhraseEntityBean = commonPhraseEntity.getData();
                    // The seven getters are appended in order, so item 0 in the popup is the first
                    // phrase and item 6 the seventh.
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$1());
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$2());
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$3());
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$4());
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$5());
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$6());
                    mCommonPhrase.add(mCommonPhraseEntityBean.get_$7());
                } catch (Exception e) {
                    LogUtils.e("崩溃");
                }
            }
        });
    }

    private void showDialog() {
        // The popup is built once and reused; later calls only show it again and refresh its data.
        if (mSortView == null) {
            // mToolbarMe supplies layout parameters, but attachToRoot is false, so the view is not
            // added to the toolbar.
            mSortView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            View view_blank = mSortView.findViewById(R.id.view_blank);
            view_blank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();

                }
            });
            //测试数据
            ArrayList objects = new ArrayList();
            for (int i = 0; i < 10; i++) {
                objects.add(i + "");
            }

            mRecyclerView = (RecyclerView) mSortView.findViewById(R.id.recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager); //设置布局管理器
            //初始化adapter
            mAdapter = new CommonoPhraseRVAdapter(this, new ArrayList<String>());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View view, int pos) {
                    //实现点击 关闭ppw
                    mEtProcess.setText(mCommonPhrase.get(pos));
                    mSortPopupWindow.dismiss();
                }
            });
            // Focusable and full-screen, so a touch on the blank area reaches view_blank and
            // closes the popup.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0); //在anchor控件的左下角定位

        // Refreshing on every show means phrases that arrive after the first opening appear the
        // next time.
        mAdapter.updateData(mCommonPhrase);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit when the screen comes back, for example after the next-step chooser
        // was opened while the button was disabled.
        mBtSubmit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({2131231243, 2131231132, 2131231274, 2131230788, 2131230786, 2131230962, 2131231302})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                // Caches the unsent note before closing, so it is restored the next time the
                // screen opens.
                SPUtils.getInstance().put("notecache", mNoteString);
                finish();
                break;
            case R.id.tv_common_phrase:
                showDialog();
                break;
            case R.id.bt_submit:
                // Disabled to block double submits; each path that stops early or finishes a
                // request enables it again.
                mBtSubmit.setEnabled(false);
                // Only read/pass/fail go through the next-step check; other types such as
                // "transfer" or "known" submit directly.
                if ("read".equalsIgnoreCase(mType)
                        || "pass".equalsIgnoreCase(mType)
                        || "fail".equalsIgnoreCase(mType)) {
                    getManualBranchPeople();
                } else {
                    submitProcess();
                }
                break;
            case R.id.tv_file:
                //附件
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the attachments collected so far; the list the next screen returns is
                // handled as request 3.
                bundle.putSerializable("attachmentlist", mFiles);
                bundle.putString("id", mId);
                bundle.putSerializable("a_type", a_type);
                intent.putExtras(bundle);
                intent.setClass(this, FowardAttachmentListActiviy.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_add_people:
                PeopleSelectDialog01 peopleSelectDialog = new PeopleSelectDialog01(this);
                peopleSelectDialog.setDefaultTitle("选择接收人");
                peopleSelectDialog.setOnEnsureListener(new PeopleSelectDialog01.OnEnsureListener() {
                    @Override
                    public void onItemClik(View view, List<ContractEntity.ContractBean> list) {
                        String content = "";
                        // The recipients are rebuilt from scratch on each confirm: picking A (id
                        // 7) then B (id 9) gives "A,B" and mUids "7,9", and an empty list leaves
                        // both empty.
                        mUids = "";
                        for (ContractEntity.ContractBean bean : list) {
                            if (StringUtils.isEmpty(mUids)) {
                                content = bean.getName();
                                mUids = bean.getId();
                            } else if (!StringUtils.isEmpty(mUids)) {
                                content = content + "," + bean.getName();
                                mUids = mUids + "," + bean.getId();
                            }
                        }
                        mTvPeople.setText(content);
                    }
                });
                peopleSelectDialog.show();
                break;
        }
    }

    /**
     * The same checks are repeated in submitProcess because this method is also called from
     * onActivityResult after the chooser returns.
     */
    private void getManualBranchPeople() {
        if (mType.equals("deal")) {
            ToastUtils.showShort("请选择你处理类型");
            mBtSubmit.setEnabled(true);
            return;
        }
        // Rejecting needs a non-empty remark; the button is enabled again so the user can type one
        // and retry.
        if (mType.equals("fail") && mEtProcess.getText().toString().equals("")) {
            ToastUtils.showLong("请输入审批处理理由");
            mBtSubmit.setEnabled(true);
            return;
        }
        // Order of cases: a step already chosen submits at once; otherwise, if there are
        // candidates, the chooser opens (request 8); with no candidates the submit goes ahead
        // without a step.
        if (!TextUtils.isEmpty(choosedPeopleId)) {
            submitProcess();
        } else if (nextStepInfoBeans != null && nextStepInfoBeans.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("people", (Serializable) nextStepInfoBeans);
            intent.putExtras(bundle);
            intent.setClass(this, ChooseManualBranchPeopleActivity.class);
            startActivityForResult(intent, 8);
        } else {
            submitProcess();
        }
    }

    private void submitProcess() {
        if (mType.equals("deal")) {
            ToastUtils.showShort("请选择你处理类型");
            mBtSubmit.setEnabled(true);
            return;
        }
        if (mType.equals("fail") && mEtProcess.getText().toString().equals("")) {
            ToastUtils.showLong("请输入审批处理理由");
            mBtSubmit.setEnabled(true);
            return;
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        // The common parameters follow, whatever the type.
        if (mType.equals("retrieval")) {
            params.put("retrieval_lid", retrievalId);
        }
        Util.addTestParam(params);
        if ("known".equalsIgnoreCase(mType)) {
            params.put("nid", mNid);
        }
        params.put("id", mId);
        params.put("type", mType);
        params.put("uids", mUids);
        // The remark is read from the field at submit time, so it includes text set from a common
        // phrase.
        params.put("remark", mEtProcess.getText().toString());
        params.put("a_type", a_type);
        // Left out entirely when no step was chosen, rather than sent empty.
        if (!TextUtils.isEmpty(choosedPeopleId)) {
            params.put("next_step_id", choosedPeopleId);
        }
        OkHttpUtil.post(Util.getHost() + "/api/approval/deal", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.dismiss();
                        mBtSubmit.setEnabled(true);
                    }
                });
                // On a network failure the note is cached, so the user's text survives if they
                // leave.
                SPUtils.getInstance().put("notecache", mNoteString);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Result code 5 is set for any response, before the status code is checked.
                    setResult(5);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.dismiss();
                            mBtSubmit.setEnabled(true);
                        }
                    });
                    // A non-200 status shows a toast and leaves the screen open with the note not
                    // cleared.
                    if (response.code() != 200) {
                        response.close();
                        ToastUtils.showLong("请求失败");
                        return;
                    }
                    String string = response.body().string();
                    if (!Util.processNetLog(string, ProcessSynergActivity.this)) {
                        return;
                    }
                    // Only a successful response clears the cached note, so the next opening
                    // starts blank.
                    SPUtils.getInstance().put("notecache", "");
                    ToastUtils.showShort("操作成功");
                    finish();
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.showLong("请求失败");
                }
            }
        });
    }

    private void toNextPage() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Caches the current note when the user leaves with the back key, like the toolbar back
        // button.
        SPUtils.getInstance().put("notecache", mNoteString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled for every resultCode; if the child screen returns no data, the null access
        // throws and the catch leaves state unchanged.
        switch (requestCode) {
            case 3:
                try {
                    Bundle extras = data.getExtras();
                    ArrayList<MessageInfoEntity.MessageInfoBean.AttachmentListBean> uploadedFiles = (ArrayList<MessageInfoEntity.MessageInfoBean.AttachmentListBean>) extras.getSerializable("filelistpath");
                    // Returned files are appended, not replaced, and the label shows the running
                    // total: 2 earlier plus 3 returned shows "3" then "5".
                    mFiles.addAll(uploadedFiles);
                    tv_file.setText(String.format("%s", mFiles.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean nextStepInfoBean = (SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean) data.getSerializableExtra("choosedPeople");
                    if (nextStepInfoBean != null) {
                        // If nothing was chosen, choosedPeopleId stays empty, so the next call
                        // opens the chooser again.
                        choosedPeopleId = nextStepInfoBean.getStep_id();
                    }
                    // With a step now chosen, this call takes the submit branch.
                    getManualBranchPeople();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The isShowing check keeps a second call from showing the dialog again.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * Safe to call when the dialog is already hidden or not yet created.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
