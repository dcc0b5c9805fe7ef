/*
 * Shows a full-screen dialog that loads a flat list of departments from the server and links each
 * department under its parent. The user starts at the rank "1" departments and can drill down,
 * search by name, and either open a person's details or tick departments and confirm them.
 * mCurrentDepartmentSelectionBeans, isPeoPlePage and isSearchPage record what level is on screen,
 * so the back title can step up a level, leave the people page or dismiss. The network callback
 * posts every list rebuild through mHandler, so the lists change only on the main thread, the same
 * thread as search and clicks.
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
import com.rallerel.oa.addressbook.ContractEntity;
import com.rallerel.oa.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.youfragment.PersonalInformationActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DepartmentSelectDialog extends Dialog {


    /**
     * Root view inflated in onCreate; ButterKnife binds the annotated fields against it, so they
     * stay null until onCreate has run.
     */
    private LinearLayout contentView;

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.bt_ensure)
    Button mBtEnsure;
    @BindView(R.id.cusprogress02)
    LinearLayout cusprogress02;

    private DepartmentSelectionAdapter mAdapter;

    private Context mContext;
    private Handler mHandler;

    /**
     * True while the list shows one department's people instead of departments; the adapter gets
     * the new value through setPoeplePage whenever the list is redrawn.
     */
    private boolean isPeoPlePage;
    /**
     * True only while search results are shown; cleared by an empty search text and by any item
     * click.
     */
    private boolean isSearchPage=false;

    /**
     * Title saved on entering a people page and put back when the back title leaves it.
     */
    private CharSequence mPeoPleDepartmentText;
    /**
     * Replaced by the parsed server list on each load; search and the parent lookups scan this
     * whole list.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mOriginalDepartmentSelectionBeans = new ArrayList    <>();//原始加载数据，打散的
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mFirtDepartmentSelectionBeans = new ArrayList<>();   //一级部门数据

    // 当前显示的部门数据
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mCurrentDepartmentSelectionBeans = new ArrayList<>();

    /**
     * Handed to the adapter at construction and passed to the confirm listener; the dialog itself
     * never adds to or removes from it.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseBeans = new ArrayList<>();

    private CusProgress mProgress;
    private boolean isPeoPleChoose;
    /**
     * When true the confirm button is hidden; either this or isPeoPleChoose lets a leaf department
     * open its people.
     */
    private boolean isPeopleView;


    private List<ContractEntity.ContractBean> mOriginalContractBeanList = new ArrayList<>();//所有的人员数据
    private List<ContractEntity.ContractBean> mCurrentSelectList = new ArrayList<>();
    private List<ContractEntity.ContractBean> mCurrentChoosedList = new ArrayList<>();


    // isPeoPleChoose true表示吧 人员选中，false 表示点击事件
    public DepartmentSelectDialog(@NonNull Context context, boolean isPeoPleChoose, boolean isPeopleView) {
        // The Handler binds to the looper of the thread that builds the dialog, so building it on
        // the main thread is needed for the posted view updates to run there.
        super(context, R.style.MyDialog02);
        this.mContext = context;
        mHandler = new Handler();
        this.isPeoPleChoose = isPeoPleChoose;
        this.isPeopleView = isPeopleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.department_selection_layout, null);
        setContentView(contentView);
        // Must come before initControl, which uses the bound views.
        ButterKnife.bind(this, contentView);

        // initControl creates mAdapter before getNetData, whose posted result writes to that
        // adapter.
        initControl();
        getNetData();
    }

    /**
     * Substring match with String.contains, so it is case-sensitive and matches departments at
     * every level. For example "Sales" matches "Sales" and "East Sales". The contains check on
     * searchList drops duplicates by equals.
     */
    private List<DepartmentSelectinoEntity.DepartmentSelectionBean> search(String s) {
        List<DepartmentSelectinoEntity.DepartmentSelectionBean> searchList = new ArrayList<>();
        for (DepartmentSelectinoEntity.DepartmentSelectionBean bean : mOriginalDepartmentSelectionBeans) {
            if (bean != null && bean.getName() != null && bean.getName().contains(s) &&
                    !searchList.contains(bean)) {
                searchList.add(bean);
            }
        }
        return searchList;
    }


    private void initControl() {
        // In people view mode nothing is confirmed, so the confirm button is hidden.
        if(isPeopleView){
            mBtEnsure.setVisibility(View.GONE);
        }

        mEtSearch.setSearch(true);
        mEtSearch.setDrawable();

        mEtSearch.addTextChangedListener(new TextWatcher() {
            private List<ContractEntity.ContractBean> mSearch;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputstring = mEtSearch.getText().toString();
                // Any edit to the search text leaves the people page.
                isPeoPlePage = false;
                mAdapter.setPoeplePage(isPeoPlePage);
                // Non-empty text shows matches; empty text returns to the top-level list. Before
                // the data loads, both lists are empty, so the list stays blank.
                if (!StringUtils.isEmpty(inputstring)) {
                    List<DepartmentSelectinoEntity.DepartmentSelectionBean> search = search(inputstring);
                    mAdapter.updateData(search);
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(search);

                    isSearchPage=true;
                } else {
                    isSearchPage=false;
                    mAdapter.updateData(mFirtDepartmentSelectionBeans);
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                }
            }
        });
        mProgress = new CusProgress(mContext);


        // Passes the shared chosen list to the listener and then closes; the default listener does
        // nothing.
        mBtEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //列表带的checkbox勾选项点击确认
                mOnItemClikListener.onItemClik(view,mChooseBeans);
                dismiss();
            }
        });

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        // The adapter built next starts with an empty list, the shared mChooseBeans and
        // isPeoPlePage false; rows arrive from getNetData.
        mRecyclerview.setLayoutManager(layoutManager);
//设置适配器
        mAdapter = new DepartmentSelectionAdapter(mContext, new ArrayList<DepartmentSelectinoEntity.DepartmentSelectionBean>(),mChooseBeans
                , isPeoPleChoose,isPeopleView,isPeoPlePage,false);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Three outcomes: a leaf department shows its people, a person row opens that person's
        // details, and any other department drills down into its children.
        mAdapter.setItemClikListener(new DepartmentSelectionAdapter.OnItemClikListener() {


            @Override
            public void onItemClik(View view, int postition, DepartmentSelectinoEntity.DepartmentSelectionBean temParentListBean,boolean isChecked) {
                List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans = temParentListBean.getDepartmentSelectionBeans();

                isSearchPage=false;

                // An empty child list marks a leaf; the child lists are filled in getNetData.
                if (departmentSelectionBeans != null && departmentSelectionBeans.size() == 0) {

                    //没有下级部门时处理人员列表
                    if (!isPeoPleChoose && !isPeopleView) {
                        // With neither people flag set, a click on a leaf department does nothing
                        // here.
                        return;
                    }
                    if (!isPeoPlePage) {

                        //第一次点击人员会进入
                        List<ContractEntity.ContractBean> contractBeans = temParentListBean.getUser_list();
                        if (contractBeans == null || contractBeans.size() == 0) {
                            // A leaf with no people shows a toast and stays on the department
                            // list.
                            ToastUtils.showShort("此部门人员为0");
                        } else if (contractBeans.size() != 0) {
                            isPeoPlePage = true;

                            //为每个人员新建一个条目
                            List<DepartmentSelectinoEntity.DepartmentSelectionBean> temList = new ArrayList<>();
                            for (ContractEntity.ContractBean contractBean : contractBeans) {
                                DepartmentSelectinoEntity.DepartmentSelectionBean bean = new DepartmentSelectinoEntity.DepartmentSelectionBean();
                                bean.setId(contractBean.getId());
                                bean.setName(contractBean.getName());
                                bean.setContractBean(contractBean);
                                temList.add(bean);
                            }

                            //人员页面
                            mPeoPleDepartmentText = mToolbarTitle.getText();

                            // Queued on mHandler, so the adapter's data changes only after the
                            // current click dispatch has returned.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setPoeplePage(isPeoPlePage);
                                    mAdapter.updateData(temList);

                                    mToolbarTitle.setText(temParentListBean.getName());

                                    // A non-empty default title replaces the department name just
                                    // set.
                                    useDefaultTitle();
                                }
                            });
                        }
                    } else if (isPeoPlePage) {
                        // Opens the person's details with isLocal false; any exception from
                        // building or starting the intent is reported to Bugly instead of
                        // crashing.
                        try {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", temParentListBean.getContractBean());
                            bundle.putBoolean("isLocal", false);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, PersonalInformationActivity.class);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }

                    }
                } else {
                    //点击任何一个部分，获得其下面的层级数据
                    mAdapter.setPoeplePage(isPeoPlePage);
                    // The back title later reads mAdapter.getParentBeans() to find the level above
                    // this one.
                    mAdapter.updateData(temParentListBean);

                    mToolbarTitle.setText(temParentListBean.getName());

                    useDefaultTitle();

                    // Kept equal to the shown children, because the back title reads the rank of
                    // its first element.
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(departmentSelectionBeans);
                }

            }

        });

        mAdapter.setCheckClikListener(new DepartmentSelectionAdapter.OnCheckClikListener() {
            @Override
            public void onItemCheckClick(List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseBeans) {
                // For example, three ticked rows give the label "确认 (3)".
                String s = String.format("确认 (%s)", mChooseBeans.size());
                mBtEnsure.setText(s);
            }
        });
        mRecyclerview.setAdapter(mAdapter);
    }


    /**
     * The window attributes are set after super.show(). Bottom gravity, match-parent size and zero
     * decor padding make the dialog fill the screen.
     */
    @Override
    public void show() {
        super.show();
        //dialog 设置全屏
        WindowManager.LayoutParams ws = this.getWindow().getAttributes();

        ws.gravity = Gravity.BOTTOM;
        ws.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ws.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(ws);
    }


    /**
     * Posts to /api/department/getList with the test parameters while the progress view is shown.
     * A network failure, a non-200 code, or Util.processNetLog returning false only hides the
     * progress view. OkHttp runs these callbacks off the main thread, so every view change goes
     * through mHandler.
     */
    private void getNetData() {

        cusprogress02.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/department/getList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cusprogress02.setVisibility(View.GONE);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    ToastUtils.showLong("请求失败");
                    // Closed on this early return; on success, body().string() reads the body and
                    // closes it.
                    response.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cusprogress02.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
                String json = response.body().string();

                if (!Util.processNetLog(json, mContext)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cusprogress02.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
                // Parsed on the background thread; only the list linking and view updates are
                // posted.
                final DepartmentSelectinoEntity entity = MGson.newGson().fromJson(json, DepartmentSelectinoEntity
                        .class);

                // 列表在主线程上重建，与搜索和点击处理在同一线程
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mOriginalDepartmentSelectionBeans.clear();
                        mFirtDepartmentSelectionBeans.clear();
                        // The clear above empties the previous list object; the field then points
                        // at the freshly parsed list.
                        mOriginalDepartmentSelectionBeans = entity.getData();

                        // 建立上下级关系并取出一级数据
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean layerListBean : mOriginalDepartmentSelectionBeans) {
                            List<ContractEntity.ContractBean> user_list = layerListBean.getUser_list();
                            if (user_list != null && user_list.size() != 0) {//只要人员数据不为空
                                mOriginalContractBeanList.addAll(user_list);
                            }

                            String parentid = layerListBean.getParentid();
                            for (DepartmentSelectinoEntity.DepartmentSelectionBean parentBean : mOriginalDepartmentSelectionBeans) {
                                if (parentBean.getId().equals(parentid)) {
                                    parentBean.getDepartmentSelectionBeans().add(layerListBean);
                                    break;
                                }
                            }
                            if ("1".equals(layerListBean.getRank())) {
                                mFirtDepartmentSelectionBeans.add(layerListBean);
                            }
                        }

                        //所有为1级数据
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                        // The title set below is then replaced by useDefaultTitle when a default
                        // title exists.
                        mAdapter.setPoeplePage(isPeoPlePage);
                        mAdapter.updateData(mCurrentDepartmentSelectionBeans);
                        mToolbarTitle.setText("选择部门");
                        cusprogress02.setVisibility(View.GONE);
                        useDefaultTitle();
                    }
                });
            }
        });
    }

    /**
     * Only the left title is handled; clicks on the search box go straight to useDefaultTitle.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:

                //如果此时是搜索页面直接点击左上角返回，那么直接提示框消失
                if(isSearchPage){
                    dismiss();
                }

                // On a people page, going back redraws the department list saved in
                // mCurrentDepartmentSelectionBeans and restores the saved title.
                if ((isPeoPleChoose||isPeopleView) && isPeoPlePage) {
                    isPeoPlePage = false;
                    mAdapter.setPoeplePage(isPeoPlePage);
                    mAdapter.updateData(mCurrentDepartmentSelectionBeans);
                    mToolbarTitle.setText(mPeoPleDepartmentText);//恢复进入人员页面前的标题
                    mEtSearch.setVisibility(View.VISIBLE);
                    return;
                }
                isPeoPlePage = false;
                // Nothing on screen yet, so there is nowhere to go back to.
                if (mCurrentDepartmentSelectionBeans == null || mCurrentDepartmentSelectionBeans.size() == 0) {
                    return;
                }
                // Rank "1" in the first row means the top level is shown, so going back closes the
                // dialog.
                if ("1".equals(mCurrentDepartmentSelectionBeans.get(0).getRank())) {
                    dismiss();
                } else {
                    // Otherwise the list above is the parent of the shown list's parent. For
                    // example, while C's children are shown, C's parentid "5" leads to department
                    // 5, whose children are shown under its name; a parentid of "0" means C is
                    // top-level, so the top-level list is shown.
                    DepartmentSelectinoEntity.DepartmentSelectionBean parentBeans = mAdapter.getParentBeans();

                    if (parentBeans == null) {
                        return;
                    }
                    if ("0".equals(parentBeans.getParentid())) {
                        mAdapter.setPoeplePage(isPeoPlePage);
                        mAdapter.updateData(mFirtDepartmentSelectionBeans);
                        mToolbarTitle.setText("部门选择");
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                    } else {
                        // There is no break, so every department with the matching id is applied
                        // and the last one wins.
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean bean : mOriginalDepartmentSelectionBeans) {
                            if (bean.getId().equals(parentBeans.getParentid())) {

                                mAdapter.setPoeplePage(isPeoPlePage);
                                mAdapter.updateData(bean);
                                mToolbarTitle.setText(bean.getName());
                                mCurrentDepartmentSelectionBeans.clear();
                                mCurrentDepartmentSelectionBeans.addAll(bean.getDepartmentSelectionBeans());
                            }
                        }
                    }

                }

                break;

        }
        // Reached after the break and for search box clicks; the early returns above skip it.
        useDefaultTitle();
    }

    /**
     * No-op default, so the confirm button can call the listener before setItemClikListener is
     * used.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(View view, List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseContractBeans) {

        }
    };

    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    /**
     * Left empty, the titles set by navigation stay; non-empty, this title replaces them.
     */
    private String defaultTitle = "";

    public void setDefaultTitle(String title) {
        this.defaultTitle = title;
    }

    /**
     * Called after each title change, so a non-empty default title always wins.
     */
    public void useDefaultTitle() {
        if (!StringUtils.isEmpty(this.defaultTitle)) {
            mToolbarTitle.setText(this.defaultTitle);
        }
    }

    /**
     * Receives the same mChooseBeans list the adapter was given, at the moment confirm is pressed.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseContractBeans);
    }
}
