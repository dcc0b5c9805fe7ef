/*
 * Lists artists in a three-column grid, fetched by a POST to the server with an optional start and
 * end date filter. onCreate binds views, builds the adapter over the shared artisBeans list, then
 * loads data. The network callback runs off the main thread and posts its view changes through
 * mHandler. Picking dates in CalendarActivity, or clearing them with the close icon, sets the two
 * date fields and reloads, and tapping an item opens its detail screen.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.workbench.artisttrip.adapter.ArtisTripAdapter;
import com.rallerel.oa.ui.workbench.artisttrip.bean.StarListBean;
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
import okhttp3.Response;

public class ArtistTripActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView leftBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.filter)
    RelativeLayout rlFilter;
    @BindView(R.id.tv_selectedTime)
    TextView tv_selectedTime;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;

    /**
     * Empty strings mean no date filter; they are still sent as parameters, and they decide
     * whether the filter bar shows.
     */
    private String start_date="",end_date="";
    /**
     * The adapter holds this same list, so the response handler clears and refills it in place
     * instead of replacing it.
     */
    List<StarListBean.DataBean>artisBeans=new ArrayList<>();
    ArtisTripAdapter artisTripAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.artist_trip_layout);
        // Binding must come before initRecyclerView, which uses recyclerView, and the load must
        // come after it, since the response handler notifies artisTripAdapter.
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        getNetData();
    }

    private void getNetData() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("start_date",start_date);
        params.put("end_date",end_date);

        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/Star/getList", params, new okhttp3.Callback() {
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
                try {
                    // Dismissal is posted first, so the spinner goes away even when the status,
                    // log or parse steps below return early or throw.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    // Any status other than 200 closes the response without reading the body and
                    // stops here, leaving the current list unchanged.
                    if (response.code() != 200) {
                        response.close();
                        MgToastUtil.showText("请求失败");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        return;
                    }
                    String responseStr = response.body().string();
                    // When Util.processNetLog returns false, the body is not parsed and the list
                    // stays as it was.
                    if (!Util.processNetLog(responseStr, ArtistTripActivity.this)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        return;
                    }
                    final StarListBean model = MGson.newGson().fromJson(responseStr, StarListBean.class);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list is cleared even when model or its data is null, so a
                            // response without data yields an empty grid and the no-data view.
                            artisBeans.clear();
                            if(model!=null && model.getData()!=null) {
                                artisBeans.addAll(model.getData());
                            }
                            // These checks skip view updates when the binding's unbind has already
                            // set the fields to null before the reply arrives.
                            if(Llnodata!=null && recyclerView!=null){
                                if(artisBeans.size()==0) {
                                    Llnodata.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    Llnodata.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            artisTripAdapter.notifyDataSetChanged();
                            if(rlFilter!=null) {
                                // The bar is hidden only when both dates are empty; a single
                                // non-empty date is enough to show it.
                                if (TextUtils.isEmpty(start_date) && TextUtils.isEmpty(end_date)) {
                                    rlFilter.setVisibility(View.GONE);
                                } else {
                                    rlFilter.setVisibility(View.VISIBLE);
                                }
                            }
                            if(tv_selectedTime!=null){
                                // With start and end equal and non-empty, the label is the single
                                // date plus the suffix. With start empty and end set, the label is
                                // the empty start, the separator, the end and the suffix, because
                                // only the equal case takes the short form.
                                if(!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date) && start_date.equalsIgnoreCase(end_date)) {
                                    tv_selectedTime.setText(start_date+"有空");
                                } else {
                                    tv_selectedTime.setText(start_date+"至"+end_date+"有空");
                                }

                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from reading or parsing the body end here after printing, so the
                    // screen keeps its previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecyclerView() {
        artisTripAdapter = new ArtisTripAdapter(R.layout.artris_list_item, artisBeans);
        artisTripAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Only taps on the child view with id item are handled. The item's
                    // form_data_id is turned into a string by concatenation and passed to
                    // ArtistTripDetailActivity under the key form_data_id.
                    case R.id.item://詳情
                        Intent intent = new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putString("form_data_id",artisBeans.get(position).getForm_data_id()+"");
                        intent.putExtras(bundle);
                        intent.setClass(ArtistTripActivity.this,ArtistTripDetailActivity.class);
                        ArtistTripActivity.this.startActivity(intent);
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(artisTripAdapter);
    }


    private void initView() {
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.iv_selectedTime, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                ArtistTripActivity.this.onBackPressed();
                break;
            case R.id.iv_selectedTime:
                // This request code must match the check in onActivityResult, or the chosen dates
                // are ignored.
                startActivityForResult(new Intent(ArtistTripActivity.this, CalendarActivity.class), 0x10);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.iv_close:
                // Clearing both dates and reloading fetches the unfiltered list and, once the
                // reply arrives, hides the filter bar.
                start_date="";end_date="";
                getNetData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dates are applied only for a successful result of the calendar request; a cancelled pick
        // keeps the current filter and sends no request.
        if(resultCode == RESULT_OK && requestCode==0x10) {
            start_date = data.getStringExtra("start_date");
            end_date = data.getStringExtra("end_date");
            getNetData();
        }
    }
}
