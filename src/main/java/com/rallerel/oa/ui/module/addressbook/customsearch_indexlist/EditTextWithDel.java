/*
 * Provides an EditText that always shows a search icon on the left, and a clear icon on the right
 * only while it holds text. Its own TextWatcher refreshes the icons after every edit. A touch
 * release over the right edge empties the field. That empty text triggers the watchers again,
 * including the one in the address book screen.
 */
package com.rallerel.oa.ui.module.addressbook.customsearch_indexlist;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.rallerel.oa.R;

/**
 * 带清除功能的EditText
 */
public class EditTextWithDel extends AppCompatEditText{
    private Drawable imgInable;
    private Drawable imgSearch;
    private Context mContext;
    private static final String TAG = "EditTextWithDel";
    private boolean isSearch;
    private OnItemClikListener mOnItemClikListener;

    public EditTextWithDel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EditTextWithDel(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Both drawables are loaded in init, which every constructor calls after super.
        imgInable = mContext.getResources().getDrawable(R.drawable.ic_clear_grey_24dp);
        imgSearch = mContext.getResources().getDrawable(R.mipmap.search_icon);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit, so typing the first character adds the clear icon and
                // deleting the last one removes it.
                setDrawable();
            }
        });
        setDrawable();
    }

    public void setSearch(boolean search) {
        this.isSearch = search;
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setDrawable() {
        // With an empty field only the left search icon is set; any text adds the clear icon on
        // the right.
        if (length() < 1)
            setCompoundDrawablesWithIntrinsicBounds(imgSearch, null, null, null);
        else {
            setCompoundDrawablesWithIntrinsicBounds(imgSearch, null, imgInable, null);
        }
    }

    // 处理删除事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP, so the field is cleared once per tap rather than during a drag.
        if (imgInable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            Log.e(TAG, "eventX = " + eventX + "; eventY = " + eventY);
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // Narrows the hit area to the rightmost 100 pixels of the view's global visible rect.
            // The rect is compared with the raw event x; for example, with right at 1000, an x of
            // 950 clears the field and 850 does not.
            rect.left = rect.right - 100;
            // The y argument is rect.top + 1, so only x is tested against the strip.
            if (rect.contains(eventX, rect.top + 1)) {
                setText("");
            }
        }
        // The event is always passed to super, so a clearing tap still focuses the field and moves
        // the cursor.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public interface OnItemClikListener{
        void onItemClik();
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }
}
