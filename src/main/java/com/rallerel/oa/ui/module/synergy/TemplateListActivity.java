/*
 * Shows the templates of one category in a vertical list and opens the one the user picks.
 * onCreate binds the views, reads the category id and title from the intent, sets up an empty
 * adapter with its click handling, and then requests the list from the server. The response is
 * kept in mTemplateListBeanList, and the adapter data is replaced on the main thread through
 * mHandler; the click handler reads the stored list by position. Templates of type "1" open their
 * third-party URL in a web view page, and all others open the new synergy page with the template
 * id.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Intent;
import android.os.Bundle;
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

/*
 *
 * 选择模板样式列表管理页面
 */

public class TemplateListActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private String mCateid;
    private String mTitle;
    private CommonTemplateAdapter mCommonTemplateAdapter;
    /**
     * Stays null until a successful response, so clicks made before then are ignored.
     */
    private List<TemplateListEntity.TemplateListBean> mTemplateListBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_list_layout);
        // Views are bound before getLocalData because it writes the title view, and the adapter is
        // created before getNetData so the response always has an adapter to update.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        mCateid = getIntent().getStringExtra("cateid");
        mTitle = getIntent().getStringExtra("title");
        // A missing cateid becomes an empty string so the request parameter is never null; a
        // missing title is set as it is.
        mCateid = mCateid == null ? "" : mCateid;
        mToolbarTitle.setText(mTitle);
    }

    private void initControl() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        mCommonTemplateAdapter = new CommonTemplateAdapter(this, new ArrayList<>());
        mRecyclerview.setAdapter(mCommonTemplateAdapter);

        mCommonTemplateAdapter.setItemClikListener(new CommonTemplateAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                if (mTemplateListBeanList == null) {
                    return;
                }
                // position indexes the list last received, which is the same list that was handed
                // to the adapter.
                TemplateListEntity.TemplateListBean templateListBean = mTemplateListBeanList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (templateListBean == null) {
                    return;
                }
                // Type "1" opens the third-party URL in a vertical web page without a title bar;
                // any other value, including null, opens the new synergy page with the template
                // id.
                if ("1".equals(templateListBean.getTpl_type())) {//三方链接
                    bundle.putString("url", templateListBean.getThird_url());
                    bundle.putBoolean("isVertical", true);//默认纵向模版
                    bundle.putBoolean("isShowTitleBar", false);
                    intent.putExtras(bundle);
                    intent.setClass(TemplateListActivity.this, ThirdWebViewActivity.class);
                } else {
                    bundle.putString("mTplid", templateListBean.getTpl_id());
                    intent.putExtras(bundle);
                    intent.setClass(TemplateListActivity.this, NewSynergyActivity.class);
                }
                startActivity(intent);
            }
        });

    }

    private void getNetData() {
        // Progress is shown here and dismissed on the main thread in both callbacks.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("cate_id", mCateid);
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/template/getTplListByCate", params, new Callback() {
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

                // Dismissed before the status check, so the spinner goes away on every response,
                // including failed ones.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });

                int code = response.code();
                // Any status other than 200 closes the response without reading the body and shows
                // a failure toast.
                if (code != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    return;
                }
                String responseStr = response.body().string();
                // processNetLog gets the body and the activity; when it returns false, the list is
                // left as it was.
                if (!Util.processNetLog(responseStr, TemplateListActivity.this)) {
                    return;
                }
                TemplateListEntity templateListEntity = MGson.newGson().fromJson(responseStr, TemplateListEntity.class);
                // The field is written on the callback thread and read later on the main thread by
                // the click handler and the adapter update.
                mTemplateListBeanList = templateListEntity.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCommonTemplateAdapter.updateData(mTemplateListBeanList);
                    }
                });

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


    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title})
    public void onViewClicked(View view) {
        // Both toolbar titles are bound to this handler, but only the left one closes the page.
        if (view.getId() == R.id.toolbar_lefttitle) {
            finish();
        }
    }

    private void showDialog() {
    }

    private void toNextPage() {
    }
}
