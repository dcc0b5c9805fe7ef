/*
 * A full-screen search dialog that, according to the type passed to its constructor (0 to 6),
 * searches one of seven kinds of list and shows the results in one shared RecyclerView. onCreate
 * binds the views, then initControl picks the adapter, the row click target, the filter row and,
 * for types 4 to 6, pull-to-refresh, and initTime fills in the start and end dates. Pressing the
 * ensure button stores the keyword in mValue and calls getNetData. For types 0 to 3 that posts an
 * OkHttp form request and hands the parsed list to mHandler; for types 4 to 6 it runs a paged Rx
 * fetch, which refresh and load-more also drive through currentPage and isRefresh. The keyword,
 * mStartvalue and mEndValue feed every request, and each reply the code accepts switches between
 * the result frame and the no-data layout.
 */
package com.rallerel.oa.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.ui.module.agreement.adapter.AgreemenAdapter;
import com.rallerel.oa.ui.module.agreement.adapter.AgreementRelevanceListAdapter;
import com.rallerel.oa.ui.module.agreement.bean.AgreementListBean;
import com.rallerel.oa.ui.module.agreement.bean.CounterpartBean;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.copyright.CopyRightAdapter;
import com.rallerel.oa.ui.module.copyright.CopyRightDetailActivity;
import com.rallerel.oa.ui.module.copyright.bean.ProjectListBean;
import com.rallerel.oa.ui.module.film.adapter.FlimEvaluaAdapter;
import com.rallerel.oa.ui.module.film.bean.FlimEvaluaBean;
import com.rallerel.oa.ui.module.synergy.CommonTemplateAdapter;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectinoEntity;
import com.rallerel.oa.ui.module.synergy.NewSynergyActivity;
import com.rallerel.oa.ui.module.synergy.SearchTemplateListEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SearchSynEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.SynergyListAdapter;
import com.rallerel.oa.ui.module.synergy.TemplateListEntity;
import com.rallerel.oa.ui.module.synergy.TimeChooseDialog;
import com.rallerel.oa.ui.workbench.AnounceListEntity;
import com.rallerel.oa.ui.workbench.WorkbenchlistAdapter;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.utils.lib_mgson.util.StringUtils;
import com.rallerel.oa.widget.ExpandLayout;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;
import com.oa.base.MgToastUtil;
import com.oa.base.WeakHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchDialog extends Dialog {
    @BindView(R.id.cusprogress02)
    CusProgress02 mCusprogress02;
    /**
     * Source of the keyword, which is read into mValue only when the ensure button is pressed, not
     * while the user types.
     */
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.bt_ensure)
    Button mBtEnsure;
    /**
     * Shows only the date half of the start time, the part before the space in displayFormat; the
     * value that is sent is kept in mStartvalue.
     */
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    /**
     * One RecyclerView serves every type; initControl gives it exactly one adapter, chosen by
     * mtype, for the dialog's whole life.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Row with the start and end date labels; the type 0 branch hides it because the template
     * search sends no dates.
     */
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Root view inflated in onCreate; it is cast to LinearLayout, so the layout's root element
     * must be a LinearLayout.
     */
    private LinearLayout contentView;
    private final Context mContext;
    /**
     * Replaced with a new picker on every tap of either date label, so it holds only the picker
     * opened most recently.
     */
    private TimeChooseDialog mTimeChooseDialog;
    /**
     * Used only when mtype is 0.
     */
    private CommonTemplateAdapter mTemplateAdapter;
    private SynergyListAdapter mSynergyAdapter;

    /**
     * Read by position in the type 0 click handler; the posted runnable in getNetData replaces it
     * at the same moment it feeds the adapter, so positions match.
     */
    private List<TemplateListEntity.TemplateListBean> mTemplateListBeans;

    /**
     * The type 1 click handler reads url, a_type, id and nid from this list by adapter position.
     */
    private List<SynergListBean> mSynergListBeans;//搜索出来的协同
    private boolean mIsTemplate = true;//当前是否是模板列表
    private WorkbenchlistAdapter mWorkbenchlistAdapter;
    /**
     * Stays null until the first type 2 reply has been posted, and it is the list the type 2 click
     * handler indexes.
     */
    private List<AnounceListEntity.AnnounceListBean> mAnnounceListBeanList;
    private CopyRightAdapter copyRightAdapter;
    /**
     * Type 3 results, replaced wholesale by each reply and indexed by the type 3 click handler.
     */
    private List<ProjectListBean.DataBean.ListBean> mProjects;

    /**
     * Carries UI work out of the OkHttp callbacks in getNetData; every list swap and visibility
     * change for types 0 to 3 runs in a runnable posted here.
     */
    private final WeakHandler mHandler;
    /**
     * Start of the range as Unix seconds in a decimal string, or empty; sent as start_time by
     * types 1 to 3 and passed positionally to the Rx fetches.
     */
    private String mStartvalue = "";
    /**
     * End of the range in the same form as mStartvalue; initTime fills both, and the date pickers
     * overwrite them.
     */
    private String mEndValue = "";
    /**
     * Type 5 results; a refresh replaces it with the reply's own list object, while load-more
     * appends to whatever object it then holds.
     */
    private List<AgreementListBean.DataBean.ListBean> mAgreements = new ArrayList<>();
    private AgreemenAdapter agreemenAdapter;
    @BindView(R.id.fl_rl)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNoda;
    /**
     * Keyword captured on the ensure press; refresh and load-more reuse it, so editing the text
     * box alone changes nothing until ensure is pressed again.
     */
    private String mValue = "";
    /**
     * Fixed at construction; 0 to 6 choose the adapter, request and filters. Any other value
     * leaves the RecyclerView without an adapter and makes getNetData do nothing.
     */
    private int mtype = 0;
    /**
     * Type 4 results, kept with the same replace-or-append rule as mAgreements.
     */
    private List<CounterpartBean.DataBean.ListBean> agreementRelevanceList = new ArrayList<>();
    private AgreementRelevanceListAdapter agreementRelevanceListAdapter;
    /**
     * One-based page number for types 4 to 6. Load-more increments it before the request, and an
     * error on a load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * True means the next reply replaces the list and stopRefresh ends the header; false means the
     * reply is appended and the footer ends.
     */
    private boolean isRefresh = true;
    /**
     * Refresh and load-more are switched off in initControl and switched on again only by
     * initRefresh, which only types 4 to 6 call.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * displayFormat is the display and initTime format. pickerFormat is the format the time
     * picker returns (TimeChooseDialog with WheelTime.Type.ALL, ConvertUtil.dateToStringHs).
     */
    String displayFormat="yyyy年MM月dd日 HH时mm分";
    String pickerFormat="yyyy-MM-dd HH:mm";
    /**
     * Its post() delays the type 6 panel setup in initExpend until this view has gone through a
     * layout pass.
     */
    @BindView(R.id.ll_film_search)
    LinearLayout ll_film_search;
    @BindView(R.id.iv_expand)
    ImageView iv_expand;
    /**
     * Collapsible panel of extra type 6 filters; for every other type it is GONE.
     */
    @BindView(R.id.expand)
    ExpandLayout expand;
    /**
     * Header shown above type 6 results only when the film list has rows.
     */
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_tag_btn)
    LinearLayout ll_tag_btn;
    /**
     * One of three extra type 6 filters that getFlimList reads at the moment of each request,
     * refreshes and load-mores included.
     */
    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.et_project)
    EditText et_project;
    @BindView(R.id.et_create)
    EditText et_create;
    /**
     * Type 6 adapter; its click callback passes the bean itself rather than a position.
     */
    private FlimEvaluaAdapter mFilmAdapter;
    /**
     * Type 6 results; a refresh with data replaces the object with the reply's list, and a refresh
     * without data leaves it cleared.
     */
    private List<FlimEvaluaBean.DataBean> filmDataBeans=new ArrayList<>();
    /**
     * Stores the type before onCreate runs, because initControl and initTime both branch on mtype.
     */
    public SearchDialog(@NonNull Context context, int type) {
        super(context, R.style.MyDialog02);
        mContext = context;
        mHandler = new WeakHandler();
        this.mtype=type;
    }

    public interface OnItemClikListener {
        void onItemClik(View v, List<DepartmentSelectinoEntity.DepartmentSelectionBean> selists);
    }

    /**
     * Starts as a no-op so that a holder is set even if setItemClikListener is never called.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(View v, List<DepartmentSelectinoEntity.DepartmentSelectionBean> selists) {
        }
    };

    /**
     * 设置单列点击事件
     *
     * @param onItemClickListener
     */
    public void setItemClikListener(OnItemClikListener onItemClickListener) {
        this.mOnItemClikListener = onItemClickListener;
    }

    /**
     * Order matters: the content view must be set before ButterKnife binds it, and binding must
     * come before initControl and initTime, which both use bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.serarch_layout, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initControl();
        initTime();
        // The lists are created after initControl; the click handlers read them only when a row is
        // tapped, so they exist by then.
        mSynergListBeans = new ArrayList<>();
        mTemplateListBeans = new ArrayList<>();
        mProjects = new ArrayList<>();
    }

    /**
     * Posting to ll_film_search runs initExpand(true, 0) only after layout, which opens the panel
     * and sets the matching collapse icon.
     */
    private void initExpend() {
        ll_film_search.post(new Runnable() {
            @Override
            public void run() {
                    expand.initExpand(true,0);
                    iv_expand.setBackgroundResource(R.mipmap.icon_btn_collapse);
            }
        });
    }

    private void initControl() {
        // Only type 6 gets the expandable filter panel. The tag button toggles it with a 300 ms
        // animation, and the icon switches between the collapse and expand images to follow the
        // state.
        if(mtype==6){
            initExpend();
            ll_tag_btn.setVisibility(View.VISIBLE);
            expand.setVisibility(View.VISIBLE);
            ll_tag_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expand.toggleExpand();
                }
            });
            expand.setAnimationDuration(300);
            expand.setOnToggleExpandListener(new ExpandLayout.OnToggleExpandListener() {
                @Override
                public void onToggleExpand(boolean expand) {
                    if(expand){
                        iv_expand.setBackgroundResource(R.mipmap.icon_btn_collapse);
                    }else{
                        iv_expand.setBackgroundResource(R.mipmap.icon_btn_expand);
                    }
                }
            });
        }else{
            ll_tag_btn.setVisibility(View.GONE);
            expand.setVisibility(View.GONE);
        }
        mEtSearch.setHint("请输入关键字");
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        // Both gestures start off; initRefresh turns them back on for types 4 to 6, which page
        // their results.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        // Each branch builds its adapter on an empty list; the click handlers index the dialog's
        // own list field, not the adapter, so each field must always match what its adapter shows.
        switch (mtype){
            case 0://新建协同
                mLlFilter.setVisibility(View.GONE);
                mRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

                mTemplateAdapter = new CommonTemplateAdapter(mContext, new ArrayList<TemplateListEntity.TemplateListBean>());
                mTemplateAdapter.setItemClikListener(new CommonTemplateAdapter.OnItemClikListener() {
                    @Override
                    public void onItemClik(View v, int pos) {
                        // Guards against a missing list or context before the position lookup.
                        if (mTemplateListBeans == null || mContext == null) {
                            return;
                        }
                        TemplateListEntity.TemplateListBean templateListBean = mTemplateListBeans.get(pos);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        if (templateListBean == null) {
                            return;
                        }
                        // Templates whose tpl_type is "1" open their third_url in
                        // ThirdWebViewActivity, vertical and without a title bar; all others open
                        // NewSynergyActivity with the template id under "mTplid".
                        if ("1".equals(templateListBean.getTpl_type())) {
                            bundle.putString("url", templateListBean.getThird_url());
                            bundle.putBoolean("isVertical", true);
                            bundle.putBoolean("isShowTitleBar", false);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, ThirdWebViewActivity.class);
                        } else {
                            bundle.putString("mTplid", templateListBean.getTpl_id());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewSynergyActivity.class);
                        }
                        mContext.startActivity(intent);
                    }
                });
                mRecyclerview.setAdapter(mTemplateAdapter);
                break;
            case 1://协同
                mLlFilter.setVisibility(View.VISIBLE);

                mSynergyAdapter = new SynergyListAdapter(mContext, new ArrayList<SynergListBean>());
                mSynergyAdapter.setItemClikListener(new SynergyListAdapter.OnItemClikListener() {
                    @Override
                    public void onItemClik(View v, int pos) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // An a_type of "3" means the item opens its url in ThirdWebViewActivity
                        // with a title bar; any other a_type goes to SynergDetailActivity with id,
                        // a_type and nid.
                        if ("3".equals(mSynergListBeans.get(pos).getA_type())) {
                            bundle.putString("url", mSynergListBeans.get(pos).getUrl());
                            bundle.putBoolean("isVertical", true);
                            bundle.putBoolean("isShowTitleBar", true);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, ThirdWebViewActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            bundle.putString("id", mSynergListBeans.get(pos).getId());
                            bundle.putString("a_type", mSynergListBeans.get(pos).getA_type());
                            bundle.putString("nid", mSynergListBeans.get(pos).getNid());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, SynergDetailActivity.class);
                            ActivityUtils.startActivity(intent);
                        }
                    }
                });
                mRecyclerview.setAdapter(mSynergyAdapter);
                break;
            case 2://公告
                mLlFilter.setVisibility(View.VISIBLE);

                mWorkbenchlistAdapter = new WorkbenchlistAdapter(getContext(), new ArrayList<AnounceListEntity.AnnounceListBean>());
                mWorkbenchlistAdapter.setItemClikListener(new WorkbenchlistAdapter.OnItemClikListener() {
                    @Override
                    public void onItemClik(View v, int pos) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Appending "" turns the id into a String whatever type getId returns. The
                        // "frompush" flag is put straight on the intent, outside the bundle.
                        bundle.putString("id", mAnnounceListBeanList.get(pos).getId() + "");
                        intent.putExtra("frompush", "1");


                        intent.putExtras(bundle);
                        intent.setClass(mContext, AnnouncementDetailActiviy.class);
                        ActivityUtils.startActivity(intent);
                    }
                });
                mRecyclerview.setAdapter(mWorkbenchlistAdapter);
                break;
            case 3://版权录入
                mLlFilter.setVisibility(View.VISIBLE);

                copyRightAdapter = new CopyRightAdapter(mContext, new ArrayList<ProjectListBean.DataBean.ListBean>());
                copyRightAdapter.setItemClikListener(new CopyRightAdapter.OnItemClikListener() {
                    @Override
                    public void onItemClik(View v, int pos) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mProjects.get(pos).getId());

                        intent.putExtras(bundle);
                        intent.setClass(mContext, CopyRightDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                mRecyclerview.setAdapter(copyRightAdapter);
                break;
            case 4://关联合同
                // Types 4 to 6 use helper methods that also set up paging through initRefresh.
                initViewType4();
                break;
            case 5://合同列表
                initViewType5();
                break;
            case 6://影评流程
                initViewType6();
                break;
        }


        mEtSearch.setDrawable();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
//关联合同
    private void initViewType4() {
        // Type 4 shows the date filter and enables paging; rows open SynergDetailActivity with
        // CONTENTTYPE set to AGREEMENTRELEVANCECONTENT.
        mLlFilter.setVisibility(View.VISIBLE);
        initRefresh();
        agreementRelevanceListAdapter = new AgreementRelevanceListAdapter(mContext, new ArrayList<CounterpartBean.DataBean.ListBean>());
        agreementRelevanceListAdapter.setItemClikListener(new AgreementRelevanceListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View v, int pos) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes agreementRelevanceList, which getAgreementRelevanceList
                // updates at the same time as the adapter.
                bundle.putString("id", agreementRelevanceList.get(pos).getId());
                bundle.putInt(Constants.CONTENTTYPE,Constants.AGREEMENTRELEVANCECONTENT);
                intent.putExtras(bundle);
                intent.setClass(mContext, SynergDetailActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
        mRecyclerview.setAdapter(agreementRelevanceListAdapter);
    }
    /**
     * Both listeners send work by mtype to the same fetch method used by the ensure button, so
     * types 4 to 6 share one paging routine.
     */
    private void initRefresh() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh restarts at page 1 and marks the reply as a replacement.
                isRefresh = true;
                currentPage = 1;

                if(mtype==4){
                    getAgreementRelevanceList();
                }else if(mtype==5){
                    getAgreementList();
                }else if(mtype==6){
                    getFlimList();
                }

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, which is appended. For example, with
                // currentPage at 2 the request goes out for page 3; if it fails, onError sets it
                // back to 2.
                isRefresh = false;
                currentPage++;

                if(mtype==4){
                    getAgreementRelevanceList();
                }else if(mtype==5){
                    getAgreementList();
                }else if(mtype==6){
                    getFlimList();
                }
            }
        });
        // Classic header and a footer with the Scale spinner style give the pull and load-more
        // indicators.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
    }
//合同列表
    private void initViewType5() {
        // Type 5 is set up the same way as type 4, except rows open SynergDetailActivity with
        // CONTENTTYPE set to AGREEMENTCONTENT and the id from mAgreements.
        mLlFilter.setVisibility(View.VISIBLE);
        initRefresh();
        agreemenAdapter = new AgreemenAdapter(mContext, new ArrayList<AgreementListBean.DataBean.ListBean>());
        agreemenAdapter.setItemClikListener(new AgreemenAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View v, int pos) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", mAgreements.get(pos).getId());
                bundle.putInt(Constants.CONTENTTYPE,Constants.AGREEMENTCONTENT);
                intent.putExtras(bundle);
                intent.setClass(mContext, SynergDetailActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
        mRecyclerview.setAdapter(agreemenAdapter);
    }
//影评流程
    private void initViewType6() {
        // Type 6 also shows the date filter and paging; rows open SynergDetailActivity with
        // CONTENTTYPE set to FILM and the clicked bean's id.
        mLlFilter.setVisibility(View.VISIBLE);
        initRefresh();
        mFilmAdapter = new FlimEvaluaAdapter(mContext, new ArrayList<FlimEvaluaBean.DataBean>());
        mFilmAdapter.setItemClikListener(new FlimEvaluaAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(FlimEvaluaBean.DataBean dataBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                bundle.putInt(Constants.CONTENTTYPE,Constants.FILM);
                intent.putExtras(bundle);
                intent.setClass(mContext, SynergDetailActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
        mRecyclerview.setAdapter(mFilmAdapter);

    }

    /**
     * Sends the page, keyword and date range to "/api/Opposite/getList" through HttpObserver. The
     * work is subscribed on the io scheduler and observed on the Android main thread, so onNext
     * may touch views.
     */
    private void getAgreementRelevanceList() {
        HttpObserver.getInstance().getList(getContext(),currentPage+"",mValue,mStartvalue,mEndValue,"","/api/Opposite/getList","").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CounterpartBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CounterpartBean counterpartBean) {
                        if (counterpartBean != null) {
                            // The list is cleared before the reply is checked, so on a refresh a
                            // reply without data leaves an empty list and the no-data layout is
                            // shown.
                            if (isRefresh) {
                                agreementRelevanceList.clear();
                            }
                            if (counterpartBean != null) {
                                CounterpartBean.DataBean data = counterpartBean.getData();

                                if (data != null && data.getList() != null) {
                                    List<CounterpartBean.DataBean.ListBean> list = data.getList();

                                    // A refresh adopts the reply's list object itself; a later
                                    // load-more then appends into that same object.
                                    if (isRefresh) {
                                        agreementRelevanceList = list;
                                    } else {
                                        agreementRelevanceList.addAll(list);
                                    }
                                }
                            }
                            // The test reads as null or empty; every other outcome takes the else
                            // branch, which shows the frame and pushes the list to the adapter.
                            if(agreementRelevanceList==null||agreementRelevanceList!=null&&agreementRelevanceList.size()==0){
                                // After a refresh an empty result always means no data. After a
                                // load-more, the adapter's count before this update decides, so
                                // existing rows stay visible.
                                if (isRefresh) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                } else {
                                    if (agreementRelevanceListAdapter.getItemCount()==0){
                                        mRlNoda.setVisibility(View.VISIBLE);
                                        mFrameLayout.setVisibility(View.GONE);
                                    }else{
                                        mRlNoda.setVisibility(View.GONE);
                                        mFrameLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The adapter still receives the empty list, so after a refresh
                                // with no data it holds no rows.
                                if(agreementRelevanceList!=null){
                                    agreementRelevanceListAdapter.updateData(agreementRelevanceList, 0);
                                }
                            }else{
                                mRlNoda.setVisibility(View.GONE);
                                mFrameLayout.setVisibility(View.VISIBLE);
                                agreementRelevanceListAdapter.updateData(agreementRelevanceList, 0);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load-more moved the page forward, so only a load-more steps it
                        // back; a refresh always stays at page 1.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        stopRefresh();
                    }

                    // Each fetch ends the header or footer spinner in onError or in onComplete,
                    // whichever terminates the stream.
                    @Override
                    public void onComplete() {
                        stopRefresh();
                    }
                });
    }

    /**
     * Same flow as getAgreementRelevanceList, but it asks HttpObserver.getAgreementList for "all"
     * statuses and fills mAgreements and agreemenAdapter.
     */
    private void getAgreementList() {
        HttpObserver.getInstance().getAgreementList(getContext(), currentPage + "", "all", mValue, mStartvalue, mEndValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgreementListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AgreementListBean agreementListBean) {
                        if (agreementListBean != null) {
                            if (isRefresh) {
                                mAgreements.clear();
                            }
                            if (agreementListBean != null) {
                                AgreementListBean.DataBean data = agreementListBean.getData();

                                if (data != null && data.getList() != null) {
                                    List<AgreementListBean.DataBean.ListBean> list = data.getList();

                                    if (isRefresh) {
                                        mAgreements = list;
                                    } else {
                                        mAgreements.addAll(list);
                                    }
                                }
                            }
                            // Null or empty merged list: the no-data rule is the same as type 4,
                            // and the adapter is updated whenever the list exists.
                            if(mAgreements==null||mAgreements!=null&&mAgreements.size()==0){
                                if (isRefresh) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                } else {
                                    if (agreemenAdapter.getItemCount()==0){
                                        mRlNoda.setVisibility(View.VISIBLE);
                                        mFrameLayout.setVisibility(View.GONE);
                                    }else{
                                        mRlNoda.setVisibility(View.GONE);
                                        mFrameLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                if(mAgreements!=null){
                                    agreemenAdapter.updateData(mAgreements, 0);
                                }
                            }else{
                                mRlNoda.setVisibility(View.GONE);
                                mFrameLayout.setVisibility(View.VISIBLE);
                                agreemenAdapter.updateData(mAgreements, 0);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            currentPage--;
                        }
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        stopRefresh();
                    }
                });
    }
    /**
     * Besides the page, dates and keyword, this reads the three panel fields at call time; several
     * blank string arguments go to HttpObserver.getFlowList positionally, so argument order must
     * match its signature.
     */
    private void getFlimList() {
        HttpObserver.getInstance().getFlowList(mContext, currentPage + "", "", mStartvalue,mEndValue,et_project_name.getText().toString(),et_project.getText().toString(),"","","","",mValue
                ,et_create.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlimEvaluaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FlimEvaluaBean bean) {
                        if (bean != null) {
                            // On a refresh the old list is cleared first, so a refresh whose data
                            // is null ends with an empty list and shows no data.
                            if (isRefresh) {
                                filmDataBeans.clear();
                                if (bean.getData() != null) {
                                    filmDataBeans =bean.getData();
                                }
                            }else if (bean.getData() != null) {
                                filmDataBeans.addAll(bean.getData());
                            }
                            // Like the other paged types, except the ll_title header is hidden or
                            // shown together with the result frame.
                            if(filmDataBeans==null||filmDataBeans!=null&&filmDataBeans.size()==0){
                                if (isRefresh) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                    ll_title.setVisibility(View.GONE);
                                } else {
                                    // During a load-more with an empty merged list, rows the
                                    // adapter already holds keep the frame and header visible.
                                    if (mFilmAdapter.getItemCount()==0){
                                        mRlNoda.setVisibility(View.VISIBLE);
                                        mFrameLayout.setVisibility(View.GONE);
                                        ll_title.setVisibility(View.GONE);
                                    }else{
                                        mRlNoda.setVisibility(View.GONE);
                                        mFrameLayout.setVisibility(View.VISIBLE);
                                        ll_title.setVisibility(View.VISIBLE);
                                    }
                                }
                                if(filmDataBeans!=null ){
                                    mFilmAdapter.updateData(filmDataBeans);
                                }
                            }else{
                                mRlNoda.setVisibility(View.GONE);
                                mFrameLayout.setVisibility(View.VISIBLE);
                                mFilmAdapter.updateData(filmDataBeans);
                                ll_title.setVisibility(View.VISIBLE);
                            }

                        }else{
                            MgToastUtil.showText(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as the other paged fetches, so a failed page is requested
                        // again on the next load-more.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        stopRefresh();
                    }
                });
    }


    /**
     * The window is adjusted after super.show, which runs onCreate on the first show. Bottom
     * gravity with MATCH_PARENT width and height, and no decor padding, make the dialog fill the
     * screen.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layParams = getWindow()
                .getAttributes();
        layParams.gravity = Gravity.BOTTOM;

        layParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layParams);
    }

    /**
     * Types 0 to 3 post form requests through OkHttp and parse the JSON themselves. Types 4 to 6
     * reuse the paged Rx fetches, restarting from page 1 and replacing the list.
     */
    private void getNetData() {
        // A single parameter map is filled by whichever case runs; types 4 to 6 ignore it and read
        // the dialog's fields themselves.
        Map<String, String> params = new HashMap<>();
        // Resetting here makes an ensure press on types 4 to 6 fetch page 1, replace the list and
        // finish the header rather than the footer.
        isRefresh = true;
        currentPage = 1;
        switch (mtype){
            case 0:
                Util.addTestParam(params);
                // Type 0 sends only the keyword as title; the date range plays no part in template
                // search.
                params.put("title", mValue);

                OkHttpUtil.post(Util.getHost() + "/api/template/search", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-200 status only posts a toast; the code then goes on to read the
                        // body.
                        if (response.code() != 200) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MgToastUtil.showText("请求失败");
                                }
                            });
                        }

                        String json = response.body().string();

                        // When Util.processNetLog returns false, the method returns before any
                        // list or view changes, so the previous results stay on screen.
                        if (!Util.processNetLog(json, mContext)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                            return;
                        }
                        SearchTemplateListEntity templateListEntity = MGson.newGson()
                                .fromJson(json, SearchTemplateListEntity.class);

                        // The results are collected into a new list on the worker thread. The
                        // adapter and mTemplateListBeans see them only when the posted runnable
                        // runs.
                        final List<TemplateListEntity.TemplateListBean> result = new ArrayList<>();

                        // A null data field becomes an empty list, which the posted runnable shows
                        // as no data.
                        List<SearchTemplateListEntity.TemplateListBean> list = templateListEntity.getData();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        for (SearchTemplateListEntity.TemplateListBean info : list) {
                            // Only the template id and name are copied from each search bean into
                            // a new TemplateListBean.
                            TemplateListEntity.TemplateListBean bean = new TemplateListEntity.TemplateListBean();
                            bean.setTpl_id(info.getTpl_id());
                            bean.setTpl_name(info.getTpl_name());
                            result.add(bean);

                        }


                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // List field and adapter are swapped together inside the posted
                                // runnable, so the click handler's position lookup always matches
                                // the rows shown.
                                mTemplateListBeans = result;
                                mTemplateAdapter.updateData(mTemplateListBeans);
                                if (mTemplateListBeans.size() == 0) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                } else {
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mRlNoda.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
                break;
            case 1:
                Util.addTestParam(params);
                // Type 1 sends the date range with the keyword as search_key.
                params.put("start_time", mStartvalue);
                params.put("end_time", mEndValue);
                params.put("search_key", mValue);
                OkHttpUtil.post(Util.getHost() + "/api/approval/search", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MgToastUtil.showText("请求失败");
                                }
                            });
                        }

                        String json = response.body().string();
                        if (!Util.processNetLog(json, mContext)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            return;
                        }
                        SearchSynEntity entity = MGson.newGson().fromJson(json, SearchSynEntity.class);
                        List<SearchSynEntity.DataBean> listBeans = entity.getData();

                        // A null data field returns without posting anything, so the old results
                        // remain, unlike an empty list, which shows the no-data layout.
                        if (listBeans == null) {
                            return;
                        }
                        final List<SynergListBean> result = new ArrayList<>();
                        // Seven fields are copied across, including a_type, url and nid, which the
                        // type 1 click handler needs to pick its target.
                        for (SearchSynEntity.DataBean dataBean : listBeans) {
                            SynergListBean synergListBean = new SynergListBean();
                            synergListBean.setTitle(dataBean.getTitle());
                            synergListBean.setCreate_time(dataBean.getCreate_time());
                            synergListBean.setId(dataBean.getId());
                            synergListBean.setUrl(dataBean.getUrl());
                            synergListBean.setA_type(dataBean.getA_type());
                            synergListBean.setUser_name(dataBean.getUser_name());
                            synergListBean.setNid(dataBean.getNid());
                            result.add(synergListBean);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSynergListBeans = result;
                                mSynergyAdapter.updateData(mSynergListBeans, 0);
                                if (mSynergListBeans.size() == 0) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);

                                } else {
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mRlNoda.setVisibility(View.GONE);
                                }
                            }
                        });


                    }
                });
                break;
            case 2:
                // Type 2 sends the keyword as title together with the date range.
                params.put("title", mValue);
                params.put("start_time",mStartvalue);
                params.put("end_time",mEndValue);
                Util.addTestParam(params);
                OkHttpUtil.post(Util.getHost() + "/api/notice/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Only this case posts a toast on a failed connection; the other OkHttp
                        // cases only log the error through Util.logNetError.
                        Util.logNetError(e);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MgToastUtil.showText("网络异常");

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                        }

                        String json = response.body().string();
                        if (!Util.processNetLog(json, mContext)) {
                            return;
                        }
                        // When the reply's data is null, an empty list is used instead so that the
                        // runnable shows no data.
                        AnounceListEntity anounceListEntity = MGson.newGson().fromJson(json, AnounceListEntity.class);
                        // The adapter and the click handler for type 2 both read
                        // mAnnounceListBeanList, which is replaced wholesale by each reply on the
                        // main thread.
                        final List<AnounceListEntity.AnnounceListBean> result = anounceListEntity.getData() != null ? anounceListEntity.getData() : new ArrayList<AnounceListEntity.AnnounceListBean>();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAnnounceListBeanList = result;
                                mWorkbenchlistAdapter.updateData(mAnnounceListBeanList);
                                if (mAnnounceListBeanList.size() == 0) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                } else {
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mRlNoda.setVisibility(View.GONE);
                                }
                            }
                        });


                    }
                });
                break;
            case 3:
                Util.addTestParam(params);
                // Type 3 sends the range, the keyword as keyword, and "all" for both status and
                // limit.
                params.put("start_time", mStartvalue);//开始时间
                params.put("end_time", mEndValue);//结束时间
                params.put("keyword", mValue);//搜索关键字
                params.put("status", "all");
                params.put("limit", "all");
                OkHttpUtil.post(Util.getHost() + "/Api/Copyright/getList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.code() != 200) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MgToastUtil.showText("请求失败");
                                }
                            });
                        }

                        String json = response.body().string();

                        if (!Util.processNetLog(json, mContext)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                            return;
                        }

                        ProjectListBean projectListBean = MGson.newGson().fromJson(json, ProjectListBean.class);
                        // A fresh list is filled on the callback thread so that mProjects changes
                        // only inside the posted runnable.
                        final List<ProjectListBean.DataBean.ListBean> result = new ArrayList<>();
                        // If the reply, its data or its list is null, the result stays empty,
                        // which the posted runnable shows as no data.
                        if (projectListBean != null && projectListBean.getData() != null
                                && projectListBean.getData().getList() != null)
                            result.addAll(projectListBean.getData().getList());

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Like the other OkHttp cases, the list field and the adapter
                                // change together on the handler.
                                mProjects = result;
                                copyRightAdapter.updateData(mProjects, 0);
                                if (mProjects.size() == 0) {
                                    mRlNoda.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                } else {
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mRlNoda.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
                break;
            case 4:
                // Types 4 to 6 reuse their paged fetch methods, starting from the page 1 and
                // isRefresh values set above.
                getAgreementRelevanceList();
                break;
            case 5:
                getAgreementList();
                break;
            case 6:
                getFlimList();
                break;
        }




    }
    /**
     * Ends whichever indicator the current request started: the header for a refresh, the footer
     * for a load-more. It skips the call if the layout is null.
     */
    private void stopRefresh() {
        if(isRefresh){
            if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        }else {
            if (mRefreshLayout != null) mRefreshLayout.finishLoadMore(true);
        }

    }

    /**
     * ButterKnife sends taps on the two date labels, the ensure button and the cancel text here.
     */
    @OnClick({R.id.tv_time_start, R.id.tv_time_end, R.id.bt_ensure,R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_start:
                // Each tap builds a new date-and-time picker whose callback writes only the start
                // label and mStartvalue.
                mTimeChooseDialog = new TimeChooseDialog(mContext, WheelTime.Type.ALL);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String datetime) {
                        try {
                            // Only picker text that is non-empty and contains a space, so has both
                            // a date and a time part, is used; anything else leaves the previous
                            // value in place.
                            if(!TextUtils.isEmpty(datetime)&&datetime.contains(" ")){
                                // The picker returns pickerFormat text. It is reformatted to
                                // displayFormat so the display matches initTime, while the stored
                                // value is parsed from the picker text itself.
                                String result=ConvertUtil.formatDate(datetime,pickerFormat,displayFormat);
                                String[]strs=result.split(" ");
                                mTvTimeStart.setText(strs[0]);
                                // The stored start is parsed from the picker text in pickerFormat
                                // and cut to whole Unix seconds, which keeps the minutes the
                                // picker gives.
                                mStartvalue=ConvertUtil.StringTodate(datetime,pickerFormat).getTime()/1000+"";
                            }


                        } catch (Exception e) {
                            // A parse or format failure is printed and swallowed, leaving the
                            // label and value as they were.
                            e.printStackTrace();
                        }
                    }
                });
                mTimeChooseDialog.show();


                break;
            case R.id.tv_time_end:
                // Mirror of the start picker, writing the end label and mEndValue instead.
                mTimeChooseDialog = new TimeChooseDialog(mContext, WheelTime.Type.ALL);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String datetime) {
                        try {
                            if(!TextUtils.isEmpty(datetime)&&datetime.contains(" ")){
                                String result=ConvertUtil.formatDate(datetime,pickerFormat,displayFormat);
                                String[]strs=result.split(" ");
                                mTvTimeEnd.setText(strs[0]);
                                // The end is kept in the same form as the start, seconds since the
                                // epoch as a decimal string.
                                mEndValue=ConvertUtil.StringTodate(datetime,pickerFormat).getTime()/1000+"";
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mTimeChooseDialog.show();

                break;
            case R.id.bt_ensure:


                // The keyword is captured only here. Type 6 may search with an empty keyword
                // because its panel fields can filter alone; the other types show a toast and send
                // nothing when it is empty.
                mValue = mEtSearch.getText().toString();
                if(mtype==6){
                    getNetData();
                }else {
                    if (StringUtils.isEmpty(mValue)) {
                        MgToastUtil.showText("还未填写关键词");
                        return;
                    }
                    getNetData();
                }


                break;

            case R.id.tv_cancel:
                // Cancel only dismisses the dialog; fields and lists keep their values.
                dismiss();

                break;
        }
    }

    /**
     * Runs once from onCreate, after the views are bound.
     */
    private void initTime() {
        // Type 6 starts with no date range, so its requests send empty start and end strings until
        // the user picks dates.
        if(mtype==6){
            mTvTimeEnd.setText("");
            mEndValue = "";
            mTvTimeStart.setText("");
            mStartvalue = "";
        }else{
            // The current time is formatted with displayFormat, and the label keeps only the part
            // before the space, the date.
            String currentTime = Util.getCurrentTime(displayFormat);
            String[] strs = currentTime.split(" ");
            //结束时间
            mTvTimeEnd.setText(strs[0]);
            // End and start values are Unix seconds as decimal strings, taken from displayFormat
            // text, so any minutes in the display string survive while seconds are dropped. For
            // example, 90,061,000 ms divided by 1000 gives "90061".
            mEndValue = ConvertUtil.StringTodate(currentTime,displayFormat).getTime() / 1000 + "";

            // The default start comes from Util.getOldDate(-7, displayFormat) and goes through the
            // same split and seconds conversion as the end.
            String oldTime1 = Util.getOldDate(-7,displayFormat);
            String oldStrs1[] = oldTime1.split(" ");
            //开始时间
            mTvTimeStart.setText(oldStrs1[0]);
            mStartvalue = ConvertUtil.StringTodate(oldTime1,displayFormat).getTime() / 1000 + "";
        }


    }
}
