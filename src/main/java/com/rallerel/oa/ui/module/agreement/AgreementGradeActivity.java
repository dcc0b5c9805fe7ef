/*
 * Shows a single-choice list of options for one agreement, submits the chosen option through
 * HttpObserver.flowOperate, and closes on a response. onCreate reads the agreement id and an int
 * type from the launching Intent, then initView fills gradeBeans with a fixed option set for that
 * type and preselects its first entry. Row taps reach setItemChecked through the GradeAdapter
 * listener, which keeps one option checked. The button reads that option with getChecked and
 * shapes the request by type.
 */
package com.rallerel.oa.ui.module.agreement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.agreement.adapter.GradeAdapter;
import com.rallerel.oa.ui.module.agreement.bean.GradeBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgreementGradeActivity extends BaseLifeActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView back;//返回键
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rv_op)
    RecyclerView recyclerView;
    @BindView(R.id.bt_deal)
    Button bt_deal;

    /**
     * Built over gradeBeans itself, so edits to that list appear once notifyDataSetChanged is
     * called.
     */
    GradeAdapter gradeAdapter;

    /**
     * Shared with gradeAdapter and changed in place; it is never replaced by another list.
     */
    List<GradeBean> gradeBeans = new ArrayList<>();

    /**
     * Agreement id from the extras under Constants.AGREEMENTID, sent as the first argument of
     * flowOperate.
     */
    private String id;
    /**
     * Chooses the title, the option set and the request shape; it is 0 when the "type" extra is
     * absent.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_grade_layout);
        ButterKnife.bind(this);
        // Must run before initView, because initView reads type to pick the options and the submit
        // path.
        setLocalData();

        initView();
    }

    private void setLocalData() {
        id = getIntent().getExtras().getString(Constants.AGREEMENTID);
        type = getIntent().getIntExtra("type", 0);
        // A type other than 0 or 1 sets no title here; initOpData still shows the four-option list
        // for it, and the button click then sends nothing.
        if (type == 0) {
            mTitle.setText("合同履行情况总结");
        } else if (type == 1) {
            mTitle.setText("相对方评级");
        }
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread. Progress
     * shows on subscribe and hides on error or completion. The screen closes only when onNext
     * receives a non-null response, after a toast of its message; on an error the screen stays
     * open with the same selection.
     */
    private void submit(String status, String remark) {
        HttpObserver.getInstance().flowOperate(mActivity,
                id, status,
                remark, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        AgreementGradeActivity.this.showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean != null) {
                            MgToastUtil.showText(bean.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AgreementGradeActivity.this.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        AgreementGradeActivity.this.dismissProgress();
                    }
                });
    }

    private void initView() {
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);

        // A vertical list that is not reversed.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        gradeAdapter = new GradeAdapter(R.layout.item_agreement_grade, gradeBeans);
        recyclerView.setAdapter(gradeAdapter);

        gradeAdapter.setOpItemClickListener(new GradeAdapter.OpItemClickListener() {
            @Override
            public void onClickItem(GradeBean itemBean) {
                setItemChecked(itemBean);
            }
        });

        // Must follow adapter creation, since initOpData ends by calling
        // gradeAdapter.notifyDataSetChanged.
        this.initOpData(type);

        bt_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: type 1 with "AA" checked calls submit("105", "2"); type 0 with the
                // preselected first option calls submit("106", "").
                if (type == 1) {
                    submit("105", getChecked());
                } else if (type == 0) {
                    submit(getChecked(), "");
                }
            }
        });
    }

    /**
     * Matches ids case-insensitively and clears every other bean, so after any tap exactly the
     * tapped option is checked. The whole list is then redrawn.
     */
    private void setItemChecked(GradeBean itemBean) {
        for (GradeBean bean : gradeBeans) {
            if (itemBean.id.equalsIgnoreCase(bean.id)) {
                bean.isChecked = true;
            } else bean.isChecked = false;
        }
        gradeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the id of the first checked bean, or "" if none is checked. The first option starts
     * checked and taps only move the check, so an id is normally found.
     */
    private String getChecked() {
        for (GradeBean bean : gradeBeans) {
            if (bean.isChecked) return bean.id;
        }
        return "";
    }

    /**
     * Appends the options for this type to gradeBeans. The first entry starts checked so that a
     * submit without any tap still has a value.
     */
    private void initOpData(int type) {
        if (type == 0) {
            GradeBean grade1 = new GradeBean();
            grade1.id = "106";
            grade1.title = "已履行完毕";
            grade1.isChecked = true;

            GradeBean grade2 = new GradeBean();
            grade2.id = "107";
            grade2.title = "已终止";

            GradeBean grade3 = new GradeBean();
            grade3.id = "104";
            grade3.title = "进入法务纠纷";

            gradeBeans.add(grade1);
            gradeBeans.add(grade2);
            gradeBeans.add(grade3);
        } else {
            GradeBean grade1 = new GradeBean();
            grade1.id = "4";
            grade1.title = "AAAA";
            grade1.isChecked = true;

            GradeBean grade2 = new GradeBean();
            grade2.id = "3";
            grade2.title = "AAA";

            GradeBean grade3 = new GradeBean();
            grade3.id = "2";
            grade3.title = "AA";

            GradeBean grade4 = new GradeBean();
            grade4.id = "1";
            grade4.title = "A";

            gradeBeans.add(grade1);
            gradeBeans.add(grade2);
            gradeBeans.add(grade3);
            gradeBeans.add(grade4);
        }
        gradeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
        }
    }
}
