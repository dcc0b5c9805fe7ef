/*
 * Shows a contact list loaded from the server, grouped under letter headers with a side index bar,
 * plus a live search box that swaps the grouped list for a flat result list. onCreate binds the
 * views, builds both adapters and the search watcher, then fires the network request. The OkHttp
 * callback parses contacts and gives each one an initial on the background thread, then posts to
 * the main thread to sort, build the headers and index, and fill the adapter. mContractBeans is
 * the shared state: search and the index listener both read it and do nothing useful until it is
 * set.
 */
package com.rallerel.oa.addressbook.customsearch_indexlist;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.AdressbookRVAdapter;
import com.rallerel.oa.addressbook.AdressbookSearchRVAdapter;
import com.rallerel.oa.addressbook.ContractEntity;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.view.NormalDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddressbookTestActivity extends AppCompatActivity{
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;

    private LinearLayoutManager mLinearLayoutManager;
    private AdressbookRVAdapter mAdressbookRVAdapter;
    private AdressbookSearchRVAdapter mAdressbookSearchRVAdapter;
    private CusProgress mProgress;
    @BindView(R.id.index_layout)
    IndexLayout mIndexLayout;
    /**
     * Stays null until the first successful response; it is assigned on the OkHttp thread and then
     * sorted in place on the main thread, so search results and index positions refer to the
     * sorted order.
     */
    private List<ContractEntity.ContractBean>mContractBeans;
    List<ContractEntity> ContractList=new ArrayList<>();
    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper;
     * getNetData uses it to move view work off the network thread.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.rv_parent)
    RelativeLayout rvParent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addressbook_layout);
        ButterKnife.bind(this);
        // initControl must run before getNetData because the posted callback uses
        // mLinearLayoutManager and mAdressbookRVAdapter, which only initControl creates.
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        //初始化适配器
        List<String> indexs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            indexs.add(i + "");

        }
        mLinearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdressbookRVAdapter = new AdressbookRVAdapter(this, new ArrayList<ContractEntity.ContractBean>());
        mRecyclerView.setAdapter(mAdressbookRVAdapter);

        mRvSearch.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAdressbookSearchRVAdapter = new AdressbookSearchRVAdapter(this, new ArrayList<ContractEntity.ContractBean>());
        mRvSearch.setAdapter(mAdressbookSearchRVAdapter);

        mEtSearch.setSearch(true);
        mEtSearch.setDrawable();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            private List<ContractEntity.ContractBean> mSearch;

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the list has loaded changes nothing on screen.
                if (mContractBeans == null)
                    return;
                String inputStr = mEtSearch.getText().toString();
                // Non-empty text hides the grouped list (rvParent) and shows the flat results;
                // clearing the box reverses the two visibilities without touching the grouped
                // adapter.
                if (!StringUtils.isEmpty(inputStr)) {
                    mSearch = search(inputStr);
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
        });
    }

    /**
     * Does a plain substring match, case-sensitive, against either the mobile number or the name.
     * Entries with a null field are skipped. Results keep the sorted list order, for example "13"
     * matches "13800000000" and "01380".
     */
    private List<ContractEntity.ContractBean> search(String inputStr) {
        List<ContractEntity.ContractBean> results = new ArrayList<>();
        //判断是否是电话号码
        if (inputStr.matches("^([0-9]|[/+])*$")) {
            for (ContractEntity.ContractBean contractBean : mContractBeans) {
                if (contractBean != null && contractBean.getMobile() != null)
                    if (contractBean.getMobile().contains(inputStr) && !results.contains(contractBean)) {
                        results.add(contractBean);
                    }
            }
        } else {
            for (ContractEntity.ContractBean contractBean : mContractBeans) {
                if (contractBean != null && contractBean.getName() != null)
                    if (contractBean.getName().contains(inputStr) && !results.contains(contractBean)) {
                        results.add(contractBean);
                    }
            }
        }
        return results;
    }

    /**
     * On failure the error is only logged and the list stays empty. On success it replaces
     * mContractBeans and calls addItemDecoration once more.
     */
    private void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        Util.addTestParam(map);
        OkHttpUtil.post(Util.getHost() + "/api/user/getList", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success status closes the response and leaves the view unchanged;
                        // the success path below relies on body().string() to consume the body.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        String strResult = response.body().string();
                        Gson gson = new Gson();
                        ContractEntity entity = MGson.newGson().fromJson(strResult, ContractEntity.class);
                        // A missing envelope or a null data field is ignored, so mContractBeans
                        // keeps its old value.
                        if (entity == null || entity.getData() == null)
                            return;
                        mContractBeans = entity.getData();
                        for (ContractEntity.ContractBean mContractBean : mContractBeans) {
                            String name = mContractBean.getName();
                            // An empty or null name falls back to 'A'. A Chinese first character
                            // takes the first letter of its pinyin. Any other first character,
                            // including Latin letters, also gives "A". For example, a name
                            // starting with 王 gets "W", and "Bob" gets "A".
                            char c = StringUtils.isEmpty(name) ? 'A' : name.charAt(0);
                            String inital = "A";
                            if (Pinyin.isChinese(c)) {
                                inital = Pinyin.toPinyin(c).charAt(0) + "";
                            }
                            mContractBean.setInitial(inital);
                        }
                        // The sort and all view changes run on the main thread through the
                        // handler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Sorting by initial makes each initial's entries contiguous,
                                // which the headers and the index scroll both depend on.
                                // Collections.sort is stable, so server order is kept within a
                                // letter.
                                Collections.sort(mContractBeans, new Comparator<ContractEntity.ContractBean>() {
                                    @Override
                                    public int compare(ContractEntity.ContractBean o1, ContractEntity.ContractBean o2) {
                                        return o1.getInitial().compareTo(o2.getInitial());
                                    }
                                });
                                NormalDecoration normalDecoration = new NormalDecoration() {
                                    @Override
                                    public String getHeaderName(int pos) {
                                        // A header is looked up by adapter position, so this
                                        // relies on the adapter holding this same sorted list.
                                        return mContractBeans.get(pos).getInitial();
                                    }
                                };
                                // Collects the distinct initials in sorted order; for example,
                                // initials A, A, L, W give index entries A, L, W.
                                List<String> initals = new ArrayList<>();
                                for (ContractEntity.ContractBean mContractBean : mContractBeans) {
                                    if (!initals.contains(mContractBean.getInitial())) {
                                        initals.add(mContractBean.getInitial());
                                    }
                                }
                                mIndexLayout.setIndexBarHeightRatio(0.9f);
                                mIndexLayout.getIndexBar().setIndexsList(initals);
                                mIndexLayout.setCircleTextColor(Color.RED);  //设置悬浮显示的颜色
                                mIndexLayout.setCircleRadius(200);//设置悬浮半径
                                mIndexLayout.setCirCleTextSize(150);
                                mIndexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
                                    @Override
                                    public void indexChanged(String _index) {
                                        // Scrolls so the first entry with the tapped initial is at
                                        // the top; a letter with no match leaves the position
                                        // unchanged.
                                        for (int i = 0; i < mContractBeans.size(); i++) {
                                            if (_index.equals(mContractBeans.get(i).getInitial())) {
                                                mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                                                break;
                                            }
                                        }
                                    }
                                });
                                mRecyclerView.addItemDecoration(normalDecoration);
                                mAdressbookRVAdapter.updateData(mContractBeans);
                            }
                        });
                        return;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing())
            mProgress.show();
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
    }

    private void toNextPage() {
    }

    private void getLocalData() {
    }

    private void showDialog() {
    }
}
