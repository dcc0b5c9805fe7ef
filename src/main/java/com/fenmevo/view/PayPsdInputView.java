/*
 * Masked numeric password field capped at six digits. The constructor sets the input type, a
 * length filter, a hint and a TextWatcher. The watcher calls the listener registered through
 * getCompletePassword whenever the text reaches exactly six characters.
 */
package com.fenmevo.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位数字密码输入框，输满六位时回调
 */
public class PayPsdInputView extends EditText {

    private static final int MAX_COUNT = 6;
    private onCompleteListener completeListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter blocks input past six characters, so the check below is met only at
        // exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setHint("请输入签章密码");
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again when the sixth digit is deleted and retyped. If no listener is
                // registered, completion is ignored.
                if (s.length() == MAX_COUNT && completeListener != null) {
                    completeListener.onComplete(s.toString());
                }
            }
        });
    }

    /**
     * Registers the completion listener, replacing any earlier one, and returns nothing.
     */
    public void getCompletePassword(onCompleteListener listener) {
        this.completeListener = listener;
    }

    public interface onCompleteListener {
        void onComplete(String password);
    }
}
