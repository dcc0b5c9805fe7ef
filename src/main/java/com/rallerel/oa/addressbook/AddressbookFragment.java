/*
 * Shows the contact list as a letter-grouped list with section headers and a side index bar, and
 * swaps to a flat match list while the search box holds text. When the tab becomes visible,
 * setUserVisibleHint either requests the user list or, if contacts are already cached in
 * mContractBeans, pushes that cache to the adapter. The network callback tags each contact with an
 * initial, then posts sorting, header, index bar and adapter setup to mHandler. onStart rebuilds
 * both adapters and the search watcher each time, and onResume refills the main adapter from the
 * cache. The progress dialog is only created in onStart, so show and dismiss calls made before
 * that do nothing.
 */
package com.rallerel.oa.addressbook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.addressbook.customsearch_indexlist.IndexBar;
import com.rallerel.oa.addressbook.customsearch_indexlist.IndexLayout;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.PeopleSelectDialog01;
import com.rallerel.oa.view.NormalDecoration;
import com.rallerel.oa.youfragment.PersonalInformationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Address book tab. It loads the contact list once per view, groups it by initial letter with
 * headers and a side index bar, and switches to a flat result list while the search box has text.
 */
public class AddressbookFragment extends Fragment {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    ImageView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.index_layout)
    IndexLayout mIndexLayout;
    @BindView(R.id.rv_parent)
    RelativeLayout rvParent;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    Unbinder unbinder;
    List<ContractEntity> ContractList = new ArrayList<>();
    private CusProgress mProgress;
    private LinearLayoutManager mLinearLayoutManager;
    private AdressbookRVAdapter mAdressbookRVAdapter;
    private AdressbookSearchRVAdapter mAdressbookSearchRVAdapter;
    private boolean mIsVisibleToUser;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the network callbacks send all view and dialog work through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Cache of the last successful load, sorted by initial once the posted setup has run. An empty
     * list means nothing is loaded yet, which makes the next visible hint start a request. The
     * index bar and the main list's click listener both index into it.
     */
    private List<ContractEntity.ContractBean> mContractBeans = new ArrayList<>();
    /**
     * Result of the most recent non-empty search; the search list's click listener reads it by
     * position, so it has to match what mAdressbookSearchRVAdapter was last given.
     */
    private List<ContractEntity.ContractBean> mSearch;
    /**
     * Kept so onStart can remove the previous watcher before adding a new one; otherwise each
     * restart would stack one more watcher on the same search box.
     */
    private TextWatcher mSearchWatcher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addressbook_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs when the hosting pager shows or hides this tab. On show it starts the progress dialog,
     * then either fetches (cache empty) and leaves the dismiss to the callback, or refreshes the
     * adapter from the cache and dismisses at once. On hide it only stores the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser) {
            //加载数据
            showProgress();
            if (mContractBeans.size() < 1) {
                getNetData();
            } else {
                mAdressbookRVAdapter.updateData(mContractBeans);
                dismissProgress();
            }
        }
    }

    /**
     * Creates the progress dialog on first use, then wires the toolbar button, both lists with
     * fresh empty adapters, and the search watcher. Because the main adapter starts empty here,
     * onResume has to refill it from the cache afterward.
     */
    @Override
    public void onStart() {
        if (mProgress == null) {
            mProgress = new CusProgress(getContext());
        }
        mToolbarRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar icon opens the people picker dialog in address-book mode, with
                // its first page titled as the organisation structure.
                PeopleSelectDialog01 peopleSelectDialog = new PeopleSelectDialog01(getContext(), true, true);
                peopleSelectDialog.setIsAddressView(true);
                peopleSelectDialog.setDefaultFirstPageTitle("组织架构");
                peopleSelectDialog.show();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mAdressbookRVAdapter = new AdressbookRVAdapter(getContext(), new ArrayList<>());
        mRecyclerview.setAdapter(mAdressbookRVAdapter);
        mAdressbookRVAdapter.setItemClikListener(new AdressbookRVAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position maps straight into mContractBeans because the adapter holds a copy
                // of that same sorted list; the chosen contact goes to the detail screen as a
                // Serializable extra.
                bundle.putSerializable("bean", mContractBeans.get(position));
                bundle.putBoolean("isLocal", false);
                intent.putExtras(bundle);
                intent.setClass(getContext(), PersonalInformationActivity.class);
                startActivity(intent);
            }
        });

        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdressbookSearchRVAdapter = new AdressbookSearchRVAdapter(getContext(), new ArrayList<ContractEntity.ContractBean>());
        mRvSearch.setAdapter(mAdressbookSearchRVAdapter);
        mAdressbookSearchRVAdapter.setItemClikListener(new AdressbookSearchRVAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads from mSearch, the list last handed to the search adapter, not from the
                // full cache.
                bundle.putSerializable("bean", mSearch.get(position));
                bundle.putBoolean("isLocal", false);
                intent.putExtras(bundle);
                intent.setClass(getContext(), PersonalInformationActivity.class);
                startActivity(intent);
            }
        });

        mEtSearch.setSearch(true);
        mEtSearch.setDrawable();
        if (mSearchWatcher != null) {
            mEtSearch.removeTextChangedListener(mSearchWatcher);
        }
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mContractBeans == null) {
                    return;
                }
                String searchContent = mEtSearch.getText().toString();
                // Any non-empty text hides the grouped list (rvParent) and shows the flat search
                // list, recomputed on every edit; clearing the box swaps back without touching
                // either adapter.
                if (!StringUtils.isEmpty(searchContent)) {
                    mSearch = search(searchContent);
                    mRvSearch.setVisibility(View.VISIBLE);
                    rvParent.setVisibility(View.GONE);
                    mAdressbookSearchRVAdapter.updateData(mSearch);
                    for (ContractEntity.ContractBean contractBean : mSearch) {
                        LogUtils.d(contractBean.getName());
                    }
                } else {
                    mRvSearch.setVisibility(View.GONE);
                    rvParent.setVisibility(View.VISIBLE);
                }
            }
        };
        mEtSearch.addTextChangedListener(mSearchWatcher);
        super.onStart();
    }

    /**
     * Picks the field by the query's shape: a query made only of digits, '/' or '+' (e.g. "138" or
     * "+86") is matched as a substring of each mobile number, anything else (e.g. "Li") as a
     * substring of each name. Null beans and null fields are skipped, an entry equal to one
     * already added is not added again, and results keep the cache order. The pattern also accepts
     * an empty string, which the caller never passes.
     */
    private List<ContractEntity.ContractBean> search(String contractSearch) {
        List<ContractEntity.ContractBean> search = new ArrayList<>();
        if (contractSearch.matches("^([0-9]|[/+])*$")) {
            for (ContractEntity.ContractBean contractBean : mContractBeans) {
                if (contractBean != null && contractBean.getMobile() != null) {
                    if (contractBean.getMobile().contains(contractSearch)) {
                        if (!search.contains(contractBean)) {
                            search.add(contractBean);
                        }
                    }
                }
            }
        } else {
            for (ContractEntity.ContractBean contractBean : mContractBeans) {
                if (contractBean != null && contractBean.getName() != null) {
                    if (contractBean.getName().contains(contractSearch)) {
                        if (!search.contains(contractBean)) {
                            search.add(contractBean);
                        }
                    }
                }
            }
        }
        return search;
    }

    /**
     * Refills the main adapter, which onStart recreated empty, from the cache; with an empty cache
     * the list stays empty until the fetch finishes.
     */
    @Override
    public void onResume() {
        if (mContractBeans.size() > 0) {
            showProgress();
            mAdressbookRVAdapter.updateData(mContractBeans);
            dismissProgress();
        }
        super.onResume();
    }

    /**
     * Posts the test parameters to the user list endpoint. Each failure path (I/O error, non-200
     * status, processNetLog returning false, or no data) only dismisses the dialog, so
     * mContractBeans stays empty and the next visible hint tries again.
     */
    private void getNetData() {
        HashMap vp = new HashMap<>();
        Util.addTestParam(vp);
        OkHttpUtil.post(Util.getHost() + "/api/user/getList", vp, new Callback() {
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
                if (response.code() == 200) {
                    // The body can be read only once, so the string is kept and reused for both
                    // the log check and parsing.
                    String responseBody = response.body().string();
                    if (!Util.processNetLog(responseBody, getContext())) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        return;
                    }

                    ContractEntity entity = MGson.newGson().fromJson(responseBody, ContractEntity.class);
                    if (entity == null || entity.getData() == null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        return;
                    }
                    // mContractBeans is replaced here rather than filled in place, and initials
                    // are set on the callback's own thread before anything is posted.
                    mContractBeans = entity.getData();
                    for (ContractEntity.ContractBean bean : mContractBeans) {
                        // Worked cases: a name starting with 张 gets the first letter of its
                        // pinyin, Z; "Tom", an empty name or a null name all fall back to "A", so
                        // every non-Chinese name is grouped under A.
                        char head = StringUtils.isEmpty(bean.getName()) ? ' ' : bean.getName().charAt(0);
                        String initial = "A";
                        if (Pinyin.isChinese(head)) {
                            head = Pinyin.toPinyin(head).charAt(0);
                            initial = "" + head;
                        }
                        bean.setInitial(initial);
                    }

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Sorting by the initial string groups equal initials together;
                            // Collections.sort is stable, so contacts under one letter keep the
                            // server's order.
                            Collections.sort(mContractBeans, new Comparator<ContractEntity.ContractBean>() {
                                @Override
                                public int compare(ContractEntity.ContractBean o1, ContractEntity.ContractBean o2) {
                                    return o1.getInitial().compareTo(o2.getInitial());
                                }
                            });

                            // Header names come from the sorted cache by row position, so headers
                            // line up only while the adapter shows this same list in this order.
                            final NormalDecoration decoration = new NormalDecoration() {
                                @Override
                                public String getHeaderName(int pos) {
                                    return (mContractBeans.get(pos).getInitial());
                                }
                            };
                            decoration.setHeaderHeight(ConvertUtils.dp2px(20));
                            decoration.setTextSize(ConvertUtils.dp2px(15));
                            // Distinct initials in first-seen order; because the list is already
                            // sorted this is also alphabetical, e.g. A, A, L, Z gives [A, L, Z].
                            List<String> initial = new ArrayList<>();
                            for (ContractEntity.ContractBean contractBean : mContractBeans) {
                                if (!initial.contains(contractBean.getInitial())) {
                                    initial.add(contractBean.getInitial());
                                }
                            }
                            // Any exception during index bar setup skips the decoration and the
                            // adapter update, but the dialog is still dismissed.
                            try {
                                mIndexLayout.setIndexBarHeightRatio(0.9f);
                                mIndexLayout.getIndexBar().setIndexsList(initial);
                                mIndexLayout.setCircleTextColor(0xffffffff);
                                mIndexLayout.setCircleColor(Color.parseColor("#5E83FF"));
                                mIndexLayout.setCircleRadius(ConvertUtils.dp2px(30));
                                mIndexLayout.setCirCleTextSize(ConvertUtils.dp2px(20));
                                // Scrolls the first contact with the touched letter to the top
                                // (offset 0); a letter with no contact leaves the scroll where it
                                // is.
                                mIndexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
                                    @Override
                                    public void indexChanged(String str) {
                                        for (int i = 0; i < mContractBeans.size(); i++) {
                                            if (str.equals(mContractBeans.get(i).getInitial())) {
                                                mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                                                return;
                                            }
                                        }
                                    }
                                });
                                mRecyclerview.addItemDecoration(decoration);
                                mAdressbookRVAdapter.updateData(mContractBeans);
                                dismissProgress();
                            } catch (Exception e) {
                                LogUtils.d("异常");
                                dismissProgress();
                            }
                        }
                    });
                } else {
                    // For a non-200 status the body is closed unread, a long toast reports the
                    // failure, and the dismiss is posted through the handler.
                    response.body().close();
                    ToastUtils.showLong("请求失败");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
            }
        });
    }

    /**
     * The null check covers calls made before onStart creates the dialog, and the showing check
     * makes repeated show or dismiss calls do nothing.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Unbinds the views bound in onCreateView, which nulls their fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The cache is dropped so the next visible load sets up headers and the index bar again.
        mContractBeans = new ArrayList<>();
    }
}
