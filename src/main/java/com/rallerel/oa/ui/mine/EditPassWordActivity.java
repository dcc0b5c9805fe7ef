/*
 * Screen that either resets a forgotten password or changes the current one, with the mode fixed
 * once from the launching intent's "type" extra. initView shapes the form for that mode, and
 * onViewClicked routes the two buttons. The code button requests an SMS code and then runs a
 * 60-second countdown. Submit validates the fields and sends either a reset or an update request.
 * Each request runs on the io scheduler, reports back on the main thread and stops when the
 * activity is destroyed; a non-null reply clears the stored login flag and restarts at
 * LoginActivity in a fresh task.
 */
package com.rallerel.oa.ui.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.loging_gesture.LoginActivity;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class EditPassWordActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.et_submit_password)
    EditText mSubmitPassword;
    @BindView(R.id.et_new_password)
    EditText mNewPassword;
    @BindView(R.id.tv_get_code)
    TextView mGetCode;
    @BindView(R.id.et_code)
    EditText mCode;
    @BindView(R.id.et_account)
    EditText mAccount;
    @BindView(R.id.et_id)
    EditText mIdCard;
    @BindView(R.id.ll)
    LinearLayout llCode;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    LinearLayout tip2;

    /**
     * Mode flag set in initView; any value other than 0 selects the change-password branch
     * everywhere it is checked.
     */
    int type;//0是重置密码，1是修改密码，默认是0
    /**
     * Holds the countdown subscription. It is not tied to the lifecycle binding the requests use,
     * so onDestroy disposes it by hand, and each new countdown overwrites it.
     */
    private Disposable mdDisposable;
    /**
     * Countdown length in seconds and also the number of ticks emitted, so the label runs from 60s
     * down to 1s.
     */
    private long totalTime = 60;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_edit_password_layout;
    }

    @Override
    protected String setTitle() {
        return "";//根据type在initView中动态设置
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, so launching without it gives the reset form.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitleText("忘记密码");
            mAccount.setHint("请输入账号");
            mAccount.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mNewPassword.setVisibility(View.VISIBLE);
            mSubmitPassword.setVisibility(View.VISIBLE);
            mIdCard.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.VISIBLE);
            tip1.setVisibility(View.VISIBLE);
            tip2.setVisibility(View.VISIBLE);
        } else {
            // In change mode the account field is reused to hold the old password, so its input is
            // masked. The ID field, code row and tips are hidden because only the reset flow reads
            // them. The new and confirm fields keep whatever visibility the layout gives them.
            mAccount.setHint("请输入旧密码");
            mAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mIdCard.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
            setTitleText("修改密码");
            tip1.setVisibility(View.GONE);
            tip2.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();  //获取验证码
                break;
            case R.id.tv_submit:
                // One submit button serves both flows; type decides which request is built.
                if (type == 0)
                    resetSubmit();
                else
                    updateSubmit();
                break;
        }
    }

    private void changgeButtonState() {
        // The button is greyed out and disabled first, so it cannot be tapped again while a
        // countdown is running.
        mGetCode.setTextColor(ContextCompat.getColor(mActivity, com.rallerel.oa.R.color._9C9C9C));
        mGetCode.setEnabled(false);
        mGetCode.setBackground(ContextCompat.getDrawable(mActivity, com.rallerel.oa.R.drawable.eidt_shape));
        // Emits 0 through 59, the first at once and then one per second. For example, value 0
        // shows 60s and value 59 shows 1s. Completion then restores the button's enabled state,
        // label and colours.
        mdDisposable = Flowable.intervalRange(0, totalTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mGetCode.setText((totalTime - aLong) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mGetCode.setEnabled(true);
                        //重新获取
                        mGetCode.setText("获取验证码");
                        mGetCode.setTextColor(ContextCompat.getColor(mActivity, com.rallerel.oa.R.color.white));
                        mGetCode.setBackground(ContextCompat.getDrawable(mActivity, com.rallerel.oa.R.drawable.ms_shape_bg));
                    }
                }).subscribe();
    }

    //获取验证码、需要身份证和账号
    private void getCode() {
        // The SMS request needs both the account and the ID card text. Each empty field stops with
        // a toast before any network call is made.
        String account = mAccount.getText().toString();
        String idCard = mIdCard.getText().toString();
        if (TextUtils.isEmpty(account)) {
            MgToastUtil.showText("您还未输入账号");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            MgToastUtil.showText("请输入身份证后6位");
            return;
        }
        // bindUntilEvent ends the stream on DESTROY, so these callbacks do not run against a
        // finished screen.
        HttpObserver.getInstance().sendSms(mActivity, account, idCard).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress shown here is hidden again only in onError or onComplete.
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        // The countdown starts only once a non-null reply arrives.
                        if (baseResponseBean != null) {
                            //验证码获取成功
                            changgeButtonState();
                        } else {
                            MgToastUtil.showText(baseResponseBean.getMsg());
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

    //重置密码
    private void resetSubmit() {
        // Checks run in the order account, code, new password, confirmation, then equality, and
        // the first failure toasts and returns. For example, matching passwords with an empty code
        // stop at the code check. The ID card is not sent here; only the account, new password and
        // code are.
        String account = mAccount.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String submitPassword = mSubmitPassword.getText().toString();
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(account)) {
            MgToastUtil.showText("您还未输入账号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MgToastUtil.showText("您还未输入验证码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            MgToastUtil.showText("请输入要修改的密码");
            return;
        }

        if (TextUtils.isEmpty(submitPassword)) {
            MgToastUtil.showText("请确认要修改的密码");
            return;
        }

        if (!submitPassword.equals(newPassword)) {
            MgToastUtil.showText("两次输入的密码不一致");
            return;
        }
        HttpObserver.getInstance().resetPassword(mActivity, account, newPassword, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (baseResponseBean != null) {
                            //重置成功、重置成功后必须重新登录
                            Intent intent = new Intent();
                            intent.setClass(mActivity, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task, so LoginActivity becomes the only screen left.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Stores false under the "loginsucucess" key before navigating, so
                            // that flag no longer reads as logged in.
                            SPUtils.getInstance().put("loginsucucess", false);
                            startActivity(intent);
                            finish();
                        } else {
                            MgToastUtil.showText(baseResponseBean.getMsg());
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

    //修改密码
    private void updateSubmit() {
        // Here the account field holds the old password (see initView), and it is sent together
        // with the new one. Validation mirrors resetSubmit without the code check.
        String account = mAccount.getText().toString();
        String newPassword = mNewPassword.getText().toString();
        String submitPassword = mSubmitPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            MgToastUtil.showText("您还未输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            MgToastUtil.showText("请输入要修改的密码");
            return;
        }

        if (TextUtils.isEmpty(submitPassword)) {
            MgToastUtil.showText("请确认要修改的密码");
            return;
        }

        if (!submitPassword.equals(newPassword)) {
            MgToastUtil.showText("两次输入的密码不一致");
            return;
        }
        HttpObserver.getInstance().updatePassword(mActivity, account, newPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();

                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        // The success path matches resetSubmit: the flag is cleared and the task
                        // is replaced by LoginActivity.
                        if (baseResponseBean != null) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            SPUtils.getInstance().put("loginsucucess", false);
                            startActivity(intent);
                            finish();
                        } else {
                            MgToastUtil.showText(baseResponseBean.getMsg());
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
    protected void onDestroy() {
        super.onDestroy();
        // The countdown may still be running at this point. Disposing it stops doOnNext and
        // doOnComplete from updating the button after the screen is gone.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }
}
