/*
 * A centered dialog with one text field for writing or editing a postscript. Confirm passes the
 * typed text to a listener, cancel passes an empty string, and both then close the dialog. The
 * views are bound in onCreate, which Dialog runs on the first show, so show can set the title
 * afterwards. setContent needs that binding to have happened. The keyboard is requested each time
 * the dialog appears, and the field is cleared each time it is dismissed.
 */
package com.rallerel.oa.ui.module.synergy;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

public class SynergPostScriptDialog extends Dialog {

    Context mContext;
    private LinearLayout contentView;

    /**
     * Defaults to a no-op listener so the buttons work before setItemClikListener is called;
     * passing null makes both buttons only dismiss.
     */
    private OnItemClikListener  mOnItemClikListener;
    /**
     * Read only in show to pick the title: CREATE gives the create title and EDIT the edit title.
     * It must be set before show to take effect.
     */
    private TypeEnum typeEnum = TypeEnum.CREATE;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    public SynergPostScriptDialog(@NonNull Context context) {
        super(context, R.style.MyDialog04);
        mOnItemClikListener = new OnItemClikListener() {
            @Override
            public void onItemCancel(String any) {

            }
            @Override
            public void onItemEnsure(String any) {

            }
        };
        this.mContext = context;
    }

    public void setTypeEnum(TypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.synerg_postscript_dialog, null);
        setContentView(contentView);
        ButterKnife.bind(this,contentView);
        init();
    }

    private void init() {
        // Runs on every appearance, not just the first, so focus and the keyboard request repeat
        // each time the dialog opens.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                showKeyboard(mEtContent);
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Because the field is cleared on every dismiss, each opening starts blank unless
                // setContent is called after show.
                mEtContent.setText("");
            }
        });
    }



    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void showKeyboard(EditText editText) {
        if (editText!= null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void show() {
        // super.show creates the dialog on its first call, which runs onCreate and binds mTvTitle;
        // the title can therefore only be set after this call.
        super.show();
        mTvTitle.setText(typeEnum == TypeEnum.CREATE ? "新增附言" : "编辑附言");
        // Centered, full width and content height; the decor padding is zeroed so the width really
        // reaches the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Without a listener, either button just closes the dialog.
        if (mOnItemClikListener == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                mOnItemClikListener.onItemCancel("");
                break;
            case R.id.tv_sure:
                // The text is read before dismiss, because the dismiss listener empties the field.
                String s = mEtContent.getText().toString();
                mOnItemClikListener.onItemEnsure(s);
                break;
        }
        // Runs after the callback for both buttons, so the listener still sees the dialog open,
        // and the text is cleared only afterwards.
        dismiss();
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    /**
     * mEtContent is bound only once the dialog has been created, so call this after show; for
     * non-empty text the cursor is moved to the end.
     */
    public void setContent(String content) {
        mEtContent.setText(content);
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }

    public interface OnItemClikListener {
        void onItemCancel(String any);

        void onItemEnsure(String any);

    }

    public enum TypeEnum {
        CREATE, EDIT
    }

}
