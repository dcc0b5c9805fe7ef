/*
 * Shows a form dialog in which the user types content, picks a day and can ask for a file upload,
 * and reports each choice to the dialog's mOnItemClikListener. Taps on the close, time, upload,
 * cancel and confirm views all reach onViewClicked, which dispatches on the view id. Picking a
 * time opens TimeChooseDialog. Its callback writes the chosen day into mChooseTime and stores it
 * in expect_date as a seconds timestamp. Confirm then passes that timestamp together with the
 * typed text.
 */
package com.rallerel.oa.ui.module.agreement;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseDialog;
import com.rallerel.oa.ui.module.synergy.TimeChooseDialog;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;

import java.util.Date;

public class AgreementChangeDialog extends BaseDialog {

    /**
     * Holds the chosen day as a string of seconds since the epoch. It stays null until a day is
     * picked, so confirming without picking reports null.
     */
    private String expect_date;

    @Override
    protected boolean isMatchHeight() {
        return false;
    }

    public AgreementChangeDialog(@NonNull Activity mContext) {
        super(mContext);
    }

    @Override
    protected int setLayout() {
        return R.layout.change_agreement_dialog;
    }

    @OnClick({R.id.rl_close, R.id.rl_time, R.id.tv_cancel, R.id.rl_upload, R.id.tv_sure})
    public void onViewClicked(View mView) {
        switch (mView.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
            case R.id.rl_upload:
                // Without a listener, upload, cancel and confirm return early, and the dialog
                // stays open; close always dismisses.
                if (mOnItemClikListener == null)
                    return;
                mOnItemClikListener.upLoadFile();
                break;
            case R.id.tv_cancel:
                if (mOnItemClikListener == null)
                    return;
                // Cancel reports an empty string, then closes the dialog.
                mOnItemClikListener.onItemCancel("");
                this.dismiss();
                break;

            case R.id.tv_sure:
                if (mOnItemClikListener == null)
                    return;
                // The typed text is read at confirm time, so edits made after picking the day are
                // included.
                String Content = mEtContent.getText().toString();
                mOnItemClikListener.onItemEnsure(Content, expect_date);
                this.dismiss();
                break;

            default:
                break;
        }
    }

    //选择时间
    private void showTimeDialog() {
        TimeChooseDialog mDialog = new TimeChooseDialog(mContext);
        mDialog.setmType(WheelTime.Type.YEAR_MONTH_DAY);
        mDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
            @Override
            public void onItemClik(String time) {
                // The label shows the picker's raw string, while expect_date holds its parsed
                // form.
                mChooseTime.setText(time);

                // The picker hands the day over as yyyy-MM-dd.
                Date date = ConvertUtil.StringTodate(time, "yyyy-MM-dd");
                // Dividing the millisecond time by 1000 gives whole seconds; for example,
                // 1,700,000,000,123 ms becomes 1700000000.
                Long timestamp = date.getTime() / 1000;//时间戳
                expect_date = timestamp + "";

            }
        });
        mDialog.show();
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
    }

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_chooseTime)
    TextView mChooseTime;
}
