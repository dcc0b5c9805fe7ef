/*
 * Screen for rating a finished work order: the user checks one of three radio buttons and may add
 * text, and submit posts the order id, text and rating to the server. The radio listener turns the
 * checked button into the rating string "1", "2" or "3". submit requires that rating and the order
 * id from the intent, and any reply closes the screen with RESULT_OK.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WorkorderCommentActivity extends BaseLifeActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rg_parent)
    RadioGroup mRgparent;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    /**
     * The rating sent to the server; it stays empty until a radio button is checked, and submit
     * rejects it while empty.
     */
    private String pingjia= "";
    private String content;
    /**
     * From the intent's "work_order_id" extra; it may be null, which submit treats as missing.
     */
    private String work_order_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_work_order_comment);
        ButterKnife.bind(this);
        work_order_id = getIntent().getStringExtra("work_order_id");
        // Fires only when the checked button changes, so pingjia is filled only through a change
        // made after this listener is set.
        mRgparent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is compared with each button's own id. A checkedId that matches none
                // of them, such as the -1 a cleared group reports, keeps the previous rating.
                if(checkedId == rb_1.getId())
                {
                    pingjia = "1";
                }else if (checkedId == rb_2.getId()){
                    pingjia = "2";
                }else if (checkedId == rb_3.getId()){
                    pingjia = "3";
                }

            }
        });
    }

    @OnClick({R.id.toolbar_lefttitle,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The text is read before validation and may be empty; only the order id and the rating
        // are required, checked in that order.
        content = et_content.getText().toString();
        if (TextUtils.isEmpty(work_order_id)){
            MgToastUtil.showText("未知错误，请重新进入");
            return;
        }
        if (TextUtils.isEmpty(pingjia)){
            MgToastUtil.showText("您还未选择满意度");
            return;
        }
        // The call runs on the io scheduler, its callbacks arrive on the main thread, and the
        // subscription is disposed when the activity is destroyed.
        HttpObserver.getInstance().commentObservable(this, work_order_id, content, pingjia)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean receiveBean) {
                        if (receiveBean!=null){
                            // Concatenating with an empty string passes the toast a String even
                            // when getMsg returns null.
                            MgToastUtil.showText(""+receiveBean.getMsg());
                        }else {
                            MgToastUtil.showText("评价失败");
                        }
                        // The result is RESULT_OK whether or not the reply is null.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the progress; the screen stays open, so the user can
                        // submit again.
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }
}
