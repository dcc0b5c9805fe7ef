/*
 * Shows form templates in two tabs that share one RecyclerView: tab 0 lists common templates and
 * tab 1 lists template categories. onCreate binds the views, builds both adapters in initControl
 * and then fetches only tab 0's list. Selecting a tab swaps in that tab's adapter and fetches its
 * data only when its list is still null or empty. getNetData posts type 1 or 2 to the template
 * list endpoint, parses the reply in the callback into the shared list fields, and posts the
 * adapter update and progress dismissal to mHandler. Clicking a template opens NewSynergyActivity
 * with its template id, and clicking a category opens TemplateListActivity with its id and name.
 */
package com.rallerel.oa.synergy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/*表单模板*/

public class FormTemplateActivity extends AppCompatActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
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
    /**
     * Created in initControl on the main thread, so runnables posted to it from network callbacks
     * run on the main thread.
     */
    private Handler mHandler;
    /**
     * Index of the selected tab: 0 means common templates and any other value means categories.
     */
    private int mPosition;
    private CusProgress mProgress;
    private CommonTemplateAdapter mCommonTemplateAdapter;
    private AllTemplateAdapter mAllTemplateAdapter;

    /**
     * Filled by the type-1 request; mTemplateListBeanList is its data, and template clicks use it,
     * looked up by position.
     */
    private TemplateListEntity mTemplateListEntity;
    private List<TemplateListEntity.TemplateListBean> mTemplateListBeanList;
    /**
     * Filled by the type-2 request; mTemplateListDirList is its data, and category clicks use it,
     * looked up by position.
     */
    private TemplateListDirEntity mTemplateListDirEntity;
    private List<TemplateListDirEntity.TemplateListDir> mTemplateListDirList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        // The category list is not fetched here; it waits until tab 1 is selected for the first
        // time.
        getNetData(0);
    }

    private void getLocalData() {
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        //常用模板
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        // Both adapters start with empty lists and get their data through updateData after a
        // request succeeds.
        mCommonTemplateAdapter = new CommonTemplateAdapter(this, new ArrayList<>());
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setAdapter(mCommonTemplateAdapter);
        mCommonTemplateAdapter.setItemClikListener(new CommonTemplateAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The click position is used as an index into mTemplateListBeanList, the list last
                // given to the adapter, so the two must stay in the same order.
                bundle.putString("mTplid", mTemplateListBeanList.get(position).getTpl_id());
                intent.putExtras(bundle);
                intent.setClass(FormTemplateActivity.this, NewSynergyActivity.class);
                startActivity(intent);
            }
        });
        //所有模板
        mAllTemplateAdapter = new AllTemplateAdapter(this, new ArrayList<>());
        mAllTemplateAdapter.setItemClikListener(new AllTemplateAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The category's id and name are passed under the keys cateid and title, and
                // position indexes mTemplateListDirList in the same way.
                bundle.putString("cateid",mTemplateListDirList.get(position).getCate_id());
                bundle.putString("title",mTemplateListDirList.get(position).getCate_name());
                intent.putExtras(bundle);
                intent.setClass(FormTemplateActivity.this, TemplateListActivity.class);
                startActivity(intent);

            }
        });

        // Only onTabSelected does anything, so reselecting the current tab neither swaps the
        // adapter nor fetches again.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPosition = tab.getPosition();
                if (mPosition == 0) {
                    mRecyclerview.setAdapter(mCommonTemplateAdapter);
                    // A null list means no successful fetch yet, and an empty one means the server
                    // returned none; in either case a new request is sent each time this tab is
                    // selected.
                    if (mTemplateListBeanList==null||mTemplateListBeanList.size() == 0){
                        getNetData(0);
                    }
                } else {
                    mRecyclerview.setAdapter(mAllTemplateAdapter);
                    if (mTemplateListDirList==null||mTemplateListDirList.size() == 0){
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

    private void showDialog() {
    }

    private void toNextPage() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title, R.id.recyclerview})
    public void onViewClicked(View view) {
        // The left title closes the screen, and the right title opens a SearchDialog built with 0.
        // A click on the recycler view itself is bound but does nothing.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right_title:
                SearchDialog searchDialog = new SearchDialog(this, 0);
                searchDialog.show();
                break;
            case R.id.recyclerview:
                break;
        }
    }

    /**
     * position chooses the request: 0 posts type 1 for common templates, 1 posts type 2 for
     * categories, and any other value sends no request.
     */
    private void getNetData(int position) {
        showProgress();
        if (position == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "1");
            Util.addTestParam(params);
            OkHttpUtil.post(Util.getHost()+"/api/template/getList", params, new Callback() {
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
                    // The dismissal is posted before the status is checked, so it runs whatever
                    // the status or the body turns out to be.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    //获取服务器返回数据
                    if (response.code() != 200) {
                        ToastUtils.showLong("请求失败");
                        response.close();
                        return;
                    }
                    // The response body can be read only once, so the text is kept in result for
                    // both the check and the parse.
                    String result = response.body().string();
                    //处理Log
                    if (!Util.processNetLog(result, FormTemplateActivity.this)) {
                        return;
                    }
                    mTemplateListEntity = MGson.newGson().fromJson(result, TemplateListEntity.class);
                    // The shared fields are replaced in the callback before the update is posted,
                    // so the runnable hands the newly parsed list to the adapter.
                    mTemplateListBeanList = mTemplateListEntity.getData();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCommonTemplateAdapter.updateData(mTemplateListBeanList);
                        }
                    });
                }
            });
        } else if (position == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "2");
            OkHttpUtil.post(Util.getHost()+"/api/template/getList", params, new Callback() {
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
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    //获取服务器返回数据
                    if (response.code() != 200) {
                        ToastUtils.showLong("请求失败");
                        response.close();
                        return;
                    }
                    String result = response.body().string();
                    //处理Log
                    if (!Util.processNetLog(result, FormTemplateActivity.this)) {
                        return;
                    }
                    // Same flow as the type-1 branch, but the reply is parsed as
                    // TemplateListDirEntity and feeds the category adapter.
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
    /**
     * The isShowing check means a second request, for example one started by a tab switch, does
     * not show the same dialog again.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing())
            mProgress.show();
    }
    /**
     * Both request types share this one progress dialog, so with two requests in flight, the first
     * reply to arrive closes it.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
    }
}
