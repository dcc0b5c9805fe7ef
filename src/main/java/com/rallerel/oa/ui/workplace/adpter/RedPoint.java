/*
 * Carries one boolean, set at construction, saying whether to show a point.
 */
package com.rallerel.oa.ui.workplace.adpter;

public class RedPoint {
    public boolean showPoint;


    public RedPoint(boolean showPoint){
        this.showPoint=showPoint;
    }
}
