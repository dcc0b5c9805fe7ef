/*
 * Shows two fixed options, confirm (id 101, preselected) and send back (id 102), in a RecyclerView
 * through GradeAdapter, plus an opinion box. Tapping an option leaves only that one checked; the
 * deal button checks the input, then sends the contract id, the checked option id and the text to
 * flowOperate. The request runs on the io scheduler with its callbacks on the main thread, and a
 * non-null reply shows its message and closes the screen.
 */
package com.rallerel.oa.ui.module.agreement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 合同确认 (flow type 21): confirm the contract or send it back, with an opinion, through
 * flowOperate. Opened from the contract's detail with Constants.AGREEMENTID.
 */
public class AgreementConfirmActivity extends BaseLifeActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.rv_op)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_deal)
    Button bt_deal;

    GradeAdapter gradeAdapter;

    /**
     * Filled in initView after the adapter is built and changed in place by the click handler;
     * each change is followed by notifyDataSetChanged.
     */
    List<GradeBean> gradeBeans = new ArrayList<>();

    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_confirm_layout);
        ButterKnife.bind(this);
        // Precondition: the launching intent must carry extras holding Constants.AGREEMENTID.
        id = getIntent().getExtras().getString(Constants.AGREEMENTID);
        mTitle.setText("合同确认");
        // Runs after bind because it uses recyclerView.
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        gradeAdapter = new GradeAdapter(R.layout.item_agreement_grade, gradeBeans);
        recyclerView.setAdapter(gradeAdapter);
        gradeAdapter.setOpItemClickListener(new GradeAdapter.OpItemClickListener() {
            @Override
            public void onClickItem(GradeBean itemBean) {
                for (GradeBean bean : gradeBeans) {
                    // Single choice: only the tapped id matches, so tapping 102 sets confirm false
                    // and back true.
                    bean.isChecked = itemBean.id.equalsIgnoreCase(bean.id);
                }
                gradeAdapter.notifyDataSetChanged();
            }
        });

        GradeBean confirm = new GradeBean();
        confirm.id = "101";
        confirm.title = "确认合同";
        // Preselected, so with each tap checking exactly one option getChecked returns 101 or 102;
        // the empty-string fallback applies only when none is checked.
        confirm.isChecked = true;
        GradeBean back = new GradeBean();
        back.id = "102";
        back.title = "退回修改";
        gradeBeans.add(confirm);
        gradeBeans.add(back);
        gradeAdapter.notifyDataSetChanged();
    }

    private String getChecked() {
        for (GradeBean bean : gradeBeans) {
            if (bean.isChecked) return bean.id;
        }
        return "";
    }

    private void submit(String operation, String content) {
        HttpObserver.getInstance().flowOperate(mActivity, id, operation, "", content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress shows as soon as the request is subscribed and is hidden in
                        // onError or onComplete.
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        // The reply's code is not read: any non-null reply shows msg and closes
                        // the screen.
                        if (bean != null) {
                            MgToastUtil.showText(bean.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the form intact and no message.
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.bt_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.bt_deal:
                // Sending a contract back needs a reason.
                if ("102".equals(getChecked()) && etContent.getText().toString().trim().isEmpty()) {
                    MgToastUtil.showText("请填写退回原因");
                    return;
                }
                // The emptiness check trims, but the text is sent as typed; getChecked is called
                // again and gives the same id.
                submit(getChecked(), etContent.getText().toString());
                break;
        }
    }
}
