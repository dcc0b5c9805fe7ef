/*
 * Shows a plan's payment items for viewing or editing, loaded by getNetData and laid out as one
 * AgreementLinearlayout row per item. The two check boxes pick fund type 1 or 2, and changing them
 * requests the plan again with the new type and the stored lid. Model type, fund type and choose
 * listener should be set before rows are built, because refresh passes their current values into
 * each new row. Confirm sends the plan type, fund type, first non-empty total and all rows' data
 * to onItemEnsure; cancel sends onItemCancel.
 */
package com.rallerel.oa.ui.module.agreement;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseDialog;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.agreement.bean.AddPlanInfo;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditItem;
import com.rallerel.oa.ui.module.agreement.bean.AgreementPlanDetailBean;
import com.rallerel.oa.ui.module.agreement.bean.ButtonBean;
import com.rallerel.oa.ui.module.agreement.listerner.ClickChooseListener;
import com.rallerel.oa.ui.module.agreement.view.AgreementLinearlayout;
import com.rallerel.oa.utils.ViewUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgreementBalanceDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView itemTitle;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.sc)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.dialog_title)
    TextView title;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.op)
    LinearLayout op;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    /**
     * Rows currently shown in content, in item order; refresh rebuilds them together and getData
     * and getTotalMoney read them.
     */
    private List<AgreementLinearlayout> itemLinearlayout = new ArrayList<>();
    /**
     * Sent with every plan request and to each new row; "1" or "2" once a box is chosen, otherwise
     * whatever setFund_type stored.
     */
    private String fund_type = "";
    private ClickChooseListener clickChooseListener;
    private int modelType;//ButtonBean.CHECK查看
    /**
     * Plan type from the last response, made into a string; null until a response arrives, and
     * passed back on confirm.
     */
    private String type;
    /**
     * Copy of the last list given to setData; addContList edits it in place and rebuilds the rows
     * from it.
     */
    private List<AgreementEditItem> editItems = new ArrayList<>();
    /**
     * Plan id kept by getNetData so the check-box listeners can request the same plan again.
     */
    private String lid;

    public AgreementBalanceDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected int setLayout() {
        return R.layout.balance_agreemnt_dialog;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isMatchHeight() {
        return false;
    }

    /**
     * Needs the check boxes bound. Values other than "1" and "2" tick the first box while
     * fund_type keeps the raw value. Once initView has set the listeners, a state change here
     * fires them, which rewrites fund_type and requests the plan again.
     */
    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;

        if ("1".equalsIgnoreCase(fund_type)) {
            checkBox.setChecked(true);
            checkBox1.setChecked(false);
        } else if ("2".equalsIgnoreCase(fund_type)) {
            checkBox.setChecked(false);
            checkBox1.setChecked(true);
        } else {
            checkBox.setChecked(true);
            checkBox1.setChecked(false);
        }
    }

    private void setTitle(String dialogTitle) {
        title.setText("" + dialogTitle);
    }

    /**
     * The choice row appears only for exactly two options; labels come from their names when the
     * first value is 1 or the second is 2, otherwise the old labels stay.
     */
    private void initCheckedItem(List<AgreementPlanDetailBean.DataBean.FundSelect> data) {
        if (data != null && data.size() == 2) {
            op.setVisibility(View.VISIBLE);
            AgreementPlanDetailBean.DataBean.FundSelect fundSelect1 = data.get(0);
            AgreementPlanDetailBean.DataBean.FundSelect fundSelect2 = data.get(1);
            if (fundSelect1.getValue() == 1) {
                tv_1.setText(fundSelect1.getName());
                tv_2.setText(fundSelect2.getName());
            }
            if (2 == fundSelect2.getValue()) {
                tv_1.setText(fundSelect1.getName());
                tv_2.setText(fundSelect2.getName());
            }
        } else {
            op.setVisibility(View.GONE);
        }
    }

    /**
     * Concatenates every row's entries in row order; empty when there are no rows.
     */
    public List<AddPlanInfo> getData() {
        List<AddPlanInfo> planList = new ArrayList<>();
        if (itemLinearlayout != null && itemLinearlayout.size() > 0) {
            for (AgreementLinearlayout layout : itemLinearlayout) {
                planList.addAll(layout.getData());
            }
        }
        return planList;
    }

    /**
     * Scans rows in order and returns the first non-empty total, ignoring later rows; "" when none
     * has one.
     */
    public String getTotalMoney() {
        String money = "";
        if (itemLinearlayout != null && itemLinearlayout.size() > 0) {
            for (AgreementLinearlayout layout : itemLinearlayout) {
                if (!TextUtils.isEmpty(layout.getTotalMoney())) {
                    money = layout.getTotalMoney();
                    break;
                }
            }
        }
        return money;
    }

    public void setClickChooseListener(ClickChooseListener clickChooseListener) {
        this.clickChooseListener = clickChooseListener;
    }

    /**
     * With modelType ButtonBean.CHECK the confirm button is hidden, so the dialog can only be
     * cancelled.
     */
    public void setModelType(int modelType) {
        this.modelType = modelType;
        // The item title is hidden for every model type, not only CHECK.
        itemTitle.setVisibility(View.GONE);
        if (modelType == ButtonBean.CHECK) {
            mTvSure.setVisibility(View.GONE);
        }
    }

    public void setData(List<AgreementEditItem> data) {
        // A null or empty list, or an unbound content view, keeps the current rows and editItems.
        if (content == null || data == null || data.size() == 0) {
            return;
        }
        editItems.clear();
        editItems.addAll(data);
        refresh(data);
    }

    /**
     * Rebuilds every row from scratch; each new row gets the current modelType, fund_type and
     * choose listener.
     */
    private void refresh(List<AgreementEditItem> data) {
        content.removeAllViews();
        itemLinearlayout.clear();
        for (AgreementEditItem item : data) {
            AgreementLinearlayout agreementLinearlayout = new AgreementLinearlayout(getContext(), item, modelType, fund_type, clickChooseListener);
            ViewUtil.addView(content, agreementLinearlayout);
            itemLinearlayout.add(agreementLinearlayout);
        }
    }

    @Override
    protected void initView() {
        // The boxes act as a pair: checking one unchecks the other and unchecking one checks the
        // other, so exactly one stays ticked. E.g. unticking the first box ticks the second, whose
        // listener sets fund_type to 2 and refetches with cid "0", while its setChecked(false) on
        // the first is already a no-op.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox1.setChecked(false);
                    fund_type = 1 + "";
                    getNetData(lid, "0");
                } else {
                    checkBox1.setChecked(true);
                }
            }
        });

        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fund_type = 2 + "";
                    getNetData(lid, "0");
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Without a listener neither button does anything, not even dismiss.
                if (mOnItemClikListener == null) {
                    return;
                }
                mOnItemClikListener.onItemCancel("");
                dismiss();
                break;
            case R.id.tv_sure:
                if (mOnItemClikListener == null) {
                    return;
                }
                // Takes the fund type from the ticked visible box so the result matches the
                // screen; if neither applies, fund_type keeps its last value.
                if (checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
                    fund_type = 1 + "";
                } else if (checkBox1.getVisibility() == View.VISIBLE && checkBox1.isChecked()) {
                    fund_type = 2 + "";
                }
                mOnItemClikListener.onItemEnsure(type, fund_type, getTotalMoney(), getData());
                dismiss();
                break;
        }
    }

    /**
     * For each top-level item, the first child with amount type "2" gets the given entries
     * appended to its cont_list. The break leaves only the inner loop, so with two such top-level
     * items both are extended and the rows are rebuilt twice.
     */
    public void addContList(List<AgreementEditItem> data) {
        if (data != null) {
            for (AgreementEditItem item : editItems) {
                if (item.getList() != null) {
                    for (AgreementEditItem edit : item.getList()) {
                        if ("2".equals(edit.getAmount_type())) {
                            if (edit.getCont_list() == null) {
                                edit.setCont_list(new ArrayList<>());
                            }
                            edit.getCont_list().addAll(data);
                            refresh(editItems);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores lid for later refetches, then loads the plan with the current fund_type; the progress
     * dialog opens on subscribe and closes on error or completion.
     */
    public void getNetData(String lid, String cid) {
        this.lid = lid;
        HttpObserver.getInstance().getPlanInfo(mContext, lid, fund_type, cid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AgreementPlanDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                showProgress();
            }

            @Override
            public void onNext(AgreementPlanDetailBean info) {
                // Only a response with a non-null item list updates type, title, choices and rows;
                // anything else leaves the dialog as it was.
                if (info != null) {
                    if (info.getData() != null) {
                        if (info.getData().getList() != null) {
                            type = info.getData().getType() + "";
                            setTitle(info.getData().getTitle());
                            initCheckedItem(info.getData().getFundSelects());
                            setData(info.getData().getList());
                        }
                    }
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
}
