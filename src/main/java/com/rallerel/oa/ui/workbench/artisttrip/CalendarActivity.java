/*
 * Shows a calendar for picking a range of days and returns the first and last picked dates to the
 * caller. Each selection change calls processDate, which turns the picked days into "start_date"
 * and "end_date" strings and shows the day count on the confirm button. Confirming sets RESULT_OK
 * with both strings as extras and finishes. Tapping the backdrop view or cancel goes back without
 * setting a result.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.workbench.artisttrip.weight.MyCalendarView;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.oa.base.BaseLifeActivity;

import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends BaseLifeActivity {
    @BindView(R.id.calendar_view)
    MyCalendarView calendarView;

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.content)
    LinearLayout content;

    /**
     * Both dates stay empty until a day is picked, and confirming before that returns empty
     * strings.
     */
    private String start_date="";
    private String end_date="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity);

          if ((Build.VERSION.SDK_INT) != Build.VERSION_CODES.O) {
         //Android 8.0 上不锁定竖屏
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Tapping the backdrop view or cancel closes the screen without calling setResult.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every selection change recomputes the dates and the button label.
        calendarView.setOnDaySelectedListener(new MyCalendarView.onDaySelectedListener() {
            @Override
            public void onDaySelected() {
                processDate();
            }
        });
        calendarView.setWeekendDayTextColor(R.color.aaaaaagrey);
        calendarView.setSelectedDayBackgroundColor(ContextCompat.getColor(this, R.color.commongreylight));
        calendarView.setSelectedDayBackgroundStartColor(ContextCompat.getColor(this, R.color.commonblue));
        calendarView.setSelectedDayBackgroundEndColor(ContextCompat.getColor(this, R.color.commonblue));
        calendarView.setCalendarOrientation(LinearLayout.VERTICAL);
        calendarView.setSelectionType(2);


        // Returns whatever dates processDate last stored, even when nothing was picked.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("start_date",start_date);
                bundle.putString("end_date",end_date);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Reads the first and last entries of the selected list. One day gives equal start and end;
     * for three picked days, start is entry 0, end is entry 2, and the label shows 3. An empty
     * selection resets both dates and the label.
     */
    private void processDate() {
        if (calendarView==null||sure==null){
            return;
        }
        List<Calendar> calendars = calendarView.getSelectedDates();
        if (calendars==null||calendars.size()<=0){
            sure.setText("确定");
            start_date="";
            end_date="";
            return;
        }
        if(calendars.size()==1){
            start_date=end_date=ConvertUtil.dateToStringYMD(calendars.get(0).getTime());
        }else{
            start_date=ConvertUtil.dateToStringYMD(calendars.get(0).getTime());
            end_date=ConvertUtil.dateToStringYMD(calendars.get(calendars.size()-1).getTime());
        }

        sure.setText("确定（共"+calendars.size()+"）天");

    }
}
