// Stand-in for NCalendar's NDate (com.necer, 3.x API, not served by any registry): a calendar day.
package com.necer.entity;

import org.joda.time.LocalDate;

public class NDate {

    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
