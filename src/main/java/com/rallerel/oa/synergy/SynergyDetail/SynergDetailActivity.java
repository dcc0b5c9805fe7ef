/*
 * Shows one approval or message record loaded from the server and lets the user act on it.
 * onCreate reads the intent extras and the cached login data, sets the bottom bar from the tab
 * position, prepares the suggestion list and posts to an info endpoint. The response fills mInfo
 * and the item lists on the callback thread. A runnable on the main thread then re-picks the
 * bottom bar from approval_type, draws form rows and tables, and appends the notify, log and flow
 * sections. Actions open ProcessSynergActivity or ForwardSynergActivity with request code 7, or
 * post straight to the deal, upload or create endpoints. Picked or captured files are uploaded,
 * and the returned id is written into the row held in mOnclikItem.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.oa.BaseActivity;
import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.ContractEntity;
import com.rallerel.oa.entity.SynergyEntity;
import com.rallerel.oa.loging_gesture.LoginEntity;
import com.rallerel.oa.message.AttachmentListActiviy;
import com.rallerel.oa.message.MessageInfoEntity;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.PhotoViedoFileUtil;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.WebViewActivity;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.ItemLinearLayout;
import com.rallerel.oa.synergy.PeopleSelectDialog01;
import com.rallerel.oa.synergy.TableLinearLayout;
import com.rallerel.oa.wheel.ConvertUtil;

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
 * Activity for the approval detail screen. Most fields below are filled by the info response and
 * later read by click handlers, so those handlers rely on that response having been processed into
 * mInfo.
 */
public class SynergDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_anounce_num)
    TextView mTvAnounceNum;
    @BindView(R.id.tv_all_people)
    TextView mTvAll;
    @BindView(R.id.tv_nodo)
    TextView mTvNodo;
    @BindView(R.id.tv_process)
    TextView mTvProcess;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Every popup built in this class (sort, create-more, camera and department picker) is shown
     * as a drop-down below this view with zero offsets.
     */
    @BindView(R.id.anchor)//固定锚点，popwindow小三角形 依靠着
            View anchor;
    /**
     * Holds the ItemLinearLayout rows that initItem builds; initItem empties it before each
     * rebuild.
     */
    @BindView(R.id.ll_common_item_parent)
    LinearLayout mCommonItemParent;
    /**
     * Holds the TableLinearLayout views built by initTableControl, one per table item.
     */
    @BindView(R.id.ll_table_item_parent)
    LinearLayout mTableItemParent;


    @BindView(R.id.tv_message_foward)
    TextView mTvMessageFoward;
    /**
     * Add-sign bar; initBottomBar shows it only for tab position 0.
     */
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.tv_signature)
    ImageView mIvSignature;
    @BindView(R.id.tv_sign_name)
    TextView mTvSignName;
    /**
     * bt_deal; a click reaches onViewClicked and becomes processSynerg("deal").
     */
    @BindView(R.id.bt_deal)
    Button mBtProgress;
    /**
     * Holds the "more" button; tab 0 ends up showing it and the other tabs hide it.
     */
    @BindView(R.id.ll_process_more)
    LinearLayout mLlProcessMore;
    @BindView(R.id.tv_more)
    ImageView mIvMore;

    /**
     * Bar for already-handled records (retrieval and forward); shown only for tab position 1.
     */
    @BindView(R.id.ll_edit_dealt)
    LinearLayout mLlEditDealt;
    @BindView(R.id.tv_dealt_retrieval)
    TextView mTvDealtRetrieval;
    @BindView(R.id.tv_dealt_foward)
    TextView mTvDealtFoward;
    /**
     * Bar for records the user created (press, forward, more); shown only for tab position 2.
     */
    @BindView(R.id.ll_edit_create)
    LinearLayout mLlEditCreate;
    @BindView(R.id.tv_create_press)
    TextView mTvCreatePress;
    @BindView(R.id.tv_create_foward)
    TextView mTvCreateFoward;
    @BindView(R.id.tv_outbox_foward)
    LinearLayout mTvFoward;
    @BindView(R.id.ll_undo)
    LinearLayout mLlUndo;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    /**
     * Outbox bar, shown for tab positions 3 and 6; clicking it runs submit(false).
     */
    @BindView(R.id.ll_edit_outbox)
    LinearLayout mLlEditOutbox;
    @BindView(R.id.ll_all_people)
    LinearLayout mLlAllPeople;
    /**
     * Notify bar; shown for tab 5 and hidden for tabs 3 and 6, while tabs 0, 1, 2 and 4 leave it
     * as the layout set it.
     */
    @BindView(R.id.ll_zhihui)
    LinearLayout mLlZhihui;


    /**
     * Set by initBottomBar to "need", "dealt", "create", "ready_commit", "outbox" or an empty
     * string, depending on the tab position.
     */
    private String mType;
    /**
     * Starts from the intent extra; initBottomBar(int) then replaces it from approval_type unless
     * it is 4.
     */
    private int mTabPosition;//标题tab的position

    /**
     * Comma-joined ids of the people picked in the add-sign dialog, for example "12,15".
     */
    private String mUids;//加签id
    private String mSignName;//加签姓名
    /**
     * Picks the endpoint in getNetData: message info when true, approval info otherwise.
     */
    private boolean mIsMessage;//是否从消息界面进入

    /**
     * Record id from the info response; submit sends it as approval_id.
     */
    private String mInfoId;
    /**
     * Template id from the info response; submit sends it as template_id.
     */
    private String mTemplate_id;

    /**
     * Department chosen in the department picker; while a user with several departments leaves it
     * empty, submit stops and opens the picker.
     */
    private String mMoreDepatmentId;//所选部门id
    /**
     * Starts empty and is replaced by the list in the info response, so tapping the attachment row
     * before loading only shows the no-attachment toast.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mAttachment_list = new ArrayList<>();//附件列表
    private LinearLayout mSortView;

    /**
     * Inflated the first time showCreateMoreDialog runs, then reused.
     */
    private LinearLayout mCreateMoreView;
    /**
     * Inflated the first time showMoreDepartMentDialog runs, then reused.
     */
    private LinearLayout mMoreDepartmentView;
    //实体们
    private SynergyDetailEntity.DataBean.InfoBean mInfo;
    /**
     * The three popups are each created together with their view and reused on every later show.
     */
    private PopupWindow mSortPopupWindow;
    private PopupWindow mCreateMorePopupWindow;
    private PopupWindow mMoreDepartPopupWindow;
    /**
     * processDataConversion adds non-table rows and table copies here. initItem then moves table
     * entries out into mTabelSynergyItemBeans, so afterwards this holds the non-table rows that
     * validation, calculation and submit read.
     */
    private List<SynergyEntity.DataBean.SynergyItemBean> mSynergyItemBeans = new ArrayList<>();//业务itemBean
    /**
     * Table items split off by initItem; initTableControl builds one TableLinearLayout for each.
     */
    private ArrayList<SynergyEntity.DataBean.SynergyItemBean> mTabelSynergyItemBeans = new ArrayList<>();//表格itemBean
    /**
     * Every row built by initItem, kept so updateItemLayoutView can redraw the calculated ones
     * after an input changes.
     */
    private ArrayList<ItemLinearLayout> mAllItemLinearLayout = new ArrayList<>();//所有控件的View便于更新,计算、时间控件才需要
    /**
     * Filled in display order by initTableControl; submit reads each table's rows from it in that
     * order.
     */
    private ArrayList<TableLinearLayout> mTableLinearLayouts = new ArrayList<>();//表格控件
    //常态网络数据
    private String mInfoTitle; //标题
    //网络数据
    private String mid = "";
    /**
     * Becomes true when approval_type is 4 or 6 and is not set back to false in this class;
     * initItem and initTableControl use it to make rows editable.
     */
    private boolean mIsAllEdit = false;
    /**
     * Id taken from the info response in processDataConversion; the add-sign request sends this
     * one.
     */
    private String mId;

    /**
     * Sent as "0" in the info request when empty, then refreshed from each info response and
     * passed on to the deal and forward screens.
     */
    private String a_type;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from network callbacks run
     * on the UI thread.
     */
    private Handler mHandler;
    /**
     * getLocalData replaces the initial "0" with the "nid" extra, or with an empty string when the
     * extra is absent.
     */
    private String mNid = "0";//nid是消息id 先默认为0,等待消息列表点击传递
    /**
     * Sent to the info endpoint only when the tab position is 4.
     */
    private String ptype;

    /**
     * Shown by getNetData and submit, and closed when their responses arrive or a required field
     * is found empty.
     */
    private CusProgress mProgress;
    private PopupWindow mCameraPopup;
    private FrameLayout mCameraPopupVg;
    /**
     * Random UUID with its dashes removed (32 hex characters), used as the camera image file name.
     */
    private String takephotoId;
    /**
     * Full camera output path; onActivityResult reads it for request 22 because the camera result
     * carries no path.
     */
    private String takephotoImagePath;
    /**
     * Blank area of the camera popup; a tap on it closes the popup.
     */
    private FrameLayout mViewblank;





    /**
     * Scroll container whose position drives the back-to-top button.
     */
    @BindView(R.id.netScrollView)
    NestedScrollView netScrollView;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    /**
     * Backing list for suggestionListAdapter. One load fills it in this order: the notify header,
     * the log header, then each flow group's header followed by its user rows.
     */
    private List<SynergDetailSection> suggestionInfoBeans = new ArrayList<>();
    private RecyclerView mRvMoreDepartment;
    private CommonoPhraseRVAdapter mMoreDepartmentAdapter;
    /**
     * The upload row whose click opened the camera popup; the id returned by the upload is written
     * into this row.
     */
    private ItemLinearLayout mOnclikItem;
    /**
     * Department entries from the cached login. More than one entry makes submit demand a
     * department choice and send depart_id.
     */
    private List<LoginEntity.LoginBean.ExtraBean> mExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.synerg_detail_layout);
        ButterKnife.bind(this);
        // Must run before initControl, because initBottomBar switches on the mTabPosition read
        // here.
        getLocalData();
        initControl();
        // Built before getNetData so the adapter already wraps suggestionInfoBeans when the
        // response appends sections and calls notifyDataSetChanged.
        initSuggestionList();
        getNetData();//网络请求 显示业务数据
        initScrollView();
    }

    /**
     * Shows the back-to-top button once the content is scrolled down far enough; the iv_top click
     * in onViewClicked scrolls back up.
     */
    private void initScrollView() {
        netScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {//展示回到顶部按钮
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Threshold in pixels: scrollY 1200 shows the button, 800 hides it again.
                if (scrollY > 1000) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }
            }
        });
    }

    SuggestionListAdapter suggestionListAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView suggestionRecyclerview;
    @BindView(R.id.iv_type)
    ImageView ivStatusType;

    @BindView(R.id.ll_anouncement_doucument)
    LinearLayout mLlAttachment;

    /**
     * Sets up the vertical list of notify, log and flow sections, with separate layouts for
     * headers and items. Tapping tv_look on a header that carries users opens
     * CheckSynerLogActivity with those users.
     */
    private void initSuggestionList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        suggestionRecyclerview.setLayoutManager(layoutManager);
        suggestionListAdapter = new SuggestionListAdapter(R.layout.suggestion_item, R.layout.suggestion_itm_head, suggestionInfoBeans, this);
        suggestionRecyclerview.setAdapter(suggestionListAdapter);
        suggestionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_look) {
                    // position indexes suggestionInfoBeans directly, which matches the adapter
                    // because the adapter was built on this same list.
                    SynergDetailSection sy = suggestionInfoBeans.get(position);
                    if (sy == null) {
                        return;
                    }
                    // Only headers built with a user list pass here; in this class those are the
                    // notify header (type 0) and the log header (type 1).
                    if (sy.getUserInfoBeans() == null || sy.getUserInfoBeans().size() == 0) {
                        return;
                    }
                    if (!sy.isHeader) {
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String typeString = "";
                    // Type 0 titles the next screen as the notified people and type 1 as the
                    // operation log; any other type gets an empty title.
                    if (sy.getType() == 0) {
                        typeString = "知会人员";
                    } else if (sy.getType() == 1) {
                        typeString = "操作日志";

                    }
                    bundle.putString("title", typeString);
                    // Already guaranteed by the empty check above, so the user list is always put
                    // into the bundle.
                    if (sy.getUserInfoBeans().size() > 0) {
                        bundle.putSerializable("listbean", (Serializable) sy.getUserInfoBeans());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(SynergDetailActivity.this, CheckSynerLogActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    private void getLocalData() {
        // The boolean and string extras are read from getExtras(), while the tab position uses
        // getIntExtra, whose default 0 selects the "need" bar.
        mIsMessage = getIntent().getExtras().getBoolean("isMessage", false);
        mTabPosition = getIntent().getIntExtra("mTabPosition", 0);
        ptype = getIntent().getExtras().getString("ptype", "0");
        mid = getIntent().getExtras().getString("id", "");
        mNid = getIntent().getExtras().getString("nid", "");
        a_type = getIntent().getExtras().getString("a_type", "");
        // Keeps mid non-null before it is put into the request maps.
        mid = mid == null ? "" : mid;
        // The login response cached in SharedPreferences under "responselogin" is parsed again
        // here, only to get the user's department list.
        String responseloginUser = SPUtils.getInstance().getString("responselogin", "");
        LoginEntity mLoginEntity = MGson.newGson().fromJson(responseloginUser, LoginEntity.class);
        mExtra = mLoginEntity.getData().getExtra();
    }

    private void initControl() {
        // Created here, before getNetData calls showProgress and the network callbacks post to the
        // handler.
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        // The message forward button starts hidden, and no shown code makes it visible again.
        mTvMessageFoward.setVisibility(View.GONE);
        initBottomBar();
    }

    /**
     * Maps mTabPosition to one bottom bar and sets mType. When a view gets two setVisibility
     * calls, the later one wins; for example tab 0 ends with mLlProcessMore visible. A position
     * outside 0 to 6 changes nothing.
     */
    private void initBottomBar() {

        switch (mTabPosition) {//初始化底部按钮
            case 0:
                mType = "need";
                mLlSign.setVisibility(View.VISIBLE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.VISIBLE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);

                break;
            case 1:
                mType = "dealt";
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.VISIBLE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 2:
                mType = "create";
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.VISIBLE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            // Tabs 3 and 6 both show the outbox bar; they differ only in mType.
            case 3:
                //未提交
                mType = "ready_commit";

                mLlZhihui.setVisibility(View.GONE);
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.VISIBLE);
                break;
            // Tab 4 hides every action bar, so this record offers no actions at the bottom.
            case 4:
                mType = "";

                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            // Tab 5 shows only the notify bar.
            case 5:
                mType = "";
                mLlZhihui.setVisibility(View.VISIBLE);
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 6:
                mType = "outbox";
                //草稿状态

                mLlZhihui.setVisibility(View.GONE);
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Uses the "1" flags in mInfo to show or hide buttons inside the dealt and create bars; any
     * other value, null included, hides the button. Both forward buttons depend on is_relay.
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

    private void dealNotifyData(List<UserInfoBean> notify) {
        // Clearing here starts each load with an empty list; this is the first of the three
        // section builders getNetData calls.
        suggestionInfoBeans.clear();
        if (null != notify && notify.size() > 0) {
            String nameString = "";
            for (UserInfoBean un : notify) {
                // Names are joined with ";" and the trailing separator is cut below; for example
                // "Li" and "Wang" give "Li;Wang;" and then "Li;Wang".
                nameString = nameString + un.getName() + ";";
            }
            if (!TextUtils.isEmpty(nameString)) {
                nameString = nameString.substring(0, nameString.length() - 1);
            }
            // Header of type 0 that also carries the users, so tv_look can open them in the log
            // screen.
            SynergDetailSection synergDetailSection = new SynergDetailSection(true, "已知会人员：" + nameString, true, 0, notify);
            suggestionInfoBeans.add(synergDetailSection);
        }
    }

    /**
     * Adds one header per flow group, with its title and the count of its records, followed by one
     * type-2 row per user in that group. It then refreshes the adapter for all three sections,
     * which is why it runs last in getNetData.
     */
    private void dealData(List<SynergyDetailEntity.DataBean.Suggession> listBeans) {

        for (SynergyDetailEntity.DataBean.Suggession un : listBeans) {
            // A group whose user list is null throws here; the catch in getNetData's runnable
            // absorbs it and the adapter is not refreshed.
            SynergDetailSection synergDetailSection = new SynergDetailSection(true, un.getName() + "   (共" + un.getList().size() + "条记录)", false, 2);
            suggestionInfoBeans.add(synergDetailSection);
            for (UserInfoBean u : un.getList()) {
                SynergDetailSection synergDetailSection1 = new SynergDetailSection(u, 2);
                suggestionInfoBeans.add(synergDetailSection1);
            }
        }
        notifySuggestionInfoBeansList();
    }

    /**
     * Adds a single type-1 header that holds every log entry, showing their count; the entries are
     * shown only through tv_look and are not added as separate rows.
     */
    private void dealLogData(List<UserInfoBean> logs) {
        if (null != logs && logs.size() > 0) {
            SynergDetailSection synergDetailSection = new SynergDetailSection(true, "操作日志   (共" + logs.size() + "条记录)", true, 1, logs);
            suggestionInfoBeans.add(synergDetailSection);
        }
    }

    private void notifySuggestionInfoBeansList() {
        suggestionListAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the detail request, then parses the response on the callback thread and fills the
     * fields that submit and the forward screens need. It then builds every view inside one
     * runnable on the main thread, where any exception is caught and logged.
     */
    private void getNetData() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        //判断请求哪个接口
        if (mTabPosition == 4) {
            params.put("ptype", "" + ptype);
        }
        params.put("id", mid);
        params.put("nid", mNid);
        // An empty a_type is sent as "0".
        params.put("a_type", StringUtils.isEmpty(a_type) ? "0" : a_type);
        Util.addTestParam(params);
        String url = "";
        // The else branch is always taken when mIsMessage is false, so one of the two paths is
        // always chosen.
        if (mIsMessage) {
            url = "/api/message/info";
        } else if (!mIsMessage) {
            url = "/api/approval/info";
        }
        OkHttpUtil.post(Util.getHost() + url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                    // Posted before the status checks, so the progress is closed on every response
                    // path, failed ones included.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }


                    });
                    if (response.code() != 200) {
                        ToastUtils.showLong("请求失败");
                        response.close();
                        return;
                    }
                    String result = response.body().string();
                    // Util.processNetLog decides whether the body counts as success; on false
                    // nothing is parsed and the screen keeps its empty state.
                    if (!Util.processNetLog(result, SynergDetailActivity.this)) {
                        return;
                    }
                    SynergyDetailEntity synergyDetailEntity = MGson.newGson().fromJson(result, SynergyDetailEntity.class);
                    final SynergyDetailEntity.DataBean.InfoBean info = synergyDetailEntity.getData().getInfo();
                    a_type = info.getA_type();//更新a_type 保持最新状态
                    mAttachment_list = info.getAttachment_list();
                    mInfoId = info.getId();
                    mTemplate_id = info.getTemplate_id();//更新其他提交需要的参数
                    mInfoTitle = info.getTitle();
                    // Runs on the callback thread, so mSynergyItemBeans is filled before the
                    // runnable below builds views from it.
                    processDataConversion(synergyDetailEntity);//数据解析
                    // For message entries, mid switches from the message id to the record id, so
                    // later deal, forward and press calls use the record id.
                    if (mIsMessage) {
                        mid = info.getId();
                        a_type = info.getA_type();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {//底部
                            try {
                                // A non-numeric approval_type throws here, and the catch below
                                // skips the rest of the view setup.
                                int approval_type = Integer.valueOf(info.getApproval_type());
                                initBottomBar(approval_type);
                                // create_time is in seconds; for example 1600000000 becomes
                                // 1600000000000 ms before it is formatted.
                                long stamp = Long.valueOf(info.getCreate_time()) * 1000L;
                                mTvName.setText(info.getCommit_name() + " " + ConvertUtil.dateToStringYMDHm(new Date(stamp)));//名字和时间
                                mTvAnounceNum.setText("附件 (" + mAttachment_list.size() + ")");
                                mTvAll.setText(info.getAll_approval_list().size() + "");
                                mTvNodo.setText(info.getNo_approval_list().size() + "");
                                mTvTitle.setText(info.getTitle());
                                // Types 4 and 6 open the form for editing; other types leave
                                // mIsAllEdit as it was.
                                if (approval_type == 4 || approval_type == 6) {
                                    mIsAllEdit = true;//可编辑
                                }

                                // A stamp shows only for finished records: state "1" shows the
                                // approved image, "-7" shows the ended image, and anything else
                                // hides it.
                                if ("1".equalsIgnoreCase(info.getIs_finish())) {
                                    if ("1".equalsIgnoreCase(info.getState())) {//通过
                                        ivStatusType.setVisibility(View.VISIBLE);
                                        ivStatusType.setBackground(getResources().getDrawable(R.mipmap.approval_access));
                                    } else if ("-7".equalsIgnoreCase(info.getState())) {
                                        ivStatusType.setVisibility(View.VISIBLE);//结束审批
                                        ivStatusType.setBackground(getResources().getDrawable(R.mipmap.approval_end));
                                    } else {
                                        ivStatusType.setVisibility(View.GONE);
                                    }

                                } else {
                                    ivStatusType.setVisibility(View.GONE);
                                }
                                // Order matters: the notify section clears the list, the log
                                // section appends, and the flow section appends and refreshes the
                                // adapter.
                                initItem(mIsAllEdit);//初始化业务部分
                                dealNotifyData(synergyDetailEntity.getData().getNotify_log());//处理日志的
                                dealLogData(synergyDetailEntity.getData().getDetails_log().getUser_info());//处理日志的
                                dealData(synergyDetailEntity.getData().getLog());//处理流程数据


                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.d("崩溃");
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("崩溃");
                }
            }
        });
    }

    /**
     * Picks the real bottom bar from the server's approval_type. Tab 4 keeps its own bar.
     * Otherwise 5 and 6 map to themselves and other values map to value minus one; for example
     * type 1 gives tab 0 ("need"), type 3 gives tab 2 ("create") and type 4 gives tab 3
     * ("ready_commit"). initVorG then runs with mInfo already set.
     */
    private void initBottomBar(int approval_type) {
        if (mTabPosition == 4) {
            initBottomBar();
        } else {//相当于重新选择要去显示的页面
            if (approval_type == 5) {
                mTabPosition = 5;
            } else if (approval_type == 6) {
                mTabPosition = 6;
            } else {
                mTabPosition = approval_type - 1;
            }
            initBottomBar();
        }
        initVorG();
    }

    /**
     * Checks that every row required at this node has a value, then opens ProcessSynergActivity
     * for the given action with request code 7. onActivityResult closes this screen when that
     * screen returns 5 or 6.
     */
    private void processSynerg(String type) {
        for (SynergyEntity.DataBean.SynergyItemBean itemBean : mSynergyItemBeans) {
            // Uses is_required_approval, the per-node flag, not is_required, which submit checks.
            if (itemBean.getIs_required_approval().equals("1")) {//当前节点必填
                if (StringUtils.isEmpty(itemBean.getValue())) {
                    if (itemBean.getF_type().equals("calender_between")) {
                        ToastUtils.showShort("日期区间没有填");
                    } else {
                        ToastUtils.showShort(itemBean.getTitle() + "没有填");
                    }
                    // Stops at the first empty required row, so only that row's toast is shown.
                    return;
                }
            }
        }

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);//种类
        bundle.putString("id", mid);//id传的是mid
        bundle.putString("nid", mNid);

        // Only the retrieval action sends the retrieval lid.
        if (type.equals("retrieval")) {
            bundle.putString("retrievalid", mInfo.getRetrieval_lid());
        }

        bundle.putString("a_type", a_type);

        if (mInfo != null) {
            // For manual branches the next-step people are passed on, but only when the list is
            // not empty.
            if ("1".equalsIgnoreCase(mInfo.getIs_manual_branch())) {
                if (mInfo.getNext_step_info() != null && mInfo.getNext_step_info().size() > 0) {
                    bundle.putSerializable("people", (Serializable) mInfo.getNext_step_info());
                }
            }
        }
        intent.putExtras(bundle);
        intent.setClass(SynergDetailActivity.this, ProcessSynergActivity.class);
        startActivityForResult(intent, 7);

    }

    /**
     * Copies each detail item into a SynergyItemBean. A non-table row is added to
     * mSynergyItemBeans as it is. A table with children is copied, its rows are built by
     * processTableList, and the copy is added. A table without children is skipped entirely.
     */
    private void processDataConversion(SynergyDetailEntity synergyDetailEntity) {
        mInfo = synergyDetailEntity.getData().getInfo();//信息
        mId = mInfo.getId();
        for (SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean itemBean : mInfo.getItem().getItem()) {
            SynergyEntity.DataBean.SynergyItemBean beanItem = new SynergyEntity.DataBean.SynergyItemBean();
            beanItem.setD_value(itemBean.getD_value());
            beanItem.setPlaceholder(itemBean.getPlaceholder());
            beanItem.setName(itemBean.getName());
            beanItem.setApproval_list(itemBean.getApproval_list());
            beanItem.setTitle(itemBean.getTitle());
            beanItem.setF_type(itemBean.getF_type());
            beanItem.setSelect_type(itemBean.getSelect_type());
            beanItem.setAttachment_list(itemBean.getAttachment_list());
            if (!"table".equals(itemBean.getF_type())) {//非表格直接取值
                // Only non-table values are stringified; table values come from each child's
                // ";"-separated string in processTableList.
                beanItem.setValue(itemBean.getValue().toString());
            }
            beanItem.setValue_name(itemBean.getValue_name());
            beanItem.setIs_required(itemBean.getIs_required());//是否必填
            if (!"table".equals(beanItem.getF_type())) {//非表格添加到统一的itemBean的集合里
                mSynergyItemBeans.add(beanItem);
            }

            // These flags are set after the non-table bean was added, which still works because
            // the list holds the same object.
            beanItem.setIs_edit_approval(itemBean.getIs_edit_approval());
            beanItem.setIs_required_approval(itemBean.getIs_required_approval());
            if ("table".equals(itemBean.getF_type())) {
                List<SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean.ChildrenBean> childBeanList = itemBean.getChildren();
                if (null == childBeanList || childBeanList.size() == 0) {
                    continue;
                }
                try {
                    List<Map<String, String>> value_list = new ArrayList<>();

                    ArrayList<List<SynergyEntity.DataBean.SynergyItemBean>> tableList = new ArrayList<>();//表格的itemBean
                    // The copy, not beanItem itself, is what enters the list for a table.
                    SynergyEntity.DataBean.SynergyItemBean tableItem = (SynergyEntity.DataBean.SynergyItemBean) beanItem.clone();//模仿深复制

                    processTableList(itemBean, value_list, childBeanList, tableList);
                    tableItem.setAllTableList(tableList);
                    mSynergyItemBeans.add(tableItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        LogUtils.d("解析完成");
    }

    /**
     * Builds table_item_count rows, each holding one bean per child column, and gives row i the
     * i-th ";"-separated value and value name, plus the i-th attachment and approval lists. For
     * example, child value "a;b;c" with three rows gives a, b and c. A count of 0 adds no rows.
     */
    private void processTableList(SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean itemBean, List<Map<String, String>> value_list, List<SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean.ChildrenBean> childBeanList, List<List<SynergyEntity.DataBean.SynergyItemBean>> tableList) {
        for (int i = 0; i < itemBean.getTable_item_count(); i++) {//对应横条数
            List<SynergyEntity.DataBean.SynergyItemBean> beanList = new ArrayList<>();
            for (SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean.ChildrenBean childrenBean : childBeanList) {
                String currentValue = childrenBean.getValue();
                // String.split drops trailing empty parts, so "a;;" yields just ["a"], and rows 2
                // and 3 get no value because of the length checks below.
                String[] split = currentValue.split(";");//每行的值以;分隔
                String value_name = childrenBean.getValue_name();
                String[] valueName = value_name.split(";");//每行的值以;分隔

                List<List<MessageInfoEntity.MessageInfoBean.AttachmentListBean>> attachment_list = childrenBean.getAttachment_list();
                List<List<SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean.ApprovalListBean>> approval_list = childrenBean.getApproval_list();

                SynergyEntity.DataBean.SynergyItemBean synergyItemBean = new SynergyEntity.DataBean.SynergyItemBean();
                synergyItemBean.setD_value(childrenBean.getD_value());
                synergyItemBean.setPlaceholder(childrenBean.getPlaceholder());
                synergyItemBean.setName(childrenBean.getName());
                synergyItemBean.setF_type(childrenBean.getF_type());
                synergyItemBean.setIs_required(childrenBean.getIs_required());
                synergyItemBean.setTitle(childrenBean.getTitle());
                synergyItemBean.setTableName(itemBean.getName());
                // The length checks keep short arrays from throwing; a null attachment or approval
                // list throws inside this try, is ignored, and the row bean is still added.
                try {
                    if(split.length>i){
                        synergyItemBean.setValue(split[i]);
                    }//把对应行的值赋值进去
                    if(valueName.length>i){
                        synergyItemBean.setValue_name(valueName[i]);
                    }
                    if(attachment_list.size()>i){
                        synergyItemBean.setAttachment_list(attachment_list.get(i));
                    }
                    if(approval_list.size()>i){
                        synergyItemBean.setApproval_list(approval_list.get(i));
                    }
                } catch (Exception e) {
                }
                beanList.add(synergyItemBean);
            }

            tableList.add(beanList);
        }
    }


    /**
     * Turns the children object of a serialized bean into one map per row. The first key's array
     * length sets the row count, and every key's i-th string goes into row i; for example
     * {"a":["1","2"],"b":["x","y"]} gives [{a=1,b=x},{a=2,b=y}].
     */
    private void getTableValue(Object childrenBean, List<Map<String, String>> array_value_list) {

        try {
            JSONObject jsonobject = new JSONObject(new Gson().toJson(childrenBean)).getJSONObject("children");
            String key_first = String.valueOf(jsonobject.keys().next());
            int childId_count = new JSONArray(jsonobject.get(key_first).toString()).length();//看第一个key有几个value 对应几行
            for (int i = 0; i < childId_count; i++) {
                Map<String, String> temMap = new LinkedTreeMap<>();//这个类是有序列表
                array_value_list.add(temMap);//每一行对应一个map
            }
            Iterator<String> keys = jsonobject.keys();//键值对
            // The size check skips filling when the first array was empty, leaving the output list
            // with no rows.
            while (keys.hasNext() && array_value_list.size() != 0) {
                String childId = String.valueOf(keys.next());
                JSONArray valueArray = new JSONArray(jsonobject.get(childId).toString());
                for (int i = 0; i < valueArray.length(); i++) {
                    array_value_list.get(i).put(childId, (String) valueArray.get(i));
                }
            }
            LogUtils.d("表单值得到");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the log data to JSON and reads each top-level key as a department name with a
     * user_info array. For each department it adds one "log"-type SynergyItemBean to
     * mSynergyItemBeans, so the department log can be drawn as a form row.
     */
    private void processDepartmentLog(SynergyDetailEntity synergyDetailEntity) {
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject(MGson.newGson().toJson(synergyDetailEntity.getData().getLog()));
            Iterator<String> keys = jsonobject.keys();
            while (keys.hasNext()) {
                String departmentName = String.valueOf(keys.next());
                JSONObject departMentInfo = (JSONObject) jsonobject.get(departmentName);
                JSONArray valueArray = (JSONArray) departMentInfo.get("user_info");//获取list
                List<UserInfoBean> user_info = new ArrayList<>();
                SynergyDetailEntity.DataBean.LogBean.LogCommonBean logCommonBean = new SynergyDetailEntity.DataBean.LogBean.LogCommonBean();
                for (int i = 0; i < valueArray.length(); i++) {
                    UserInfoBean bean = new Gson().fromJson(valueArray.get(i).toString(), UserInfoBean.class);
                    user_info.add(bean);
                }
                logCommonBean.setUser_info(user_info);
                logCommonBean.setTitle(departmentName);
                // Type 1 marks the bean as a department log entry for whichever view reads
                // logCommonBean.
                logCommonBean.setType(1);

                List<SynergyDetailEntity.DataBean.LogBean.LogCommonBean> logCommonBeans = new ArrayList<>();
                logCommonBeans.add(logCommonBean);
                SynergyEntity.DataBean.SynergyItemBean synergyItemBean = new SynergyEntity.DataBean.SynergyItemBean();//便于使用业务条目显示部门数据信息
                synergyItemBean.setF_type("log");
                synergyItemBean.setLogCommonBeanList(logCommonBeans);
                mSynergyItemBeans.add(synergyItemBean);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the form rows. It clears the containers and the row list, moves table items out
     * into mTabelSynergyItemBeans, creates an ItemLinearLayout for each remaining row with
     * listeners by field type, and then builds the tables.
     */
    private void initItem(boolean isEdit) {
        mCommonItemParent.removeAllViews();
        mTableItemParent.removeAllViews();
        mAllItemLinearLayout.clear();
        Iterator<SynergyEntity.DataBean.SynergyItemBean> iterator = mSynergyItemBeans.iterator();
        while (iterator.hasNext()) {
            SynergyEntity.DataBean.SynergyItemBean itemBean = iterator.next();
            if (itemBean.getF_type().equals("table")) {
                mTabelSynergyItemBeans.add(itemBean);
                // Removing through the iterator is what lets the list be changed while it is being
                // walked; after this loop mSynergyItemBeans holds only non-table rows.
                iterator.remove();
                continue;//把表格条目分出来
            }
            String canEidtText = itemBean.getIs_edit_approval();


            ItemLinearLayout itemLinearLayout;
            LinearLayout currentLayout = mCommonItemParent;
            // Table items were removed above, so this check is false here and every row goes into
            // mCommonItemParent.
            if ("table".equalsIgnoreCase(itemBean.getF_type())) {
                currentLayout = mTableItemParent;
            }
            // In edit mode, the sixth argument is true unless the row is read-only. Outside edit
            // mode, the fifth argument follows is_edit_approval and the sixth is false.
            if (isEdit) {
                if ("1".equals(itemBean.getIs_readonly())) {
                    if ("table".equalsIgnoreCase(itemBean.getF_type())) {
                        itemLinearLayout = new ItemLinearLayout(this, itemBean, currentLayout, true, false, false, mid, true);
                    } else {
                        itemLinearLayout = new ItemLinearLayout(this, itemBean, currentLayout, true, false, false, mid, true);
                    }

                } else {
                    itemLinearLayout = new ItemLinearLayout(this, itemBean, currentLayout, true, false, isEdit, mid, true);
                }
            } else {
                itemLinearLayout = new ItemLinearLayout(this, itemBean, currentLayout, true, ("1".equals(canEidtText)) ? true : false, false, mid, true);
            }


            //将计算的控件都放出来待更新
            if ("number".equals(itemBean.getF_type())) {
                itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                    @Override
                    public void Finish(String value) {
                        updateItemLayoutView(mAllItemLinearLayout);//重新计算一次有关所有
                    }
                });
            }
            if ("calculate".equals(itemBean.getF_type())) {
                // Calculated rows get the live item list so they can compute from the other rows'
                // current values.
                itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
            }
            if ("calender_between".equals(itemBean.getF_type())) {
                itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                    @Override
                    public void Finish(String value) {
                        updateItemLayoutView(mAllItemLinearLayout);//重新计算一次有关所有
                    }
                });
            }

            if ("calender_calculate".equals(itemBean.getF_type())) {
                itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
            }
            // Image rows open the camera popup without the document entry; file rows below open it
            // with that entry.
            if ("upload_img".equals(itemBean.getF_type())) {
                itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                    @Override
                    public void onItemClik(View view, int position) {
                        mOnclikItem = (ItemLinearLayout) view;
                        showDialog(false);
                    }
                });
            }
            if ("upload_file".equals(itemBean.getF_type())) {
                itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                    @Override
                    public void onItemClik(View view, int position) {
                        mOnclikItem = (ItemLinearLayout) view;
                        showDialog(true);
                    }
                });
            }

            // Added in display order, so updateItemLayoutView visits rows top to bottom.
            mAllItemLinearLayout.add(itemLinearLayout);
            currentLayout.addView(itemLinearLayout);
        }

        // Tables are built after the common rows, so their progress dismissal comes last.
        initTableControl(isEdit);
    }

    /**
     * Builds one TableLinearLayout per table item, with editing following isEdit, and attaches the
     * same upload handlers as initItem to upload rows created inside a table. The progress opened
     * by getNetData is closed here as well.
     */
    private void initTableControl(boolean isEdit) {
        mTableLinearLayouts.clear();

        if (mTabelSynergyItemBeans != null && mTabelSynergyItemBeans.size() != 0) {
            for (SynergyEntity.DataBean.SynergyItemBean itemBean : mTabelSynergyItemBeans) {
                TableLinearLayout tableLinearLayout;
                LinearLayout currentLayout = mCommonItemParent;
                if ("table".equalsIgnoreCase(itemBean.getF_type())) {
                    currentLayout = mTableItemParent;

                }
                if (isEdit) {
                    tableLinearLayout = new TableLinearLayout(this, itemBean, currentLayout, true, true, mid, true);
                } else {
                    tableLinearLayout = new TableLinearLayout(this, itemBean, currentLayout, true, false, mid, true);
                }

                // Table rows are created inside TableLinearLayout, so upload handling is attached
                // through this create callback instead of in initItem.
                tableLinearLayout.setItemCreateListener(new TableLinearLayout.OnItemCreateListener() {
                    @Override
                    public void onItemCreate(ItemLinearLayout itemLayout, SynergyEntity.DataBean.SynergyItemBean synergyItemBean) {
                        if ("upload_img".equals(synergyItemBean.getF_type())) {
                            itemLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                                @Override
                                public void onItemClik(View view, int position) {
                                    mOnclikItem = (ItemLinearLayout) view;
                                    showDialog(false);
                                }
                            });

                        }
                        if ("upload_file".equals(synergyItemBean.getF_type())) {
                            itemLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                                @Override
                                public void onItemClik(View view, int position) {
                                    mOnclikItem = (ItemLinearLayout) view;
                                    showDialog(true);
                                }
                            });
                        }
                    }
                });
                tableLinearLayout.initisDetail(true);
                // The list order matches the order on screen, and submit sends the tables' rows in
                // this order.
                mTableLinearLayouts.add(tableLinearLayout);//遍历也是顺序
                currentLayout.addView(tableLinearLayout);
            }
        }
        dismissProgress();
    }


    /**
     * Builds the "more" popup for the need bar the first time and reuses it afterwards. Button
     * visibility comes from mInfo's flags at that first build. Each click checks its flag again,
     * starts the matching processSynerg action, and closes the popup.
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
                    if ("1".equals(mInfo.getIs_return())) {
                        processSynerg("return");
                    } else {
                        ToastUtils.showShort("不可回退");
                    }
                    mSortPopupWindow.dismiss();
                }
            });
            tv_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_end())) {
                        processSynerg("end");
                    } else {
                        ToastUtils.showShort("不可终止");
                    }
                    mSortPopupWindow.dismiss();
                }
            });
            tv_transfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_transfer())) {
                        processSynerg("transfer");
                    } else {
                        ToastUtils.showShort("不可移交");
                    }
                    mSortPopupWindow.dismiss();
                }
            });
            // Read has no flag check and runs processSynerg("read") unconditionally.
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
                    if ("1".equals(mInfo.getIs_close())) {
                        processSynerg("close");
                    } else {
                        ToastUtils.showShort("不可撤回");
                    }
                    mSortPopupWindow.dismiss();
                }
            });
            tv_wait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(mInfo.getIs_wait())) {
                        processSynerg("wait");
                    } else {
                        ToastUtils.showShort("不可暂存待办");
                    }
                    mSortPopupWindow.dismiss();
                }
            });

            // A full-screen focusable popup: the blank area around the menu covers the screen, so
            // a tap outside the items lands on view_blank and closes it.
            mSortPopupWindow = new PopupWindow(mSortView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
            mSortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Same pattern as showSortDialog, but for the create bar; it offers only end and close, gated
     * by is_end and is_close.
     */
    public void showCreateMoreDialog() {
        if (mCreateMoreView == null) {
            mCreateMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sort_createmore_dialog_layout, mLlAllPeople, false);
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
                    if ("1".equals(mInfo.getIs_end())) {
                        processSynerg("end");
                    } else {
                        ToastUtils.showShort("不可终止");
                    }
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
                    if ("1".equals(mInfo.getIs_close())) {
                        processSynerg("close");
                    } else {
                        ToastUtils.showShort("不可撤回");
                    }
                    mCreateMorePopupWindow.dismiss();
                }
            });

            mCreateMorePopupWindow = new PopupWindow(mCreateMoreView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
            mCreateMorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        mCreateMorePopupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Opens the photo popup, building it once but reattaching its listeners on every call so they
     * use the current state. The flag adds a document upload entry (request 1); the other entries
     * are gallery pick (request 4) and camera capture (request 22), and their results are handled
     * in onActivityResult.
     */
    private void showDialog(boolean isEdit) {
        //isEdit为true时增加上传文档入口
        if (mCameraPopupVg == null) {
            mCameraPopupVg = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            mCameraPopup = new PopupWindow(mCameraPopupVg, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        }
        mCameraPopup.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mCameraPopupVg.findViewById(R.id.view_blank);
        TextView chosePhoto = (TextView) mCameraPopupVg.findViewById(R.id.tv_choose_photo);
        TextView takePhoto = (TextView) mCameraPopupVg.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) mCameraPopupVg.findViewById(R.id.tv_cancel);
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraPopup.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraPopup.dismiss();
            }
        });
        chosePhoto.setOnClickListener(new View.OnClickListener() {//跳转到相册选择图片
            @Override
            public void onClick(View v) {
                PhotoViedoFileUtil.pickPhoto(SynergDetailActivity.this, 4);
                mCameraPopup.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {//拍照，以随机id作为文件名
            @Override
            public void onClick(View v) {
                // The camera output goes to a new file under Constants.SD_PHOTO_IMG_PATH, and its
                // path is kept in takephotoImagePath for the result handler.
                String mChatImagePath = Constants.SD_PHOTO_IMG_PATH;
                //生成ID
                takephotoId = UUID.randomUUID().toString().replace("-", "");
                String strimgmageName = takephotoId + ".jpg";
                takephotoImagePath = mChatImagePath + strimgmageName;
                PhotoViedoFileUtil.createMkdir(mChatImagePath);
                File out = new File(mChatImagePath, strimgmageName);
                PhotoViedoFileUtil.takePhoto(SynergDetailActivity.this, out, 22);
                mCameraPopup.dismiss();
            }
        });

        if (isEdit) {//增加一个上传文档界面
            TextView upload = (TextView) mCameraPopupVg.findViewById(R.id.tv_attachment_upload);
            upload.setVisibility(View.VISIBLE);
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    intent.setClass(SynergDetailActivity.this, AttachmentListActiviy.class);
                    startActivityForResult(intent, 1);
                    mCameraPopup.dismiss();

                }
            });
        } else {
            // Hidden again here because the popup view is reused, and an earlier file-row click
            // may have made the entry visible.
            mCameraPopupVg.findViewById(R.id.tv_attachment_upload).setVisibility(View.GONE);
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
     * Handles every bound click. The Intent and Bundle are created on each click but used only by
     * the branches that start a screen.
     */
    @OnClick({R.id.ll_anouncement_doucument, R.id.bt_deal, R.id.tv_signature, R.id.tv_more, R.id.bt_know, R.id.tv_create_press, R.id.tv_dealt_retrieval, R.id.tv_message_foward, R.id.tv_outbox_foward, R.id.ll_edit_outbox, R.id.tv_process, R.id.tv_dealt_foward, R.id.toolbar_lefttitle, R.id.tv_create_foward, R.id.tv_create_more, R.id.iv_top, R.id.iv_plus})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_anouncement_doucument:
                // With no attachments nothing opens. Otherwise request 2 opens the list, and
                // onActivityResult does nothing for it.
                if (0 == mAttachment_list.size()) {
                    ToastUtils.showShort("没有附件");
                    return;
                }
                bundle.putInt("type", 0);//查看类型
                bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);//附件列表
                intent.putExtras(bundle);
                intent.setClass(this, AttachmentListActiviy.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.bt_know:
                // bt_know is bound here without a matching @BindView; it maps to the "known"
                // action.
                processSynerg("known");
                break;
            case R.id.bt_deal:
                processSynerg("deal");

                break;
            case R.id.tv_message_foward://消息的转发
                ToForwardSynergActivity();
                break;
            case R.id.iv_plus:
            case R.id.tv_signature:

                // Add-sign requires is_add to be "1". The dialog result is posted to the deal
                // endpoint with type "add".
                if ("1".equals(mInfo.getIs_add())) {
                    PeopleSelectDialog01 peopleSelectDialog = new PeopleSelectDialog01(this);
                    peopleSelectDialog.setDefaultTitle("选择加签人员");
                    peopleSelectDialog.setOnEnsureListener(new PeopleSelectDialog01.OnEnsureListener() {
                        @Override
                        public void onItemClik(View view, List<ContractEntity.ContractBean> userslist) {
                            // Builds comma-joined ids and names; for example users (1, A) and (2,
                            // B) give mUids "1,2" and signName "A,B". The else-if is true whenever
                            // it is reached.
                            mUids = "";
                            String signName = "";
                            for (ContractEntity.ContractBean userEntity : userslist) {
                                if (StringUtils.isEmpty(mUids)) {
                                    signName = userEntity.getName();
                                    mUids = userEntity.getId();
                                } else if (!StringUtils.isEmpty(mUids)) {
                                    signName = signName + "," + userEntity.getName();
                                    mUids = mUids + "," + userEntity.getId();
                                }
                            }
                            Map<String, String> mProcessParams = new HashMap<>();
                            Util.addTestParam(mProcessParams);
                            // Sends mId, the id from the info response, while the other deal calls
                            // send mid.
                            mProcessParams.put("id", mId);
                            mProcessParams.put("type", "add");
                            mProcessParams.put("uids", mUids);
                            mProcessParams.put("a_type", a_type);

                            OkHttpUtil.post(Util.getHost() + "/api/approval/deal", mProcessParams, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Util.logNetError(e);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        if (response.code() != 200) {
                                            ToastUtils.showLong("提交失败");
                                            response.close();
                                        } else {
                                            String netFormLog = response.body().string();
                                            if (Util.processNetLog(netFormLog, SynergDetailActivity.this)) {
                                                ToastUtils.showShort("加签成功");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showLong("提交失败");
                                    }
                                }
                            });
                            // The label is set right after the request is queued, so it shows the
                            // picked names whatever the server answers.
                            mTvSignName.setText(signName);

                        }
                    });
                    peopleSelectDialog.show();
                } else {
                    ToastUtils.showShort("不可加签");
                }
                break;
            case R.id.tv_more:
                showSortDialog();
                break;
            case R.id.tv_dealt_retrieval:
                if ("1".equals(mInfo.getIs_retrieval())) {
                    processSynerg("retrieval");
                } else {
                    ToastUtils.showShort("不可取回");
                }
                break;
            case R.id.tv_dealt_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_create_more:
                showCreateMoreDialog();
                break;
            // Press needs no extra screen: it posts type "press" for mid, and a network failure
            // calls Util.gotoMain.
            case R.id.tv_create_press://需要走网络请求
                if ("1".equals(mInfo.getIs_press())) {
                    Map<String, String> mProcessParams = new HashMap<>();
                    mProcessParams.put("type", "press");
                    mProcessParams.put("id", mid);
                    Util.addTestParam(mProcessParams);
                    OkHttpUtil.post(Util.getHost() + "/api/approval/deal", mProcessParams, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Util.logNetError(e);
                            Util.gotoMain(SynergDetailActivity.this);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() != 200) {
                                ToastUtils.showLong("提交失败");
                                response.close();
                                return;
                            }
                            String netFormLog = response.body().string();
                            if (!Util.processNetLog(netFormLog, SynergDetailActivity.this)) {
                                return;
                            }
                            ToastUtils.showShort("操作成功");
                        }
                    });
                } else {
                    ToastUtils.showShort("不可催办");
                }
                break;
            case R.id.tv_create_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_outbox_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_process:
                // The flow chart opens only after the info response has set mInfo.
                if (mInfo == null) break;
                bundle.putString("flow_path_url", mInfo.getFlow_path_url());
                intent.putExtras(bundle);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_edit_outbox:
                LogUtils.d("点击了");
                // The outbox bar submits without the draft state "-9".
                submit(false);
                break;
            case R.id.iv_top:
                // fling(0) stops any fling in progress before the smooth scroll to the top begins.
                netScrollView.fling(0);
                netScrollView.smoothScrollTo(0, 0);
                break;
            default:
                break;

        }
    }

    /**
     * Forwarding needs is_relay to be "1" and runs the same required-at-node check as
     * processSynerg. It then opens ForwardSynergActivity with the attachments, a_type and mid,
     * using request code 7 so that a result of 5 or 6 closes this screen.
     */
    private void ToForwardSynergActivity() {//流程转发
        Intent intent;
        Bundle bundle;
        intent = new Intent();
        bundle = new Bundle();
        if (!"1".equals(mInfo.getIs_relay())) {
            ToastUtils.showShort("不可转发");
            return;
        }
        for (SynergyEntity.DataBean.SynergyItemBean itemBean : mSynergyItemBeans) {
            if (itemBean.getIs_required_approval().equals("1")) {//当前节点必填
                if (StringUtils.isEmpty(itemBean.getValue())) {
                    if (itemBean.getF_type().equals("calender_between")) {
                        ToastUtils.showShort("日期区间没有填");
                    } else {
                        ToastUtils.showShort(itemBean.getTitle() + "没有填");
                    }
                    return;
                }
            }
        }
        bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
        bundle.putString("a_type", a_type);
        bundle.putString("id", mid);
        intent.putExtras(bundle);
        intent.setClass(this, ForwardSynergActivity.class);
        startActivityForResult(intent, 7);
    }

    //这是动态的计算更新列表

    private void updateItemLayoutView(ArrayList<ItemLinearLayout> mAllItemLinearLayout) {
        // Redraws only calculate and calender_calculate rows; those compute from the item list
        // handed to them in initItem, and all other rows stay as they are.
        for (ItemLinearLayout itemLinearLayout : mAllItemLinearLayout) {
            SynergyEntity.DataBean.SynergyItemBean synergyItemBean = itemLinearLayout.getSynergyItemBean();
            if (null != synergyItemBean) {
                if ("calculate".equals(synergyItemBean.getF_type())) {
                    itemLinearLayout.showView();
                }
                if ("calender_calculate".equals(synergyItemBean.getF_type())) {
                    itemLinearLayout.showView();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 7 comes from the process and forward screens; result 5 or 6 closes this screen.
        // Execution then falls through to the switch, where request code 7 matches no case.
        if (requestCode == 7) {//子处理界面处理完成后关闭当前页面
            if (resultCode == 5 || resultCode == 6) {
                finish();
            }
        }

        try {
            String temPath = "";
            switch (requestCode) {
                // Camera result: the file at takephotoImagePath is compressed, and the compressed
                // copy is what gets uploaded.
                case 22:
                    String path = takephotoImagePath;
                    if (FileUtils.isFileExists(path)) {
                        Compressor compressor = new Compressor(this);
                        temPath = compressor.compressToFile(new File(path)).getAbsolutePath();
                    } else {
                        ToastUtils.showLong("拍照失败");
                    }
                    break;
                case 4:
                    // Gallery result: only the first selected path is used, and only if it is an
                    // image. A null data Intent throws here and the outer catch ends the handling
                    // without an upload.
                    ArrayList<String> chosePathsList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    String pathTem = chosePathsList.size() != 0 ? chosePathsList.get(0) : "";
                    if (chosePathsList.size() != 0 && PhotoViedoFileUtil.isImg(pathTem)) {
                        LogUtils.d(pathTem);
                        Compressor compressor = new Compressor(this);
                        temPath = compressor.compressToFile(new File(pathTem)).getAbsolutePath();
                    } else {
                        LogUtils.d("选择照片", "失败");
                    }
                    break;
                // A picked document is uploaded as it is, without compression.
                case 1://选择的文件，不压缩
                    temPath = data.getStringExtra("filepath");
                    if (FileUtils.isFileExists(temPath)) {
                        LogUtils.d("上传文件", temPath);
                    } else {
                        ToastUtils.showLong("上传失败");
                    }
                    break;
                case 2:
                    break;
                default:
                    break;
            }
            // An empty path, from a failed capture, a non-image pick or request 2, means nothing
            // is uploaded.
            if (!StringUtils.isEmpty(temPath)) {
                Map<String, String> params = new HashMap();
                Util.addTestParam(params);
                Map<String, File> uploadFile = new HashMap();
                uploadFile.put("file", new File(temPath));
                final String finalTemFile = temPath;
                OkHttpUtil.post(Util.getHost() + "/api/oss/upload", params, uploadFile, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            ToastUtils.showLong("请求失败");
                            response.close();
                            return;
                        }
                        String netUpload = response.body().string();
                        if (!Util.processNetLog(netUpload, SynergDetailActivity.this)) {
                            return;
                        }
                        UploadFileEntity uploadFileEntity = MGson.newGson().fromJson(netUpload, UploadFileEntity.class);
                        final String id = uploadFileEntity.getData().getId();//上传成功得到id 更新view
                        // requestCode is captured by this callback from the enclosing method;
                        // request 2 never gets here because its path stays empty.
                        switch (requestCode) {
                            case 2:
                                break;
                            default:
                                // The returned id is written into the row that opened the popup,
                                // on the main thread; with no such row the id is dropped.
                                if (mOnclikItem != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mOnclikItem.updateBeanValue(id);
                                            mOnclikItem.updateFileList(finalTemFile, OkHttpUtil.filename);
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only if not already showing, so getNetData and submit can call it without stacking
     * dialogs.
     */
    public void showProgress() {
        if (null != mProgress) {
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        }
    }

    /**
     * Dismisses only while showing, so repeated calls from several callbacks do nothing after the
     * first.
     */
    public void dismissProgress() {
        if (null != mProgress) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
    }


    /**
     * A user with more than one department must pick one first. The picker opens and this call
     * stops, so the button has to be pressed again. When isSaveDraft is true the request also
     * carries state "-9".
     */
    private void submit(boolean isSaveDraft) {


        // With a single department no choice is needed, and depart_id is left out of the request.
        if (mExtra.size() > 1) {
            if (StringUtils.isEmpty(mMoreDepatmentId)) {
                ToastUtils.showShort("请先确认你所属的部门");
                showMoreDepartMentDialog();
                return;
            }
        }

        showProgress();

        //提交草稿传递的参数
        Map<String, String> mProcessParams = new LinkedHashMap<>();
        // Collects one map per table row from every table, in table order; it is passed separately
        // from the flat params when the call is built.
        List<LinkedTreeMap<String, String>> childTableValue = new ArrayList<>();//类似这样的table_array

        // The template id, title and approval_id come from the last info response.
        mProcessParams.put("template_id", mTemplate_id);
        mProcessParams.put("title", mInfoTitle);
        // Attachment ids are comma-joined; for example ids 7 and 9 give "7,9". No attachment key
        // is sent when the list is empty.
        if (mAttachment_list != null && mAttachment_list.size() != 0) {
            String attachment = "";
            for (MessageInfoEntity.MessageInfoBean.AttachmentListBean attachMent : mAttachment_list) {
                if (StringUtils.isEmpty(attachment)) {
                    attachment = attachMent.getId();
                } else {
                    attachment = attachment + "," + attachMent.getId();
                }
            }
            mProcessParams.put("attachment", attachment);
        }
        mProcessParams.put("approval_id", mInfoId);
        if (isSaveDraft) {
            mProcessParams.put("state", "-9");
        }

        if (mExtra.size() > 1) {
            mProcessParams.put("depart_id", mMoreDepatmentId);
        }

        //普通循环
        mProcessParams = circlycGetTabbleListParam(mSynergyItemBeans, mProcessParams, false);

        // A null result means a required row was empty; the helper has already shown the toast and
        // closed the progress.
        if (mProcessParams == null) {
            return;
        }

        //表单循环
        for (TableLinearLayout tableLinearLayout : mTableLinearLayouts) {
            // Each table adds one map per row to childTableValue; an empty required cell stops the
            // whole submit.
            List<List<SynergyEntity.DataBean.SynergyItemBean>> allTableList = tableLinearLayout.getAllTableList();
            if (!processTabbleData(allTableList, childTableValue)) {
                return;
            }
        }

        Call requestCall = OkHttpUtil.createTablePostCall(Util.getHost() + "/api/approval/create", mProcessParams, childTableValue);
        requestCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        ToastUtils.showLong("网络异常");
                    }
                });
                // A network failure also calls Util.gotoMain after the error toast is posted.
                Util.gotoMain(SynergDetailActivity.this);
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
                    ToastUtils.showLong("请求失败");
                    response.close();
                    return;
                }
                String netLog = response.body().string();
                // mContext is inherited from BaseActivity and is passed to processNetLog like the
                // activity reference elsewhere.
                if (!Util.processNetLog(netLog, mContext)) {
                    return;
                }
                // On success the screen closes on the main thread after the toast.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("提交成功");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Writes each row's value into the given map under its form key. Non-table radio and checkbox
     * rows use "name[]", other rows use "name", and table cells use "tableName[children][name][]";
     * for example table t1 with column c1 gives "t1[children][c1][]". An empty value on a row with
     * is_required 1 shows a toast, closes the progress and returns null.
     */
    private Map<String, String> circlycGetTabbleListParam(List<SynergyEntity.DataBean.SynergyItemBean> mSynergyItemBeans, Map<String, String> mProcessParams, boolean isTable) {
        for (SynergyEntity.DataBean.SynergyItemBean itemBean : mSynergyItemBeans) {
            String value;
            int isRequired = itemBean.getIs_required();
            value = itemBean.getValue();
            if (isRequired == 1) {//当前节点必填
                if (StringUtils.isEmpty(value)) {
                    ToastUtils.showShort(itemBean.getTitle() + " 不能为空");
                    dismissProgress();
                    return null;
                }
            }
            if ("radio".equals(itemBean.getF_type()) || "checkbox".equals(itemBean.getF_type())) {//checkbox[]
                // In the flat map, two rows with the same key overwrite each other; table rows
                // avoid this by each getting their own map.
                mProcessParams.put(isTable ? String.format(itemBean.getTableName() + "[children][%s][]", itemBean.getName()) : itemBean.getName() + "[]", value);
            } else {
                mProcessParams.put(isTable ? String.format(itemBean.getTableName() + "[children][%s][]", itemBean.getName()) : itemBean.getName(), value);//字段name:value 则为普通键值对
            }
        }
        // Returns the same map it was given, which is what makes the cast in processTabbleData
        // valid.
        return mProcessParams;//只是把值放进去
    }

    /**
     * Converts every row of one table into its own LinkedTreeMap and appends it to
     * childTableValue. It returns false at the first row with an empty required cell; rows before
     * it are already added, but submit stops anyway.
     */
    private boolean processTabbleData(List<List<SynergyEntity.DataBean.SynergyItemBean>> allTableList, List<LinkedTreeMap<String, String>> childTableValue) {

        LinkedTreeMap<String, String> temItemMap = new LinkedTreeMap<>();
        for (List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeans : allTableList) {
            temItemMap = (LinkedTreeMap<String, String>) circlycGetTabbleListParam(synergyItemBeans, new LinkedTreeMap<String, String>(), true);
            if (temItemMap == null) {
                return false;
            }
            childTableValue.add(temItemMap);
        }
        return true;
    }

    /**
     * Lists the user's departments by name in a popup. A tap stores the department id at the same
     * index in mExtra, which lines up because the names are added in mExtra order. The adapter
     * receives the first local list at build time and receives fresh lists through updateData
     * afterwards.
     */
    private void showMoreDepartMentDialog() {
        ArrayList<String> extraData = new ArrayList<>();
        if (mMoreDepartmentView == null) {
            mMoreDepartmentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            mMoreDepartmentView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mRvMoreDepartment = (RecyclerView) mMoreDepartmentView.findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvMoreDepartment.setLayoutManager(layoutManager);

            mMoreDepartmentAdapter = new CommonoPhraseRVAdapter(this, extraData);
            mRvMoreDepartment.setAdapter(mMoreDepartmentAdapter);
            mMoreDepartmentAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View view, int position) {
                    LoginEntity.LoginBean.ExtraBean extraBean = mExtra.get(position);
                    mMoreDepatmentId = extraBean.getDepart_id();
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mMoreDepartPopupWindow = new PopupWindow(mMoreDepartmentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        }

        mMoreDepartPopupWindow.showAsDropDown(anchor, 0, 0);
        // Rebuilt on each open, so the list matches mExtra every time the picker is shown.
        extraData.clear();
        for (LoginEntity.LoginBean.ExtraBean data : mExtra) {
            extraData.add(data.getDepart_name());
        }
        mMoreDepartmentAdapter.updateData(extraData);
    }


    private void toNextPage() {

    }


}
