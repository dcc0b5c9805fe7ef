package com.rallerel.oa.ui.module.copyright;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.ChildrenBean;
import com.rallerel.oa.entity.RefreshBean;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.WebViewActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.announcement.AttachmentListActiviy;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.ItemLinearLayout;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.ui.module.synergy.PostValueHelper;
import com.rallerel.oa.ui.module.synergy.SynergPostScriptDialog;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.CheckSynerLogActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.CommonoPhraseRVAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ForwardSynergActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ProcessSynergActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SuggestionListAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailSection;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergyDetailEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UserInfoBean;
import com.rallerel.oa.ui.module.synergy.TableLinearLayout;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;
import com.rallerel.oa.utils.FileUtil;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.ExpandableTextView;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the BaseActivity nested in CommonRecyclerViewHolder, which supplies the mHandler,
 * mActivity, mContext, showProgress and dismissProgress members used below, since none of them is
 * declared in this class.
 */
public class CopyRightDetailActivity extends CommonRecyclerViewHolder.BaseActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_more)
    ImageView mIvMore;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_process)
    TextView mTvProcess;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.ll_zhihui)
    LinearLayout mLlZhihui;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_anouncement_doucument)
    LinearLayout mLlAttachment;
    @BindView(R.id.ll_common_item_parent)
    LinearLayout mCommonItemParent;
    @BindView(R.id.ll_table_item_parent)
    LinearLayout mTableItemParent;
    @BindView(R.id.tv_signature)
    ImageView mIvSignature;
    @BindView(R.id.ll_edit_outbox)
    LinearLayout mLlEditOutbox;
    @BindView(R.id.ll_process_more)
    LinearLayout mLlProcessMore;
    @BindView(R.id.bt_deal)
    Button mBtProgress;
    @BindView(R.id.ll_edit_dealt)
    LinearLayout mLlEditDealt;
    @BindView(R.id.ll_edit_create)
    LinearLayout mLlEditCreate;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_dealt_retrieval)
    TextView mTvDealtRetrieval;
    @BindView(R.id.tv_dealt_foward)
    TextView mTvDealtFoward;
    @BindView(R.id.tv_create_foward)
    TextView mTvCreateFoward;
    @BindView(R.id.tv_create_press)
    TextView mTvCreatePress;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.tv_sign_name)
    TextView mTvSignName;
    @BindView(R.id.tv_all_people)
    TextView mTvAll;
    @BindView(R.id.tv_nodo)
    TextView mTvNodo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_message_foward)
    TextView mTvMessageFoward;
    @BindView(R.id.ll_undo)
    LinearLayout mLlUndo;
    @BindView(R.id.tv_outbox_foward)
    LinearLayout mTvFoward;
    @BindView(R.id.tv_anounce_num)
    TextView mTvAnounceNum;
    @BindView(R.id.ll_all_people)
    LinearLayout mLlAllPeople;
    @BindView(R.id.ll_addPostScript)
    LinearLayout mllAddPostScript;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mPostScriptContent;
    @BindView(R.id.ll_postscript)
    LinearLayout llPostscript;
    @BindView(R.id.tv_postscript)
    TextView tvPostscript;
    @BindView(R.id.postscript_line)
    View postscriptLine;
    @BindView(R.id.recyclerview)
    RecyclerView suggestionRecyclerview;
    @BindView(R.id.iv_type)
    ImageView ivStatusType;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Adapter over suggestionInfoBeans; it is created in initSuggestionList and refreshed only
     * through notifySuggestionInfoBeansList.
     */
    SuggestionListAdapter suggestionListAdapter;
    @BindView(R.id.netScrollView)
    NestedScrollView netScrollView;
    /**
     * Popup root and window for the photo/file picker; showDialog builds them on first use and
     * reuses them afterwards.
     */
    private FrameLayout mCameraPopupVg;
    private PopupWindow mCameraPopup;
    /**
     * Comma-joined contact ids chosen in addPeople, sent as the uids parameter of the add request.
     */
    private String mUids;
    private PopupWindow mSortPopupWindow;
    private PopupWindow mCreateMorePopupWindow;

    /**
     * Detail info set by processDataConversion on the main thread; it is null until the first
     * response has been processed, and most action handlers read its "1"/other flags to decide
     * what is allowed.
     */
    private SynergyDetailEntity.DataBean.InfoBean mInfo;
    /**
     * Copy of the info id, used as the id parameter when adding signers in addPeople.
     */
    private String mId;

    private FrameLayout mViewblank;
    /**
     * The camera target path is stored before the camera launches so that onActivityResult
     * (request code 22) can find the photo file afterwards.
     */
    private String takephotoId;
    private String takephotoImagePath;
    /**
     * The item layout whose upload button opened the picker last; onActivityResult writes the
     * uploaded file id into it.
     */
    private ItemLinearLayout mOnclikItem;
    /**
     * True when the "frompush" extra equals "0" ignoring case. It selects the request path in
     * getNetData, and it lets the response overwrite mid and a_type.
     */
    private boolean mIsMessage;
    /**
     * Starts from the "mTabPosition" extra; initBottomBar(int) replaces it with a value derived
     * from the approval type unless it is 4.
     */
    private int mTabPosition;

    /**
     * Holds the parsed form items. After processDataConversion it holds both plain items and table
     * clones; initItem then moves the tables out, so afterwards it holds only non-table items.
     * processSynerg, forwarding and submit validate against this list.
     */
    private List<SynergyItemBean> mSynergyItemBeans = new ArrayList<>();

    /**
     * Table items moved out of mSynergyItemBeans by initItem; initTableControl renders them.
     */
    private ArrayList<SynergyItemBean> mTabelSynergyItemBeans = new ArrayList<>();
    /**
     * Rendered table layouts; submit reads their rows, and the calculate refresh updates them.
     */
    private ArrayList<TableLinearLayout> mTableLinearLayouts = new ArrayList<>();
    /**
     * Record id sent with every request; getLocalData guarantees it is not null.
     */
    private String mid = "";
    private String ptype;
    /**
     * Switched on when the approval type is 4 or 6, then passed to initItem and initTableControl.
     */
    private boolean mIsAllEdit = false;
    private List<AttachmentListBean> mAttachment_list = new ArrayList<>();
    //save itemlinerlayout
    private ArrayList<ItemLinearLayout> mAllItemLinearLayout = new ArrayList<>();
    /**
     * Node id forwarded to ProcessSynergActivity as "nid".
     */
    private String mNid = "0";
    private SynergPostScriptDialog synergPostScriptDialog;
    /**
     * Departments of the logged-in user; it stays null when there is no login info. submit asks
     * for a department choice when there are more than one.
     */
    private List<ExtraBean> mExtra;
    /**
     * Approval kind sent with most requests; it starts from the extra and is replaced by the
     * server's value in getNetData.
     */
    private String a_type;
    private String mSignName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getLocalData must run before getNetData, because the request uses mid.
        // initSuggestionList must also run first, because the response handlers write into the
        // adapter's backing list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copyright_detail_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        initSuggestionList();
        getNetData(false);
        initScrollView();
    }

    /**
     * Shows the back-to-top button once the scroll offset passes 1000 pixels and hides it again
     * below that, so a scrollY of 1200 shows it and 800 hides it.
     */
    private void initScrollView() {
        netScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 1000) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Backing list of suggestionListAdapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list object.
     */
    private List<SynergDetailSection> suggestionInfoBeans = new ArrayList<>();

    /**
     * Sets up the notify/log/suggestion list with a wrap-content vertical layout manager so it
     * sizes itself inside the scroll view.
     */
    private void initSuggestionList() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        suggestionRecyclerview.setLayoutManager(wrapContentLinearLayoutManager);
        suggestionListAdapter = new SuggestionListAdapter(R.layout.suggestion_item, R.layout.suggestion_itm_head, suggestionInfoBeans, this);
        suggestionRecyclerview.setAdapter(suggestionListAdapter);
        suggestionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "look" button of a header row that carries users opens
                // CheckSynerLogActivity. The title depends on the header type: type 0 is the
                // notify header and type 1 the operation-log header. Any other type gets an empty
                // title.
                if (view.getId() == R.id.tv_look) {
                    SynergDetailSection item = suggestionInfoBeans.get(position);
                    if (item == null || item.getUserInfoBeans() == null || item.getUserInfoBeans().size() == 0) {
                        return;
                    }
                    if (item.isHeader) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String title = "";
                        if (item.getType() == 0) {
                            title = "知会人员";
                        } else if (item.getType() == 1) {
                            title = "操作日志";
                        }
                        bundle.putString("title", title);
                        if (item.getUserInfoBeans().size() > 0) {
                            bundle.putSerializable("listbean", (Serializable) item.getUserInfoBeans());
                        }
                        intent.putExtras(bundle);
                        intent.setClass(CopyRightDetailActivity.this, CheckSynerLogActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reads the launch parameters. It requires the intent to carry extras, because getExtras() is
     * dereferenced directly.
     */
    private void getLocalData() {


        // A "frompush" value of "0" (any case) marks the screen as opened from a message.
        mIsMessage = "0".equalsIgnoreCase(getIntent().getStringExtra("frompush"));
        mTabPosition = getIntent().getIntExtra("mTabPosition", 0);
        ptype = getIntent().getExtras().getString("ptype", "0");
        mid = getIntent().getExtras().getString("id", "");
        // Overwrites the field's initial "0" with the extra, or with an empty string when the
        // extra is absent.
        mNid = getIntent().getExtras().getString("nid", "");
        a_type = getIntent().getExtras().getString("a_type", "");
        mid = mid == null ? "" : mid;
        // The login info supplies the department list that submit consults.
        ContractBean loginInfo = UserInfoHelper.getLoginInfo();
        if (loginInfo != null) {
            mExtra = loginInfo.getExtra();
        }
    }

    /**
     * Sets the fixed toolbar title and hides the flow-chart and message-forward entries before any
     * data arrives.
     */
    private void initControl() {
        mToolbarTitle.setText("项目详情");
        mTvProcess.setVisibility(View.GONE);
        mTvMessageFoward.setVisibility(View.GONE);
        initBottomBar();
    }

    /**
     * Shows each bottom action only when the matching server flag is "1". The relay flag drives
     * both forward buttons. It needs mInfo, so it runs only after a response has been converted.
     */
    private void initVorG() {
        if ("1".equals(mInfo.getIs_retrieval())) {
            mTvDealtRetrieval.setVisibility(View.VISIBLE);
        } else {
            mTvDealtRetrieval.setVisibility(View.GONE);
        }

        if ("1".equals(mInfo.getIs_relay())) {
            mTvDealtFoward.setVisibility(View.VISIBLE);
        } else {
            mTvDealtFoward.setVisibility(View.GONE);
        }

        if ("1".equals(mInfo.getIs_press())) {
            mTvCreatePress.setVisibility(View.VISIBLE);
        } else {
            mTvCreatePress.setVisibility(View.GONE);
        }
        if ("1".equals(mInfo.getIs_relay())) {
            mTvCreateFoward.setVisibility(View.VISIBLE);
        } else {
            mTvCreateFoward.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the section list first, so each reload starts empty, and then adds one notify header
     * (type 0) carrying all notified users. When nobody was notified the list is only cleared. It
     * does not refresh the adapter; dealData does that at the end of the sequence.
     */
    private void dealNotifyData(List<UserInfoBean> userInfoBeans) {
        suggestionInfoBeans.clear();
        if (userInfoBeans != null && userInfoBeans.size() > 0) {
            String NotifyPeople = "";
            Iterator<UserInfoBean> iterator = userInfoBeans.iterator();
            while (iterator.hasNext()) {
                UserInfoBean info = iterator.next();
                NotifyPeople += info.getName() + ";";
            }
            // Drops the trailing separator, so users A and B give "A;B;" and then "A;B".
            if (!TextUtils.isEmpty(NotifyPeople)) {
                NotifyPeople = NotifyPeople.substring(0, NotifyPeople.length() - 1);
            }
            suggestionInfoBeans.add(new SynergDetailSection(true, "已知会人员：" + NotifyPeople, true, 0, userInfoBeans));
        }
        ;
    }

    /**
     * For each suggestion group it adds a header (type 2) showing the group name and its entry
     * count, followed by one row per user. For example, a group with three users adds four rows.
     * It ends by notifying the adapter, which is the only notify in the refresh path, so it must
     * run after dealNotifyData and dealLogData.
     */
    private void dealData(List<SynergyDetailEntity.DataBean.Suggession> data) {
        Iterator<SynergyDetailEntity.DataBean.Suggession> iterator = data.iterator();
        while (iterator.hasNext()) {
            SynergyDetailEntity.DataBean.Suggession suggession = iterator.next();
            SynergDetailSection synergSectionSub = new SynergDetailSection(true, suggession.getName() + "   " + "(共" + suggession.getList().size() + "条记录)", false, 2);
            suggestionInfoBeans.add(synergSectionSub);
            Iterator<UserInfoBean> iterators = suggession.getList().iterator();
            while (iterators.hasNext()) {
                UserInfoBean userInfoBean = iterators.next();
                suggestionInfoBeans.add(new SynergDetailSection(userInfoBean, 2));
            }
        }
        notifySuggestionInfoBeansList();//notify

    }

    /**
     * Adds a type 1 header holding all log entries with their count; the entries are opened
     * through the header's look button rather than listed inline.
     */
    private void dealLogData(List<UserInfoBean> userInfoBeans) {
        if (userInfoBeans != null && userInfoBeans.size() > 0) {
            suggestionInfoBeans.add(new SynergDetailSection(true, "操作日志   (共" + userInfoBeans.size() + "条记录)", true, 1, userInfoBeans));
        }
    }

    private void notifySuggestionInfoBeansList() {
        suggestionListAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the detail. OkHttp calls the callbacks off the main thread, so every view change is
     * posted to mHandler. When isScroll is true (after a postscript edit) the view also scrolls to
     * the postscript afterwards.
     */
    private void getNetData(boolean isScroll) {
        showProgress();
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("id", mid);
        Util.addTestParam(map);
        // The request path depends on mIsMessage; when it is true the path is empty and the post
        // goes to the bare host.
        if (!mIsMessage) {
            url = "/Api/Copyright/detail";
        } else {
            url = "";
        }
        OkHttpUtil.post(Util.getHost() + url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the progress; the screen stays as it was.
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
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

                    // A non-200 status closes the body and stops; the progress was already
                    // dismissed above.
                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("请求失败");
                        return;
                    }
                    String logBody = response.body().string();
                    // When Util.processNetLog returns false the body is not parsed and nothing
                    // else changes.
                    if (!Util.processNetLog(logBody, CopyRightDetailActivity.this)) {
                        return;
                    }

                    // These fields are assigned on the network thread before the UI post, so
                    // submit and forwarding read the record id, template and title from here.
                    final SynergyDetailEntity body = MGson.newGson().fromJson(logBody, SynergyDetailEntity.class);
                    SynergyDetailEntity.DataBean.InfoBean info = body.getData().getInfo();
                    a_type = info.getA_type();
                    mAttachment_list = info.getAttachment_list();
                    mInfoId = info.getId();
                    mTemplate_id = info.getTemplate_id();
                    mInfoTitle = info.getTitle();

                    // For a message launch the server's id replaces mid, so later actions target
                    // the record the server returned.
                    if (mIsMessage) {
                        mid = info.getId();
                        a_type = info.getA_type();
                    }
                    // Order matters here. processDataConversion sets mInfo and builds
                    // mSynergyItemBeans before initBottomBar/initVorG read the flags and before
                    // initItem renders the items. dealNotifyData clears the sections before
                    // dealLogData and dealData refill them.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                processDataConversion(body);
                                // The approval type arrives as a string. A non-numeric value
                                // throws, and the inner catch then skips every later step of this
                                // runnable.
                                int type = Integer.valueOf(info.getApproval_type());
                                initBottomBar(type);

                                String createTimeText = info.getCreate_time();
                                // create_time is taken as seconds and multiplied by 1000 for Date,
                                // so 1600000000 becomes 1600000000000 milliseconds.
                                long createTime = Long.valueOf(createTimeText);
                                Date createDate = new Date(createTime * 1000);
                                mTvName.setText(info.getCommit_name() + " " + ConvertUtil.dateToStringYMDHm(createDate));
                                mTvAnounceNum.setText("附件 " + "(" + mAttachment_list.size() + ")");
                                mTvAll.setText("" + info.getAll_approval_list().size());
                                mTvNodo.setText("" + info.getNo_approval_list().size());
                                mTvTitle.setText(info.getTitle());

                                // Approval types 4 and 6 switch the form to all-edit before the
                                // items are built.
                                if (type == 4 || type == 6) {
                                    mIsAllEdit = true;
                                }
                                String status_icon = info.getStatus_icon();
                                if (!TextUtils.isEmpty(status_icon)) {
                                    ImageHelper.showBasicPic(status_icon, ivStatusType);
                                    ivStatusType.setVisibility(View.VISIBLE);
                                } else {
                                    ivStatusType.setVisibility(View.GONE);
                                }

                                initPostScript(info);
                                initItem(mIsAllEdit);
                                dealNotifyData(body.getData().getNotify_log());
                                dealLogData(body.getData().getDetails_log().getUser_info());
                                dealData(body.getData().getLog());
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.d("崩溃");
                            }

                        }
                    });
                    // runOnUiThread followed by netScrollView.post defers reading
                    // mllAddPostScript.getTop() to a later pass of the UI queue, after the focus
                    // request, so the offset reflects the rebuilt layout.
                    if (isScroll) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPostScriptContent.requestFocus();
                                netScrollView.post(new Runnable() {
                                    public void run() {
                                        netScrollView.scrollTo(0, mllAddPostScript.getTop());
                                    }
                                });
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("崩溃");
                }

            }
        });

    }

    /**
     * Maps the approval type to a tab position unless the screen came from tab 4. Types 5 and 6
     * keep their number and any other type moves down by one, so type 3 gives 2. It then refreshes
     * the action visibility from mInfo.
     */
    private void initBottomBar(int type) {
        if (mTabPosition == 4) {
            initBottomBar();
        } else {
            if (type == 5) {
                mTabPosition = 5;
            } else if (type == 6) {
                mTabPosition = 6;
            } else {
                mTabPosition = type - 1;
            }
            initBottomBar();
        }
        initVorG();
    }

    /**
     * Opens ProcessSynergActivity for the given action. It first checks the required-on-approval
     * items: the first such item with an empty value shows a toast and aborts. calender_between
     * items get a fixed date-range message instead of their title.
     */
    private void processSynerg(String processType) {
        for (SynergyItemBean bean : mSynergyItemBeans) {
            if (bean.getIs_required_approval().equals("1")) {
                if (StringUtils.isEmpty(bean.getValue())) {
                    if (bean.getF_type().equals("calender_between")) {
                        MgToastUtil.showText("日期区间没有填");
                    } else {
                        MgToastUtil.showText(bean.getTitle() + "没有填");
                    }
                    return;
                }
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("type", processType);
        bundle.putString("id", mid);
        bundle.putString("nid", mNid);
        // A retrieval also carries the id of the step to retrieve.
        if (processType.equals("retrieval")) {
            bundle.putString("retrievalid", mInfo.getRetrieval_lid());
        }
        bundle.putString("a_type", a_type);

        // For manual branching with known next steps, the candidates are passed so the next screen
        // can choose among them.
        if (mInfo != null && "1".equalsIgnoreCase(mInfo.getIs_manual_branch()) && mInfo.getNext_step_info() != null && mInfo.getNext_step_info().size() > 0)
            bundle.putSerializable("people", (Serializable) mInfo.getNext_step_info());
        intent.putExtras(bundle);
        intent.setClass(this, ProcessSynergActivity.class);
        // Request code 7 is checked in onActivityResult, where result codes 5 or 6 close this
        // screen.
        startActivityForResult(intent, 7);

    }

    /**
     * Converts each server item into a SynergyItemBean and skips "new_note", which initPostScript
     * shows separately. Non-table items are added directly. A table item is cloned, filled with
     * rows by processTableList, and only the clone is added. A table with no children is dropped.
     */
    private void processDataConversion(SynergyDetailEntity body) {
        mSynergyItemBeans.clear();
        mInfo = body.getData().getInfo();
        mId = mInfo.getId();
        List<SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean> item = mInfo.getItem().getItem();
        for (SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean bean : item) {
            if ("new_note".equals(bean.getName())) {
                continue;
            }
            SynergyItemBean itemBean = new SynergyItemBean();
            itemBean.setD_value(bean.getD_value());
            itemBean.setPlaceholder(bean.getPlaceholder());
            itemBean.setName(bean.getName());
            itemBean.setApproval_list(bean.getApproval_list());
            itemBean.setTitle(bean.getTitle());
            itemBean.setF_type(bean.getF_type());
            itemBean.setSelect_type(bean.getSelect_type());
            itemBean.setAttachment_list(bean.getAttachment_list());
            if (bean.getFormat() != null) {
                itemBean.setFormat(bean.getFormat());
            }
            if (!"table".equals(bean.getF_type())) {
                // Table items keep no flat value; their values live in the rows built below.
                String value = bean.getValue().toString();
                itemBean.setValue(value);
            }
            //value_name
            itemBean.setValue_name(bean.getValue_name());
            itemBean.setIs_required(bean.getIs_required());
            // The bean is added before the approval flags are set on the next lines, but since it
            // is the same object, processSynerg still sees the flags.
            if (!"table".equals(itemBean.getF_type())) {
                mSynergyItemBeans.add(itemBean);
            }

            itemBean.setIs_edit_approval(bean.getIs_edit_approval());
            itemBean.setIs_required_approval(bean.getIs_required_approval());

            if ("table".equals(bean.getF_type())) {//表单类型
                Object value = bean.getValue();
                ArrayList<Map<String, String>> mapList = new ArrayList<>();
                List<ChildrenBean> children = bean.getChildren();
                if (children == null || children.size() == 0) {
                    continue;
                }
                try {
                    ArrayList<List<SynergyItemBean>> tableRows = new ArrayList<>();
                    // The clone is taken after the approval flags are set, so the table copy
                    // carries them. Any exception while cloning or building rows drops only this
                    // table item.
                    SynergyItemBean clone = (SynergyItemBean) itemBean.clone();
                    //for循环出表单数据结构
                    processTableList(bean, mapList, children, tableRows);
                    clone.setAllTableList(tableRows);
                    //添加
                    mSynergyItemBeans.add(clone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        LogUtils.d("解析完成");
    }

    /**
     * Builds table_item_count rows, each with one bean per child column in children order. For
     * example, a count of 2 with children a and b gives [[a0,b0],[a1,b1]]. Every row gets the
     * child's whole value and value_name strings, while attachments and approvals take the row's
     * own entry.
     */
    private void processTableList(SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean bean, List<Map<String, String>> mapList, List<ChildrenBean> children, List<List<SynergyItemBean>> tableRows) {
        for (int i = 0; i < bean.getTable_item_count(); i++) {
            List<SynergyItemBean> tableList = new ArrayList<>();
            Iterator<ChildrenBean> iteratorBean = children.iterator();
            while (iteratorBean.hasNext()) {
                ChildrenBean childrenBean = iteratorBean.next();
                String[] values = childrenBean.getValue().split(";");
                String[] value_names = childrenBean.getValue_name().split(";");
                List<List<AttachmentListBean>> attachment_lists = childrenBean.getAttachment_list();

                List<List<ApprovalListBean>> approval_list = childrenBean.getApproval_list();


                SynergyItemBean itemBean = new SynergyItemBean();
                itemBean.setD_value(childrenBean.getD_value());
                itemBean.setPlaceholder(childrenBean.getPlaceholder());
                itemBean.setName(childrenBean.getName());
                itemBean.setF_type(childrenBean.getF_type());
                itemBean.setIs_required(childrenBean.getIs_required());
                itemBean.setTitle(childrenBean.getTitle());
                itemBean.setTableName(bean.getName());
                itemBean.setCompare_list(childrenBean.getCompare_list());
                if (childrenBean.getFormat() != null) {
                    itemBean.setFormat(childrenBean.getFormat());
                }
                // If the attachment or approval list is missing, the exception is swallowed. The
                // fields set so far remain and the bean is still added to the row.
                try {
                    String value = childrenBean.getValue();
                    itemBean.setValue(value);
                    itemBean.setValue_name(childrenBean.getValue_name());
                    // A column with fewer per-row lists than rows leaves the later rows without
                    // attachments. For example, a single list covers only row 0.
                    if (attachment_lists.size() > i) {
                        itemBean.setAttachment_list(attachment_lists.get(i));
                    }
                    if (approval_list.size() > i) {
                        itemBean.setApproval_list(approval_list.get(i));
                    }


                } catch (Exception e) {

                }

                tableList.add(itemBean);
            }
            tableRows.add(tableList);
        }
    }

    /**
     * Serialises the value back to JSON and reads its "children" object, where each key maps to an
     * array of strings. The first key's length fixes the row count, and row i maps each key to
     * that key's i-th string. For example, {a:[1,2], b:[x,y]} gives [{a:1,b:x},{a:2,b:y}]. Only
     * JSONException is caught; a later key with more entries than the first throws
     * IndexOutOfBoundsException.
     */
    private void getTableValue(Object value, List<Map<String, String>> mapList) {
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(value)).getJSONObject("children");
            String firstKey = String.valueOf(jsonObject.keys().next());
            JSONArray jsonArray = new JSONArray(jsonObject.get(firstKey).toString());
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                mapList.add(new LinkedTreeMap<String, String>());
            }
            Iterator<String> keys = jsonObject.keys();
            //遍历key
            while (keys.hasNext() && mapList.size() != 0) {
                String key = String.valueOf(keys.next());
                //开始讲每一个key所对应的数组添加到mapList中
                JSONArray jsonArrays = new JSONArray(jsonObject.get(key).toString());
                for (int i = 0; i < jsonArrays.length(); i++) {
                    Object object = jsonArrays.get(i);
                    Map<String, String> map = mapList.get(i);
                    map.put(key, (String) object);
                }
            }
            LogUtils.d("表单值得到");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String mType;
    /**
     * Record id, template id and title captured from the response; submit sends them back to the
     * create endpoint.
     */
    private String mInfoId;
    private String mTemplate_id;
    private String mInfoTitle;

    /**
     * Rebuilds the form from scratch, clearing both containers and both tracking lists so that a
     * reload does not duplicate views. Table beans are moved out of mSynergyItemBeans while
     * iterating. Every other bean gets an ItemLinearLayout whose listeners depend on its f_type.
     * Tables are rendered last by initTableControl.
     */
    private void initItem(boolean mIsAllEdit) {
        mCommonItemParent.removeAllViews();
        mTableItemParent.removeAllViews();
        mAllItemLinearLayout.clear();
        mTabelSynergyItemBeans.clear();
        Iterator<SynergyItemBean> iterator = mSynergyItemBeans.iterator();
        while (iterator.hasNext()) {
            SynergyItemBean synergyItemBean = iterator.next();
            if (synergyItemBean.getF_type().equals("table")) {
                mTabelSynergyItemBeans.add(synergyItemBean);
                // Removing through the iterator is what leaves mSynergyItemBeans with only
                // non-table items for the later checks and submit.
                iterator.remove();
                continue;
            }
            synergyItemBean.getIs_edit_approval();
            synergyItemBean.getIs_required_approval();
            // Table beans were skipped just above, so this always selects mCommonItemParent.
            LinearLayout parent = "table".equalsIgnoreCase(synergyItemBean.getF_type()) ? mTableItemParent : mCommonItemParent;
            ItemLinearLayout itemLinearLayout = new ItemLinearLayout(this, synergyItemBean, parent, mid, true, false);
            // Each edit is submitted online. When the item is a calculated field, the returned
            // values refresh every item and table layout. The values of calculated layouts are
            // then copied back into the beans with the same name (case-insensitive), so later
            // checks and submits see the recomputed totals.
            itemLinearLayout.setValueEditListener((isCalculate, isTabItem, approvalId, itemBean, isFile) -> {
                PostValueHelper.SubmitOnline(isTabItem, approvalId, itemBean, null, new PostValueHelper.uploadData() {
                    @Override
                    public void onSuccess(RefreshBean refreshBean) {
                        if (isCalculate) {
                            PostValueHelper.refresh(mTableLinearLayouts, mAllItemLinearLayout, PostValueHelper.combin(refreshBean));
                            //更新变更或者计合的参考值
                            for (SynergyItemBean bean : mSynergyItemBeans) {
                                //如果属于计算部分
                                Iterator<ItemLinearLayout> iterator = mAllItemLinearLayout.iterator();
                                while (iterator.hasNext()) {
                                    ItemLinearLayout ItemLinearLayout = iterator.next();
                                    SynergyItemBean synergyItemBean1 = ItemLinearLayout.getSynergyItemBean();
                                    if ("1".equalsIgnoreCase(synergyItemBean1.getIs_calculate()))
                                        if (bean.getName().equalsIgnoreCase(synergyItemBean1.getName())) {
                                            bean.setValue(synergyItemBean1.getValue());
                                        }
                                }
                            }
                        }
                    }
                });

            });
            //-----------------------计算合计问题------------------------
            if ("number".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                    @Override
                    public void Finish(String value) {
                        //更新计算值
                        updateItemLayoutView(mAllItemLinearLayout);
                    }
                });
            }
            // Calculate items get mSynergyItemBeans, the list whose values the online calculate
            // refresh above writes back.
            if ("calculate".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
            }
            if ("calender_between".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                    @Override
                    public void Finish(String value) {
                        //更新计算值
                        updateItemLayoutView(mAllItemLinearLayout);
                    }
                });
            }
            if ("calender_calculate".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
            }
            //-----------------------计算合计问题------------------------
            if ("upload_img".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                    @Override
                    public void onItemClik(View view, int pos) {
                        mOnclikItem = (ItemLinearLayout) view;
                        showDialog(false);
                    }

                    @Override
                    public void onItemCancel(View view, String info) {
                    }
                });
            }
            if ("upload_file".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                    @Override
                    public void onItemClik(View view, int pos) {
                        mOnclikItem = (ItemLinearLayout) view;
                        showDialog(true);
                    }

                    @Override
                    public void onItemCancel(View view, String info) {
                    }
                });
            }
            // Only layouts added here take part in the calculate refresh and in
            // updateItemLayoutView.
            mAllItemLinearLayout.add(itemLinearLayout);
            parent.addView(itemLinearLayout);
        }
        initTableControl(mIsAllEdit);
    }

    /**
     * Builds one TableLinearLayout per table bean in mTableItemParent. Upload cells inside created
     * rows are wired to the same picker flow as plain items. The list is cleared first, and the
     * method ends by hiding the progress shown by getNetData.
     */
    private void initTableControl(boolean mIsAllEdit) {
        mTableLinearLayouts.clear();
        if (mTabelSynergyItemBeans != null && mTabelSynergyItemBeans.size() != 0) {
            Iterator<SynergyItemBean> iterator = mTabelSynergyItemBeans.iterator();
            while (iterator.hasNext()) {
                SynergyItemBean synergyItemBean = iterator.next();
                synergyItemBean.getIs_edit_approval();
                synergyItemBean.getIs_required_approval();
                LinearLayout parent;
                if ("table".equalsIgnoreCase(synergyItemBean.getF_type())) {
                    parent = mTableItemParent;
                } else
                    parent = mCommonItemParent;
                TableLinearLayout linearLayout = new TableLinearLayout(this, synergyItemBean, parent, mid, true, 0, false);
                linearLayout.setItemCreateListener(new TableLinearLayout.OnItemCreateListener() {
                    @Override
                    public void onItemCreate(ItemLinearLayout itemLinearLayout, SynergyItemBean synergyItemBean) {
                        if ("upload_img".equals(synergyItemBean.getF_type())) {
                            itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                                @Override
                                public void onItemClik(View view, int pos) {
                                    mOnclikItem = (ItemLinearLayout) view;
                                    showDialog(false);
                                }

                                @Override
                                public void onItemCancel(View view, String info) {
                                }
                            });
                        }
                        if ("upload_file".equals(synergyItemBean.getF_type())) {
                            itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                                @Override
                                public void onItemClik(View view, int pos) {
                                    mOnclikItem = (ItemLinearLayout) view;
                                    showDialog(true);
                                }

                                @Override
                                public void onItemCancel(View view, String info) {
                                }
                            });
                        }

                    }
                });
                // Puts each table into detail mode before it is attached to the parent.
                linearLayout.initisDetail(true);
                mTableLinearLayouts.add(linearLayout);
                parent.addView(linearLayout);
            }
        }
        dismissProgress();
    }

    private LinearLayout mSortView;

    /**
     * Builds the "more" menu once and then reuses it. Which actions are visible is decided from
     * mInfo at first build only, so later reloads do not change the menu. Each action re-checks
     * its flag and either starts processSynerg or shows a refusal toast; "read" has no flag.
     */
    public void showSortDialog() {
        if (mSortView == null) {
            mSortView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sort_dialog_layout, mLlAllPeople, false);
            mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            View line_return = mSortView.findViewById(R.id.line_return);
            TextView tv_return = (TextView) mSortView.findViewById(R.id.tv_return);
            View line_end = mSortView.findViewById(R.id.line_end);
            TextView tv_end = (TextView) mSortView.findViewById(R.id.tv_end);
            View line_transfer = mSortView.findViewById(R.id.line_transfer);
            TextView tv_transfer = (TextView) mSortView.findViewById(R.id.tv_transfer);
            View line_read = mSortView.findViewById(R.id.line_read);
            TextView tv_read = (TextView) mSortView.findViewById(R.id.tv_read);
            View line_close = mSortView.findViewById(R.id.line_close);
            TextView tv_close = (TextView) mSortView.findViewById(R.id.tv_close);
            TextView tv_wait = (TextView) mSortView.findViewById(R.id.tv_wait);

            if ("1".equals(mInfo.getIs_return())) {
                tv_return.setVisibility(View.VISIBLE);
                line_return.setVisibility(View.VISIBLE);
            } else {
                tv_return.setVisibility(View.GONE);
                line_return.setVisibility(View.GONE);
            }
            if ("1".equals(mInfo.getIs_end())) {
                tv_end.setVisibility(View.VISIBLE);
                line_end.setVisibility(View.VISIBLE);
            } else {
                tv_end.setVisibility(View.GONE);
                line_end.setVisibility(View.GONE);
            }
            if ("1".equals(mInfo.getIs_transfer())) {
                tv_transfer.setVisibility(View.VISIBLE);
                line_transfer.setVisibility(View.VISIBLE);
            } else {
                tv_transfer.setVisibility(View.GONE);
                line_transfer.setVisibility(View.GONE);
            }
            if ("1".equals(mInfo.getIs_close())) {
                tv_close.setVisibility(View.VISIBLE);
                line_close.setVisibility(View.VISIBLE);
            } else {
                tv_close.setVisibility(View.GONE);
                line_close.setVisibility(View.GONE);
            }
            if ("1".equals(mInfo.getIs_wait())) {
                tv_wait.setVisibility(View.VISIBLE);
            } else {
                tv_wait.setVisibility(View.GONE);
            }

            tv_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_return())) processSynerg("return");
                    else MgToastUtil.showText("不可回退");
                    mSortPopupWindow.dismiss();
                }
            });

            tv_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_end())) processSynerg("end");
                    else MgToastUtil.showText("不可终止");
                    mSortPopupWindow.dismiss();
                }
            });

            tv_transfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_transfer())) processSynerg("transfer");
                    else MgToastUtil.showText("不可移交");
                    mSortPopupWindow.dismiss();
                }
            });

            tv_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processSynerg("read");
                    mSortPopupWindow.dismiss();
                }
            });

            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_close())) processSynerg("close");
                    else MgToastUtil.showText("不可撤回");
                    mSortPopupWindow.dismiss();
                }
            });

            tv_wait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_wait())) processSynerg("wait");
                    else MgToastUtil.showText("不可暂存待办");
                    mSortPopupWindow.dismiss();
                }
            });


            // A full-screen focusable popup. Tapping the blank area or finishing any action
            // dismisses it.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            mSortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * True when no detail is loaded yet, or when the record's end or close flag is "1".
     */
    private boolean isShowCreateMoreDialog() {
        if (mInfo == null || "1".equals(mInfo.getIs_end()) || "1".equals(mInfo.getIs_close())) {
            return true;
        }

        return false;
    }

    private LinearLayout mCreateMoreView;

    /**
     * Same lazy one-time build as showSortDialog, but it offers only the end and close actions,
     * each gated by its flag.
     */
    public void showCreateMoreDialog() {
        if (mCreateMoreView == null) {
            mCreateMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sort_createmore_dialog_layout, mLlAllPeople,
                    false);
            mCreateMoreView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCreateMorePopupWindow.dismiss();
                }
            });
            TextView tv_end = (TextView) mCreateMoreView.findViewById(R.id.tv_end);
            TextView tv_close = (TextView) mCreateMoreView.findViewById(R.id.tv_close);
            if ("1".equals(mInfo.getIs_end())) {
                tv_end.setVisibility(View.VISIBLE);
            } else {
                tv_end.setVisibility(View.GONE);
            }

            tv_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_end())) processSynerg("end");
                    else MgToastUtil.showText("不可终止");
                    mCreateMorePopupWindow.dismiss();
                }
            });
            if ("1".equals(mInfo.getIs_close())) {
                tv_close.setVisibility(View.VISIBLE);
            } else {
                tv_close.setVisibility(View.GONE);
            }

            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_close())) processSynerg("close");
                    else MgToastUtil.showText("不可撤回");
                    mCreateMorePopupWindow.dismiss();
                }
            });
            mCreateMorePopupWindow = new PopupWindow(mCreateMoreView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            mCreateMorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        mCreateMorePopupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * The popup is inflated once, but the listeners and the document option are re-bound on every
     * call, so the option's visibility follows the current isFileUpload. Pick photo uses request
     * code 4, camera uses 22, and the document list uses 1.
     */
    private void showDialog(boolean isFileUpload) {
        if (mCameraPopupVg == null) {
            mCameraPopupVg = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            mCameraPopup = new PopupWindow(mCameraPopupVg, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mCameraPopup.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mCameraPopupVg.findViewById(R.id.view_blank);
        TextView tvPhoto = (TextView) mCameraPopupVg.findViewById(R.id.tv_choose_photo);
        TextView tvTphoto = (TextView) mCameraPopupVg.findViewById(R.id.tv_take_photo);
        TextView tvCancel = (TextView) mCameraPopupVg.findViewById(R.id.tv_cancel);
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraPopup.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraPopup.dismiss();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViedoFileUtil.pickPhoto(CopyRightDetailActivity.this, 4);
                mCameraPopup.dismiss();
            }
        });
        tvTphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileDir = Constants.SD_PHOTO_IMG_PATH;
                // The camera file name is a random UUID without dashes, 32 hex characters plus
                // ".jpg", so each shot gets a new file under the photo directory.
                takephotoId = UUID.randomUUID().toString().replace("-", "");
                String name = takephotoId + ".jpg";
                takephotoImagePath = fileDir + name;
                PhotoViedoFileUtil.createMkdir(fileDir);
                File file = new File(fileDir, name);
                PhotoViedoFileUtil.takePhoto(CopyRightDetailActivity.this, file, 22);
                mCameraPopup.dismiss();
            }
        });
        TextView tv_DocumentsUpload = mCameraPopupVg.findViewById(R.id.tv_attachment_upload);
        tv_DocumentsUpload.setVisibility(isFileUpload ? View.VISIBLE : View.GONE);
        if (isFileUpload) {
            tv_DocumentsUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    int AttachType = 1;
                    // Type 1 opens the attachment list in pick mode; the chosen path comes back as
                    // the "filepath" extra under request code 1.
                    bundle.putInt("type", AttachType);
                    intent.putExtras(bundle);
                    intent.setClass(CopyRightDetailActivity.this, AttachmentListActiviy.class);
                    startActivityForResult(intent, 1);
                    mCameraPopup.dismiss();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Allowed only when the is_add flag is "1". The chosen contacts are joined with commas, so ids
     * 7 and 9 give "7,9", and posted to the deal endpoint as type "add".
     */
    private void addPeople() {
        if ("1".equals(mInfo.getIs_add())) {
            PeopleChooseDialog peopleChooseDialog = new PeopleChooseDialog(mActivity, new OnEnsureListener() {
                @Override
                public void onItemClick(View v, List<ContractBean> beans) {
                    mUids = "";
                    String names = "";
                    for (ContractBean bean : beans) {
                        if (StringUtils.isEmpty(mUids)) {
                            names = bean.getName();
                            mUids = bean.getId();
                        } else if (!StringUtils.isEmpty(mUids)) {
                            names = names + "," + bean.getName();
                            mUids = mUids + "," + bean.getId();
                        }
                    }

                    Map<String, String> parma = new HashMap<>();
                    Util.addTestParam(parma);
                    parma.put("id", mId);
                    parma.put("type", "add");
                    parma.put("uids", mUids);
                    parma.put("a_type", a_type);
                    OkHttpUtil.post(Util.getHost() + "/api/approval/deal", parma, new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Util.logNetError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                if (response.code() != 200) {
                                    response.close();
                                    MgToastUtil.showText("提交失败");
                                    return;
                                }
                                String string = response.body().string();
                                if (!Util.processNetLog(string, mActivity))
                                    return;

                                MgToastUtil.showText("加签成功");
                            } catch (Exception e) {
                                return;
                            }

                        }
                    });

                    // The names label is updated right after the request is queued, without
                    // waiting for the server's answer.
                    mTvSignName.setText(names);
                }
            });
            peopleChooseDialog.show();
            peopleChooseDialog.setDefaultTitle("选择加签人员");
        } else {
            MgToastUtil.showText("不可加签");
        }
    }

    /**
     * Dispatches every bound click. Most branches read mInfo, so they assume the detail has
     * already loaded; only the flow-chart branch checks it for null.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.tv_more, R.id.tv_process, R.id.iv_plus,
            R.id.bt_deal, R.id.bt_know, R.id.ll_edit_outbox,
            R.id.ll_anouncement_doucument, R.id.tv_signature,
            R.id.tv_dealt_retrieval, R.id.tv_dealt_foward,
            R.id.tv_create_more, R.id.tv_create_foward, R.id.tv_create_press, R.id.ll_postscript, R.id.tv_message_foward,
            R.id.tv_outbox_foward, R.id.iv_top
    })
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_message_foward:
            case R.id.tv_dealt_foward:
            case R.id.tv_create_foward:
            case R.id.tv_outbox_foward:
                ToForwardSynergActivity();
                break;
            case R.id.ll_postscript:
                createOrEditPostScript(mInfo);
                break;
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.tv_process:
                if (mInfo == null) break;
                bundle.putString("url", mInfo.getFlow_path_url());
                intent.putExtras(bundle);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_anouncement_doucument:
                // Request code 2 has no case in onActivityResult, so returning from this list
                // uploads nothing.
                if (mAttachment_list.size() == 0) {
                    MgToastUtil.showText("没有附件");
                    return;
                }
                bundle.putInt("type", 0);
                bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
                intent.putExtras(bundle);
                intent.setClass(this, AttachmentListActiviy.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_edit_outbox:
                LogUtils.d("点击了");
                // false means a normal submit; true would add the draft state "-9".
                submit(false);
                break;
            case R.id.tv_more:
                showSortDialog();
                break;
            case R.id.bt_deal:
                processSynerg("deal");
                break;
            case R.id.bt_know:
                processSynerg("known");
                break;
            // Both the plus icon and the signature row add signers.
            case R.id.iv_plus://jia qian
            case R.id.tv_signature://jia qian
                addPeople();
                break;
            case R.id.tv_create_more:
                showCreateMoreDialog();
                break;
            case R.id.iv_top:
                // fling(0) stops any running fling so the smooth scroll to the top is not
                // overridden.
                netScrollView.fling(0);
                netScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_create_press:
                // Press is allowed only when is_press is "1". A network failure also sends the
                // user back to the main screen.
                if (!"1".equals(mInfo.getIs_press())) {
                    MgToastUtil.showText("不可催办");
                    return;
                }
                Map<String, String> parma = new HashMap<>();
                parma.put("type", "press");
                parma.put("id", mid);
                Util.addTestParam(parma);
                OkHttpUtil.post(Util.getHost() + "/api/approval/deal", parma, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        Util.gotoMain(CopyRightDetailActivity.this);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            response.close();
                            MgToastUtil.showText("提交失败");
                            return;
                        }
                        String string = response.body().string();
                        if (!Util.processNetLog(string, CopyRightDetailActivity.this))
                            return;

                        MgToastUtil.showText("操作成功");
                    }
                });
                break;
            case R.id.tv_dealt_retrieval:
                if ("1".equals(mInfo.getIs_retrieval()))
                    processSynerg("retrieval");
                else
                    MgToastUtil.showText("不可取回");
                break;
            default:
                break;
        }
    }

    /**
     * 让滚动视图获取焦点
     */
    private void clearFoucs() {
        //获取焦点
        netScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus ahead of its children. The
        // touch listener requests focus on each touch but returns false, so scrolling still
        // handles the event. A repeated call replaces the listener rather than adding another.
        netScrollView.setFocusable(true);
        netScrollView.setFocusableInTouchMode(true);
        netScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

    }


    /**
     * Shows the edit-postscript row only when is_new_note is "1", and shows the postscript block
     * only when the server sent note text.
     */
    private void initPostScript(SynergyDetailEntity.DataBean.InfoBean info) {
        if (info == null) return;
        if ("1".equalsIgnoreCase(info.getIs_new_note())) {
            postscriptLine.setVisibility(View.VISIBLE);
            llPostscript.setVisibility(View.VISIBLE);
            tvPostscript.setText("编辑附言");
        } else {
            postscriptLine.setVisibility(View.GONE);
            llPostscript.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getNew_note())) {
            mllAddPostScript.setVisibility(View.VISIBLE);
            mPostScriptContent.setVisibility(View.VISIBLE);
            mPostScriptContent.setText(info.getNew_note() + "");
        } else {
            mllAddPostScript.setVisibility(View.GONE);
        }

    }


    /**
     * Does nothing unless notes may be edited. The dialog is created once and reused. It opens in
     * edit mode prefilled with the text shown on screen, and confirming posts the new text through
     * updateInfo.
     */
    private void createOrEditPostScript(SynergyDetailEntity.DataBean.InfoBean info) {
        if (!"1".equalsIgnoreCase(info.getIs_new_note()))
            return;
        clearFoucs();
        if (synergPostScriptDialog == null) {
            synergPostScriptDialog = new SynergPostScriptDialog(CopyRightDetailActivity.this);
        }
        synergPostScriptDialog.setTypeEnum(SynergPostScriptDialog.TypeEnum.EDIT);
        if (!synergPostScriptDialog.isShowing()) {
            synergPostScriptDialog.show();
        }
        synergPostScriptDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String info) {
                clearFoucs();
                CopyRightDetailActivity.this.updateInfo(info);
            }

            @Override
            public void onItemCancel(String info) {
            }
        });
        String content = mPostScriptContent.getText().toString();
        synergPostScriptDialog.setContent(content);

    }

    /**
     * Saves the postscript as the "new_note" item of the record. On success the detail is reloaded
     * with isScroll true, so the view returns to the postscript. On a network failure the user is
     * sent to the main screen.
     */
    private void updateInfo(String content) {
        Map<String, String> parma = new HashMap<>();

        parma.put("a_type", a_type);
        parma.put("id", mid);
        parma.put("item", "new_note");
        parma.put("value", content);
        Util.addTestParam(parma);
        OkHttpUtil.post(Util.getHost() + "/api/approval/updateInfo", parma, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                Util.gotoMain(CopyRightDetailActivity.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("提交失败");
                    return;
                }
                String string = response.body().string();
                if (!Util.processNetLog(string, CopyRightDetailActivity.this))
                    return;
                getNetData(true);
                MgToastUtil.showText("操作成功");
            }
        });
    }


    /**
     * 跳转到转发的界面
     */
    private void ToForwardSynergActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Forwarding needs the relay flag, plus the same required-on-approval check as
        // processSynerg.
        if (!"1".equals(mInfo.getIs_relay())) {
            MgToastUtil.showText("不可转发");
            return;
        }
        for (SynergyItemBean bean : mSynergyItemBeans) {
            if (bean.getIs_required_approval().equals("1")) {
                if (StringUtils.isEmpty(bean.getValue())) {
                    if (bean.getF_type().equals("calender_between")) {
                        MgToastUtil.showText("日期区间没有填");
                    } else {
                        MgToastUtil.showText(bean.getTitle() + "没有填");
                    }
                    return;
                }
            }
        }
        // Forwarding passes the attachment list, a_type and id, and uses request code 7 so that
        // results 5 or 6 close this screen.
        bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
        bundle.putString("a_type", a_type);
        bundle.putString("id", mid);
        intent.putExtras(bundle);
        intent.setClass(this, ForwardSynergActivity.class);
        startActivityForResult(intent, 7);

    }

    /**
     * Re-renders only the calculate and calender_calculate layouts, which derive their value from
     * other items, so they reflect the latest inputs.
     */
    private void updateItemLayoutView(ArrayList<ItemLinearLayout> itemLayouts) {
        Iterator<ItemLinearLayout> iterator = itemLayouts.iterator();
        while (iterator.hasNext()) {
            ItemLinearLayout itemLinearLayout = iterator.next();
            SynergyItemBean synergyItemBean = itemLinearLayout.getSynergyItemBean();
            if (synergyItemBean != null && "calculate".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.showView();
            }
            if (synergyItemBean != null && "calender_calculate".equals(synergyItemBean.getF_type())) {
                itemLinearLayout.showView();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After processing or forwarding, result codes 5 or 6 close the screen before any file
        // handling.
        if (requestCode == 7) {// 审批处理后 关闭当前界面
            if (resultCode == 5 || resultCode == 6) {
                finish();
                return;
            }
        }
        // Resolves a local file by request code: 1 is a picked document, 4 the first selected
        // photo, and 22 the camera shot; photos are compressed first. When data is null, as on a
        // cancelled pick, the dereference throws and the outer catch ends the method.
        try {
            String tempFileName = "";
            String filePath = "";
            switch (requestCode) {
                case 1:
                    filePath = data.getStringExtra("filepath");
                    if (FileUtils.isFileExists(filePath)) {
                        LogUtils.d("上传文件", filePath);
                        tempFileName = filePath;
                    } else {
                        MgToastUtil.showText("上传失败");
                    }
                    break;
                case 4:
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first selected photo is uploaded; a non-image or an empty selection
                    // stops here.
                    String photoPath = photos.size() != 0 ? photos.get(0) : "";
                    if (photos.size() == 0 || !PhotoViedoFileUtil.isImg(photoPath)) {
                        LogUtils.d("选择照片", "失败");
                        return;
                    } else {
                        LogUtils.d(photoPath);
                        tempFileName = photoPath;
                        tempFileName = new Compressor(this).compressToFile(new File(tempFileName)).getAbsolutePath();
                    }
                    break;
                case 22:
                    if (FileUtils.isFileExists(takephotoImagePath)) {
                        tempFileName = takephotoImagePath;
                        tempFileName = new Compressor(this).compressToFile(new File(tempFileName)).getAbsolutePath();
                    } else {
                        MgToastUtil.showText("拍照失败");
                    }
                    break;
                default:
                    break;
            }
            // Any code without a usable file, including 2, leaves the name empty and uploads
            // nothing.
            if (StringUtils.isEmpty(tempFileName)) return;

            Map<String, String> parma = new HashMap<>();
            Util.addTestParam(parma);
            Map<String, File> map = new HashMap<>();
            map.put("file", new File(tempFileName));
            // The local path is copied into a final variable so the callback can use it for the
            // file entry it builds.
            String finalTemFile = tempFileName;
            OkHttpUtil.post(Util.getHost() + "/api/oss/upload", parma, map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Util.logNetError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("请求失败");
                        return;
                    }
                    String logBody = response.body().string();
                    if (!Util.processNetLog(logBody, CopyRightDetailActivity.this))
                        return;
                    UploadFileEntity body = MGson.newGson().fromJson(logBody, UploadFileEntity.class);
                    String id = body.getData().getId();
                    String ext = body.getData().getExt();
                    // The uploaded id goes to the layout that last opened the picker. The update
                    // is posted to mHandler because this callback runs off the main thread.
                    if (requestCode != 2) if (mOnclikItem != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnclikItem.updateBeanValueAndUpload(id);
                                mOnclikItem.updateFileList(FileUtil.getInstance().getDownLoadBean(id, OkHttpUtil.filename, finalTemFile, 1, ext));
                            }
                        });
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post信息
     */
    private void submit(boolean SaveDraft) {
        // When the user belongs to several departments and has not chosen one, the picker opens
        // and the submit ends; the user has to tap submit again after choosing.
        if (mExtra.size() > 1 && StringUtils.isEmpty(mMoreDepatmentId)) {
            MgToastUtil.showText("请先确认你所属的部门");
            showMoreDepartMentDialog();
            return;
        }

        showProgress();
        // A LinkedHashMap keeps the parameters in insertion order: template, title, comma-joined
        // attachment ids, approval id, optional draft state and department, then item values and
        // the note.
        Map<String, String> params = new LinkedHashMap<>();
        ArrayList<LinkedTreeMap<String, String>> listTabble = new ArrayList<>();
        params.put("template_id", mTemplate_id);
        params.put("title", mInfoTitle);
        if (mAttachment_list != null && mAttachment_list.size() != 0) {
            String id = "";
            for (AttachmentListBean filebean : mAttachment_list) {
                if (StringUtils.isEmpty(id)) {
                    id = filebean.getId();
                } else {
                    id = id + "," + filebean.getId();
                }

            }
            params.put("attachment", id);
        }
        params.put("approval_id", mInfoId);
        if (SaveDraft) {
            params.put("state", "-9");
        }
        if (mExtra.size() > 1) {
            params.put("depart_id", mMoreDepatmentId);
        }
        // null means a required item was empty; the helper has already shown the toast and hidden
        // the progress.
        params = circlycGetTabbleListParam(mSynergyItemBeans, params, false);
        if (params == null) return;

        //表单获取
        for (TableLinearLayout tableLinearLayout : mTableLinearLayouts) {
            ;
            if (!processTabbleData(tableLinearLayout.getAllTableList(), listTabble)) return;
        }

        // The postscript is added last, taken from the text shown on screen.
        addNew_Note(params);
        OkHttpUtil.createTablePostCall(Util.getHost() + "/api/approval/create", params, listTabble).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        MgToastUtil.showText("网络异常");
                    }
                });
                // On a network failure the user is also sent back to the main screen.
                Util.gotoMain(CopyRightDetailActivity.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });

                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    return;
                }
                String logBody = response.body().string();
                if (!Util.processNetLog(logBody, mContext))
                    return;

                // A successful create closes the screen on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MgToastUtil.showText("提交成功");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Copies each bean's value into the map under its form key and returns the same map. A bean
     * with is_required 1 and an empty value shows a toast, hides the progress and returns null.
     * Beans with equal keys overwrite each other.
     */
    private Map circlycGetTabbleListParam(List<SynergyItemBean> allTableList, Map<String, String> mapList, boolean isTables) {
        Iterator<SynergyItemBean> itemBeanIterator = allTableList.iterator();
        while (itemBeanIterator.hasNext()) {
            SynergyItemBean itemBean = itemBeanIterator.next();
            int is_required = itemBean.getIs_required();
            String value = itemBean.getValue();
            if (is_required == 1 && StringUtils.isEmpty(value)) {
                MgToastUtil.showText(itemBean.getTitle() + " 不能为空");
                dismissProgress();
                return null;
            }
            // Table cells become "table[children][column][]"; for example, table t1 and column qty
            // give "t1[children][qty][]". Radio and checkbox items get "name[]", and any other
            // item uses its plain name.
            String itemName = isTables ? String.format(itemBean.getTableName() + "[children][%s][]", itemBean.getName()) :
                    ("radio".equals(itemBean.getF_type()) || "checkbox".equals(itemBean.getF_type())) ? itemBean.getName() + "[]" : itemBean.getName();
            mapList.put(itemName, value);
        }
        return mapList;
    }



    /**
     * Adds the postscript text only when it is non-empty.
     */
    private void addNew_Note(Map<String, String> params){
        String content=mPostScriptContent.getText().toString();
        if(mPostScriptContent!=null&&!TextUtils.isEmpty(content)){
            params.put("new_note", content);
        }
    }

    /**
     * Turns each table row into its own ordered map and appends it to listTabble. It returns false
     * at the first row with an empty required cell, and submit then stops.
     */
    private boolean processTabbleData(List<List<SynergyItemBean>> allTableList, List<LinkedTreeMap<String, String>> listTabble) {
        Iterator<List<SynergyItemBean>> itemBeanList = allTableList.iterator();
        LinkedTreeMap<String, String> mapTemp = new LinkedTreeMap<>();
        while (itemBeanList.hasNext()) {
            List<SynergyItemBean> synergyItemBeans = itemBeanList.next();
            mapTemp = (LinkedTreeMap<String, String>) circlycGetTabbleListParam(synergyItemBeans, new LinkedTreeMap<String, String>(), true);
            if (mapTemp == null) return false;
            listTabble.add(mapTemp);
        }
        return true;
    }

    private LinearLayout mMoreDepartmentView;
    private PopupWindow mMoreDepartPopupWindow;
    /**
     * Department chosen in the picker; submit sends it as depart_id when the user has more than
     * one.
     */
    private String mMoreDepatmentId;
    private CommonoPhraseRVAdapter mMoreDepartmentAdapter;
    private RecyclerView mRvMoreDepartment;

    /**
     * The popup and adapter are built once. The department names are refilled from mExtra on every
     * call, so row positions match mExtra indexes.
     */
    private void showMoreDepartMentDialog() {
        ArrayList<String> datas = new ArrayList<>();
        if (mMoreDepartmentView == null) {
            mMoreDepartmentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            mMoreDepartmentView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mRvMoreDepartment = (RecyclerView) mMoreDepartmentView.findViewById(R.id.recyclerview);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvMoreDepartment.setLayoutManager(layoutManager);
            mMoreDepartmentAdapter = new CommonoPhraseRVAdapter(this, datas);
            mRvMoreDepartment.setAdapter(mMoreDepartmentAdapter);
            mMoreDepartmentAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View v, int position) {
                    // The position indexes mExtra directly, which relies on the list having been
                    // filled from mExtra in the same order.
                    mMoreDepatmentId = mExtra.get(position).getDepart_id();
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mMoreDepartPopupWindow = new PopupWindow(mMoreDepartmentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        }
        mMoreDepartPopupWindow.showAsDropDown(anchor, 0, 0);
        datas.clear();
        for (ExtraBean bean : mExtra) {
            datas.add(bean.getDepartment());
        }
        mMoreDepartmentAdapter.updateData(datas);
    }

    private void toNextPage() {
    }

    /**
     * The body is empty, so the calls from initControl and initBottomBar(int) change nothing
     * beyond their own steps.
     */
    private void initBottomBar() {
    }
}
