/*
 * Shows form templates in one RecyclerView under two tabs: tab 0 lists templates, and tab 1 lists
 * template categories, each of which opens TemplateListActivity; switching tabs swaps the adapter.
 * Each list is fetched from the same getList endpoint with type "1" or "2". It is parsed with
 * MGson on the OkHttp callback thread, stored in a field, and handed to its adapter on the main
 * thread through mHandler. The list fields are shared by the network callbacks, the tab listener
 * (which refetches only when a list is null or empty) and the item click handlers, which index
 * into them by position.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FormTemplateActivity extends BaseLifeActivity {


    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    /**
     * Both adapters are created once in initControl and kept, so switching tabs reattaches an
     * existing adapter with its loaded data instead of rebuilding it.
     */
    private CommonTemplateAdapter mCommonTemplateAdapter;
    private AllTemplateAdapter mAllTemplateAdapter;
    /**
     * Index of the selected tab, 0 or 1, written by the tab listener.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_layout);
        ButterKnife.bind(this);
        // getNetData(0) runs after initControl because its response posts to
        // mCommonTemplateAdapter, which initControl creates; only tab 0's data loads up front, and
        // the categories wait until their tab is first selected.
        getLocalData();
        initControl();
        getNetData(0);
    }

    private void initControl() {
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            lists.add(i + "");
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        mCommonTemplateAdapter = new CommonTemplateAdapter(this, new ArrayList<TemplateListEntity.TemplateListBean>());
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The template adapter starts attached, matching the list fetched in onCreate.
        mRecyclerview.setAdapter(mCommonTemplateAdapter);
        mCommonTemplateAdapter.setItemClikListener(new CommonTemplateAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int pos) {
                // Guards clicks that come before the type-0 response has filled the list; pos
                // indexes the same list the adapter was given, so the two must stay in step
                // through updateData.
                if (mTemplateListBeanList == null) return;
                TemplateListEntity.TemplateListBean templateListBean = mTemplateListBeanList.get(pos);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (templateListBean == null) return;

                // A tpl_type of "1" opens its third_url in ThirdWebViewActivity, portrait and
                // without a title bar; any other value, null included, opens NewSynergyActivity
                // with the template id under mTplid.
                if ("1".equals(templateListBean.getTpl_type())) {

                    //第三方流程
                    bundle.putString("url", templateListBean.getThird_url());
                    bundle.putBoolean("isVertical", true);
                    bundle.putBoolean("isShowTitleBar", false);
                    intent.putExtras(bundle);
                    intent.setClass(FormTemplateActivity.this, ThirdWebViewActivity.class);
                } else {

                    bundle.putString("mTplid", templateListBean.getTpl_id());
                    intent.putExtras(bundle);
                    intent.setClass(FormTemplateActivity.this, NewSynergyActivity.class);
                }

                startActivity(intent);
            }
        });


        mAllTemplateAdapter = new AllTemplateAdapter(this, new ArrayList<TemplateListDirEntity.TemplateListDir>());
        mAllTemplateAdapter.setItemClikListener(new AllTemplateAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int pos) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // pos indexes mTemplateListDirList, the list last passed to mAllTemplateAdapter;
                // the category's id and name go to TemplateListActivity as cateid and title.
                bundle.putString("cateid", mTemplateListDirList.get(pos).getCate_id());
                bundle.putString("title", mTemplateListDirList.get(pos).getCate_name());
                intent.putExtras(bundle);
                intent.setClass(FormTemplateActivity.this, TemplateListActivity.class);
                startActivity(intent);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab attaches that tab's adapter and fetches only when its list has
                // not loaded or came back empty, so returning to a filled tab makes no request.
                mPosition = tab.getPosition();
                if (mPosition == 0) {
                    mRecyclerview.setAdapter(mCommonTemplateAdapter);
                    if (mTemplateListBeanList == null || mTemplateListBeanList.size() == 0) {
                        getNetData(0);
                    }
                } else {
                    mRecyclerview.setAdapter(mAllTemplateAdapter);
                    if (mTemplateListDirList == null || mTemplateListDirList.size() == 0) {
                        getNetData(1);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * These fields are written on the OkHttp callback thread in getNetData and read on the main
     * thread by the tab listener and the click handlers.
     */
    private List<TemplateListEntity.TemplateListBean> mTemplateListBeanList;
    private List<TemplateListDirEntity.TemplateListDir> mTemplateListDirList;
    private TemplateListEntity mTemplateListEntity;
    private TemplateListDirEntity mTemplateListDirEntity;

    /**
     * type 0 loads templates (sent as type "1") into mCommonTemplateAdapter, and type 1 loads
     * categories (sent as type "2") into mAllTemplateAdapter. Each call shows the progress
     * indicator, and both the failure and response callbacks post dismissProgress back to the main
     * thread.
     */
    private void getNetData(int type) {
        showProgress();

        if (type == 0) {
            Map map = new HashMap();
            map.put("type", "1");
            Util.addTestParam(map);
            OkHttpUtil.post(Util.getHost() + "/api/template/getList", map, new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Util.logNetError(e);
                    // OkHttp callbacks run off the main thread, so UI work such as hiding the
                    // progress indicator goes through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Progress is dismissed before the status check, so it is hidden on the error
                    // and success paths alike.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });

                    // Any status other than 200 closes the response and stops here, so the list
                    // and adapter keep their previous contents.
                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("请求失败");
                        return;
                    }
                    String result = response.body().string();
                    // processNetLog decides whether the body is a usable result; when it returns
                    // false, nothing is parsed and the adapter is left unchanged.
                    if (!Util.processNetLog(result, FormTemplateActivity.this)) {
                        return;
                    }

                    // Parsing happens on the callback thread, and only the adapter update is
                    // posted. The field is replaced before the post, so the click handler already
                    // sees the new list when the adapter shows it.
                    mTemplateListEntity = MGson.newGson().fromJson(result, TemplateListEntity.class);
                    mTemplateListBeanList = mTemplateListEntity.getData();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCommonTemplateAdapter.updateData(mTemplateListBeanList);
                        }
                    });
                }
            });

        } else if (type == 1) {
            Map map = new HashMap();
            // Same flow as type 0, but the parsed TemplateListDirEntity feeds mTemplateListDirList
            // and mAllTemplateAdapter.
            map.put("type", "2");
            OkHttpUtil.post(Util.getHost() + "/api/template/getList", map, new Callback() {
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
                    String result = response.body().string();
                    if (!Util.processNetLog(result, FormTemplateActivity.this)) {
                        return;
                    }

                    // Parsed off the main thread like the template list; the category field is set
                    // before the adapter update is posted.
                    mTemplateListDirEntity = MGson.newGson().fromJson(result, TemplateListDirEntity.class);
                    mTemplateListDirList = mTemplateListDirEntity.getData();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAllTemplateAdapter.updateData(mTemplateListDirList);
                        }
                    });
                }
            });
        }


    }

    private void getLocalData() {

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
     * The left title closes the screen, and the right title opens a SearchDialog with 0. Taps on
     * the RecyclerView itself reach the default case and do nothing.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title, R.id.recyclerview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;

            case R.id.toolbar_right_title:
                new SearchDialog(this, 0).show();
                break;

            default:
                break;


        }
    }

    private void showDialog() {

    }

    private void toNextPage() {

    }

}
