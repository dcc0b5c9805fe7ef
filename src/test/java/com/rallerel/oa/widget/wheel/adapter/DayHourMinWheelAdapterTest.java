package com.rallerel.oa.widget.wheel.adapter;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DayHourMinWheelAdapterTest {

    // Over two years of days, a day's label (and "Today") maps back to its own wheel position.
    @Test
    public void labelsOfTwoYearsMapBackToTheirPositions() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DayHourMinWheelAdapter days = new DayHourMinWheelAdapter(1, 730, year, 0, false);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        assertEquals(DayHourMinWheelAdapter.CURRENT_DAY_LABEL, days.getItem(today));
        for (int index : new int[]{today, 40, 400}) {
            assertEquals(index, days.indexOf(days.getItem(index)));
        }
    }
}
