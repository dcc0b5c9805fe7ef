/*
 * Screen that hands over or assigns a work order, chosen by the integer "type" extra: 0 gives one
 * set of labels and prompts, any other value the other. onCreate reads the order id, title and
 * problem from the intent, then initView fills the header and, when an id is present, loads
 * selectable people into a hidden drop-down list. Tapping the select field opens that list, and
 * picking an entry records its user id and closes it. The confirm button sends the order id,
 * chosen user, note and type to the server, and any reply closes the screen with RESULT_OK.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderSelectPeopleAdapter;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderPeopleBean;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderForwordActivity extends BaseLifeActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    /**
     * Empty until a person is picked in the list; submit refuses to send while it is empty.
     */
    private String receipt_user_id= "";
    private String work_order_id = "";
    private String title = "";
    private String problem= "";
    private WorkOrderSelectPeopleAdapter workOrderSelectAdapter;
    private String content = "";
    /**
     * Handed to the adapter at creation; tv_select reveals the list only while this holds at least
     * one entry.
     */
    private List<WorkOrderPeopleBean.DataBean> currentList = new ArrayList<>();
    private int type;//0移交  1分配

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_forword);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent; the later TextUtils.isEmpty checks
        // treat null like an empty string.
        work_order_id = getIntent().getStringExtra("work_order_id");
        title = getIntent().getStringExtra("title");
        problem = getIntent().getStringExtra("problem");
        // Defaults to 0 when the extra is missing, so such an intent gets the type-0 labels and
        // prompts.
        type = getIntent().getIntExtra("type",0);
        if (type==0){
            tv_tip.setText("移交");
            tv_sure.setText("移交");
            tv_tips1.setText("移交附言");
        }else {
            tv_tip.setText("分配");
            tv_sure.setText("分配");
            tv_tips1.setText("分配附言");
        }
        // Runs after binding and after the extras are read, because it needs both the views and
        // work_order_id.
        initView();
    }

    private void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        workOrderSelectAdapter = new WorkOrderSelectPeopleAdapter(this,currentList);
        recyclerView.setAdapter(workOrderSelectAdapter);
        // The list starts hidden and appears only on demand, as a drop-down over the form.
        recyclerView.setVisibility(View.GONE);
        // Picking a person stores only the user id for submission and shows the name in tv_select.
        // The list closes, so changing the choice needs another tap on tv_select.
        workOrderSelectAdapter.setItemClikListener(new WorkOrderSelectPeopleAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(WorkOrderPeopleBean.DataBean dataBean) {
                receipt_user_id = dataBean.getUser_id();
                tv_select.setText(dataBean.getUser_name());
                recyclerView.setVisibility(View.GONE);
            }
        });
        // Without an order id no people are loaded, so nobody can be picked and submit stops at
        // its first check.
        if (!TextUtils.isEmpty(work_order_id)){
            dealData(true,work_order_id);
        }
        tv_title.setText(""+title);
        tv_content.setText(""+problem);
    }

    @OnClick({R.id.toolbar_lefttitle,R.id.tv_select,R.id.tv_sure,R.id.llparent})
    public void onViewClicked(View view) {
        // Dispatches by id for the four views wired in the binding: back finishes, the select
        // field opens the list, confirm submits, and a tap on the parent layout closes the list.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.tv_select:
                if (currentList!=null && currentList.size()>0)
                    recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                submit();
                break;
            case R.id.llparent:
                recyclerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in order: a missing person first, with the prompt chosen by type, then a
        // missing order id. Either one stops before any request.
        if (TextUtils.isEmpty(receipt_user_id)){
            if (type==0){
                MgToastUtil.showText("请选择移交人员");
                return;
            }
            MgToastUtil.showText("请选择分配人员");
            return;
        }
        if (TextUtils.isEmpty(work_order_id)){
            MgToastUtil.showText("未知错误，请重新打开界面");
            return;
        }
        // The note is optional; an empty string is sent as it is.
        content = et_content.getText().toString();
        // The call runs on the io scheduler and its callbacks arrive on the main thread. The
        // subscription is disposed when the activity is destroyed, so no callback reaches a
        // destroyed screen.
        HttpObserver.getInstance().deliver(this, work_order_id, receipt_user_id,content,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress appears as soon as the request is subscribed; onError or
                        // onComplete hides it.
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean receiveBean) {
                        if (receiveBean!=null){
                            MgToastUtil.showText(receiveBean.getMsg());
                        }else {
                            MgToastUtil.showText("移交失败");
                        }
                        // Whatever the reply says, the screen reports RESULT_OK and closes; the
                        // null branch only changes the toast.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // A refusal or a bad status has shown its message already; a failed
                        // connection has not.
                        if (e instanceof IOException) {
                            MgToastUtil.showText(type==0 ? "移交失败" : "分配失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * 获取人员
     * @param showDialog whether to show the progress dialog while loading
     * @param id work order id
     */
    private void dealData(final boolean showDialog, String id) {
        // Loads the people for this order on the io scheduler and delivers them on the main
        // thread, bound to the activity's lifetime like submit.
        HttpObserver.getInstance().getWorkListObservable(this,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkOrderPeopleBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<WorkOrderPeopleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // showDialog only decides whether a progress indicator appears when
                        // loading starts.
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(WorkOrderPeopleBean workOrderPeopleBean) {
                        // A null reply, or one without data, leaves the adapter's current entries
                        // untouched.
                        if (workOrderPeopleBean!=null && workOrderPeopleBean.getData()!=null){
                            workOrderSelectAdapter.updateData(workOrderPeopleBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only hides the progress; the list stays as it was.
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }
}
