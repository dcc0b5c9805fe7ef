// Stand-in for NCalendar's OnCalendarChangedListener (com.necer, 3.x API).
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnCalendarChangedListener {
    /** The selected day changed. */
    void onCalendarDateChanged(NDate date);

    /** The calendar folded to a week (false) or opened to a month (true). */
    void onCalendarStateChanged(boolean isMonthSate);
}
