/*
 * Sets up a demo screen: it checks two checkboxes from the layout, builds a third checkbox in code
 * with an image on its left and appends it to a LinearLayout, disables an EditText, and fills a
 * WheelView with the strings 0 to 9. The views reach the fields through ButterKnife.bind, which
 * uses ViewProbelmActivity_ViewBinding.
 */
package com.rallerel.oa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.pl.wheelview.WheelView;

import java.util.ArrayList;

public class ViewProbelmActivity extends AppCompatActivity {

    /**
     * Fields are package-private so the binding class in the same package can assign them; they
     * stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.checkBox01)
    CheckBox mCheckBox01;
    @BindView(R.id.checkBox02)
    CheckBox mCheckBox02;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.wheelview)
    WheelView mWeelview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_view_problem_layout);
        // Must follow setContentView, because the binding looks up the views in the window's decor
        // view.
        ButterKnife.bind(this);

        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {

        mCheckBox01.setChecked(true);
        mCheckBox02.setChecked(true);
        CheckBox mCheckBox = new CheckBox(this);
        mCheckBox.setChecked(true);
        // 去掉默认按钮图，改用左侧图片
        mCheckBox.setButtonDrawable(null);
        // With the default button removed, this left drawable is the only image drawn beside the
        // text, sized to its own intrinsic bounds.
        mCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_oval_selector), null, null, null);
        // 只设置图片与文字之间的间距
        mCheckBox.setCompoundDrawablePadding(ConvertUtils.dp2px(10));
        mLinearlayout.addView(mCheckBox);

        mEditText.setEnabled(false);//禁用EditText

        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            data.add(i + "");
        }
        mWeelview.setData(data);


    }

    // <editor-fold desc="生命周期方法">
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // </editor-fold>


    private void getLocalData() {
    }

    private void getNetData() {
    }

    private void showDialog() {
    }

    private void toNextPage() {
    }
}
