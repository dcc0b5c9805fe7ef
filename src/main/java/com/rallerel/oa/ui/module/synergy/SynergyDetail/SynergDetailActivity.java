/*
 * Loads one approval, message, agreement or counterpart record from the server by id and shows it
 * as a form. Each field becomes an editable item or table view, and comments, notified people and
 * the operation log fill a sectioned list. The intent extras pick the endpoint and content type.
 * After the response, processDataConversion must fill mInfo and mSynergyItemBeans before
 * initBottomBar and initItem read them. Menu actions, forwarding, signing and uploads open other
 * screens, and their results update shared fields or trigger a reload. Outbox-style records can be
 * resubmitted through send, which turns the item beans and table rows into form parameters.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.im.OAIMHelper;
import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.ChildrenBean;
import com.rallerel.oa.entity.RefreshBean;
import com.rallerel.oa.entity.SynergPermissionBean;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.entity.UpLoadFileBean;
import com.rallerel.oa.eventbean.SignPdfEvent;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.WebViewActivity;
import com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.agreement.AgreementConfirmActivity;
import com.rallerel.oa.ui.module.agreement.AgreementGradeActivity;
import com.rallerel.oa.ui.module.agreement.AgreementPerformActivity;
import com.rallerel.oa.ui.module.announcement.AttachmentListActiviy;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.ItemLinearLayout;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.ui.module.synergy.PostValueHelper;
import com.rallerel.oa.ui.module.synergy.SynergPermissionPopWindow;
import com.rallerel.oa.ui.module.synergy.SynergPostScriptDialog;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.sign.ElectronicSignatureActivity;
import com.rallerel.oa.ui.module.synergy.SynergyOutboxDialog;
import com.rallerel.oa.ui.module.synergy.TableLinearLayout;
import com.rallerel.oa.ui.module.synergy.bean.JSDATAEvent;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.utils.FileUtil;
import com.rallerel.oa.utils.UploadFileHelper;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.ExpandableTextView;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

/**
 * 通知 待办 已办
 */
public class SynergDetailActivity extends CommonRecyclerViewHolder.BaseActivity {

    /**
     * ButterKnife fills every view field below in onCreate, right after setContentView, so none of
     * them may be touched before that call.
     */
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
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_type)
    ImageView ivStatusType;
    @BindView(R.id.tv_signature)
    ImageView mIvSignature;
    @BindView(R.id.tv_sign_name)
    TextView mTvSignName;
    @BindView(R.id.tv_anounce_num)
    TextView mTvAnounceNum;
    @BindView(R.id.ll_anouncement_doucument)
    LinearLayout mLlAttachment;
    @BindView(R.id.ll_process_more)
    LinearLayout mLlProcessMore;
    @BindView(R.id.ll_common_item_parent)
    LinearLayout mCommonItemParent;
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.bt_deal)
    Button mBtProgress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_all_people)
    TextView mTvAll;
    @BindView(R.id.ll_all_people)
    LinearLayout mLlAllPeople;

    @BindView(R.id.tv_nodo)
    TextView mTvNodo;
    @BindView(R.id.ll_undo)
    LinearLayout mLlUndo;
    @BindView(R.id.ll_edit_dealt)
    LinearLayout mLlEditDealt;
    @BindView(R.id.ll_edit_outbox)
    LinearLayout mLlEditOutbox;
    @BindView(R.id.tv_dealt_foward)
    LinearLayout mTvDealtFoward;
    @BindView(R.id.tv_dealt_retrieval)
    LinearLayout mTvDealtRetrieval;
    @BindView(R.id.ll_edit_create)
    LinearLayout mLlEditCreate;
    @BindView(R.id.tv_create_foward)
    LinearLayout mTvCreateFoward;
    @BindView(R.id.tv_create_press)
    TextView mTvCreatePress;
    @BindView(R.id.tv_outbox_foward)
    LinearLayout mTvFoward;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.ll_zhihui)
    LinearLayout mLlZhihui;
    @BindView(R.id.tv_postscript)
    TextView tvPostscript;
    @BindView(R.id.recyclerview)
    RecyclerView suggestionRecyclerview;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mPostScriptContent;
    @BindView(R.id.ll_addPostScript)
    LinearLayout mllAddPostScript;
    @BindView(R.id.postscript_line)
    View postscriptLine;
    @BindView(R.id.netScrollView)
    NestedScrollView netScrollView;
    @BindView(R.id.ll_postscript)
    LinearLayout llPostscript;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_func_more)
    ImageView tv_func_more;

    /**
     * Record id sent as "id" in every request. Message records replace it with the real info id
     * once the detail response arrives.
     */
    private String mid = "";
    /**
     * True when the "frompush" extra equals "0" in any letter case. It switches the detail request
     * to the message endpoint.
     */
    private boolean mIsMessage;
    /**
     * Selects which bottom action bar initBottomBar() shows. It starts at 0 and is later derived
     * from approval_type or forced to 4 for counterpart records.
     */
    private int mTabPosition;
    /**
     * The four follow/urgent strings come from the detail response, go to the processing screen,
     * and are read back from its result under request code 7.
     */
    private String canFollow;
    private String canUrgent;
    private String isFollow;
    private String isUrgent;
    /**
     * Passed to every item and table view so approval types 4 and 6 open their fields for editing.
     */
    private boolean forceEdit = false;
    /**
     * Content type from the intent, defaulting to Constants.SYNERGCONTENT. It chooses the title,
     * the endpoint and what the deal button does.
     */
    private int contentType;
    /**
     * Current favourite state as "1" or otherwise. It is seeded from the server when the menu is
     * first built and flipped after each successful collect call.
     */
    private String isCollection;
    /**
     * Backing list of the suggestion adapter, holding headers and user rows. dealNotifyData clears
     * it, and dealLogData and dealData then append to it.
     */
    private List<SynergDetailSection> suggestionInfoBeans = new ArrayList<>();
    private LinearLayout mMoreDepartmentView;
    private CommonoPhraseRVAdapter mMoreDepartmentAdapter;
    private RecyclerView mRvMoreDepartment;
    private PopupWindow mMoreDepartPopupWindow;
    /**
     * 相机相册
     */
    private FrameLayout mViewblank;
    /**
     * Attachments of the record. The attachment screen shows them, forwarding passes them on, and
     * send joins their ids into the "attachment" parameter.
     */
    private List<AttachmentListBean> mAttachment_list = new ArrayList<>();
    /**
     * Flattened form fields built by processDataConversion. Validation, the calculate views and
     * send all read these same bean objects.
     */
    private List<SynergyItemBean> mSynergyItemBeans = new ArrayList<>();
    /**
     * Node id of the record. The intent value, defaulting to empty, replaces this initial value,
     * and each detail response overwrites it.
     */
    private String mNid = "0";
    /**
     * Departments of the logged-in user. When there is more than one, submitting requires choosing
     * a depart_id first.
     */
    private List<ExtraBean> mExtra;
    /**
     * Department chosen in the department popup. Submit stays blocked while it is empty and the
     * user has several departments.
     */
    private String mMoreDepatmentId;
    /**
     * Remembers the isEdit flag across the department popup, so the send started from an item
     * click uses the same mode as the submit that opened it.
     */
    private boolean mMoreDepartmentIsEdit;
    /**
     * Comma-joined ids of the people picked for adding a signer, sent as "uids".
     */
    private String mUids;
    private String mSignName;
    private String mTemplate_id;
    private String mInfoTitle;
    private String mInfoId;
    /**
     * Info block of the last detail response. Most action handlers read its "1"/other permission
     * flags.
     */
    private SynergyDetailEntity.DataBean.InfoBean mInfo;
    private FrameLayout mCameraPopupVg;
    private PopupWindow mCameraPopup;


    /**
     * Every standalone item view currently shown. It is rebuilt by initItem and scanned to copy
     * calculated values back after a save.
     */
    private ArrayList<ItemLinearLayout> mAllItemLinearLayout = new ArrayList<>();
    /**
     * Table views currently shown. send walks them to collect one parameter map per table row.
     */
    private ArrayList<TableLinearLayout> mTableLinearLayouts = new ArrayList<>();
    /**
     * Upload item that last opened the picker or removed a file. onActivityResult attaches
     * uploaded files to it, and the delete branch reads its tag.
     */
    private ItemLinearLayout mOnclikItem;
    /**
     * Web-data item that was last clicked. JSDATAEvent results are applied to it.
     */
    private ItemLinearLayout mOnWebclikItem;
    /**
     * Agreement block of the response, filled only for Constants.AGREEMENTCONTENT. Its flow type
     * routes the deal button.
     */
    private Fulfil fulfil;
    SuggestionListAdapter suggestionListAdapter;
    /**
     * Parsed approval_type of the record, 0 when empty. It sets the bottom bar, forceEdit and
     * whether leaving shows the outbox dialog.
     */
    private int approval_type;
    private String a_type;
    private String ptype;
    /**
     * Full path of the photo the camera is writing. UploadFileHelper gets it in onActivityResult,
     * and it is reset to empty after success or failure.
     */
    private String takephotoImagePath;
    private SynergPostScriptDialog synergPostScriptDialog;
    /**
     * Info id used by the collection and add-signer requests. It is set in processDataConversion.
     */
    private String mId;
    /**
     * Permission menu popup. It is created once, and its entries are rebuilt on every show.
     */
    private SynergPermissionPopWindow synergPermissionPopWindow;
    /**
     * Random file name stem, without dashes, of the last camera photo.
     */
    private String takephotoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must be read before initControl and the first request, because both depend on
        // contentType and the ids. The suggestion adapter must exist before any response calls
        // notifyDataSetChanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.synerg_detail_layout);
        // Registration here is paired with unregister in onDestroy. It lets this screen receive
        // SignPdfEvent and JSDATAEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Clears the unread counter of the collaboration message type as soon as the detail is
        // opened.
        OAIMHelper.clearMsgNum(RouteUtil.XT_MESSAGE_TYPE);
        getLocalData();
        initControl();
        initSuggestionList();
        // First load shows the progress dialog and does not scroll to the postscript.
        getNetData(false, true);
        initScrollView();
        clearFoucs();

    }

    private void initScrollView() {

        // The back-to-top button appears only after the content is scrolled more than 1000 pixels
        // down, for example at scrollY 1200. At scrollY 800 it is hidden again.
        netScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 1000) {
                    ivTop.setVisibility(View.VISIBLE);
                } else
                    ivTop.setVisibility(View.GONE);
            }
        });

    }

    private void initSuggestionList() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        suggestionRecyclerview.setLayoutManager(linearLayoutManager);
        // One adapter handles both section headers and user rows, using the item layout and the
        // header layout.
        suggestionListAdapter = new SuggestionListAdapter(R.layout.suggestion_item, R.layout.suggestion_itm_head, suggestionInfoBeans, this);
        suggestionRecyclerview.setAdapter(suggestionListAdapter);
        suggestionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SynergDetailSection item;
                // The position indexes suggestionInfoBeans directly, so the adapter must keep
                // showing that same list without a header offset.
                item = suggestionInfoBeans.get(position);
                switch (view.getId()) {
                    case R.id.draweeview_profile:
                    case R.id.tv_title:
                        // Tapping the avatar or title of a user row opens that user's profile.
                        // Header rows carry no user and are ignored.
                        if (!item.isHeader && item.t != null) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.UID, item.t.getUid());
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, PersonalInformationActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_look:
                        // The "look" link only works on headers that carry a non-empty user list.
                        // These are the notify header (type 0) and the log header (type 1) built
                        // below.
                        if (item == null || item.getUserInfoBeans() == null || item.getUserInfoBeans().size() == 0) {
                            return;
                        }
                        if (item.isHeader) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            String title = "";
                            // Type 0 opens the notified-people title and type 1 the operation-log
                            // title. Any other header type passes an empty title.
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
                            intent.setClass(SynergDetailActivity.this, CheckSynerLogActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_image:
                        if (!item.isHeader && item.t != null) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.UID, item.t.getUid());
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, PersonalInformationActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getLocalData() {
        // A missing "frompush" extra gives false, so the approval endpoint is used.
        mIsMessage = "0".equalsIgnoreCase(getIntent().getStringExtra("frompush"));
        // getExtras() is used directly, so this screen expects to be started with extras present.
        contentType = getIntent().getExtras().getInt(Constants.CONTENTTYPE, Constants.SYNERGCONTENT);
        ptype = getIntent().getExtras().getString("ptype", "0");
        mid = getIntent().getExtras().getString("id", "");
        // A missing nid becomes an empty string and is sent as such in the first request.
        mNid = getIntent().getExtras().getString("nid", "");
        a_type = getIntent().getExtras().getString("a_type", "");
        // getString with a default still returns null when the key exists with a null value. This
        // line turns that case into "".
        mid = mid == null ? "" : mid;

        // Reads the user's departments once. Their count decides whether submit asks for a
        // department.
        ContractBean loginInfo = UserInfoHelper.getLoginInfo();
        if (loginInfo != null) {
            mExtra = loginInfo.getExtra();
        }
    }

    private void initControl() {
        // Agreement-related types hide the flow-chart link. Only collaboration content shows it.
        if (contentType == Constants.AGREEMENTRELEVANCECONTENT) {
            mToolbarTitle.setText("相对方管理");
            mTvProcess.setVisibility(View.GONE);
        } else if (contentType == Constants.AGREEMENTCONTENT) {
            mToolbarTitle.setText("合同详情");
            mTvProcess.setVisibility(View.GONE);
        } else if (contentType == Constants.AGREEMENTACTOR) {
            mToolbarTitle.setText("艺人详情");
            mTvProcess.setVisibility(View.GONE);
        } else {
            mToolbarTitle.setText("协同详情");

            mTvProcess.setVisibility(View.VISIBLE);
        }
        // Runs with the initial mTabPosition of 0, so the sign bar shows until the detail response
        // chooses the real bar.
        initBottomBar();

    }

    /**
     * Shows one bottom bar for the current mTabPosition and hides the others. mLlZhihui is only
     * set in cases 3, 5 and 6, so the other cases keep its previous visibility.
     */
    private void initBottomBar() {

        // Tab 0 is the sign/process bar, 1 the dealt bar, 2 the create bar with its more button, 3
        // and 6 the outbox bar, 4 no bar, and 5 the notify bar.
        switch (mTabPosition) {
            case 0:
                mLlSign.setVisibility(View.VISIBLE);
                mLlProcessMore.setVisibility(View.VISIBLE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 1:
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.VISIBLE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 2:
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_create_more).setVisibility(View.VISIBLE);
                findViewById(R.id.more_view).setVisibility(View.VISIBLE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 3:
                mLlZhihui.setVisibility(View.GONE);
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.VISIBLE);
                break;
            case 4:
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 5:
                mLlZhihui.setVisibility(View.VISIBLE);
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.GONE);
                break;
            case 6:
                mLlZhihui.setVisibility(View.GONE);
                mLlSign.setVisibility(View.GONE);
                mLlProcessMore.setVisibility(View.GONE);
                mLlEditDealt.setVisibility(View.GONE);
                mLlEditCreate.setVisibility(View.GONE);
                mLlEditOutbox.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the retrieval, forward and press buttons from mInfo's "1" flags. It does
     * nothing before the first response has set mInfo.
     */
    private void initVorG() {

        if (mInfo == null) return;

        if ("1".equals(mInfo.getIs_retrieval()))
            mTvDealtRetrieval.setVisibility(View.VISIBLE);
        else
            mTvDealtRetrieval.setVisibility(View.GONE);

        if ("1".equals(mInfo.getIs_relay()))
            mTvDealtFoward.setVisibility(View.VISIBLE);
        else
            mTvDealtFoward.setVisibility(View.GONE);

        if ("1".equals(mInfo.getIs_press()))
            mTvCreatePress.setVisibility(View.VISIBLE);
        else
            mTvCreatePress.setVisibility(View.GONE);

        // The same is_relay flag controls both the dealt-bar and the create-bar forward buttons.
        if ("1".equals(mInfo.getIs_relay()))
            mTvCreateFoward.setVisibility(View.VISIBLE);
        else
            mTvCreateFoward.setVisibility(View.GONE);

    }

    /**
     * Sends "collect" when the target state is "1" and "cancel_collect" otherwise. For example,
     * with isCollection "1", menu type 7 passes "0" and so sends cancel_collect.
     */
    private void setCollection(final String is_collect_state) {
        String appro;
        if ("1".equals(is_collect_state)) {
            appro = "collect";
        } else {
            appro = "cancel_collect";
        }
        HttpObserver.getInstance()
                .setCollection(SynergDetailActivity.this, mId, appro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(SynergDetailActivity.this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {

                        // Only a non-null response updates isCollection, so the next menu shows
                        // the opposite label. A failed call leaves the old state.
                        if (bean != null) {
                            isCollection = is_collect_state;
                        }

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
     * Rebuilds the suggestion list from scratch, so it must run before dealLogData and dealData,
     * which only append.
     */
    private void dealNotifyData(List<UserInfoBean> notify_log) {
        suggestionInfoBeans.clear();
        if (notify_log != null && notify_log.size() > 0) {
            String notifyStr = "";
            for (UserInfoBean notiyBean : notify_log) {
                notifyStr = notifyStr + notiyBean.getName() + ";";
            }
            if (!TextUtils.isEmpty(notifyStr)) {
                // Drops the trailing separator. For example, names A and B give "A;B;", which
                // becomes "A;B".
                notifyStr = notifyStr.substring(0, notifyStr.length() - 1);
            }
            // Notify header of type 0 carrying the full user list for the "look" link. Nothing is
            // added when the list is empty.
            suggestionInfoBeans.add(new SynergDetailSection(true, "已知会人员：" + notifyStr, true, 0, notify_log));
        }
    }

    /**
     * Adds one header per comment group, showing the group name and its record count, followed by
     * one row per user. For example, a group of 3 adds 4 entries.
     */
    private void dealData(List<SynergyDetailEntity.DataBean.Suggession> log) {
        for (SynergyDetailEntity.DataBean.Suggession group : log) {
            suggestionInfoBeans.add(new SynergDetailSection(true, group.getName() + "   (共" + group.getList().size() + "条记录)", false, 2));
            for (UserInfoBean userinfo : group.getList()) {
                suggestionInfoBeans.add(new SynergDetailSection(userinfo, 2));
            }
        }
        notifySuggestionInfoBeansList();
    }

    /**
     * Adds a single type-1 header holding all log users instead of listing them inline. An empty
     * log still refreshes the adapter.
     */
    private void dealLogData(List<UserInfoBean> log) {
        if (log != null && log.size() > 0) {
            suggestionInfoBeans.add(new SynergDetailSection(true, "操作日志   (共" + log.size() + "条记录)", true, 1, log));
        }
        notifySuggestionInfoBeansList();
    }

    private void notifySuggestionInfoBeansList() {
        suggestionListAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the record detail, parses it on the OkHttp thread, and posts every UI update back
     * through mHandler. isPostScript scrolls to the postscript afterwards, and isShowProgress lets
     * callers that already show a dialog skip a second one.
     */
    private void getNetData(final boolean isPostScript, boolean isShowProgress) {

        if (isShowProgress) showProgress();
        String url = "";

        Map<String, String> params = new HashMap<>();
        // Collaboration and film records send ptype, id, nid and a_type. An empty a_type is sent
        // as "0".
        if (contentType == Constants.SYNERGCONTENT || contentType == Constants.FILM) {
            params.put("ptype", "" + ptype);
            params.put("id", mid);
            params.put("nid", mNid);
            params.put("a_type", StringUtils.isEmpty(a_type) ? "0" : a_type);
            Util.addTestParam(params);
            // The message endpoint is used when opened with frompush "0", and the approval
            // endpoint otherwise.
            if (mIsMessage) {
                url = "/api/message/info";
            } else if (!mIsMessage) {
                url = "/api/approval/info";
            }
        } else if (contentType == Constants.AGREEMENTRELEVANCECONTENT) {
            params.put("id", mid);
            params.put("type", "1");
            url = "/api/Opposite/getInfo";
            params.put("type", "1");
        } else if (contentType == Constants.AGREEMENTCONTENT) {
            params.put("id", mid);
            url = "/api/Fulfil/getInfo";
        } else if (contentType == Constants.AGREEMENTACTOR) {
            params.put("id", mid);
            params.put("type", "2");
            url = "/api/Opposite/getInfo";
        }

        // Callbacks run off the main thread. View work is therefore posted through mHandler, while
        // plain field assignments happen right here.
        OkHttpUtil.post(Util.getHost() + url, params, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });

                // A non-200 reply closes the body and stops without updating anything, leaving the
                // previous content on screen.
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    return;
                }

                String responseStr = response.body().string();
                // processNetLog decides whether the body is a usable success. When it returns
                // false, this response is dropped.
                if (!Util.processNetLog(responseStr, SynergDetailActivity.this))
                    return;
                // Parsing happens here on the network thread, and only the finished object is
                // handed to the UI runnable.
                final SynergyDetailEntity data = MGson.newGson().fromJson(responseStr, SynergyDetailEntity.class);
                final SynergyDetailEntity.DataBean.InfoBean info = data.getData().getInfo();
                if (contentType == Constants.AGREEMENTCONTENT) {
                    fulfil = data.getData().getFulfil();
                }
                // These ids and titles are captured for later actions and for send. They are
                // assigned before the UI runnable runs.
                mNid = info.getNid();
                a_type = info.getA_type();
                mAttachment_list = info.getAttachment_list();
                mInfoId = info.getId();
                mTemplate_id = info.getTemplate_id();
                mInfoTitle = info.getTitle();


                isFollow = info.getIs_tack_state();
                canFollow = info.getIs_tack();

                isUrgent = info.getIs_urgent_state();
                canUrgent = info.getIs_urgent();

                // For records opened from a message, later actions must use the info id and type,
                // so mid is replaced.
                if (mIsMessage) {
                    mid = info.getId();
                    a_type = info.getA_type();
                }

                //更新ui
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // processDataConversion must come first. It sets mInfo, which
                            // initBottomBar then needs for initVorG, and it fills
                            // mSynergyItemBeans, which initItem reads.
                            processDataConversion(data);
                            tv_id.setText("审批id：" + mInfoId);
                            String approvalType = info.getApproval_type();
                            // An empty approval_type parses to 0. Any non-numeric text throws and
                            // is swallowed by the catch below, leaving the rest of the screen
                            // unupdated.
                            approval_type = TextUtils.isEmpty(approvalType) ? 0 : Integer.valueOf(approvalType);
                            initBottomBar(approval_type);
                            // The server time is in seconds and is multiplied into milliseconds.
                            // For example, "100" becomes 100000. When the time is empty, only the
                            // committer name is shown.
                            long createTCtime = TextUtils.isEmpty(info.getCreate_time()) ? 0 : (Long.valueOf(info.getCreate_time()) * 1000);

                            if (createTCtime == 0) {
                                mTvName.setText(info.getCommit_name() + " ");
                            } else {
                                mTvName.setText(info.getCommit_name() + " " + ConvertUtil.dateToStringYMDHm(new Date(createTCtime)));
                            }

                            mTvAnounceNum.setText("附件 (" + mAttachment_list.size() + ")");
                            mTvAll.setText(info.getAll_approval_list().size() + "");
                            mTvNodo.setText(info.getNo_approval_list().size() + "");
                            mTvTitle.setText(info.getTitle());

                            // Types 4 and 6 force the field views into edit mode. The same two
                            // types make back-press offer the outbox dialog.
                            if (approval_type == 4 || approval_type == 6) {
                                forceEdit = true;
                            } else {
                                forceEdit = false;
                            }

                            // The status badge shows only for finished records. State "1" and
                            // state "-7" each get their own image, and any other state hides it.
                            if ("1".equalsIgnoreCase(info.getIs_finish())) {
                                if ("1".equalsIgnoreCase(info.getState())) {
                                    ivStatusType.setVisibility(View.VISIBLE);
                                    ivStatusType.setBackground(getResources().getDrawable(R.mipmap.approval_access));
                                } else if ("-7".equalsIgnoreCase(info.getState())) {
                                    ivStatusType.setVisibility(View.VISIBLE);
                                    ivStatusType.setBackground(getResources().getDrawable(R.mipmap.approval_end));
                                } else {
                                    ivStatusType.setVisibility(View.GONE);
                                }
                            } else {
                                ivStatusType.setVisibility(View.GONE);
                            }

                            initPostScript(info);

                            // initItem builds views from mSynergyItemBeans, which
                            // processDataConversion filled on the main thread at the start of
                            // this runnable.
                            initItem();
                            // Order matters here. The notify header clears and starts the list,
                            // the log header follows, and the comment groups come last.
                            dealNotifyData(data.getData().getNotify_log());
                            dealLogData(data.getData().getDetails_log().getUser_info());
                            dealData(data.getData().getLog());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.d("崩溃");
                        }

                    }
                });

                // After a postscript edit, the reload focuses the postscript and scrolls to it.
                // The scroll is posted so it runs after layout has given the view its position.
                if (isPostScript) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mPostScriptContent.requestFocus();
                            netScrollView.post(new Runnable() {
                                @Override
                                public void run() {

                                    netScrollView.scrollTo(0, mllAddPostScript.getTop());

                                }
                            });
                        }
                    });

                }
            }
        });
    }


    /**
     * Derives mTabPosition from the content type and approval_type, then applies it and the
     * permission buttons. Counterpart and actor records always get tab 4, which stays set on later
     * reloads.
     */
    private void initBottomBar(int approval_type) {

        if (contentType != Constants.SYNERGCONTENT) {
            if (contentType == Constants.AGREEMENTRELEVANCECONTENT) {
                mTabPosition = 4;
            } else if (contentType == Constants.AGREEMENTACTOR) {
                mTabPosition = 4;
            } else if (contentType == Constants.AGREEMENTCONTENT) {

            }
        }

        if (mTabPosition == 4) {
            initBottomBar();
        } else {
            // Types 5 and 6 map to themselves and the rest to one less. For example, 1 gives tab 0
            // and 4 gives tab 3. Type 0 gives -1, which matches no case and leaves the bars
            // unchanged.
            if (approval_type == 5) {
                mTabPosition = 5;
            } else if (approval_type == 6) {
                mTabPosition = 6;
            } else
                mTabPosition = approval_type - 1;
            initBottomBar();
        }
        // Runs for every path, so the retrieval, forward and press buttons follow the latest mInfo
        // flags.
        initVorG();
    }


    /**
     * Opens the processing screen for one action type. Only actions that submit the form first
     * check that every field marked is_required_approval "1" has a value.
     */
    private void processSynerg(String type) {

        boolean isProcess;
        // Close, end, wait and transfer, in any letter case, skip the required-field check. Deal,
        // known, read, return and retrieval run it.
        if ("close".equalsIgnoreCase(type) || "end".equalsIgnoreCase(type) || "wait".equalsIgnoreCase(type) || "transfer".equalsIgnoreCase(type)) {
            isProcess = false;
        } else {
            isProcess = true;
        }
        // The first empty required field shows a toast and aborts. Date-range fields get a fixed
        // message because their title is not used.
        for (SynergyItemBean itemBean : mSynergyItemBeans) {
            if (!isProcess) {
                break;
            }
            if (itemBean.getIs_required_approval().equals("1") && StringUtils.isEmpty(itemBean.getValue())) {
                if (itemBean.getF_type().equals("calender_between")) {
                    MgToastUtil.showText("日期区间没有填");
                } else {
                    MgToastUtil.showText(itemBean.getTitle() + "没有填");
                }
                return;
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", mid);
        bundle.putString("nid", mNid);
        bundle.putString("is_tack_state", isFollow);
        bundle.putString("is_tack", canFollow);
        bundle.putString("is_urgent", canUrgent);
        bundle.putString("is_urgent_state", isUrgent);
        // Only retrieval passes the retrieval log id, which the processing screen needs.
        if (type.equals("retrieval")) {//取回
            bundle.putString("retrievalid", mInfo.getRetrieval_lid());
        }
        bundle.putString("a_type", a_type);

        // When the next step is chosen manually and the server listed candidates, they are passed
        // so the user can pick who receives it.
        if (mInfo != null && "1".equalsIgnoreCase(mInfo.getIs_manual_branch())) {
            if (mInfo.getNext_step_info() != null && mInfo.getNext_step_info().size() > 0) {
                bundle.putSerializable("people", (Serializable) mInfo.getNext_step_info());
            }
        }
        bundle.putInt(Constants.CONTENTTYPE, contentType);
        intent.putExtras(bundle);
        intent.setClass(SynergDetailActivity.this, ProcessSynergActivity.class);
        // Request code 7 is shared with forwarding. onActivityResult reads the follow/urgent state
        // back and finishes on result 5 or 6.
        startActivityForResult(intent, 7);
    }

    /**
     * Converts the server item tree into mSynergyItemBeans. Plain fields are added as they are,
     * and table fields become one cloned bean holding all of their row lists.
     */
    private void processDataConversion(SynergyDetailEntity data) {
        mSynergyItemBeans.clear();
        mInfo = data.getData().getInfo();
        mId = mInfo.getId();
        if (mInfo != null && mInfo.getItem() != null) {
            for (SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean itbean : mInfo.getItem().getItem()) {
                // The postscript comes in as a field named "new_note". It is left out here because
                // initPostScript shows it and addNew_Note sends it.
                if ("new_note".equals(itbean.getName())) continue;
                SynergyItemBean bean = AnalysisHelper.ItemBean2SynergyItemBean(itbean);
                // A table bean is kept only when both the converted bean and the raw item say
                // "table". Otherwise it is dropped entirely.
                if ("table".equals(bean.getF_type())) {
                    if ("table".equals(itbean.getF_type())) {
                        List<ChildrenBean> children = itbean.getChildren();

                        // A table without children produces no bean, so no table view is built for
                        // it.
                        if (children == null || children.size() == 0) {
                            //空表格
                            continue;
                        }
                        try {
                            ArrayList<List<SynergyItemBean>> tableList = new ArrayList<>();
                            // The table data goes on a clone rather than the converted bean. If
                            // cloning or row conversion throws, the whole table is skipped.
                            SynergyItemBean clone = (SynergyItemBean) bean.clone();
                            processTableList(itbean, children, tableList);

                            clone.setAllTableList(tableList);

                            mSynergyItemBeans.add(clone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Non-table fields keep their converted bean, so the item views edit this same
                    // object.
                    mSynergyItemBeans.add(bean);
                }
            }
            LogUtils.d("解析完成");
        }
    }

    /**
     * 处理表格类型
     */
    private void processTableList(SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean itbean,
                                  List<ChildrenBean> children, List<List<SynergyItemBean>> tableList) {
        // AnalysisHelper fills tableList in place with one list of beans per row.
        AnalysisHelper.ItemBean2TabSynergyItemBean(itbean, children, tableList);
    }

    /**
     * Builds an editable table view for one table bean. Value changes are saved online, and its
     * child fields get the same upload and web-data click handling as standalone items.
     */
    private void createTab(final SynergyItemBean bean) {

        final LinearLayout commonItemParent = mCommonItemParent;
        // The table is built with editing on and the forceEdit flag, using mid as the approval id
        // for its own saves.
        TableLinearLayout tableLinearLayout = new TableLinearLayout(this, bean, commonItemParent, mid, true, contentType, forceEdit);
        tableLinearLayout.setValueEditListener(new updateValueEditListener() {
            @Override
            public void uploadValue(final boolean isCalculate, boolean isTabItem, String approvalId, SynergyItemBean meberBean, TableLinearLayout tableLayoutLinear, boolean isFile) {
                PostValueHelper.SubmitOnline(isTabItem, approvalId, meberBean, tableLayoutLinear, new PostValueHelper.uploadData() {
                    @Override
                    public void onSuccess(RefreshBean refreshBean) {
                        if (isCalculate) {
                            // After a calculated field is saved, the server's values are
                            // applied to every view. Calculated values are then copied back into
                            // mSynergyItemBeans by case-insensitive name, so validation and send
                            // see them.
                            PostValueHelper.refresh(mTableLinearLayouts, mAllItemLinearLayout, PostValueHelper.combin(refreshBean));

                            for (SynergyItemBean bean : mSynergyItemBeans) {
                                for (ItemLinearLayout itemLinearLayout : mAllItemLinearLayout) {
                                    SynergyItemBean synergyItemBean = itemLinearLayout.getSynergyItemBean();
                                    if ("1".equalsIgnoreCase(synergyItemBean.getIs_calculate())) {
                                        if (bean.getName().equalsIgnoreCase(synergyItemBean.getName())) {
                                            bean.setValue(synergyItemBean.getValue());
                                        }
                                    }
                                }

                            }
                        }
                    }
                });
            }
        });

        // Called for each child field the table creates. Only web-data, image and file fields get
        // extra click handling.
        tableLinearLayout.setItemCreateListener(new TableLinearLayout.OnItemCreateListener() {
            @Override
            public void onItemCreate(ItemLinearLayout itemLinearLayout, SynergyItemBean meberBean) {
                if ("webview_data".equalsIgnoreCase(meberBean.getF_type())) {
                    itemLinearLayout.setItemWebClikListener(new ItemLinearLayout.OnItemClikListener() {

                        @Override
                        public void onItemClik(View view, int position) {
                            mOnWebclikItem = (ItemLinearLayout) view;
                        }

                        @Override
                        public void onItemCancel(View view, String tag) {

                        }
                    });
                }

                if ("upload_img".equals(meberBean.getF_type())) {

                    itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {

                        @Override
                        public void onItemClik(View view, int position) {
                            mOnclikItem = (ItemLinearLayout) view;

                            showDialog(false);
                        }

                        @Override
                        public void onItemCancel(View view, String tag) {
                            mOnclikItem = (ItemLinearLayout) view;
                            mOnclikItem.setTag(tag);
                            String value = mOnclikItem.getSynergyItemBean().getValue();
                            value = PostValueHelper.deleteFileId(value, tag);

                            mOnclikItem.updateBeanValueAndUploadFile(value, true);
                        }
                    });

                }

                if ("upload_file".equals(meberBean.getF_type())) {
                    itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {

                        @Override
                        public void onItemClik(View view, int position) {
                            mOnclikItem = (ItemLinearLayout) view;

                            showDialog(true);
                        }

                        @Override
                        public void onItemCancel(View view, String tag) {
                            mOnclikItem = (ItemLinearLayout) view;
                            mOnclikItem.setTag(tag);
                            String value = mOnclikItem.getSynergyItemBean().getValue();
                            value = PostValueHelper.deleteFileId(value, tag);

                            mOnclikItem.updateBeanValueAndUploadFile(value, true);
                        }
                    });
                }
            }
        });

        // initisDetail(false) is called before the table is added to the parent.
        tableLinearLayout.initisDetail(false);

        // Registering the table is what makes send include its rows and PostValueHelper.refresh
        // update its cells.
        mTableLinearLayouts.add(tableLinearLayout);
        commonItemParent.addView(tableLinearLayout);
    }

    /**
     * Builds one standalone field view and wires its online save, recalculation triggers and file
     * or web-data actions to the shared activity state.
     */
    private void createItem(final SynergyItemBean bean) {
        final LinearLayout commonItemParent = mCommonItemParent;
        ItemLinearLayout itemLinearLayout = new ItemLinearLayout(this, bean, commonItemParent, mid, true, forceEdit);
        itemLinearLayout.setValueEditListener(new ValueEditListener() {
            @Override
            public void uploadValue(final boolean isCalculate, boolean isTabItem, String approvalId, SynergyItemBean meberBean, final boolean isFile) {
                PostValueHelper.SubmitOnline(isTabItem, approvalId, meberBean, null, new PostValueHelper.uploadData() {
                    @Override
                    public void onSuccess(RefreshBean refreshBean) {
                        // When the save was a file removal and an upload item is remembered, the
                        // file with the stored tag is removed from the view only after the server
                        // accepted it.
                        if (isFile && mOnclikItem != null) {
                            String tag = (String) mOnclikItem.getTag();
                            mOnclikItem.deletFile(tag);
                        } else {

                            // After a calculated field is saved, server values are applied to
                            // every view. Calculated values are then copied into mSynergyItemBeans
                            // by case-insensitive name, so validation and send see them.
                            if (isCalculate) {
                                PostValueHelper.refresh(mTableLinearLayouts, mAllItemLinearLayout, PostValueHelper.combin(refreshBean));

                                for (SynergyItemBean bean : mSynergyItemBeans) {
                                    for (ItemLinearLayout itemLinearLayout : mAllItemLinearLayout) {
                                        SynergyItemBean synergyItemBean = itemLinearLayout.getSynergyItemBean();
                                        if ("1".equalsIgnoreCase(synergyItemBean.getIs_calculate())) {
                                            if (bean.getName().equalsIgnoreCase(synergyItemBean.getName())) {
                                                bean.setValue(synergyItemBean.getValue());
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            }
        });
        //用于数据计算
        if ("number".equals(bean.getF_type())) {
            // Finishing a number entry redraws every calculate and date-calculate view so their
            // results follow the new input.
            itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                @Override
                public void Finish(String value) {
                    //刷新空间
                    updateItemLayoutView(mAllItemLinearLayout);
                }
            });
        }

        if ("calculate".equals(bean.getF_type())) {
            // The calculated field gets the live bean list so it can read the other fields'
            // current values when redrawn.
            itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
        }
        //和数字一样
        if ("calender_between".equals(bean.getF_type())) {
            // Finishing a date range triggers the same redraw as number fields, so date
            // calculations follow the new range.
            itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                @Override
                public void Finish(String value) {
                    //刷新空间
                    updateItemLayoutView(mAllItemLinearLayout);
                }
            });
        }


        if ("calender_calculate".equals(bean.getF_type())) {
            itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
        }
        if ("webview_data".equalsIgnoreCase(bean.getF_type())) {
            itemLinearLayout.setItemWebClikListener(new ItemLinearLayout.OnItemClikListener() {

                @Override
                public void onItemClik(View view, int position) {
                    mOnWebclikItem = (ItemLinearLayout) view;
                }

                @Override
                public void onItemCancel(View view, String tag) {

                }
            });
        }
        // Image fields open the picker without the attachment option. File fields below open it
        // with that option.
        if ("upload_img".equals(bean.getF_type())) {

            itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {

                @Override
                public void onItemClik(View view, int position) {
                    mOnclikItem = (ItemLinearLayout) view;

                    showDialog(false);
                }

                @Override
                public void onItemCancel(View view, String tag) {
                    // Removing a file records its tag on the view, strips that id from the value
                    // and saves the result. The tag is read back in the success branch above.
                    mOnclikItem = (ItemLinearLayout) view;
                    mOnclikItem.setTag(tag);
                    String value = mOnclikItem.getSynergyItemBean().getValue();
                    value = PostValueHelper.deleteFileId(value, tag);

                    mOnclikItem.updateBeanValueAndUploadFile(value, true);
                }
            });

        }

        if ("upload_file".equals(bean.getF_type())) {
            itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {

                @Override
                public void onItemClik(View view, int position) {
                    mOnclikItem = (ItemLinearLayout) view;

                    showDialog(true);
                }

                @Override
                public void onItemCancel(View view, String tag) {
                    mOnclikItem = (ItemLinearLayout) view;
                    mOnclikItem.setTag(tag);
                    String value = mOnclikItem.getSynergyItemBean().getValue();
                    value = PostValueHelper.deleteFileId(value, tag);

                    mOnclikItem.updateBeanValueAndUploadFile(value, true);
                }
            });
        }


        // The view is tracked for recalculation and redraws and then added to the parent,
        // following the bean order in mSynergyItemBeans.
        mAllItemLinearLayout.add(itemLinearLayout);
        commonItemParent.addView(itemLinearLayout);

    }

    /**
     * Rebuilds every field view from mSynergyItemBeans. Tables and plain fields are created in
     * bean order.
     */
    private void initItem() {

        // The old views and both tracking lists are cleared first, so a reload does not duplicate
        // fields or keep stale views for refresh and send.
        mCommonItemParent.removeAllViews();
        mAllItemLinearLayout.clear();
        mTableLinearLayouts.clear();
        for (int i = 0; i < mSynergyItemBeans.size(); i++) {

            SynergyItemBean bean = mSynergyItemBeans.get(i);
            //两种， 一个table，一个单个item
            if ("table".equalsIgnoreCase(bean.getF_type())) {
                createTab(bean);
            } else {
                createItem(bean);
            }
        }
    }

    /**
     * Builds the menu entries from the "1" permission flags. The number on each entry is the type
     * that showSortDialog switches on, and the list order sets the menu order.
     */
    private List<SynergPermissionBean> getPermissionBean(SynergyDetailEntity.DataBean.InfoBean info) {
        List<SynergPermissionBean> list = new ArrayList<>();
        if (info == null) return list;

        if ("1".equals(mInfo.getIs_return())) {
            list.add(new SynergPermissionBean("回退", 1));
        }
        if ("1".equals(mInfo.getIs_end())) {
            list.add(new SynergPermissionBean("终止", 2));
        }
        if ("1".equals(mInfo.getIs_transfer())) {
            list.add(new SynergPermissionBean("移交", 3));
        }
        if ("1".equals(mInfo.getIs_read())) {
            list.add(new SynergPermissionBean("已阅", 4));
        }
        if ("1".equals(mInfo.getIs_close())) {
            list.add(new SynergPermissionBean("撤回", 5));
        }
        if ("1".equals(mInfo.getIs_wait())) {
            list.add(new SynergPermissionBean("暂存待办", 6));
        }
        if ("1".equals(mInfo.getIs_collect())) {
            // The label follows isCollection, so after a successful collect the next opening shows
            // the opposite action.
            list.add(new SynergPermissionBean("1".equals(isCollection) ? "取消收藏" : "收藏", 7));
        }
        if ("1".equals(mInfo.getIs_sign())) {
            list.add(new SynergPermissionBean("公章签章", 8));
        }
        if ("1".equals(mInfo.getIs_watermark())) {
            list.add(new SynergPermissionBean("二维码", 9));
        }
        if ("1".equals(mInfo.getIs_water())) {
            list.add(new SynergPermissionBean("水印", 13));
        }
        if ("1".equals(mInfo.getIs_museal())) {
            list.add(new SynergPermissionBean("公章骑缝章", 10));
        }
        if ("1".equals(mInfo.getIs_autograph())) {
            list.add(new SynergPermissionBean("个人电子签名", 11));
        }
        if ("1".equals(mInfo.getIs_contseal())) {
            list.add(new SynergPermissionBean("合同章", 12));
        }
        if ("1".equals(mInfo.getIs_contmuseal())) {
            list.add(new SynergPermissionBean("合同骑缝章", 14));
        }
        if ("1".equals(mInfo.getIs_add())) {
            list.add(new SynergPermissionBean("加签", 15));
        }
        return list;
    }

    /**
     * Shows the permission menu under the anchor and routes each entry type to an action. Nothing
     * happens before the detail has loaded.
     */
    private void showSortDialog() {
        if (mInfo == null) return;

        if (synergPermissionPopWindow == null) {
            // isCollection is seeded from the server only when the popup is first built. After
            // that, setCollection keeps it current.
            isCollection = mInfo.getIs_collect_state();
            synergPermissionPopWindow = new SynergPermissionPopWindow(mActivity, new SynergPermissionPopWindow.PopItemClickListener() {
                @Override
                public void onItemClick(SynergPermissionBean bean) {
                    switch (bean.type) {
                        case 1:

                            processSynerg("return");
                            break;
                        case 2:
                            processSynerg("end");
                            break;
                        case 3:
                            processSynerg("transfer");
                            break;
                        case 4:
                            processSynerg("read");
                            break;
                        case 5:
                            processSynerg("close");
                            break;
                        case 6:
                            processSynerg("wait");
                            break;
                        case 7:
                            // Favourite toggle. With isCollection "1" it sends "0" (cancel), and
                            // otherwise it sends "1".
                            setCollection("1".equals(isCollection) ? "0" : "1");
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                            gotoElectronic(bean.type);
                            break;
                        case 15:
                            addPeople();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // The entries are rebuilt on every show, so flags from the latest reload apply.
        synergPermissionPopWindow.showAsDropDown(anchor, 0, 0);
        synergPermissionPopWindow.setData(getPermissionBean(mInfo));
    }

    /**
     * Lets the user pick extra signers when is_add is "1". It posts them as an "add" action and
     * shows their names in the signer field.
     */
    private void addPeople() {
        if ("1".equals(mInfo.getIs_add())) {
            PeopleChooseDialog peopleChooseDialog = new PeopleChooseDialog(mActivity, new OnEnsureListener() {
                @Override
                public void onItemClick(View view, List<ContractBean> list) {

                    mUids = "";
                    String names = "";
                    // Joins the picked people into comma lists. For example, A with id 1 and B
                    // with id 2 give mUids "1,2" and names "A,B".
                    for (ContractBean contractBean : list) {
                        if (StringUtils.isEmpty(mUids)) {
                            names = contractBean.getName();
                            mUids = contractBean.getId();
                            continue;
                        }
                        if (!StringUtils.isEmpty(mUids)) {
                            names += "," + contractBean.getName();
                            mUids += "," + contractBean.getId();
                        }
                    }

                    Map<String, String> map = new HashMap<>();
                    Util.addTestParam(map);
                    map.put("id", mId);
                    map.put("type", "add");
                    map.put("uids", mUids);
                    map.put("a_type", a_type);

                    // The request runs in the background, and the result is only toasted. No
                    // reload follows.
                    OkHttpUtil.post(Util.getHost() + "/api/approval/deal", map, new Callback() {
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

                                String responseStr = response.body().string();

                                if (!Util.processNetLog(responseStr, SynergDetailActivity.this))
                                    return;
                                MgToastUtil.showText("加签成功");

                            } catch (Exception e) {
                                MgToastUtil.showText("提交失败");
                            }
                        }
                    });
                    // The names are shown right after the request is queued, whatever the server
                    // later answers.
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
     * Sticky, so a signed-PDF event posted before this screen registered is still delivered. The
     * signed file replaces the stored one under its oss id.
     */
    @Subscribe(sticky = true, threadMode =  ThreadMode.MainThread)
    public void onMessageEvent(SignPdfEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getPdfPath())) {
            HttpObserver.getInstance()
                    .replaceFile(mActivity, event.getOssId(), event.getPdfPath(), mid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(SynergDetailActivity.this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Observer<BaseResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showProgress();
                        }

                        @Override
                        public void onNext(BaseResponseBean bean) {
                            if (bean != null) {
                                // Reloads without a second progress dialog, because this observer
                                // already shows one until completion.
                                getNetData(false,false);
                            } else {
                                MgToastUtil.showText(bean.getMsg());
                            }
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


    }

    /**
     * Opens the signing screen with the record id and the menu type (8 to 14), which selects the
     * seal kind. Request code 19 with data makes onActivityResult reload the detail.
     */
    private void gotoElectronic(int type) {
        Intent intent = new Intent(this, ElectronicSignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.UID, mid);
        bundle.putInt(Constants.CONTENTTYPE, type);
        intent.putExtras(bundle);
        startActivityForResult(intent, 19);

    }

    /**
     * Shows the photo/file source popup for the remembered upload item. The view is inflated once,
     * and click listeners are set again on every call.
     */
    private void showDialog(boolean isFile) {
        if (mCameraPopupVg == null) {
            mCameraPopupVg = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            mCameraPopup = new PopupWindow(mCameraPopupVg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mCameraPopup.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mCameraPopupVg.findViewById(R.id.view_blank);
        TextView tv_choose_photo = (TextView) mCameraPopupVg.findViewById(R.id.tv_choose_photo);//选择图片
        TextView tv_take_photo = (TextView) mCameraPopupVg.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) mCameraPopupVg.findViewById(R.id.tv_cancel);//取消
        // Tapping the blank area or cancel only dismisses the popup, so mOnclikItem stays set but
        // no upload follows.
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
        // The album pick and the camera both come back through onActivityResult, where
        // UploadFileHelper uploads the result for mOnclikItem.
        tv_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册中选择图片
                PhotoViedoFileUtil.pickPhoto(SynergDetailActivity.this, 4, 4);
                mCameraPopup.dismiss();
            }
        });
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照按钮
                String photoDir = Constants.SD_PHOTO_IMG_PATH;

                // A random UUID without dashes names the photo. The full path is kept in
                // takephotoImagePath, because the camera result carries no path.
                takephotoId = UUID.randomUUID().toString().replace("-", "");
                String fileName = takephotoId + ".jpg";
                takephotoImagePath = photoDir + fileName;
                PhotoViedoFileUtil.createMkdir(photoDir);
                File takePhotoImageFile = new File(photoDir, fileName);
                PhotoViedoFileUtil.takePhoto(SynergDetailActivity.this, takePhotoImageFile, 22);
                mCameraPopup.dismiss();
            }
        });
        TextView tv_attachment_upload = (TextView) mCameraPopupVg.findViewById(R.id.tv_attachment_upload);
        // The attachment-list option appears only for file fields. It returns with request code 1.
        tv_attachment_upload.setVisibility(isFile ? View.VISIBLE : View.GONE);
        if (isFile) {
            tv_attachment_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //附件列表
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);

                    intent.putExtras(bundle);
                    intent.setClass(SynergDetailActivity.this, AttachmentListActiviy.class);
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

    /**
     * Unregisters from EventBus to match the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Single click handler for the toolbar, bottom bars and postscript. Most cases open another
     * screen or call processSynerg with a fixed action type.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.tv_more, R.id.tv_name, R.id.ll_anouncement_doucument, R.id.iv_plus, R.id.tv_signature, R.id.tv_message_foward,
            R.id.tv_dealt_foward, R.id.tv_dealt_retrieval, R.id.tv_create_press, R.id.tv_create_foward, R.id.tv_outbox_foward,
            R.id.tv_func_more, R.id.tv_create_more, R.id.tv_process, R.id.bt_deal, R.id.ll_postscript, R.id.bt_know,
            R.id.iv_top, R.id.ll_edit_outbox, R.id.tv_more1})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                onBackPressed();
                break;
            case R.id.iv_top:
                // fling(0) stops any running fling, so the smooth scroll to the top is not
                // overridden.
                netScrollView.fling(0);
                netScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.tv_more:
            case R.id.tv_func_more:
            case R.id.tv_create_more:
            case R.id.tv_more1:
                //弹窗
                showSortDialog();
                break;
            case R.id.tv_name:
                if (mInfo != null) {
                    bundle.putString(Constants.UID, mInfo.getCreate_user_id() + "");
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, PersonalInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_signature:
            case R.id.iv_plus:
                //加签
                addPeople();
                break;
            case R.id.ll_anouncement_doucument:
                // With no attachments only a toast is shown. Otherwise the list opens with request
                // code 2, whose result onActivityResult never attaches to an item.
                if (mAttachment_list.size() == 0) {
                    MgToastUtil.showText("没有附件");

                    return;
                }
                //附件列表
                bundle.putInt("type", 0);
                bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
                intent.putExtras(bundle);
                intent.setClass(SynergDetailActivity.this, AttachmentListActiviy.class);
                startActivityForResult(intent, 2);

                break;
            case R.id.tv_message_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_dealt_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_dealt_retrieval:
                // Retrieval is checked again here, because the button can be tapped before a
                // reload hides it.
                if ("1".equals(mInfo.getIs_retrieval())) {
                    processSynerg("retrieval");
                    break;
                } else {
                    MgToastUtil.showText("不可取回");
                    return;
                }
            case R.id.tv_create_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_outbox_foward:
                ToForwardSynergActivity();
                break;
            case R.id.tv_process:
                // Opens the flow chart URL in the web view once the detail has loaded.
                if (mInfo == null) break;
                bundle.putString("url", mInfo.getFlow_path_url());
                intent.putExtras(bundle);
                intent.setClass(SynergDetailActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_postscript:
                createOrEditPostScript(mInfo);
                break;
            case R.id.bt_deal:
                // Counterpart records ignore the deal button. Agreements route by flow type, and
                // every other type opens processing with "deal".
                if (contentType == Constants.AGREEMENTRELEVANCECONTENT) {
                    break;
                } else if (contentType == Constants.AGREEMENTCONTENT) {
                    dealAgreementButton();
                } else
                    processSynerg("deal");
                break;
            case R.id.bt_know:
                processSynerg("known");
                break;

            case R.id.tv_create_press:
                // Sending a reminder needs is_press "1". It posts a "press" action and only toasts
                // the outcome.
                if (!"1".equals(mInfo.getIs_press())) {
                    MgToastUtil.showText("不可催办");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("type", "press");
                map.put("id", mid);
                Util.addTestParam(map);
                OkHttpUtil.post(Util.getHost() + "/api/approval/deal", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        Util.gotoMain(SynergDetailActivity.this);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.code() != 200) {
                            response.close();
                            MgToastUtil.showText("提交失败");
                            return;
                        }

                        String responseStr = response.body().string();
                        if (!Util.processNetLog(responseStr, SynergDetailActivity.this))
                            return;
                        MgToastUtil.showText("操作成功");
                    }
                });

                break;

            // Tapping the outbox bar resubmits the form without the edit state.
            case R.id.ll_edit_outbox:
                submit(false);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the scroll view take focus on any touch, so the postscript text gives up focus.
     * Returning false lets the touch still scroll.
     */
    private void clearFoucs() {
        netScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        netScrollView.setFocusable(true);
        netScrollView.setFocusableInTouchMode(true);
        netScrollView.setOnTouchListener(new View.OnTouchListener() {//点击的时候取消 mPostScriptContent焦点
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * 初始化附言
     */
    private void initPostScript(SynergyDetailEntity.DataBean.InfoBean info) {
        // Shows the edit-postscript row when is_new_note is "1". Separately, it shows the
        // postscript text when it is non-empty.
        if (info == null) return;
        //设置附言
        if ("1".equalsIgnoreCase(info.getIs_new_note())) {
            postscriptLine.setVisibility(View.VISIBLE);
            llPostscript.setVisibility(View.VISIBLE);
            tvPostscript.setText("编辑附言");
        } else {
            postscriptLine.setVisibility(View.GONE);
            llPostscript.setVisibility(View.GONE);
        }

        // An empty note hides its block. A non-empty note is set as the text of the expandable
        // view.
        if (!TextUtils.isEmpty(info.getNew_note())) {
            mllAddPostScript.setVisibility(View.VISIBLE);
            mPostScriptContent.setVisibility(View.VISIBLE);
            mPostScriptContent.setText(info.getNew_note() + "");

        } else {
            mllAddPostScript.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the postscript dialog in edit mode, prefilled with the current text. Confirming saves
     * it through updateInfo. Nothing happens unless is_new_note is "1".
     */
    private void createOrEditPostScript(SynergyDetailEntity.DataBean.InfoBean info) {
        if (!"1".equalsIgnoreCase(info.getIs_new_note())) {
            return;
        }

        clearFoucs();
        if (synergPostScriptDialog == null) {
            synergPostScriptDialog = new SynergPostScriptDialog(this);
        }
        // The dialog is reused, and the listener is replaced each time so only the latest one
        // receives the confirm.
        synergPostScriptDialog.setTypeEnum(SynergPostScriptDialog.TypeEnum.EDIT);
        if (!synergPostScriptDialog.isShowing()) {
            synergPostScriptDialog.show();
        }
        synergPostScriptDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String content) {
                clearFoucs();
                updateInfo(content);
            }

            @Override
            public void onItemCancel(String content) {

            }
        });

        // The content is set after show, so the dialog opens with the text currently on screen.
        String content = mPostScriptContent.getText().toString();
        synergPostScriptDialog.setContent(content);
    }


    /**
     * Saves the postscript as the "new_note" item of the record, then reloads with isPostScript
     * true so the screen scrolls back to the new text.
     */
    private void updateInfo(String content) {

        Map<String, String> map = new HashMap<>();
        map.put("a_type", a_type);
        map.put("id", mid);
        map.put("item", "new_note");
        map.put("value", content);
        Util.addTestParam(map);
        OkHttpUtil.post(Util.getHost() + "/api/approval/updateInfo", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                Util.gotoMain(SynergDetailActivity.this);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("提交失败");
                    return;
                }
                if (!Util.processNetLog(response.body().string(), SynergDetailActivity.this))
                    return;
                // The reload shows its progress dialog, which needs the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getNetData(true, true);
                    }
                });
                MgToastUtil.showText("操作成功");
            }
        });

    }

    /**
     * Opens the forward screen with the attachments, type and id when is_relay is "1", after the
     * same required-field check as processSynerg. It uses request code 7.
     */
    private void ToForwardSynergActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if ("1".equals(mInfo.getIs_relay())) {
            for (SynergyItemBean itemBean : mSynergyItemBeans) {
                if (itemBean.getIs_required_approval().equals("1") && StringUtils.isEmpty(itemBean.getValue())) {
                    if (itemBean.getF_type().equals("calender_between")) {
                        MgToastUtil.showText("日期区间没有填");
                    } else {
                        MgToastUtil.showText(itemBean.getTitle() + "没有填");
                    }
                    return;
                }
            }
            bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
            bundle.putString("a_type", a_type);
            bundle.putString("id", mid);
            intent.putExtras(bundle);
            intent.setClass(SynergDetailActivity.this, ForwardSynergActivity.class);
            startActivityForResult(intent, 7);
        } else {
            MgToastUtil.showText("不可转发");
        }

    }

    /**
     * 刷新界面
     */
    private void updateItemLayoutView(ArrayList<ItemLinearLayout> mAllItemLinearLayout) {
        // Redraws only calculate and date-calculate views, which derive their values from the bean
        // list. Views without a bean are skipped.
        for (ItemLinearLayout itemLinearLayout : mAllItemLinearLayout) {
            SynergyItemBean synergyItemBean = itemLinearLayout.getSynergyItemBean();
            if (synergyItemBean != null) {
                if ("calculate".equals(synergyItemBean.getF_type())) {
                    itemLinearLayout.showView();
                }
                //刷新空间
                if ("calender_calculate".equals(synergyItemBean.getF_type())) {
                    itemLinearLayout.showView();
                }
            }
        }
    }


    /**
     * Handles signing, processing and forwarding results first. Every other request code, and code
     * 7 when the screen stays open, goes to UploadFileHelper.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A signing result with data reloads the detail and skips the upload handling.
        if (requestCode == 19 && data != null) {
            getNetData(false, true);
            return;
        } else if (requestCode == 7) {
            if (data != null) {
                isFollow = data.getStringExtra("is_tack_state");
                isUrgent = data.getStringExtra("is_urgent_state");
            }
            // After processing or forwarding, result 5 or 6 closes the detail screen. Other
            // results keep it open with the updated follow/urgent state.
            if (resultCode == 0x05 || resultCode == 0x06) {
                finish();
            }
        }

        // UploadFileHelper uploads the picked file or the camera photo found at
        // takephotoImagePath, depending on the request code.
        UploadFileHelper.upload(mActivity, requestCode, data, takephotoImagePath, new UploadFileHelper.UploadListener() {
            @Override
            public void uploadSuccess(UploadFileEntity uploadFileEntity, List<UpLoadFileBean> pathList) {
                if (uploadFileEntity != null && uploadFileEntity.getData() != null) {
                    UploadFileBean uploadBean = uploadFileEntity.getData();
                    // The photo path is cleared after each upload, so a later album pick does not
                    // reuse it.
                    takephotoImagePath = "";
                    String fileId = uploadBean.getId();
                    String ext = uploadBean.getExt();
                    String name = uploadBean.getName();

                    // Files from the attachment viewer (code 2) are never bound to a field. Other
                    // uploads set the item value to the file id and add the local file to its list
                    // when the name matches.
                    if (requestCode != 2 && mOnclikItem != null) {
                        mOnclikItem.updateBeanValueAndUpload(fileId);
                        UpLoadFileBean upLoadFileBean = UploadFileHelper.findFile(name, pathList);
                        if (upLoadFileBean != null) {
                            (mOnclikItem).updateFileList(FileUtil.getInstance().getDownLoadBean(fileId, name, upLoadFileBean.localPath, 1, ext));
                        }
                    }

                }
            }

            @Override
            public void uploadFail() {
                takephotoImagePath = "";
            }
        });

    }

    /**
     * Resubmits the form to the create endpoint with a progress dialog. Validation failures inside
     * circlycGetTabbleListParam dismiss that dialog and stop the request.
     */
    private void send(boolean isEdit) {
        showProgress();
        // A LinkedHashMap keeps parameters in insertion order, so fixed fields come before the
        // form fields.
        Map<String, String> map = new LinkedHashMap<>();
        List<LinkedTreeMap<String, String>> tableList = new ArrayList<>();
        map.put("template_id", mTemplate_id);
        map.put("title", mInfoTitle);
        if (mAttachment_list != null && mAttachment_list.size() != 0) {
            String attactmentStr = "";
            // Joins attachment ids with commas. For example, ids 5 and 8 give "5,8".
            for (AttachmentListBean attachmentListBean : mAttachment_list) {
                if (StringUtils.isEmpty(attactmentStr)) {
                    attactmentStr = attachmentListBean.getId();
                    continue;
                }
                attactmentStr = attactmentStr + "," + attachmentListBean.getId();
            }
            map.put("attachment", attactmentStr);
        }
        map.put("approval_id", mInfoId);
        // The edit (outbox save) path adds state "-9". A plain resubmit sends no state.
        if (isEdit) {
            map.put("state", "-9");
        }
        // depart_id is sent only for users with several departments. submit makes sure one was
        // chosen first.
        if (mExtra.size() > 1) {
            map.put("depart_id", mMoreDepatmentId);
        }

        // A null result means a required field was empty. The toast has already been shown and the
        // progress dismissed.
        map = circlycGetTabbleListParam(mSynergyItemBeans, map, false);
        if (map == null) return;

        // Each table adds one parameter map per row to tableList. Any empty required cell aborts
        // the whole send.
        for (TableLinearLayout tableLinearLayout : mTableLinearLayouts) {
            HashMap<String, List<SynergyItemBean>> sendBeanList = tableLinearLayout.getFinalTableList();
            if (!processTabbleData(sendBeanList, tableList)) return;
        }
        //加入最后附言
        addNew_Note(map);

        // The note is added last and the request is sent with the field map and the table rows. On
        // success the screen closes.
        OkHttpUtil.createTablePostCall(Util.getHost() + "/api/approval/create", map, tableList).enqueue(new Callback() {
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
                Util.gotoMain(SynergDetailActivity.this);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });

                // A non-200 reply only dismisses the progress. The screen stays open so the user
                // can try again.
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    return;
                }

                if (!Util.processNetLog(response.body().string(), mContext))
                    return;

                // Success shows a toast and closes the screen on the main thread.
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
     * Makes sure a department is chosen when the user has several, then sends. Without one, it
     * opens the picker, which sends after selection.
     */
    private void submit(boolean isEdit) {

        if (mExtra.size() > 1 && StringUtils.isEmpty(mMoreDepatmentId)) {
            MgToastUtil.showText("请先确认你所属的部门");
            showMoreDepartMentDialog(isEdit);
            return;
        }

        send(isEdit);
    }

    /**
     * Copies each bean value into the map under its parameter key. It returns null at the first
     * field whose is_required is 1 and whose value is empty.
     */
    private Map circlycGetTabbleListParam(List<SynergyItemBean> mSynergyItemBeans, Map<String, String> map, boolean isTable) {
        for (SynergyItemBean meberBean : mSynergyItemBeans) {
            int is_required = meberBean.getIs_required();
            String value = meberBean.getValue();
            // This uses the numeric is_required flag, which differs from the is_required_approval
            // string that processSynerg checks.
            if (is_required == 1 && StringUtils.isEmpty(value)) {
                MgToastUtil.showText(meberBean.getTitle() + " 不能为空");
                dismissProgress();
                return null;
            }
            // Table cells use "table[children][name][]", for example "t1[children][amount][]".
            // Radio and checkbox fields get "name[]", and other fields use the plain name.
            String key = isTable ? String.format(meberBean.getTableName() + "[children][%s][]", meberBean.getName()) :
                    !"radio".equals(meberBean.getF_type()) && !"checkbox".equals(meberBean.getF_type()) ? meberBean.getName() : meberBean.getName() + "[]";
            map.put(key, value);
        }
        return map;
    }

    /**
     * 添加附言
     */
    private void addNew_Note(Map<String, String> map) {

        // The on-screen postscript is sent as new_note only when non-empty. This is the only way
        // the note goes back, since the field itself was skipped earlier.
        String postScript = mPostScriptContent.getText().toString();
        if (mPostScriptContent != null && !TextUtils.isEmpty(postScript)) {
            map.put("new_note", postScript);
        }
    }

    /**
     * @return 处理表格数据
     */
    private boolean processTabbleData(HashMap<String, List<SynergyItemBean>> sendBeanList, List<LinkedTreeMap<String, String>> bodyList) {
        // Turns each row of one table into its own ordered map. It returns false as soon as a row
        // fails the required check.
        Iterator<String> iterator = sendBeanList.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<SynergyItemBean> synergyItemBeans = sendBeanList.get(key);
            LinkedTreeMap<String, String> linkedTreeMap = new LinkedTreeMap<>();
            linkedTreeMap = (LinkedTreeMap<String, String>) circlycGetTabbleListParam(synergyItemBeans, linkedTreeMap, true);
            // A null row map means a required cell was empty. Rows already added stay in bodyList,
            // but send stops anyway.
            if (linkedTreeMap == null) return false;
            bodyList.add(linkedTreeMap);
        }
        return true;
    }


    /**
     * 选择所属部门后提交
     */
    private void showMoreDepartMentDialog(final boolean isEdit) {
        // Shows the department picker. The view and adapter are built once, and the names are
        // refreshed from mExtra on each show.
        mMoreDepartmentIsEdit = isEdit;

        final ArrayList<String> strings = new ArrayList<>();
        if (mMoreDepartmentView == null) {
            mMoreDepartmentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            mMoreDepartmentView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mRvMoreDepartment = (RecyclerView) mMoreDepartmentView.findViewById(R.id.recyclerview);
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvMoreDepartment.setLayoutManager(linearLayoutManager);
            mMoreDepartmentAdapter = new CommonoPhraseRVAdapter(this, new ArrayList<String>());
            mRvMoreDepartment.setAdapter(mMoreDepartmentAdapter);

            mMoreDepartmentAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View view, int position) {
                    // The row position maps straight into mExtra, because the names below are
                    // built from mExtra in the same order.
                    mMoreDepatmentId = mExtra.get(position).getDepart_id();
                    send(mMoreDepartmentIsEdit);
                    mMoreDepartPopupWindow.dismiss();
                }
            });

            mMoreDepartPopupWindow = new PopupWindow(mMoreDepartmentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mMoreDepartPopupWindow.showAsDropDown(anchor, 0, 0);

        // The list is rebuilt so it always matches the current mExtra.
        strings.clear();
        for (ExtraBean extraBean : mExtra) {
            strings.add(extraBean.getDepartment());
        }
        mMoreDepartmentAdapter.updateData(strings);
    }

    /**
     * Opens the agreement step screen that matches the agreement's flow type. Unknown flow types
     * and a missing agreement block do nothing.
     */
    private void dealAgreementButton() {
        if (fulfil == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(Constants.AGREEMENTID, mid);
        bundle.putString(Constants.AGREEMENTFLOWTYPE, fulfil.getFlow_type());

        // Each flow-type string maps to the perform, confirm or grade screen. The grade screen
        // also gets type 0 or 1 from the case group.
        switch (fulfil.getFlow_type()) {
            case "22":
            case "31":
            case "41":
            case "42":
            case "51":
            case "52":
                startActivity(AgreementPerformActivity.class, bundle);
                break;
            case "21":
                startActivity(AgreementConfirmActivity.class, bundle);
                break;
            case "23":
            case "33":
            case "43":
            case "54":
                // Flow types 23, 33, 43 and 54 open the grade screen with type 0. Types 24, 32, 44
                // and 53 below use type 1.
                bundle.putInt("type", 0);
                startActivity(AgreementGradeActivity.class, bundle);
                break;
            case "24":
            case "32":
            case "44":
            case "53":
                bundle.putInt("type", 1);
                startActivity(AgreementGradeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 处理webevent
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MainThread /*在ui线程执行*/)
    public void helloEventBus(JSDATAEvent data) {
        // Applies bill data sent from the web page to the last clicked web-data item and redraws
        // it. It is ignored when no such item was clicked.
        if (data != null && mOnWebclikItem != null) {
            if (data != null && mOnWebclikItem != null && data != null && mOnWebclikItem.getSynergyItemBean() != null
                    && "webview_data".equalsIgnoreCase(mOnWebclikItem.getSynergyItemBean().getF_type())) {
                //收集数据
                mOnWebclikItem.refreshBillsBean(data.getBillBeans());
                mOnWebclikItem.showView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For approval types 4 and 6, leaving asks whether to save. Confirm submits with the edit
        // state, give-up closes the screen, and cancel stays.
        if (approval_type == 4 || approval_type == 6) {
            final SynergyOutboxDialog synergyOutboxDialog = new SynergyOutboxDialog(mContext);
            synergyOutboxDialog.show();
            synergyOutboxDialog.setItemClikListener(new SynergyOutboxDialog.OnItemClikListener() {
                @Override
                public void onItemEnsure(String content) {
                    try {
                        submit(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onItemGiveUp(String content) {
                    // Giving up closes the screen without sending anything.
                    finish();
                }

                @Override
                public void onItemCancel(String content) {

                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
