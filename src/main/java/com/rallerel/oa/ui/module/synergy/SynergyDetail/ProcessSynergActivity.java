/*
 * Screen where a user records a decision on one approval flow item and sends it to the server.
 * getLocalData reads the intent extras and any cached draft remark, and initControl wires the
 * views. The tracking and urgent switches post their state at once, and getNetData loads common
 * phrases for the popup picker. The shared field mType decides the submit path: it is seeded from
 * the intent and overwritten by the radio buttons. Read, pass and fail may first require a manual
 * next-step choice before posting to /api/approval/deal, while close, end and press in modes 1 and
 * 2 go through flowOperate. When opened with type "deal", the remark draft is cached in SPUtils
 * under mId on back press or network failure, and cleared on success.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.ui.module.synergy.bean.Followtrack;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 处理
 */
public class ProcessSynergActivity extends BaseLifeActivity {


    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.et_process)
    EditText mEtProcess;
    @BindView(R.id.rb_agree)
    RadioButton mRbAgree;
    @BindView(R.id.rb_not_agree)
    RadioButton mRbNotAgree;
    @BindView(R.id.rb_read)
    RadioButton mRbRead;
    @BindView(R.id.tv_common_phrase)
    TextView mTvCommonPhrase;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.bt_todo)
    Button mBtTodo;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.iv_add_people)
    ImageView mIvAddPeople;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.ll_parent_people)
    LinearLayout mLlParentPeople;
    @BindView(R.id.rg_parent)
    RadioGroup mRgParent;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.pop)
    ImageView pop;
    @BindView(R.id.tv_file)
    TextView tv_file;
    private CommonoPhraseRVAdapter mAdapter;
    private PopupWindow mSortPopupWindow;
    private RecyclerView mRecyclerView;
    private LinearLayout mSortView;
    /**
     * Replaced by the parsed data object when the common-phrase response arrives.
     */
    private CommonPhraseEntity.DataBean mCommonPhraseEntityBean = new CommonPhraseEntity.DataBean();
    /**
     * Filled on the OkHttp callback thread with seven entries in a fixed order, and the popup rows
     * index into this list by position.
     */
    private List<String> mCommonPhrase = new ArrayList<>();
    /**
     * Comma-joined receiver ids, taken from the intent or rebuilt by the people dialog and sent as
     * "uids".
     */
    private String mUids;
    private String mId;
    /**
     * Sent as "type" to /api/approval/deal; an intent value of "deal" is turned into "pass" in
     * initControl and later changed by the radio buttons.
     */
    private String mType = "";


    /**
     * Read from the CONTENTTYPE extra with default 0, and consulted only when mType is not read,
     * pass or fail.
     */
    private int mode;//流程类型
    @BindView(R.id.sw_advice)
    Switch mSwAdvice;
    @BindView(R.id.sw_jiaji)
    Switch mSwJiaji;
    @BindView(R.id.ll_zhuizong)
    LinearLayout llZhuiZong;
    @BindView(R.id.ll_jiaji)
    LinearLayout llJiaji;

    /**
     * These four come from getStringExtra and may be null, so each is compared with "1".equals or
     * "1".equalsIgnoreCase and a null counts as off.
     */
    private String is_tack_state = "";
    private String is_tack = "";
    private String is_urgent = "";
    private String is_urgent_state = "";
    private String a_type = "";//对应app 流程的id

    /**
     * Sent as retrieval_lid only when mType is "retrieval".
     */
    private String retrievalId;
    /**
     * Accumulates across returns from the attachment screen: results are appended, not replaced.
     */
    private ArrayList<AttachmentListBean> mFiles = new ArrayList<>();
    /**
     * Mirrors the remark box through the TextWatcher, and is the text cached by saveSuggestion.
     */
    private String mNoteString = "";

    /**
     * True only when the intent type was "deal"; it gates both saveSuggestion and clearSuggestion.
     */
    private boolean isSaveSuggestion;
    /**
     * Candidate next steps; a non-empty list forces a manual choice before read, pass or fail is
     * submitted.
     */
    private List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean> nextStepInfoBeans;
    /**
     * Empty until request 8 returns a step; once set, getManualBranchPeople goes straight to
     * submitProcess and the id is sent as next_step_id.
     */
    private String choosedPeopleId = "";
    /**
     * The "0" initial value is overwritten in getLocalData, which falls back to an empty string,
     * and the value is only sent when mType is "known".
     */
    private String mNid = "0";//抄送人id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_synerg_layout);
        // Binding must come before getLocalData, which writes into mEtProcess, and getLocalData
        // must come before initControl, which reads mType, is_tack and is_urgent.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        // getExtras() is dereferenced directly, so this screen must be started with a bundle.
        mode = getIntent().getExtras().getInt(Constants.CONTENTTYPE, 0);
        mType = getIntent().getExtras().getString("type", "");
        mId = getIntent().getExtras().getString("id", "");
        mUids = getIntent().getExtras().getString("uids", "");
        retrievalId = getIntent().getExtras().getString("retrievalid", "");
        a_type = getIntent().getExtras().getString("a_type", "");
        // Unchecked cast of the serialized list; it is null when the extra is absent, which
        // getManualBranchPeople treats as no choice needed.
        nextStepInfoBeans = (List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean>) getIntent().getExtras().getSerializable("people");
        mNid = getIntent().getExtras().getString("nid", "");

        is_tack_state = getIntent().getStringExtra("is_tack_state");
        is_tack = getIntent().getStringExtra("is_tack");
        is_urgent_state = getIntent().getStringExtra("is_urgent_state");
        is_urgent = getIntent().getStringExtra("is_urgent");
        //缓存处理意见
        if (!TextUtils.isEmpty(mId)) {
            // The TextWatcher is only attached later in initControl, so this setText does not
            // reach it, and mNoteString and the counter are set here by hand.
            mNoteString = SPUtils.getInstance().getString(mId, "");
            mEtProcess.setText("" + mNoteString);
            mEtProcess.setSelection(mNoteString.length());
            initmTvNum(mNoteString.length());
        }
    }

    private void initControl() {
        mRgParent.setVisibility(View.GONE);
        // mType defaults to "" rather than null, so equals is called on it directly; "transfer"
        // shows the receiver picker row.
        if (mType.equals("transfer")) {
            mLlParentPeople.setVisibility(View.VISIBLE);
        }
        if ("1".equalsIgnoreCase(is_tack)) {
            llZhuiZong.setVisibility(View.VISIBLE);
            mSwAdvice.setChecked("1".equals(is_tack_state));
            // A click listener rather than a checked-change listener, so the programmatic
            // setChecked calls here and in the response handler do not post again.
            mSwAdvice.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View view) {
                            // The switch has already toggled when onClick runs, so isChecked gives
                            // the new state the user asked for.
                            setFlowTack(mSwAdvice.isChecked() ? "1" : "0");
                        }
                    }

            );
        } else {
            llZhuiZong.setVisibility(View.GONE);
        }

        if ("1".equalsIgnoreCase(is_urgent)) {
            llJiaji.setVisibility(View.VISIBLE);
            mSwJiaji.setChecked("1".equals(is_urgent_state));
            mSwJiaji.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View view) {
                            setJiajiTack(mSwJiaji.isChecked() ? "1" : "0");
                        }
                    }

            );

        } else {
            llJiaji.setVisibility(View.GONE);
        }
        // Only "deal" shows the decision radio group, and it starts on "pass" to match the agree
        // button checked below; for other types the group stays hidden and mType keeps the intent
        // value.
        if (mType.equals("deal")) {
            isSaveSuggestion = true;
            mRgParent.setVisibility(View.VISIBLE);
            mType = "pass";
        }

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
        // setChecked does not fire the click listeners, so this only sets the visual default and
        // leaves mType as set above.
        mRbAgree.setChecked(true);
        //处理意见
        mEtProcess.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mNoteString current so a later saveSuggestion caches what is on screen.
                mNoteString = s.toString();
                int length = mNoteString.length();
                initmTvNum(length);
            }
        });
    }

    /**
     * Posts the tracking flag with a_type and mId, and on a response resets the switch to the
     * server's is_tack_state; on error the switch keeps the user's toggle. bindUntilEvent drops
     * the request when the activity is destroyed.
     */
    private void setFlowTack(String s) {
        HttpObserver.getInstance().setFlowTack(this, s, a_type, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Followtrack>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Followtrack>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Followtrack info) {
                        if (info != null && info.getData() != null)
                            mSwAdvice.setChecked("1".equals(info.getData().getIs_tack_state()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    private void setJiajiTack(String s) {
        // Same flow as setFlowTack, but it passes the literal "is_urgent" where setFlowTack passes
        // a_type, and it reads is_urgent_state back.
        HttpObserver.getInstance().setUrgent(this, s, "is_urgent", mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Followtrack>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Followtrack>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(Followtrack info) {
                        if (info != null && info.getData() != null)
                            mSwJiaji.setChecked("1".equals(info.getData().getIs_urgent_state()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * Shows how many of 2000 characters remain, for example 150 typed gives 1850, and 2000 or more
     * gives 0. It does not limit input.
     */
    private void initmTvNum(int length) {
        if (length < 2000) {
            mTvNum.setText("" + (2000 - length));
        } else {
            mTvNum.setText("0");
        }
    }


    /**
     * Asks for the common phrases for this item; the callback runs on an OkHttp thread, so UI work
     * is posted to mHandler.
     */
    private void getNetData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mId);
        params.put("a_type", a_type);
        Util.addTestParam(params);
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
                            dismissProgress();
                        }
                    });
                    // A non-200 response is closed and parsing stops, leaving mCommonPhrase as it
                    // was.
                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("请求失败");
                        return;
                    }
                    String string = response.body().string();
                    // When processNetLog returns false, the body is not parsed.
                    if (!Util.processNetLog(string, ProcessSynergActivity.this)) {
                        return;
                    }
                    LogUtils.d("sandy");
                    CommonPhraseEntity commonPhraseEntity = MGson.newGson().fromJson(string, CommonPhraseEntity.class);
                    mCommonPhraseEntityBean = commonPhraseEntity.getData();
                    // Each response appends all seven phrases _$1 to _$7, so list position 0
                    // corresponds to _$1.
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

    /**
     * The popup and its adapter are built once and reused; each call shows the popup again and
     * reloads the adapter from mCommonPhrase.
     */
    private void showDialog() {
        if (mSortView == null) {
            mSortView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            //空白处退出
            mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                strings.add("" + i);
            }
            mRecyclerView = (RecyclerView) mSortView.findViewById(R.id.recyclerview);
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mAdapter = new CommonoPhraseRVAdapter(this, new ArrayList<String>());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View view, int position) {
                    // The position indexes mCommonPhrase, the same list given to updateData;
                    // setText also triggers the TextWatcher, which updates mNoteString and the
                    // counter.
                    mEtProcess.setText(mCommonPhrase.get(position));
                    mSortPopupWindow.dismiss();

                }
            });
            // Full screen and focusable; the blank area's listener above dismisses it.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mAdapter.updateData(mCommonPhrase);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit on every resume, for example after returning from the next-step
        // chooser.
        mBtSubmit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({2131298959, 2131298303, 2131299105, 2131296549, 2131296547, 2131297406, 2131299164, 2131298149})
    public void onViewClicked(View view) {
        // Submit disables its button first to block repeated taps, and each validation failure or
        // network failure re-enables it.
        switch (view.getId()) {
            case R.id.bt_submit:
                mBtSubmit.setEnabled(false);
                // The decision types go through the next-step check; otherwise mode decides. For
                // example, mType "end" in mode 2 sends "5", while any other type in mode 1 or 2
                // sends nothing.
                if ("read".equalsIgnoreCase(mType) || "pass".equalsIgnoreCase(mType) || "fail".equalsIgnoreCase(mType)) {
                    getManualBranchPeople();
                } else if (mode == 1 || mode == 2) {
                    String type = "";
                    if ("close".equalsIgnoreCase(mType)) {
                        type = "4";
                    } else if ("end".equalsIgnoreCase(mType)) {
                        type = "5";
                    } else if ("press".equalsIgnoreCase(mType)) {
                        type = "6";
                    }
                    if (!TextUtils.isEmpty(type)) {
                        send(type);
                    }
                } else if (mode == 0 || mode == 3) {
                    submitProcess();
                }

                break;
            case R.id.iv_add_people:

                PeopleChooseDialog dialog = new PeopleChooseDialog(mActivity, new OnEnsureListener() {
                    @Override
                    public void onItemClick(View itemView, List<ContractBean> items) {
                        // The selection is rebuilt from scratch: contacts A with id 3 and B with
                        // id 7 give mUids "3,7" and label "A,B", and an empty selection leaves
                        // both blank.
                        mUids = "";
                        String name = "";
                        for (ContractBean result : items) {
                            if (StringUtils.isEmpty(mUids)) {
                                name = result.getName();
                                mUids = result.getId();
                            } else if (!StringUtils.isEmpty(mUids)) {
                                name = name + "," + result.getName();
                                mUids = mUids + "," + result.getId();
                            }
                        }
                        mTvPeople.setText(name);
                    }
                });
                dialog.show();
                // The title is set after show().
                dialog.setDefaultTitle("选择接收人");
                break;

            case R.id.pop:
                //点击了箭头
                showPop();
                break;
            case R.id.toolbar_lefttitle:
                onBackPressed();
                break;
            case R.id.tv_common_phrase:
                showDialog();
                break;
            case R.id.tv_file:
                /*起到打开文件界面的活动*/
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the current attachments, and the screen's result returns through request
                // code 3.
                bundle.putSerializable("attachmentlist", mFiles);
                bundle.putString("id", mId);
                bundle.putSerializable("a_type", a_type);
                intent.putExtras(bundle);
                intent.setClass(this, FowardAttachmentListActiviy.class);
                startActivityForResult(intent, 3);
                break;
        }
    }

    private void showPop() {

    }

    private void getManualBranchPeople() {
        // Same validation as submitProcess; a fail decision needs non-empty remark text, and
        // whitespace counts as text.
        if (mType.equals("deal")) {
            MgToastUtil.showText("请选择你处理类型");
            mBtSubmit.setEnabled(true);
            return;
        }
        //判断多个默认人的处理
        if (mType.equals("fail")) {
            if (mEtProcess.getText().toString().equals("")) {
                MgToastUtil.showText("请输入审批处理理由");
                mBtSubmit.setEnabled(true);
                return;
            }
        }
        // When no step is chosen yet and candidates exist, the chooser is opened with request code
        // 8. onActivityResult then stores the step and calls back into this method, which now goes
        // on to submitProcess.
        if (TextUtils.isEmpty(choosedPeopleId) && nextStepInfoBeans != null && nextStepInfoBeans.size() > 0) {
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

    private void send(String type) {
        // Sends the item id, the numeric operation code, an empty third argument and the remark.
        HttpObserver.getInstance().flowOperate(mActivity, mId, type + "", "", mEtProcess.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean info) {
                        // Any non-null response shows the server message and closes the screen,
                        // whatever the message says; only onError re-enables submit.
                        if (info != null) {
                            MgToastUtil.showText(info.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        mBtSubmit.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    private void submitProcess() {
        // The checks are repeated here because modes 0 and 3 reach submitProcess directly from the
        // click handler.
        if (mType.equals("deal")) {
            MgToastUtil.showText("请选择你处理类型");
            mBtSubmit.setEnabled(true);

            return;
        }
        if (mType.equals("fail")) {
            if (mEtProcess.getText().toString().equals("")) {
                MgToastUtil.showText("请输入审批处理理由");
                mBtSubmit.setEnabled(true);
                return;
            }
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        // retrieval_lid, nid and next_step_id are optional keys, added only for "retrieval", for
        // "known" and when a step was chosen, respectively.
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
        params.put("remark", mEtProcess.getText().toString());
        params.put("a_type", a_type);
        if (!TextUtils.isEmpty(choosedPeopleId)) {
            params.put("next_step_id", choosedPeopleId);
        }
        // The callbacks run on an OkHttp thread, so view changes go through mHandler.
        OkHttpUtil.post(Util.getHost() + "/api/approval/deal", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        dismissProgress();
                        mBtSubmit.setEnabled(true);

                    }
                });
                // A network failure keeps the typed remark as a cached draft for the next visit.
                saveSuggestion();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // This runs for any HTTP response, including non-200. Result 5 is set before
                    // the status is checked.
                    ProcessSynergActivity.this.setResult(5);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            mBtSubmit.setEnabled(true);
                        }
                    });
                    // On non-200 the screen stays open and the draft is not cleared.
                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("请求失败");
                        return;
                    }
                    String string = response.body().string();
                    if (!Util.processNetLog(string, ProcessSynergActivity.this)) {
                        return;
                    }

                    // Success clears the cached draft before closing the screen.
                    clearSuggestion();
                    MgToastUtil.showText("操作成功");
                    ProcessSynergActivity.this.finish();
                } catch (Exception e) {
                    LogUtils.e(e);
                    MgToastUtil.showText("请求失败");
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("is_tack_state", mSwAdvice.isChecked() ? "1" : "0");
        intent.putExtra("is_urgent_state", mSwJiaji.isChecked() ? "1" : "0");
        ProcessSynergActivity.this.setResult(7, intent);
        saveSuggestion();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked; a return without data throws inside the try and is only
            // printed. Returned files are appended, and the total count is shown.
            case 3:
                try {
                    ArrayList<AttachmentListBean> tempList;
                    tempList = (ArrayList<AttachmentListBean>) data.getExtras().getSerializable("filelistpath");
                    mFiles.addAll(tempList);
                    tv_file.setText(String.format("%s", mFiles.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    // If the chooser returns data without a step, choosedPeopleId stays empty and
                    // getManualBranchPeople opens the chooser again.
                    SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean nextStepInfoBean = (SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean) data.getSerializableExtra("choosedPeople");
                    if (nextStepInfoBean != null) {
                        choosedPeopleId = nextStepInfoBean.getStep_id();
                    }
                    getManualBranchPeople();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * An empty remark is not written, so an earlier cached draft for this id remains.
     */
    private void saveSuggestion() {
        if (isSaveSuggestion) {
            if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mNoteString)) {
                SPUtils.getInstance().put(mId, mNoteString);
            }
        }
    }

    /**
     * Writes an empty string rather than removing the key, so getLocalData later restores "".
     */
    private void clearSuggestion() {
        if (isSaveSuggestion) {
            if (!TextUtils.isEmpty(mId)) {
                SPUtils.getInstance().put(mId, "");
            }
        }
    }
}
