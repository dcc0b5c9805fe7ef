/*
 * Shows a full-screen dialog where the user browses a department tree, and optionally its members,
 * loaded from the server. onCreate inflates and binds the views, sets up the search, row-click,
 * check and back handlers in initControl, then requests the flat department list. The response is
 * posted through the handler, where each entry is attached under its parent and entries with rank
 * "1" become the top level. The text watcher, the adapter's row listener and the back button all
 * rewrite the shared navigation state held in mCurrentDepartmentSelectionBeans, isPeoPlePage and
 * isSearchPage. The confirm button passes mChooseBeans, the list given to the adapter when it is
 * built, to the listener set by setItemClikListener.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.CusProgress;
import com.oa.base.MgToastUtil;
import com.oa.base.WeakHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 部门选择的对话框
 */

public class DepartmentSelectDialog extends Dialog {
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
    private CusProgress mProgress;
    private Context mContext;
    /**
     * 是否为搜索页面
     */
    private boolean isSearchPage = false;

    /**
     * The three mode flags are stored before onCreate runs, because initControl reads them to hide
     * the confirm button and to build the adapter; the handler is created here so the network
     * callbacks have something to post UI work to.
     */
    public DepartmentSelectDialog(@NonNull Context context, boolean isPeoPleChoose, boolean isPeopleView, boolean isSingleChoose){
        super(context, R.style.MyDialog02);
        this.mContext=context;
        mHandler = new WeakHandler();
        this.isPeoPleChoose=isPeoPleChoose;
        this.isPeopleView=isPeopleView;
        this.isSingleChoose=isSingleChoose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent; show() later stretches the window to full screen.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.department_selection_layout, null);
        setContentView(contentView);
        // Binding must come before initControl, which uses the bound views straight away.
        ButterKnife.bind(this, contentView);
        initControl();
        // The request starts only after the adapter exists, because the response task calls
        // mAdapter.updateData.
        getNetData();
    }

    /**
     * 搜索原始的部门数据
     */
    private List<DepartmentSelectinoEntity.DepartmentSelectionBean> search(String key) {
        // Matches by plain, case-sensitive substring against every department in the flat list,
        // not only the level on screen; for key "部" a department named "财务部" matches. Null beans
        // and null names are skipped, and the contains check keeps a bean that appears twice in
        // the source list from being listed twice.
        List<DepartmentSelectinoEntity.DepartmentSelectionBean> temList = new ArrayList<>();
        for (DepartmentSelectinoEntity.DepartmentSelectionBean bean : mOriginalDepartmentSelectionBeans) {
            if (null != bean) {
                String name = bean.getName();
                if (null != name) {
                    if (name.contains(key) && !temList.contains(bean)) {
                        temList.add(bean);
                    }
                }
            }

        }
        return temList;
    }

    /**
     * 所有数据做一个切割
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mOriginalDepartmentSelectionBeans = new ArrayList<>();
    /**
     * Top-level departments, those with rank "1"; shown after loading and again when the search
     * text is cleared.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mFirtDepartmentSelectionBeans = new ArrayList<>();
    /**
     * The level currently listed; the back button reads the rank of its first entry to decide
     * whether to close the dialog or go up one level.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mCurrentDepartmentSelectionBeans = new ArrayList<>();
    /**
     * Handed to the adapter at construction and later passed unchanged to the confirm listener.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseBeans = new ArrayList<>();
    private DepartmentSelectionAdapter mAdapter;

    private LinearLayout contentView;

    /**
     * Title saved when a department's member list is opened, restored when back leaves that list.
     */
    private CharSequence mPeoPleDepartmentText;
    /**
     * 是否是人员查看页面，如果是就不显示底部的boolean值
     */
    private boolean isPeopleView;
    /**
     * 是否是选择人员
     */
    private boolean isPeoPleChoose;
    /**
     * 是否是人页
     */
    private boolean isPeoPlePage;
    /**
     * 是否是单选
     */
    private boolean isSingleChoose;

    /**
     * Filled with the user lists of every department while the response is processed; it is not
     * cleared there, so each processed response appends to it.
     */
    private List<ContractBean> mOriginalContractBeanList = new ArrayList<>();
    private List<ContractBean> mCurrentSelectList = new ArrayList<>();
    private List<ContractBean> mCurrentChoosedList = new ArrayList<>();
    /**
     * 全局handler
     */
    private WeakHandler mHandler;

    private void initControl() {
        // In view-only mode nothing is chosen, so the confirm button is hidden.
        if (isPeopleView) {
            mBtEnsure.setVisibility(View.GONE);
        }
        mEtSearch.setSearch(true);
        mEtSearch.setDrawable();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            private List<ContractBean> mSearch;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit leaves the member list. A non-empty query shows matches from the whole
                // tree, and an empty one returns to the top level;
                // mCurrentDepartmentSelectionBeans is kept in step with the shown list so back
                // navigation starts from it.
                String text = mEtSearch.getText().toString();
                isPeoPlePage = false;
                mAdapter.setPoeplePage(isPeoPlePage);
                if (!StringUtils.isEmpty(text)) {
                    List<DepartmentSelectinoEntity.DepartmentSelectionBean> search = search(text);
                    mAdapter.updateData(search);
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(search);
                    // In search mode the back button closes the dialog.
                    isSearchPage = true;
                } else {
                    isSearchPage = false;
                    mAdapter.updateData(mFirtDepartmentSelectionBeans);
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                }


            }
        });
        mProgress = new CusProgress(mContext);
        mBtEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default listener does nothing, so unless setItemClikListener was called,
                // confirming only closes the dialog.
                mOnItemClikListener.onItemClik(v, mChooseBeans);
                dismiss();
            }
        });

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts with an empty list; rows arrive through updateData once the network
        // response is processed.
        mAdapter = new DepartmentSelectionAdapter(mContext, new ArrayList<>(),mChooseBeans, isPeoPleChoose, isPeopleView, isPeoPlePage,false,isSingleChoose);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // A row click drills down: a department with children shows them, a leaf department shows
        // its members when choosing or viewing people, and a member row opens that person's
        // profile.
        mAdapter.setItemClikListener((view, position, temParentListBean, needCheck) -> {
            List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans = temParentListBean.getDepartmentSelectionBeans();
            isSearchPage = false;
            // A null or non-empty child list counts as having children; here the adapter is given
            // the parent bean itself rather than a list.
            if (null == departmentSelectionBeans || departmentSelectionBeans.size() != 0) {
                mAdapter.setPoeplePage(isPeoPlePage);
                mAdapter.updateData(temParentListBean);
                mToolbarTitle.setText(temParentListBean.getName());
                // useDefaultTitle runs after setText, so a non-empty default title replaces the
                // department name.
                useDefaultTitle();
                mCurrentDepartmentSelectionBeans.clear();
                mCurrentDepartmentSelectionBeans.addAll(departmentSelectionBeans);
            } else {
                // A leaf department leads further only when choosing or viewing people; otherwise
                // the click changes nothing.
                if (isPeoPleChoose || isPeopleView) {

                    if (!isPeoPlePage) {
                        List<ContractBean> user_list = temParentListBean.getUser_list();
                        if (null == user_list || 0 == user_list.size()) {
                            MgToastUtil.showText("此部门人员为0");
                        } else if (user_list.size() != 0) {
                            isPeoPlePage = true;
                            // Each member is wrapped in a department bean holding the id, name and
                            // original ContractBean, so the same adapter can list people; a
                            // department with 3 users shows 3 wrapper rows.
                            List<DepartmentSelectinoEntity.DepartmentSelectionBean> temList = new ArrayList<>();
                            for (ContractBean contractBean : user_list) {
                                DepartmentSelectinoEntity.DepartmentSelectionBean temBean = new DepartmentSelectinoEntity.DepartmentSelectionBean();
                                temBean.setId(contractBean.getId());
                                temBean.setName(contractBean.getName());
                                temBean.setContractBean(contractBean);
                                temList.add(temBean);
                            }
                            // The current title is saved before it is replaced, so back can
                            // restore it.
                            mPeoPleDepartmentText = mToolbarTitle.getText();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setPoeplePage(isPeoPlePage);
                                    mAdapter.updateData(temList);
                                    mToolbarTitle.setText(temParentListBean.getName());
                                    useDefaultTitle();
                                }
                            });
                        }
                    } else {
                        // On the member list a click opens the profile screen with the member's id
                        // under Constants.UID; any exception while starting it is swallowed.
                        if (isPeoPlePage) {
                            try {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                ContractBean contractBean = temParentListBean.getContractBean();
                                bundle.putString(Constants.UID, contractBean.getId());
                                intent.putExtras(bundle);
                                intent.setClass(mContext, PersonalInformationActivity.class);
                                mContext.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }

                    }
                }
            }

        });
        mAdapter.setCheckClikListener(new DepartmentSelectionAdapter.OnCheckClikListener() {
            @Override
            public void onItemCheckClick(List<DepartmentSelectinoEntity.DepartmentSelectionBean> chooseBeans) {
                // The button shows how many items are checked, for example "确认 (3)" after three
                // checks.
                String sure = String.format("确认 (%s)", chooseBeans.size());
                mBtEnsure.setText(sure);
            }
        });
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). Full width and height, bottom
        // gravity and zero decor padding make the dialog fill the screen.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void getNetData() {
        // The progress view stays visible until the failure path or a success path posts a task
        // that hides it.
        cusprogress02.setVisibility(View.VISIBLE);
        HashMap params = new HashMap<>();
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
            public void onResponse(Call call, final Response response) throws IOException {
                // Any status other than 200 closes the response, shows a failure toast and hides
                // the progress view.
                if (response.code() != 200 ) {
                    response.close();
                    mHandler.post(() -> {
                        MgToastUtil.showText("请求失败");
                        cusprogress02.setVisibility(View.GONE);
                    });
                    return;
                }
                String result = response.body().string();
                // When Util.processNetLog returns false, the progress view is hidden and the body
                // is not parsed.
                if (!Util.processNetLog(result,mContext)){
                    mHandler.post(() -> cusprogress02.setVisibility(View.GONE));
                    return;
                }
                // Parsing runs on the callback thread; only the resulting entity is handed to the
                // posted task.
                DepartmentSelectinoEntity temEntity = MGson.newGson().fromJson(result, DepartmentSelectinoEntity.class);
                // The lists are rebuilt on the main thread, where search and clicks read them.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The old flat list is cleared and then replaced by the parsed data, which
                        // becomes the list that search and back navigation read.
                        mOriginalDepartmentSelectionBeans.clear();
                        mFirtDepartmentSelectionBeans.clear();
                        mOriginalDepartmentSelectionBeans = temEntity.getData();

                        // Builds the tree from the flat list: for each item, the first bean whose
                        // id equals the item's parentid gets the item added as a child. With A (id
                        // 5, parentid 0) and B (id 7, parentid 5), B is added under A; A finds no
                        // bean with id 0 and reaches the top level only if its rank is "1". Each
                        // item scans the whole list, so the cost grows with the square of the list
                        // size.
                        for (int i = 0; i < mOriginalDepartmentSelectionBeans.size(); i++) {
                            DepartmentSelectinoEntity.DepartmentSelectionBean item = mOriginalDepartmentSelectionBeans.get(i);
                            List<ContractBean> user_list = item.getUser_list();
                            if (null != user_list && user_list.size() != 0) {
                                mOriginalContractBeanList.addAll(user_list);
                            }
                            String parentid = item.getParentid();
                            for (DepartmentSelectinoEntity.DepartmentSelectionBean temBeanAll : mOriginalDepartmentSelectionBeans) {
                                String id = temBeanAll.getId();
                                if (id.equals(parentid)) {
                                    temBeanAll.getDepartmentSelectionBeans().add(item);
                                    break;
                                }
                            }
                            if ("1".equals(item.getRank())) {
                                mFirtDepartmentSelectionBeans.add(item);
                            }
                        }
                        // The top level becomes the current level and is shown under the fixed
                        // title, which a non-empty default title then replaces.
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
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

    @OnClick({R.id.toolbar_lefttitle, R.id.et_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back button: leaves the member list if one is shown, closes the dialog at the top level,
        // and otherwise moves up to the parent department. A click on the search box skips this
        // block and only reapplies the default title.
        if (id == R.id.toolbar_lefttitle) {
            // The method does not return after this dismiss, so the steps below also run.
            if (isSearchPage) dismiss();
            //如果当前是选择人员页面
            if (isPeoPleChoose || isPeopleView) {
                // Leaving the member list restores the department level and its saved title and
                // shows the search box again, then returns without applying the default title.
                if (isPeoPlePage) {
                    isPeoPlePage = false;
                    mAdapter.setPoeplePage(isPeoPlePage);
                    mAdapter.updateData(mCurrentDepartmentSelectionBeans);
                    mToolbarTitle.setText(mPeoPleDepartmentText);
                    mEtSearch.setVisibility(View.VISIBLE);
                    return;
                } else {
                    isPeoPlePage = false;
                }
            } else {
                isPeoPlePage = false;
            }
            // When the current level is empty, the dialog stays as it is.
            if (null == mCurrentDepartmentSelectionBeans) return;
            if (mCurrentDepartmentSelectionBeans.size() == 0) return;
            // The level's depth is read from its first entry: rank "1" means the top level, so
            // back closes the dialog.
            String rank = mCurrentDepartmentSelectionBeans.get(0).getRank();
            if ("1".equals(rank)) {
                dismiss();
            } else {
                DepartmentSelectinoEntity.DepartmentSelectionBean parentBeans = mAdapter.getParentBeans();
                if (null == parentBeans) return;
                String parentid = parentBeans.getParentid();
                // A parent whose parentid is "0" sits at the top, so the top-level list is shown
                // again; otherwise the flat list is searched by id for the parent's own parent and
                // that bean's children are shown.
                if ("0".equals(parentid)) {
                    mAdapter.setPoeplePage(isPeoPlePage);
                    mAdapter.updateData(mFirtDepartmentSelectionBeans);
                    mToolbarTitle.setText("部门选择");
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                } else {
                    // The loop does not break, so if several beans share the id, the last match
                    // decides what is shown.
                    for (DepartmentSelectinoEntity.DepartmentSelectionBean temball : mOriginalDepartmentSelectionBeans) {
                        if (temball.getId().equals(parentid)) {
                            mAdapter.setPoeplePage(isPeoPlePage);
                            mAdapter.updateData(temball);
                            mToolbarTitle.setText(temball.getName());
                            mCurrentDepartmentSelectionBeans.clear();
                            mCurrentDepartmentSelectionBeans.addAll(temball.getDepartmentSelectionBeans());
                        }
                    }
                }
            }

        }
        useDefaultTitle();
    }

    /**
     * Default no-op, so the confirm click has a listener to call even if setItemClikListener is
     * never called.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik( View view, List<DepartmentSelectinoEntity.DepartmentSelectionBean> chooseBeans) {

        }
    };

    public void setItemClikListener(OnItemClikListener listener) {
        this.mOnItemClikListener = listener;
    }

    public interface OnItemClikListener {
        void onItemClik(View view, List<DepartmentSelectinoEntity.DepartmentSelectionBean> chooseBeans);
    }

    private String defaultTitle = "";

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    /**
     * An empty default title keeps whatever title the navigation set; a non-empty one overrides
     * each title change that is followed by this call.
     */
    public void useDefaultTitle() {
        if (!StringUtils.isEmpty(defaultTitle)) {
            mToolbarTitle.setText(defaultTitle);
        }
    }
}
