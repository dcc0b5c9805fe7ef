/*
 * Shows one work order's details and lets the user act on it according to its status and the
 * user's rights. onCreate reads the ids and the push flag from the Intent, builds two empty lists,
 * then getData fetches the detail in the background and setData fills the views, replaces the list
 * contents and calls showButton to choose the action buttons. Each action either sends a request
 * from an input dialog or opens another screen for a result. Afterwards the page either reloads
 * itself or returns RESULT_OK and closes, depending on isFromPush. All network calls are tied to
 * the activity's lifecycle, so they are disposed when the activity is destroyed.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.synergy.SynergPostScriptDialog;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderFuyanAdapter;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderProcessAdapter;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderDetailBean;
import com.rallerel.oa.ui.workbench.artisttrip.ImageLoader;
import com.rallerel.oa.ui.workbench.artisttrip.bean.PhotoBean;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for a single work order. The ButterKnife-bound views below are valid only after
 * ButterKnife.bind in onCreate, so nothing may touch them before that call.
 */
public class WorkOrderDetailActivity extends BaseLifeActivity {
    @BindView(R.id.frecyclerView)
    RecyclerView frecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.ll_makecall)
    LinearLayout ll_makecall;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_problem)
    TextView tv_problem;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_work_order_id)
    TextView tv_work_order_id;
    @BindView(R.id.tv_receipt_time)
    TextView tv_receipt_time;
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;
    @BindView(R.id.tv_deal)
    TextView tv_deal;
    @BindView(R.id.tv_has_deal)
    TextView tv_has_deal;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_fuyan)
    TextView tv_fuyan;
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.tv_forword)
    TextView tv_forword;
    @BindView(R.id.ll_fuyan)
    LinearLayout ll_fuyan;
    @BindView(R.id.tv_file_list)
    TextView tv_file_list;
    @BindView(R.id.ll_files)
    LinearLayout ll_files;
    /**
     * The work order id used by every action request and by Intents to other screens. It starts as
     * the Intent extra and is overwritten by the server's value each time setData runs.
     */
    private String work_order_id="";
    /**
     * The id used to look up the detail when the page is opened from a push; getData ignores it
     * otherwise.
     */
    private String id="";
    /**
     * The initial empty list object is handed to the process adapter in initView. setData later
     * points this field at the server's list and passes that list to the adapter.
     */
    private List<WorkOrderDetailBean.DataBean.ProcessBean> currentList = new ArrayList<>();
    private List<WorkOrderDetailBean.DataBean.CommentsBean> commentList = new ArrayList<>();
    private WorkOrderProcessAdapter mAdapter;
    private WorkOrderFuyanAdapter fAdapter;
    /**
     * Each action has its own dialog, created lazily on first use and reused on later clicks.
     */
    private WorkOrderDealDialog workOrderDealDialog;
    private WorkOrderDealDialog fuyanDialog;
    private WorkOrderDealDialog todoDialog;
    /**
     * Chooses between reloading in place and closing with RESULT_OK after an action. It also
     * chooses which id and which lookup getData uses.
     */
    private boolean isFromPush;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_detail);
        ButterKnife.bind(this);
        work_order_id=getIntent().getStringExtra("work_order_id");
        id=getIntent().getStringExtra("id");
        // True only when the "frompush" extra equals "0", ignoring case. A missing extra is null,
        // and equalsIgnoreCase(null) returns false, so such a page counts as not from push.
        isFromPush="0".equalsIgnoreCase(getIntent().getStringExtra("frompush"));
        // The image loader must be set up before the file preview in setData can show any
        // pictures.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // initView must run before getData, because setData calls updateData on adapters that
        // initView creates.
        initView();
        getData();
    }

    /**
     * Chooses which of the six action buttons are visible and rebinds their click listeners. title
     * and problem are captured by the plan and forward listeners. Each call replaces the listeners
     * from the previous call, so a reload always uses the latest title and problem.
     */
    private void showButton(int isManager, String status, String title, String problem, int auth) {
        // With auth 0 every button is hidden and the method returns before any listener is set.
        // Buttons from an earlier call keep their old listeners but are no longer visible.
        if(auth==0){
            tv_deal.setVisibility(View.GONE);
            tv_has_deal.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);
            tv_forword.setVisibility(View.GONE);
            tv_fuyan.setVisibility(View.GONE);
            tv_plan.setVisibility(View.GONE);
            return;
        }else {
            // Status "0": only managers (isManager == 1) see plan and deal. Everyone else sees no
            // action button for this status.
            if("0".equals(status)){
                if(isManager==1) {
                    tv_plan.setVisibility(View.VISIBLE);
                    tv_deal.setVisibility(View.VISIBLE);
                }else {
                    tv_plan.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                }
                tv_fuyan.setVisibility(View.GONE);
                tv_has_deal.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_forword.setVisibility(View.GONE);
            }else if("1".equals(status)){
                tv_plan.setVisibility(View.GONE);
                tv_fuyan.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.GONE);
                tv_has_deal.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.GONE);
                tv_forword.setVisibility(View.VISIBLE);
            }else if("4".equals(status)){
                tv_plan.setVisibility(View.GONE);
                tv_fuyan.setVisibility(View.GONE);
                tv_deal.setVisibility(View.GONE);
                tv_has_deal.setVisibility(View.GONE);
                tv_comment.setVisibility(View.VISIBLE);
                tv_forword.setVisibility(View.GONE);
            }else {
                tv_plan.setVisibility(View.GONE);
                tv_fuyan.setVisibility(View.GONE);
                tv_deal.setVisibility(View.GONE);
                tv_has_deal.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
                tv_forword.setVisibility(View.GONE);
            }
        }

        // Plan and forward open the same screen with request code 18. Plan adds "type" 1, while
        // forward sends no type extra. The "" + prefix passes a null title or problem as the text
        // "null" rather than as null.
        tv_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WorkOrderDetailActivity.this,WorkOrderForwordActivity.class);
                intent.putExtra("work_order_id",""+work_order_id);
                intent.putExtra("title",""+title);
                intent.putExtra("problem",""+problem);
                intent.putExtra("type",1);
                startActivityForResult(intent,18);
            }
        });
        tv_fuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuyanlDialog(work_order_id);
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDealDialog(work_order_id);
            }
        });
        tv_has_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDealDialog(work_order_id);
            }
        });
        // The comment screen uses request code 17, which onActivityResult answers by reloading the
        // page.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WorkOrderDetailActivity.this,WorkorderCommentActivity.class);
                intent.putExtra("work_order_id",""+ work_order_id);
                startActivityForResult(intent,17);
            }
        });
        tv_forword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WorkOrderDetailActivity.this,WorkOrderForwordActivity.class);
                intent.putExtra("work_order_id",""+work_order_id);
                intent.putExtra("title",""+title);
                intent.putExtra("problem",""+problem);
                startActivityForResult(intent,18);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Cancelled or other results leave the page unchanged, and
        // unknown request codes are ignored by the switch.
        if(resultCode==Activity.RESULT_OK){
            try{
                switch (requestCode){
                    case 17:
                        getData();
                        break;
                    case 18:
                        // A page opened from a push reloads in place. Otherwise the page returns
                        // RESULT_OK and closes so the screen that opened it is shown again.
                        if(isFromPush){
                            getData();
                        }else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the input dialog for marking the order as done and sends its text through
     * HttpObserver.complete. The listener is set again on every call, so each confirm uses the
     * work_order_id passed in by the latest click.
     */
    private void createDealDialog(String work_order_id) {
        if(workOrderDealDialog==null){
            workOrderDealDialog=new WorkOrderDealDialog(this);
        }
        // A click while the dialog is already open does not call show again; the listener below is
        // still replaced.
        if(!workOrderDealDialog.isShowing()) {
            workOrderDealDialog.show();
        }
        workOrderDealDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String content) {
                // The request runs on the io scheduler, its result is handled on the main thread,
                // and it is disposed when the activity is destroyed.
                HttpObserver.getInstance().complete(WorkOrderDetailActivity.this,work_order_id,content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Observer<BaseResponseBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The progress indicator appears when the request is subscribed.
                                // onError and onComplete hide it, and onNext leaves it alone.
                                showProgress();
                            }

                            @Override
                            public void onNext(BaseResponseBean completeBean) {
                                // The server's message is shown whenever a response arrives,
                                // whatever its content. Only a null response falls back to the
                                // fixed failure text.
                                if (completeBean!=null){
                                    MgToastUtil.showText(completeBean.getMsg());
                                }else {
                                    MgToastUtil.showText("处理失败");
                                }
                                // After any response the page reloads when opened from push, and
                                // otherwise returns RESULT_OK and closes. A failed request reaches
                                // onError instead, which only hides the progress, so the page
                                // stays as it is.
                                if(isFromPush){
                                    getData();
                                }else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });

            }

            @Override
            public void onItemCancel(String content) {

            }
        });
    }

    /**
     * Same flow as createDealDialog, but it uses its own dialog and sends the text through
     * HttpObserver.receipt, for the deal button shown at status "0".
     */
    private void toDealDialog(String work_order_id) {
        if(todoDialog==null){
            todoDialog=new WorkOrderDealDialog(this);
        }
        if(!todoDialog.isShowing()) {
            todoDialog.show();
        }
        todoDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String content) {
                // Follows the same threading, lifecycle binding and progress handling as the
                // completion request.
                HttpObserver.getInstance().receipt(WorkOrderDetailActivity.this,work_order_id,content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Observer<BaseResponseBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgress();
                            }

                            @Override
                            public void onNext(BaseResponseBean responseBean) {
                                if (responseBean!=null){
                                    MgToastUtil.showText(responseBean.getMsg());
                                }else {
                                    MgToastUtil.showText("接单失败");
                                }
                                if(isFromPush){
                                    getData();
                                }else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });

            }

            @Override
            public void onItemCancel(String content) {

            }
        });
    }

    /**
     * Same flow again with a third dialog, sending the text as a postscript through
     * HttpObserver.addComments. This dialog is reached from the postscript button shown at status
     * "1".
     */
    private void fuyanlDialog(String work_order_id) {
        if(fuyanDialog==null){
            fuyanDialog=new WorkOrderDealDialog(this);
        }
        if(!fuyanDialog.isShowing()) {
            fuyanDialog.show();
        }
        fuyanDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String content) {
                HttpObserver.getInstance().addComments(WorkOrderDetailActivity.this,work_order_id,content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Observer<BaseResponseBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgress();
                            }

                            @Override
                            public void onNext(BaseResponseBean responseBean) {
                                if (responseBean!=null){
                                    MgToastUtil.showText(responseBean.getMsg());
                                }else {
                                    MgToastUtil.showText("添加附言失败");
                                }
                                if(isFromPush){
                                    getData();
                                }else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });

            }

            @Override
            public void onItemCancel(String content) {

            }
        });
    }

    /**
     * Sets up two vertical lists: the process steps in recyclerView and the postscripts in
     * frecyclerView. Both adapters start with the empty lists held in the fields.
     */
    private void initView() {
        WrapContentLinearLayoutManager manager=new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        mAdapter=new WorkOrderProcessAdapter(this,currentList);
        recyclerView.setAdapter(mAdapter);

        WrapContentLinearLayoutManager manager2=new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        frecyclerView.setLayoutManager(manager2);
        fAdapter=new WorkOrderFuyanAdapter(this,commentList);
        frecyclerView.setAdapter(fAdapter);
    }

    /**
     * Does nothing when the bean or its data is null, so the views keep whatever they showed
     * before.
     */
    private void setData(WorkOrderDetailBean workOrderDetailBean) {
        if(workOrderDetailBean!=null) {
            if (workOrderDetailBean.getData() != null) {
                WorkOrderDetailBean.DataBean dataBean = workOrderDetailBean.getData();
                // From here on, every action uses the server's work order id, even when the page
                // was opened with a different id from push.
                work_order_id = dataBean.getWork_order_id();
                tv_name.setText(dataBean.getDeal_user_name());
                String phoneNum = dataBean.getDeal_user_mobile();
                // An empty or null number hides the call row. Otherwise a tap opens the dialer
                // with the number filled in through a tel: URI; ACTION_DIAL does not place the
                // call itself.
                if (TextUtils.isEmpty(phoneNum)) {
                    ll_makecall.setVisibility(View.GONE);
                } else {
                    ll_makecall.setVisibility(View.VISIBLE);
                    ll_makecall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(phoneNum)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phoneNum);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }
                    });
                }
                // The "" suffix turns a null mobile into the text "null". The call row above is
                // already hidden in that case.
                tv_phone_num.setText(dataBean.getDeal_user_mobile() + "");
                // The contact block is hidden only when both name and mobile are empty. Having
                // either one keeps it visible.
                if(TextUtils.isEmpty(dataBean.getDeal_user_name())&&TextUtils.isEmpty(dataBean.getDeal_user_mobile())){
                    rl_info.setVisibility(View.GONE);
                }else {
                    rl_info.setVisibility(View.VISIBLE);
                }
                // The file link appears only for a non-empty list. Its tap builds one PhotoBean
                // per file, using getObject as the URL, and opens the preview at the first image
                // with a number indicator. For example, three files open the preview on the first
                // of three.
                if(dataBean.getFile_list()!=null&&dataBean.getFile_list().size()>0){
                    tv_file_list.setVisibility(View.VISIBLE);
                    tv_file_list.setText("点击查看");
                    ll_files.setVisibility(View.VISIBLE);
                    tv_file_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<PhotoBean> list=new ArrayList<>();
                            for(WorkOrderDetailBean.DataBean.Photo bean:dataBean.getFile_list()){
                                PhotoBean photoBean=new PhotoBean();
                                photoBean.setUrl(bean.getObject());
                                list.add(photoBean);
                            }
                            GPreviewBuilder.from(WorkOrderDetailActivity.this)
                                    .setData(list)
                                    .setCurrentIndex(0)
                                    .setSingleFling(true)
                                    .setDrag(false)
                                    .setType(GPreviewBuilder.IndicatorType.Number)
                                    .start();
                        }
                    });
                }else {
                    ll_files.setVisibility(View.GONE);
                    tv_file_list.setVisibility(View.GONE);
                }
                tv_title.setText("" + dataBean.getTitle());
                tv_problem.setText("" + dataBean.getProblem());
                tv_work_order_id.setText("" + dataBean.getWork_order_no());
                tv_create_time.setText("" + dataBean.getCreate_time());
                tv_receipt_time.setText("" + dataBean.getReceipt_time());
                tv_complete_time.setText("" + dataBean.getComplete_time());

                // The old process list is emptied before the field points at the server's list,
                // and the adapter then receives the new list. A null process list leaves the
                // previous steps in place.
                if(dataBean.getProcess()!=null){
                    currentList.clear();
                    currentList=dataBean.getProcess();
                    mAdapter.updateData(currentList);
                }

                // Postscripts are replaced only when the server sends at least one. When it sends
                // none, the whole section is hidden, but the old entries stay in the adapter.
                if(dataBean.getComments()!=null&&dataBean.getComments().size()>0){
                    commentList.clear();
                    commentList=dataBean.getComments();
                    fAdapter.updateData(commentList);
                    ll_fuyan.setVisibility(View.VISIBLE);
                }else {
                    ll_fuyan.setVisibility(View.GONE);
                }

                // The buttons are decided after all the fields are filled, using this response's
                // manager flag, status and auth.
                showButton(dataBean.getIs_manager(), dataBean.getWork_order_status(),dataBean.getTitle(), dataBean.getProblem(), dataBean.getAuth());

            }
        }
    }

    private void getData() {
        // Push-opened detail pages are looked up by message id, others by work order id
        String woid= (isFromPush)?id:work_order_id;
        // isFromPush is also passed to HttpObserver, so the lookup method matches the kind of id
        // chosen above.
        HttpObserver.getInstance().getDetailObservable(this,isFromPush,woid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<WorkOrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(WorkOrderDetailBean workOrderDetailBean) {
                        // A null detail shows a fixed failure text and closes the page. A non-null
                        // detail is drawn by setData.
                        if (workOrderDetailBean!=null){
                            setData(workOrderDetailBean);
                        }else {
                            MgToastUtil.showText("获取数据失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * The toolbar's left title works as a back button and closes the page without setting a
     * result.
     */
    @OnClick({R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.toolbar_lefttitle){
            finish();
        }
    }
}
