package com.rallerel.oa.ui.module.clock.datepicker.cons;

/**
 * How the month calendar marks a picked day: SINGLE rings it with a filled circle, NONE only
 * sets its number in bold. Either way the pick is reported.
 */
public enum DPMode {
    SINGLE, NONE
}
