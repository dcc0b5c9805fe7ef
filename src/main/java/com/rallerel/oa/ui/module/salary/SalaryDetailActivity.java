/*
 * Shows one salary or bonus record. It reads an id and a type from the launching intent and titles
 * the toolbar by type. It then fetches the record through HttpObserver off the main thread and
 * fills a title, an amount text and a RecyclerView of line items. The layout must be bound and the
 * adapter built before the request starts, since updateList does nothing while mAdapter is null. A
 * watermark built from the stored login account and username is painted behind the content.
 */
package com.rallerel.oa.ui.module.salary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.salary.adpter.SalaryDetailAdapter;
import com.rallerel.oa.ui.module.salary.bean.SalaryDetailBean;
import com.rallerel.oa.ui.module.salary.view.WaterMarkBg;
import com.oa.base.BaseLifeActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SalaryDetailActivity extends BaseLifeActivity {

    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Holds the items of the last response; it is cleared and refilled on each onNext and then
     * handed to the adapter.
     */
    private List<SalaryDetailBean.DataBean.ListBean> data = new ArrayList<>();
    private SalaryDetailAdapter mAdapter;
    private String id;
    /**
     * Type 1 means salary and any other value is titled as a bonus; the same value is also sent to
     * the server as text.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_detail);
        // Binding must come before initView, which configures mRvSynergy and would otherwise touch
        // a null field.
        ButterKnife.bind(this);
        initView();
        id = getIntent().getStringExtra("id");
        // A missing "type" extra falls back to 1, the salary case.
        type = getIntent().getIntExtra("type",1);
        if (type == 1){
            toolbar_title.setText("工资详情");
        }else{
            toolbar_title.setText("奖金详情");
        }

        // The type is sent as a string, so a type of 2 becomes "2".
        getList(id, "" + type);
        setWaterMark();
    }

    private void setWaterMark() {
        List<String> waterMarkUserName = new ArrayList<>();
        String account = SPUtils.getInstance().getString("loginaccount", "");
        String username = SPUtils.getInstance().getString("username", "");
        // Taken together, the condition holds exactly when username is non-empty; account may
        // still be empty, in which case the mark text starts with a space.
        if (!TextUtils.isEmpty(username) && (!TextUtils.isEmpty(username) || !TextUtils.isEmpty(account))) {
            waterMarkUserName.add(account + " " + username);
            ll_bg.setBackground(new WaterMarkBg(this, waterMarkUserName, -30, 13));
        }
    }

    /**
     * Switches between the list and the no-data panel: an empty list shows the panel and hides the
     * RecyclerView, while a null list or a missing adapter changes nothing.
     */
    private void updateList(List<SalaryDetailBean.DataBean.ListBean> list) {
        if (mAdapter == null || list == null) return;
        if (list.size() > 0) {
            Llnodata.setVisibility(View.GONE);
            mRvSynergy.setVisibility(View.VISIBLE);
        } else {
            Llnodata.setVisibility(View.VISIBLE);
            mRvSynergy.setVisibility(View.GONE);
        }
        mAdapter.updateData(list);
    }

    private void initView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        // 设置分隔线
        mRvSynergy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 设置adpter
        mAdapter = new SalaryDetailAdapter(this, new ArrayList<>());
        mRvSynergy.setAdapter(mAdapter);
    }


    /**
     * Runs the request on the IO scheduler and handles it on the main thread;
     * bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so callbacks
     * do not reach views that are gone.
     */
    private void getList(String id, String type) {
        HttpObserver.getInstance().getSalaryInfo(this,id,type)
                .subscribeOn(Schedulers.io()) // 在子线程中执行请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中处理结果
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<SalaryDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress indicator shown here is dismissed in onError or onComplete,
                        // whichever ends the stream.
                        showProgress();
                    }

                    @Override
                    public void onNext(SalaryDetailBean dataBean) {
                        if (dataBean == null) return;
                        if (dataBean.getData() == null) return;
                        // Amount and title are filled before the list check, so a response whose
                        // list is null still updates both texts and leaves the earlier items on
                        // screen.
                        tvContent.setText(dataBean.getData().getReal_salary());
                        tvTitle.setText(dataBean.getData().getTitle());
                        if (dataBean.getData().getList() == null) return;
                        data.clear();
                        data.addAll(dataBean.getData().getList());
                        updateList(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only dismisses the progress indicator; the screen keeps
                        // whatever it showed before and no error message appears.
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * The toolbar's left title acts as a back button and closes the screen.
     */
    @OnClick({R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle: {
                finish();
                break;
            }
        }
    }
}
