/*
 * Shows an EmuiCalendar collapsed to week view and pops a short toast with the year, month and day
 * whenever the calendar reports a date change.
 */
package com.rallerel.oa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.necer.calendar.EmuiCalendar;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;

public class ViewProbelm02Activity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emui);
        ButterKnife.bind(this);

        // Runs after the layout is set, so initControl can find R.id.emuiCalendar in the inflated
        // activity_emui view.
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        EmuiCalendar emuiCalendar = findViewById(R.id.emuiCalendar);
        // Called before the listener is attached, so nothing this switch triggers can reach it.
        emuiCalendar.toWeek();
        emuiCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date) {
                // Builds the text from the date's plain year, month and day numbers with no zero
                // padding, so month 3, day 5 reads 3月5天 after the year.
                ToastUtils.showShort(date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月" + date.localDate.getDayOfMonth() + "天");
            }

            @Override
            public void onCalendarStateChanged(boolean isMonthSate) {

            }
        });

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
