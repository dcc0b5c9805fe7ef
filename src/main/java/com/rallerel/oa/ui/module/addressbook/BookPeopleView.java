/*
 * Combines an address book and a member picker in one view. A tab bar switches between an
 * organization tree, a group chat list and recent contacts, and a search box covers every
 * department's members. loadData fetches recent contacts and the department list. The department
 * response is linked into a tree by parent id and flattened into one member list for search, and
 * its rank "1" entries become the first page. In address-view mode a tap on a person opens their
 * profile; otherwise taps add people to a chosen list shown as removable chips, and the ensure
 * button hands that list to OnEnsureListener. The toolbar back title walks the tree back up one
 * level at a time and, in picker mode, ends in onBack.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.message.bean.LatelyContactBean;
import com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.ui.module.agreement.bean.Tabs;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectinoEntity;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectionAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.PeopleChooseAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.PeopleSelectAdapter;
import com.rallerel.oa.ui.teamwork.view.TeamWorkHorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.oa.base.CusProgress;
import com.oa.base.MgToastUtil;
import com.oa.base.WeakHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Registers itself with the navigation bar in refreshTabLayout, so select receives each tab
 * change.
 */
public class BookPeopleView extends LinearLayout implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    @BindView(R.id.cusprogress02)
    LinearLayout cusprogress02;
    /**
     * Receives the chosen list each time the ensure button is pressed, empty or not.
     */
    OnEnsureListener mOnEnsureListener;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv_depart)
    RecyclerView mRecyclerview;
    @BindView(R.id.rv_choose)
    RecyclerView mRvChoose;
    @BindView(R.id.rv_people)
    RecyclerView mRvPeople;
    @BindView(R.id.bt_ensure)
    Button mBtEnsure;
    @BindView(R.id.horizontal_navigation)
    TeamWorkHorizontalNavigationBar mHorizontalNavigationBar;
    @BindView(R.id.rv_right)
    RecyclerView mRecent;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.rl_center)
    RoomListView rlCenter;
    @BindView(R.id.rl_left)
    FrameLayout rlOrganization;
    @BindView(R.id.rl_right)
    RelativeLayout rlRecent;
    /**
     * Tabs built by initTab; a tab's position in this list is the index the navigation bar reports
     * to select.
     */
    List<Tabs.DataBean> dataBeans;
    /**
     * Called to leave the picker: from the first page on back, and after ensure when someone is
     * chosen.
     */
    OnBackListener onBack;
    /**
     * Toolbar title saved when a leaf department's people list opens, put back when back closes
     * that list.
     */
    private CharSequence mPeoPleDepartmentText;
    /**
     * Selected tab index; it stays 0 until select changes it, so the view starts on the
     * organization tab.
     */
    private int currentIndex;

    /**
     * Multiple-choice variant: isSingleChoose keeps its default false.
     */
    public BookPeopleView(Context context, boolean addressView) {
        super(context);
        mProgress = new CusProgress(getContext());
        // The layout must be inflated into this view and bound before init, because init and the
        // init* methods it calls use the bound views at once.
        LayoutInflater.from(context).inflate(R.layout.layout_book_fragment, BookPeopleView.this, true);
        ButterKnife.bind(BookPeopleView.this);
        init(addressView);
    }

    /**
     * isSingleChoose is read by the click listeners, which allow one chosen person at most when it
     * is true.
     */
    public BookPeopleView(Context context, boolean addressView, boolean isSingleChoose) {
        super(context);
        this.isSingleChoose = isSingleChoose;
        mProgress = new CusProgress(getContext());
        LayoutInflater.from(context).inflate(R.layout.layout_book_fragment, BookPeopleView.this, true);
        ButterKnife.bind(BookPeopleView.this);
        init(addressView);
    }

    public void setOnEnsureListener(OnEnsureListener onEnsureListener){
        this.mOnEnsureListener = onEnsureListener;
    }

    /**
     * Forwards the manager to the group chat panel as well as keeping it here.
     */
    public void setCoreManager(CoreManager coreManager){
        this.coreManager = coreManager;
        rlCenter.setCoreManager(coreManager);
    }

    /**
     * isAddressView must be set before initControl, whose setup branches on it. getType runs
     * before initTab fills dataBeans, so it sees null and returns "0", which shows the
     * organization panel first.
     */
    private void init(boolean addressView){
        isAddressView = addressView;
        initControl();
        String type = getType(currentIndex);
        controlViewShow(type);
        List<Tabs.DataBean> beans = initTab(addressView);
        refreshTabLayout(beans);
        // The back title starts hidden in the address book and visible in picker mode, so the
        // picker can be left from the first page through onBack.
        if (isAddressView) {
            mToolbarLefttitle.setVisibility(GONE);
        } else {
            mToolbarLefttitle.setVisibility(VISIBLE);
        }
    }
    /**
     * Maps a tab index to its type string, or "0" when the tabs are not built yet or the index is
     * past the end. With address view, indexes 0, 1 and 2 give types "0", "1" and "2". Without it,
     * index 1 is the recent tab, so getType(1) returns "2".
     */
    public String getType(int cueentIndex){
        String type = "0";
        if(dataBeans == null){
            return type;
        }
        if(dataBeans.size() > cueentIndex){
            type = dataBeans.get(cueentIndex).getType();
        }
        return  type;
    }

    /**
     * Starts both requests at once. Nothing in this view calls it, so the owner must, after
     * setting existIds in picker mode.
     */
    public void loadData() {
        getRecent();
        getNetData();
    }

    /**
     * Loads recent contacts into the recent tab's adapter on the main thread. It shares the
     * progress dialog with getNetData; showProgress and dismissProgress check isShowing, so
     * repeated calls do nothing.
     */
    private void getRecent() {
        HttpObserver.getInstance().getLatelyContacts(getContext()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LatelyContactBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showProgress();
            }
            @Override
            public void onNext(LatelyContactBean latelyContactBean) {
                if (latelyContactBean != null && mRecentAdapter != null) {
                    mRecentAdapter.updateData(latelyContactBean.getData());
                } else {
                    MgToastUtil.showText(latelyContactBean.getMsg());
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
     * Loads every department with its members, rebuilds all navigation state from them, and
     * returns to the first page.
     */
    private void getNetData() {
        HttpObserver.getInstance().getDepartmentList(getContext()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DepartmentSelectinoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                showProgress();
            }

            @Override
            public void onNext(DepartmentSelectinoEntity departmentSelectinoEntity) {
                if (departmentSelectinoEntity != null) {
                    // Old lists are cleared before the response list replaces
                    // mOriginalDepartmentSelectionBeans, so repeated loads do not pile up members
                    // or first-page entries.
                    mOriginalDepartmentSelectionBeans.clear();
                    mFirtDepartmentSelectionBeans.clear();
                    mOriginalContractBeanList.clear();
                    mOriginalDepartmentSelectionBeans = departmentSelectinoEntity.getData();
                    // One pass does three jobs per department: it collects the members for search,
                    // hangs the department under the first one whose id equals its parentid, and
                    // keeps it for the first page when its rank is "1". A department whose parent
                    // is missing from the response stays only in the flat list.
                    for (DepartmentSelectinoEntity.DepartmentSelectionBean bean : mOriginalDepartmentSelectionBeans) {
                        List<ContractBean> user_list = bean.getUser_list();
                        if (user_list != null && user_list.size() != 0) {
                            mOriginalContractBeanList.addAll(user_list);
                        }
                        String parentid = bean.getParentid();
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean temBean : mOriginalDepartmentSelectionBeans) {
                            if (temBean.getId().equals(parentid)) {
                                temBean.getDepartmentSelectionBeans().add(bean);
                                break;
                            }
                        }
                        if ("1".equals(bean.getRank())) {
                            mFirtDepartmentSelectionBeans.add(bean);
                        }
                    }
                    // mCurrentDepartmentSelectionBeans tracks the level on screen; back navigation
                    // reads the rank of its first entry to tell whether it is on the first page.
                    mCurrentDepartmentSelectionBeans.clear();
                    mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                    // Runs after the loop because it matches existIds against the member list
                    // built there.
                    findPeopleById();
                    mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                    mDepartmentSelectionAdapter.updateData(mCurrentDepartmentSelectionBeans);

                    // The first-page title is set first, then useDefaultTitle replaces it when a
                    // caller supplied a title.
                    useFirstPageDefaultTitle();
                    dismissProgress();
                    useDefaultTitle();
                } else {
                    MgToastUtil.showText(departmentSelectinoEntity.getMsg());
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
     * Shows one tab per bean and hides the bar when there are none. beans is the ArrayList built
     * by initTab, so the raw cast holds.
     */
    private void refreshTabLayout(List<Tabs.DataBean> beans) {
        try {
            if (beans != null && beans.size() > 0) {
                mHorizontalNavigationBar.setChannelSplit(true);
                mHorizontalNavigationBar.setItems((ArrayList) beans, currentIndex, beans.size());
                mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
            } else {
                mHorizontalNavigationBar.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This title overrides every toolbar title change, since useDefaultTitle runs after each one;
     * an empty string leaves titles alone.
     */
    public void setDefaultTitle(String defaultTitle){
        this.defaultTitle = defaultTitle;
    }

    public void useDefaultTitle(){
        if(!StringUtils.isEmpty(defaultTitle)){
            mToolbarTitle.setText(defaultTitle);
        }
    }
    /**
     * defaultFirstPageTitle is only ever its empty initial value in this view, so the fixed
     * address-book title is used.
     */
    public void useFirstPageDefaultTitle(){
        if(!StringUtils.isEmpty(defaultFirstPageTitle)){
            mToolbarTitle.setText(defaultFirstPageTitle);
        } else {
            mToolbarTitle.setText("通讯录");
        }
    }

    /**
     * Builds the tabs in display order and stores them in dataBeans for getType: organization with
     * type "0", group chats with type "1" only in address view, and recent contacts with type "2".
     */
    private List<Tabs.DataBean> initTab(boolean addressView){
        dataBeans = new ArrayList<>();
        Tabs.DataBean item = new Tabs.DataBean();
        item.setName("组织架构");
        item.setType("0");
        dataBeans.add(item);
        if(addressView){
            Tabs.DataBean item2 = new Tabs.DataBean();
            item2.setName("群聊");
            item2.setType("1");
            dataBeans.add(item2);
        }
        Tabs.DataBean item3 = new Tabs.DataBean();
        item3.setName("最近联系人");
        item3.setType("2");
        dataBeans.add(item3);
        return dataBeans;
    }
    /**
     * Shows the panel for a tab type: "0" is the organization tree with the search box, "1" is
     * group chats and "2" is recent contacts. Any other value hides all three panels and the
     * search box.
     */
    private void controlViewShow(String type) {
        if ("0".equalsIgnoreCase(type)) {
            rlOrganization.setVisibility(VISIBLE);
            rlRecent.setVisibility(GONE);
            mEtSearch.setVisibility(VISIBLE);
            rlCenter.setVisibility(GONE);
        } else if ("1".equalsIgnoreCase(type)) {
            rlOrganization.setVisibility(GONE);
            rlRecent.setVisibility(GONE);
            mEtSearch.setVisibility(GONE);
            rlCenter.setVisibility(VISIBLE);
        } else if ("2".equalsIgnoreCase(type)) {
            rlOrganization.setVisibility(GONE);
            rlRecent.setVisibility(VISIBLE);
            mEtSearch.setVisibility(GONE);
            rlCenter.setVisibility(GONE);
        } else {
            rlOrganization.setVisibility(GONE);
            rlRecent.setVisibility(GONE);
            mEtSearch.setVisibility(GONE);
            rlCenter.setVisibility(GONE);
        }
    }

    /**
     * The search box and tabs are hidden together while the user is inside a department and shown
     * again on the first page.
     */
    private void controlViewShowSearchAndTab(boolean visible) {
        if(visible){
            mHorizontalNavigationBar.setVisibility(VISIBLE);
            mEtSearch.setVisibility(VISIBLE);
        } else {
            mHorizontalNavigationBar.setVisibility(GONE);
            mEtSearch.setVisibility(GONE);
        }
    }

    /**
     * Handles the toolbar back title by stepping back one level: from the people list to its
     * department, from a department to its parent, and from a child of a root department to the
     * first page. On the first page, picker mode hands control to onBack and address view shows
     * the search box and tabs again and hides the back title. Any click leaves the people page.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_me})
    public void onViewClicked(View view) {
        // A toolbar_me click only reaches the final useDefaultTitle call.
        if (view.getId() == R.id.toolbar_lefttitle) {
            isPeoPlePage = false;
            // An open people list is closed first, without moving in the tree.
            if (mRvPeople.getVisibility() == VISIBLE) {
                mRvPeople.setVisibility(GONE);
                if (mPeoPleDepartmentText != null) {
                    mToolbarTitle.setText(mPeoPleDepartmentText);
                }
                useDefaultTitle();
            } else {
                // Before any data has loaded there is no level to step back from.
                if (mCurrentDepartmentSelectionBeans == null || mCurrentDepartmentSelectionBeans.size() == 0) {
                    return;
                }
                mToolbarLefttitle.setVisibility(VISIBLE);
                // The shown level is the first page when its first entry has rank "1".
                if ("1".equals(mCurrentDepartmentSelectionBeans.get(0).getRank())) {
                    if (!isAddressView) {//选择成员功能时候返回首页
                        if (onBack != null){
                            onBack.onBack();
                        }
                        return;
                    }
                    // The address book stays in this view: the search box and tabs return and the
                    // back title goes away.
                    controlViewShowSearchAndTab(true);
                    mToolbarLefttitle.setVisibility(GONE);
                } else {
                    mToolbarTitle.setVisibility(VISIBLE);
                    // Returns without change when the adapter reports no parent.
                    DepartmentSelectinoEntity.DepartmentSelectionBean parentBeans = mDepartmentSelectionAdapter.getParentBeans();
                    if (parentBeans == null) {
                        return;
                    }
                    // When the parent's parentid is "0", back lands on the first-level list, which
                    // is restored from mFirtDepartmentSelectionBeans.
                    if ("0".equals(parentBeans.getParentid())) {
                        controlViewShowSearchAndTab(true);
                        if (isAddressView) {
                            mToolbarLefttitle.setVisibility(GONE);
                        }
                        mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                        mDepartmentSelectionAdapter.updateData(mFirtDepartmentSelectionBeans);
                        useFirstPageDefaultTitle();
                        useDefaultTitle();
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(mFirtDepartmentSelectionBeans);
                    } else {
                        // Otherwise the department whose id equals the parent's parentid is shown
                        // with its own members, and its children become the current level.
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean bean : mOriginalDepartmentSelectionBeans) {
                            if (bean.getId().equals(parentBeans.getParentid())) {
                                mLeadList = bean.getUser_list();
                                mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                                mDepartmentSelectionAdapter.updateData(bean,mLeadList);
                                mToolbarTitle.setText(bean.getName());
                                mCurrentDepartmentSelectionBeans.clear();
                                mCurrentDepartmentSelectionBeans.addAll(bean.getDepartmentSelectionBeans());
                            }
                        }
                    }
                }
            }
        }
        // Runs for either click, so a caller's title wins over any title set above.
        useDefaultTitle();
    }

    /**
     * Sets up the four lists and the ensure button; the ensure button appears only in picker mode.
     */
    private void initControl() {
        initRecentPeople();
        initRvChoose();
        initRvPeople();
        initSearchControl();
        if(isAddressView){
            mBtEnsure.setVisibility(GONE);
        } else {
            mBtEnsure.setVisibility(View.VISIBLE);
        }
        // Hands the chosen list to the listener on every press, even when it is empty, but leaves
        // through onBack only when at least one person is chosen.
        mBtEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEnsureListener != null) {
                    mOnEnsureListener.onItemClick(view, mCurrentChoosedList);
                }
                if (onBack != null) {
                    if(mCurrentChoosedList != null && mCurrentChoosedList.size() != 0){
                        onBack.onBack();
                    }
                }
            }
        });

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);

        // The adapter starts empty and not on a people page until getNetData fills it.
        // mChooseBeans is passed in empty and is not changed in this view.
        mDepartmentSelectionAdapter = new DepartmentSelectionAdapter(getContext(), new ArrayList<>(),mChooseBeans,isPeoPleChoose,isPeopleView,isPeoPlePage, isAddressView, true);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mDepartmentSelectionAdapter.setItemClikListener(mOnDepartItemClikListener());
        // Department checkbox callbacks are accepted and ignored.
        mDepartmentSelectionAdapter.setCheckClikListener(new DepartmentSelectionAdapter.OnCheckClikListener() {
            @Override
            public void onItemCheckClick(List<DepartmentSelectinoEntity.DepartmentSelectionBean> checkedBeans) {

            }
        });
        mRecyclerview.setAdapter(mDepartmentSelectionAdapter);
    }

    /**
     * Search runs over all members, regardless of the department shown.
     */
    private void initSearchControl() {
        if(isAddressView){
            mEtSearch.setVisibility(VISIBLE);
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

            // A non-empty keyword shows its matches in mRvPeople over the department list;
            // clearing the box hides that list again.
            @Override
            public void afterTextChanged(Editable  editable ) {
                String keyword = mEtSearch.getText().toString();
                if (!StringUtils.isEmpty(keyword)) {
                    mCurrentSelectList = search(keyword);
                    mPeopleSelectAdapter.updateData(mCurrentSelectList);
                    mRvPeople.setVisibility(VISIBLE);
                } else {
                    if (StringUtils.isEmpty(keyword)) {
                        mRvPeople.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * A tap on a recent contact opens their profile in address view. In picker mode the person is
     * added to mCurrentChoosedList; multiple choice also marks them checked, and single choice
     * adds them only when nothing is chosen yet.
     */
    private void initRecentPeople() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecent.setLayoutManager(manager);
        List<ContractBean> list = new ArrayList<>();
        mRecentAdapter = new PeopleSelectAdapter(getContext(), list);
        mRecentAdapter.setItemClikListener(new PeopleSelectAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position, ContractBean bean) {
                if (isAddressView) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.UID, bean.getId());
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), PersonalInformationActivity.class);
                    getContext().startActivity(intent);
                } else if (!isAddressView) {
                    // Duplicates are judged by ContractBean's equals through contains, so tapping
                    // the same person twice keeps one entry.
                    if(!isSingleChoose){
                        bean.setChecked(true);
                        if (!mCurrentChoosedList.contains(bean)) {
                            mCurrentChoosedList.add(bean);
                        }
                    } else {
                        // Single choice refuses a second person until the chosen one is removed by
                        // tapping its chip in mRvChoose. For example, with one person chosen, any
                        // further tap only shows a toast.
                        if(mCurrentChoosedList.size() >= 1){
                            MgToastUtil.showText("只能单选");
                            return;
                        }
                        if (!mCurrentChoosedList.contains(bean)) {
                            mCurrentChoosedList.add(bean);
                        }
                    }
                    // The chips are refreshed from the whole list and hidden when it is empty.
                    mPeopleChooseAdapter.updateData(mCurrentChoosedList);
                    initRvChooseVisibility();
                }
            }
        });
        mRecent.setAdapter(mRecentAdapter);
    }
    /**
     * People list used for search results and for a leaf department's members; it starts hidden
     * and covers the department list when shown.
     */
    private void initRvPeople() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvPeople.setLayoutManager(manager);
        List<ContractBean> list = new ArrayList<>();
        mPeopleSelectAdapter = new PeopleSelectAdapter(getContext(), list);
        mPeopleSelectAdapter.setItemClikListener(new PeopleSelectAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position, ContractBean bean) {
                if (isAddressView) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.UID, bean.getId());
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), PersonalInformationActivity.class);
                    getContext().startActivity(intent);
                } else if (!isAddressView) {
                    if(!isSingleChoose){
                        // People in mExistList, found from existIds, cannot be chosen again from
                        // this list.
                        if (mExistList != null && mExistList.contains(bean)) {
                            MgToastUtil.showText("该成员已存在");
                            return;
                        }
                        bean.setChecked(true);
                        if (!mCurrentChoosedList.contains(bean)) {
                            mCurrentChoosedList.add(bean);
                        }
                    } else {
                        // In single mode the one-person limit is checked before the
                        // existing-member check, so a full selection shows that toast first.
                        if (mCurrentChoosedList.size() >= 1) {
                            MgToastUtil.showText("只能单选");
                            return;
                        }
                        if (mExistList != null && mExistList.contains(bean)) {
                            MgToastUtil.showText("该成员已存在");
                            return;
                        }
                        if (!mCurrentChoosedList.contains(bean)) {
                            mCurrentChoosedList.add(bean);
                        }
                    }
                    mPeopleChooseAdapter.updateData(mCurrentChoosedList);
                    initRvChooseVisibility();
                }
            }
        });
        mRvPeople.setAdapter(mPeopleSelectAdapter);
        mRvPeople.setVisibility(GONE);
    }

    /**
     * Horizontal chip row of chosen people, hidden at start and whenever the list is empty;
     * tapping a chip unchecks that person and removes them.
     */
    private void initRvChoose() {
        if(isAddressView){
            mRvChoose.setVisibility(GONE);
        }
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvChoose.setLayoutManager(manager);
        mPeopleChooseAdapter = new PeopleChooseAdapter(getContext(), new ArrayList<>());
        mPeopleChooseAdapter.setItemClikListener(new PeopleChooseAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position, ContractBean bean) {
                bean.setChecked(false);
                if (mCurrentChoosedList.contains(bean)) {
                    mCurrentChoosedList.remove(bean);
                }
                mPeopleChooseAdapter.updateData(mCurrentChoosedList);
                initRvChooseVisibility();
            }
        });
        mRvChoose.setAdapter(mPeopleChooseAdapter);
        mRvChoose.setVisibility(GONE);
    }

    /**
     * Both this flag and isPeopleView start true and nothing here changes them; they are passed to
     * the department adapter and let leaf departments open their people list.
     */
    private boolean isPeoPleChoose = true;
    private boolean isPeopleView = true;
    /**
     * True while a leaf department's people list is open. Back clicks reset it, and the adapter
     * receives it on each update.
     */
    private boolean isPeoPlePage;
    /**
     * True for the address book and false for the member picker; init sets it from the constructor
     * argument.
     */
    private boolean isAddressView = true;
    private boolean isSingleChoose;
    private DepartmentSelectionAdapter mDepartmentSelectionAdapter;
    private PeopleSelectAdapter mPeopleSelectAdapter;
    private PeopleSelectAdapter mRecentAdapter;
    private PeopleChooseAdapter mPeopleChooseAdapter;
    /**
     * Title set by the caller; empty means no override.
     */
    private String defaultTitle = "";
    private String defaultFirstPageTitle = "";

    /**
     * Every click hides the search box and tabs, member clicks included. They come back when back
     * navigation reaches the first page, or at once when a first-page department has no people.
     */
    @NonNull
    private DepartmentSelectionAdapter.OnItemClikListener mOnDepartItemClikListener() {
        return new DepartmentSelectionAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, final int position, DepartmentSelectinoEntity.DepartmentSelectionBean bean, boolean isContract) {
                controlViewShowSearchAndTab(false);
                // isContract marks a member row; any other row is a department.
                if (!isContract) {
                    List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans = bean.getDepartmentSelectionBeans();
                    mLeadList = bean.getUser_list();
                    // A department with an empty child list is a leaf, so a tap opens its members
                    // instead of drilling down.
                    if (departmentSelectionBeans != null && departmentSelectionBeans.size() == 0) {
                        if (isPeoPleChoose || isPeopleView) {//是否可以选择人
                            if (!isPeoPlePage) {//是否已经在人员列表页
                                final List<ContractBean> temPeoplelist = bean.getUser_list();
                                // An empty leaf shows a toast. On the first page the search box
                                // and tabs come back at once, since nothing was opened.
                                if (temPeoplelist == null || temPeoplelist.size() == 0) {
                                    MgToastUtil.showText("此部门下没有人员");
                                    if ("1".equals(bean.getRank())) {
                                        controlViewShowSearchAndTab(true);
                                    }
                                } else if (temPeoplelist.size() != 0) {
                                    // The current title is saved for back before the department
                                    // name replaces it.
                                    isPeoPlePage = true;
                                    mToolbarLefttitle.setVisibility(VISIBLE);
                                    mPeoPleDepartmentText = mToolbarTitle.getText();
                                    mToolbarTitle.setText(bean.getName());
                                    // The people list is shown and filled in a posted runnable,
                                    // after the title change.
                                    new WeakHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRvPeople.setVisibility(VISIBLE);
                                            mPeopleSelectAdapter.updateData(temPeoplelist);
                                            useDefaultTitle();
                                        }
                                    });
                                }
                            } else {//当前已经在人员列表页
                                if (isPeoPlePage) {//当已经在人员列表页继续点击人员
                                } else {
                                }
                            }
                        } else {//人员不可以点击
                        }
                    } else {//点击部门继续下钻
                        // Drill-down passes the department and its members to the adapter and
                        // makes its children the current level, which back navigation reads.
                        mToolbarLefttitle.setVisibility(VISIBLE);
                        mDepartmentSelectionAdapter.setPoeplePage(isPeoPlePage);
                        mDepartmentSelectionAdapter.updateData(bean,mLeadList);
                        mToolbarTitle.setText(bean.getName());
                        useDefaultTitle();
                        mCurrentDepartmentSelectionBeans.clear();
                        mCurrentDepartmentSelectionBeans.addAll(departmentSelectionBeans);
                    }
                } else {//点击成员不下钻
                    ContractBean contractBean = bean.getContractBean();
                    if (isAddressView) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.UID, contractBean.getId());
                        intent.putExtras(bundle);
                        intent.setClass(getContext(), PersonalInformationActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        // Single mode refuses any second choice.
                        if (isSingleChoose && mCurrentChoosedList.size() >= 1) {
                            MgToastUtil.showText("只能单选");
                            return;
                        }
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


    /**
     * Every department from the last response, each carrying its linked children; back navigation
     * searches this list for a parent by id.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mOriginalDepartmentSelectionBeans = new ArrayList<>();
    /**
     * Rank "1" departments, which make up the first page.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mFirtDepartmentSelectionBeans = new ArrayList<>();
    /**
     * The level shown now, held in its own list, so clearing it leaves the source lists intact.
     */
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mCurrentDepartmentSelectionBeans = new ArrayList<>();
    List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseBeans = new ArrayList<>();
    /**
     * Members of all departments in response order. A person listed in two departments appears
     * twice, and search drops the repeat.
     */
    private List<ContractBean> mOriginalContractBeanList = new ArrayList<>();
    private List<ContractBean> mRecentList = new ArrayList<>();
    /**
     * Latest search results shown in mRvPeople.
     */
    private List<ContractBean> mCurrentSelectList = new ArrayList<>();
    /**
     * People chosen in picker mode, in tap order; passed to OnEnsureListener and shown as chips.
     */
    private List<ContractBean> mCurrentChoosedList = new ArrayList<>();
    /**
     * Members of the department last opened or returned to, passed to the adapter along with it.
     */
    private List<ContractBean> mLeadList = new ArrayList<>();
    protected CoreManager coreManager = null;

    /**
     * Matches names by case-sensitive substring over every member. For example, keyword "ab"
     * matches "cab" but not "AB". Null entries and null names are skipped, and equal entries are
     * kept once.
     */
    private List<ContractBean> search(String keyword) {
        List<ContractBean> list = new ArrayList<>();
        for (ContractBean bean : mOriginalContractBeanList) {
            if(bean == null || bean.getName() == null){
                continue;
            }
            if (bean.getName().contains(keyword)) {
                if (!list.contains(bean)) {
                    list.add(bean);
                }
            }
        }

        return list;
    }

    /**
     * The chip row shows only when someone is chosen.
     */
    private void initRvChooseVisibility() {
        if (mCurrentChoosedList.size() != 0) {
            mRvChoose.setVisibility(VISIBLE);
        } else {
            mRvChoose.setVisibility(GONE);
        }
    }

    /**
     * Ids of people already present, given as one id or a JSON array of ids and used only in
     * picker mode. Set it before loadData, since getNetData reads it when the department list
     * arrives.
     */
    public String existIds;
    private List<ContractBean> mExistList = new ArrayList<>();
    /**
     * Fills mExistList with the members whose id matches existIds, ignoring case. With no
     * subscribeOn, the lookup runs synchronously on the subscribing thread, here the main thread,
     * so the list is ready before the adapter is updated.
     */
    private void findPeopleById() {
        if(isAddressView || TextUtils.isEmpty(existIds)){
            return;
        }
        mRvChoose.setVisibility(VISIBLE);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                mExistList.clear();
                // A "[" marks a JSON array, which is parsed into a set; any other value is
                // compared as a single id. For example, an array of "a" and "b" collects members
                // with id a or b. A member listed in several departments is added once per
                // listing.
                if(existIds.contains("[")){
                    Set<String> ids = JSON.parseObject(existIds, new TypeReference< Set<String>>(){}.getType());
                    for (String id : ids) {
                        for (ContractBean bean : mOriginalContractBeanList) {
                            if(bean.getId().equalsIgnoreCase(id)){
                                mExistList.add(bean);
                            }
                        }
                    }
                } else {
                    for (ContractBean bean : mOriginalContractBeanList) {
                        if(bean.getId().equalsIgnoreCase(existIds)){
                            mExistList.add(bean);
                        }
                    }
                }

                emitter.onNext(true);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showProgress();
            }
            @Override
            public void onNext(Boolean aBoolean) {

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
     * Tab selection from the navigation bar: the index becomes the current tab, and its type picks
     * the visible panel.
     */
    @Override
    public void select(int index) {
        try {
            currentIndex = index;
            String type = getType(currentIndex);
            controlViewShow(type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * One dialog shared by all requests; each constructor creates it before init.
     */
    private  CusProgress mProgress;
    public void showProgress(){
        if(mProgress!=null && !mProgress.isShowing()){
            mProgress.show();
        }
    }
    public void dismissProgress(){
        if(mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    public void setOnBack(OnBackListener onBack) {
        this.onBack = onBack;
    }
}
