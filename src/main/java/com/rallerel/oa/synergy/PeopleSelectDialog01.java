/*
 * A full-screen dialog anchored at the bottom that lets the user pick people from a department
 * tree or, in address mode, open a person's profile. onCreate inflates and binds the layout, sets
 * up three lists (the department tree, the people/search results and a horizontal strip of chosen
 * people), and then requests all departments. The response is linked into a parent/child tree plus
 * a flat list of every member, and departments of rank "1" are shown first. Department taps drill
 * down or open a leaf's members, and the back title walks up a level. The ensure button hands the
 * chosen list to the listener and closes the dialog. The flags and titles are read in onCreate, so
 * their setters must run before the dialog is first shown.
 */
package com.rallerel.oa.synergy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.oa.base.CusProgress;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectinoEntity;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectionAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.PeopleChooseAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.PeopleSelectAdapter;
import com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PeopleSelectDialog01 extends Dialog {
    private final Context mContext;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.rv_depart)
    RecyclerView mRecyclerview;
    @BindView(R.id.bt_ensure)
    Button mBtEnsure;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.rv_people)
    RecyclerView mRvPeople;
    @BindView(R.id.rv_choose)
    RecyclerView mRvChoose;
    private DepartmentSelectionAdapter mDepartmentSelectionAdapter;
    /**
     * Every department from the last response, as a flat list; after the linking pass each entry
     * also holds its child departments.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mOriginalDepartmentSelectionBeans = new ArrayList<>();
    /**
     * Departments of rank "1". They form the top page and are restored when back reaches it.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mFirtDepartmentSelectionBeans = new ArrayList<>();
    /**
     * Departments listed on the current page; the back handler reads the first entry's rank to
     * tell whether it is on the top page.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mCurrentDepartmentSelectionBeans = new ArrayList<>();
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseBeans = new ArrayList<>();
    private LinearLayout contentView;
    /**
     * Pool of all members of all departments that search scans; it is filled on the main thread
     * once the response has been parsed.
     */
    private List<ContractBean> mOriginalContractBeanList = new ArrayList<>();
    private PeopleSelectAdapter mPeopleSelectAdapter;
    private List<ContractBean> mCurrentSelectList = new ArrayList<>();
    /**
     * People the user has picked, in pick order and without duplicates; this same list object is
     * what the ensure listener receives.
     */
    private List<ContractBean> mCurrentChoosedList = new ArrayList<>();
    private PeopleChooseAdapter mPeopleChooseAdapter;
    /**
     * Members of the department just opened, handed to the department adapter together with its
     * subdepartments.
     */
    private List<ContractBean> mLeadList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that builds the dialog, normally the main thread, so
     * network callbacks can post view changes back to it.
     */
    private Handler mHandler;

    /**
     * No-op default so the ensure button still works when setOnEnsureListener is never called.
     */
    private OnEnsureListener mOnEnsureListener = new OnEnsureListener() {
        @Override
        public void onItemClik(View view, List<ContractBean> checkedPeopleSelectList) {
        }
    };

    /*添加进度条*/
    @BindView(R.id.cusprogress02)
    LinearLayout cusprogress02;
    private CusProgress mProgress;
    /**
     * Together with isPeopleView, this decides whether tapping a leaf department opens its
     * members; when both are false the tap does nothing.
     */
    private boolean isPeoPleChoose;
    private boolean isPeopleView;

    /**
     * 当前是人员界面
     */
    private boolean isPeoPlePage;

    public void setOnEnsureListener(OnEnsureListener onEnsureListener) {
        mOnEnsureListener = onEnsureListener;
    }

    /**
     * Defaults to people-picking mode with isPeopleView off.
     */
    public PeopleSelectDialog01(@NonNull Context context) {
        super(context, R.style.MyDialog02);
        mContext = context;
        mHandler = new Handler();
        isPeoPleChoose = true;
        isPeopleView = false;
    }

    public PeopleSelectDialog01(@NonNull Context context, boolean isPeoPleChoose, boolean isPeopleView) {
        super(context, R.style.MyDialog02);
        mContext = context;
        mHandler = new Handler();
        this.isPeoPleChoose = isPeoPleChoose;
        this.isPeopleView = isPeopleView;
    }

    /**
     * The order matters: views must be bound before initControl touches them, and initControl must
     * create the adapters before the network callback updates them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.people_selection_01_layout, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initControl();
        getNetData();

    }

    private void initControl() {

        /*定义初始状态*/
        initRvChoose();
        initRvPeople();
        initSearchControl();

        //添加进度条
        mProgress = new CusProgress(mContext);

        // isAddressView is read here, so setIsAddressView must be called before the dialog is
        // first shown; address mode collects no picks, so the ensure button is hidden.
        if (isAddressView) {
            mBtEnsure.setVisibility(View.GONE);
        }

        mBtEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the chosen list field itself rather than a copy, then closes the dialog.
                mOnEnsureListener.onItemClik(v, mCurrentChoosedList);
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // Starts with an empty list that the network callback fills. The boolean flags are passed
        // by value, so later changes reach the adapter only through setPoeplePage.
        mDepartmentSelectionAdapter = new DepartmentSelectionAdapter(mContext, new ArrayList<>(), mChooseBeans,
                isPeoPleChoose,isPeopleView, isPeoPlePage, isAddressView, false);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mDepartmentSelectionAdapter.setItemClikListener(mOnDepartItemClikListener());
        mDepartmentSelectionAdapter.setCheckClikListener(new DepartmentSelectionAdapter.OnCheckClikListener() {
            @Override
            public void onItemCheckClick(List<DepartmentSelectinoEntity.DepartmentSelectionBean> checkList) {

            }
        });
        mRecyclerview.setAdapter(mDepartmentSelectionAdapter);
    }

    private void initSearchControl() {
        if (isAddressView) {
            mEtSearch.setVisibility(View.GONE);
        }
        mEtSearch.setSearch(true);
        mEtSearch.setDrawable();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query replaces the people list with name matches from all members
                // and shows it. Clearing the query hides the list but leaves its last contents in
                // the adapter.
                String searchString = mEtSearch.getText().toString();
                if (!StringUtils.isEmpty(searchString)) {
                    mCurrentSelectList = search(searchString);
                    mPeopleSelectAdapter.updateData(mCurrentSelectList);
                    mRvPeople.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEmpty(searchString)) {
                    mRvPeople.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRvPeople() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mRvPeople.setLayoutManager(linearLayoutManager);
        List<ContractBean> peolple = new ArrayList<>();
        mPeopleSelectAdapter = new PeopleSelectAdapter(mContext, peolple);
        mPeopleSelectAdapter.setItemClikListener(new PeopleSelectAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int pos, ContractBean bean) {
                // In address mode a tap opens the person's profile. Otherwise it marks the person
                // checked, adds them to the chosen list at most once, and refreshes the strip.
                if (isAddressView) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putBoolean("isLocal", false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, PersonalInformationActivity.class);
                    mContext.startActivity(intent);
                } else if (!isAddressView) {
                    bean.setChecked(true);
                    if (!mCurrentChoosedList.contains(bean)) {
                        mCurrentChoosedList.add(bean);
                    }
                    mPeopleChooseAdapter.updateData(mCurrentChoosedList);
                    initRvChooseVisibility();
                }
            }
        });
        mRvPeople.setAdapter(mPeopleSelectAdapter);
        mRvPeople.setVisibility(View.GONE);
    }

    private void initRvChoose() {
        if (isAddressView) {
            mRvChoose.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false);
        mRvChoose.setLayoutManager(linearLayoutManager);
        mPeopleChooseAdapter = new PeopleChooseAdapter(mContext, new ArrayList<>());
        // Tapping someone in the chosen strip unchecks and removes them; the strip hides once the
        // chosen list becomes empty.
        mPeopleChooseAdapter.setItemClikListener(new PeopleChooseAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int pos, ContractBean bean) {
                bean.setChecked(false);
                if (mCurrentChoosedList.contains(bean)) {
                    mCurrentChoosedList.remove(bean);
                }
                mPeopleChooseAdapter.updateData(mCurrentChoosedList);
                initRvChooseVisibility();
            }
        });
        mRvChoose.setAdapter(mPeopleChooseAdapter);
        mRvChoose.setVisibility(View.GONE);
    }


    @Override
    public void show() {
        // Window attributes are set after super.show() so they apply to the window the dialog has
        // just created; with padding removed, the content fills the screen from the bottom.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }


    /**
     * Shows the progress view and posts to the department list endpoint. The callbacks may run off
     * the main thread, which is why every view change is posted through mHandler.
     */
    private void getNetData() {
        cusprogress02.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/department/getList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cusprogress02.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    String json = response.body().string();
                    // When processNetLog returns false, handling stops here and the progress view
                    // stays visible.
                    if (!Util.processNetLog(json,mContext)){
                        return;
                    }
                    DepartmentSelectinoEntity departmentSelectinoEntity = MGson.newGson().fromJson(json, DepartmentSelectinoEntity.class);
                    mOriginalDepartmentSelectionBeans.clear();
                    mFirtDepartmentSelectionBeans.clear();
                    /**所有部门信息*/
                    mOriginalDepartmentSelectionBeans = departmentSelectinoEntity.getData();
                    // Linking pass. Each department's members go to the flat list, and the
                    // department is appended to the children of the first department whose id
                    // equals its parentid. Rank "1" departments form the top page. Example: A (id
                    // 5, rank 1) and B (parentid 5) give a top page of [A] with A's children [B].
                    final List<ContractBean> temContractBeanList = new ArrayList<>();
                    for (DepartmentSelectinoEntity.DepartmentSelectionBean departmentBean : mOriginalDepartmentSelectionBeans) {
                        /*处理人员信息*/
                        List<ContractBean> user_list = departmentBean.getUser_list();
                        if (user_list != null && user_list.size() != 0) {
                            temContractBeanList.addAll(user_list);
                        }

                        /*处理部门数据*/
                        final String parentid = departmentBean.getParentid();
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean parentBean : mOriginalDepartmentSelectionBeans) {
                            final String id = parentBean.getId();
                            if (id.equals(parentid)) {
                                parentBean.getDepartmentSelectionBeans().add(departmentBean);
                                break;
                            }
                        }
                        if ("1".equals(departmentBean.getRank())) {
                            mFirtDepartmentSelectionBeans.add(departmentBean);
                        }
                    }
                    // The current page is filled here, before the posted Runnable shows it, so the
                    // back handler sees the top page from the start.
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mOriginalContractBeanList.addAll(temContractBeanList);
                            mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                            mDepartmentSelectionAdapter.updateData(mCurrentDepartmentSelectionBeans);
                            // The fixed title set here is replaced by the first-page title, and
                            // useDefaultTitle replaces that in turn whenever a default title has
                            // been set.
                            mToolbarTitle.setText("选择部门");
                            useFirstPageDefaultTitle();
                            cusprogress02.setVisibility(View.GONE);
                            useDefaultTitle();

                        }
                    });
                } else if (response.code() != 200) {
                    // A non-200 response is closed and reported with a toast; nothing is parsed.
                    response.close();
                    ToastUtils.showLong("请求失败");
                }
            }
        });
    }


    @NonNull
    private DepartmentSelectionAdapter.OnItemClikListener mOnDepartItemClikListener() {
        return new DepartmentSelectionAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View v, int pos, DepartmentSelectinoEntity.DepartmentSelectionBean selectionBean, boolean isMember) {
                if (!isMember) {
                    final List<DepartmentSelectinoEntity.DepartmentSelectionBean> mDepartmentSelectionBeans = selectionBean.getDepartmentSelectionBeans();
                    mLeadList = selectionBean.getUser_list();
                    // An empty child list marks a leaf department; its people are shown only when
                    // either isPeoPleChoose or isPeopleView is true and the people page is not
                    // already open.
                    if (mDepartmentSelectionBeans!=null&&mDepartmentSelectionBeans.size() == 0) {
                        if (!isPeoPleChoose && !isPeopleView) {
                            return;
                        } else if (!isPeoPlePage) {
                            /**将  最后一级部门的人员信息加载到第二个适配器*/
                            final List<ContractBean> temPeoplelist = selectionBean.getUser_list();
                            if (temPeoplelist == null || temPeoplelist.size() == 0) {
                                ToastUtils.showShort("此部门下没有人员");
                            } else if (temPeoplelist.size() != 0) {
                                // Entering the people page saves the current title so the back tap
                                // can restore it.
                                isPeoPlePage = true;
                                mPeoPleDepartmentText = mToolbarTitle.getText();
                                mToolbarTitle.setText(selectionBean.getName());
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRvPeople.setVisibility(View.VISIBLE);
                                        mPeopleSelectAdapter.updateData(temPeoplelist);
                                        useDefaultTitle();
                                    }
                                });
                            }
                        } else {
                            if (isPeoPlePage) {

                            }
                        }
                    } else {
                        // Drilling down: the adapter shows the department with its members, and
                        // the current page becomes its children, which the back handler checks
                        // later.
                        mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                        mDepartmentSelectionAdapter.updateData(selectionBean, mLeadList);
                        mToolbarTitle.setText(selectionBean.getName());
                        useDefaultTitle();
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(mDepartmentSelectionBeans);
                    }
                } else {
                    ContractBean contractBean = selectionBean.getContractBean();
                    if (isAddressView) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", contractBean);
                        bundle.putBoolean("isLocal", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, PersonalInformationActivity.class);
                        mContext.startActivity(intent);
                    } else if (!isAddressView) {
                        // Adds the person once and refreshes the strip; unlike a people-list tap,
                        // this path leaves the bean's checked flag unchanged.
                        if (!mCurrentChoosedList.contains(contractBean)) {
                            mCurrentChoosedList.add(contractBean);
                        }
                        mPeopleChooseAdapter.updateData(mCurrentChoosedList);
                        initRvChooseVisibility();
                    }

                }
            }
        };
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_me})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_lefttitle) {
            isPeoPlePage = false;
            if (mRvPeople.getVisibility() == View.VISIBLE) {
                mRvPeople.setVisibility(View.GONE);
                mToolbarTitle.setText(mPeoPleDepartmentText);
                useDefaultTitle();
            } else {
                // An empty current page, for example before the response arrives, makes back do
                // nothing.
                if (mCurrentDepartmentSelectionBeans == null || mCurrentDepartmentSelectionBeans.size() == 0) {
                    return;
                } else if ("1".equals(mCurrentDepartmentSelectionBeans.get(0).getRank())) {
                    this.dismiss();
                } else {
                    DepartmentSelectinoEntity.DepartmentSelectionBean parentBeans = mDepartmentSelectionAdapter.getParentBeans();
                    if (parentBeans == null) {
                        return;
                    } else if ("0".equals(parentBeans.getParentid())) {
                        mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                        mDepartmentSelectionAdapter.updateData(mFirtDepartmentSelectionBeans);

                        useFirstPageDefaultTitle();
                        useDefaultTitle();
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                    } else {
                        // Example: if the adapter's parent bean has parentid 7, the department
                        // with id 7 is shown with its members, and its children become the current
                        // page.
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean parentBean : mOriginalDepartmentSelectionBeans) {
                            final String id = parentBean.getId();
                            if (id.equals(parentBeans.getParentid())) {
                                mLeadList = parentBean.getUser_list();
                                mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                                mDepartmentSelectionAdapter.updateData(parentBean, mLeadList);
                                mToolbarTitle.setText(parentBean.getName());
                                mCurrentDepartmentSelectionBeans.clear();
                                mCurrentDepartmentSelectionBeans.addAll(parentBean.getDepartmentSelectionBeans());
                            }
                        }
                    }
                }
            }
        }
        // Runs for both buttons, so a non-empty default title replaces whatever title the branches
        // above set.
        useDefaultTitle();
    }

    /**
     * Receives the ensure button view and the list of chosen people.
     */
    public interface OnEnsureListener {
        void onItemClik(View view, List<ContractBean> checkedPeopleSelectList);
    }

    /**
     * Title saved on entering a leaf department's people list; it stays null until the first such
     * visit.
     */
    private CharSequence mPeoPleDepartmentText;
    /**
     * Empty means no override: useDefaultTitle then leaves the current title alone.
     */
    private String defaultTitle = "";
    private String defaultFirstPageTitle = "";


    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public void setDefaultFirstPageTitle(String defaultFirstPageTitle) {
        this.defaultFirstPageTitle = defaultFirstPageTitle;
    }

    public void useDefaultTitle() {
        if (!StringUtils.isEmpty(defaultTitle)) {
            mToolbarTitle.setText(defaultTitle);
        }
    }

    /**
     * Falls back to the fixed all-departments text when no first-page title has been set.
     */
    public void useFirstPageDefaultTitle() {
        if (!StringUtils.isEmpty(defaultFirstPageTitle)) {
            mToolbarTitle.setText(defaultFirstPageTitle);
        } else {
            mToolbarTitle.setText("所有部门");
        }
    }

    private List<ContractBean> search(String targetString) {
        // Case-sensitive substring match on name over all members. Null beans and null names are
        // skipped. A person listed under two departments appears once if ContractBean equality
        // treats the entries as equal.
        List<ContractBean> peopleSelectList = new ArrayList<>();
        for (ContractBean contractBean : mOriginalContractBeanList) {
            if (contractBean == null || contractBean.getName() == null) {

            } else if (contractBean.getName().contains(targetString)) {
                if (!peopleSelectList.contains(contractBean)) {
                    peopleSelectList.add(contractBean);
                }
            }
        }
        return peopleSelectList;
    }

    private void initRvChooseVisibility() {
        // Shows the chosen strip only while at least one person is chosen.
        if (mCurrentChoosedList.size() != 0) {
            mRvChoose.setVisibility(View.VISIBLE);
        } else {
            mRvChoose.setVisibility(View.GONE);
        }
    }


    /**
     * Address mode: taps open a profile instead of picking, and the search box, ensure button and
     * chosen strip are hidden. It is read during onCreate.
     */
    private boolean isAddressView;

    public void setIsAddressView(boolean isAddressView) {
        this.isAddressView = isAddressView;
    }
}
