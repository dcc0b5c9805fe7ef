/*
 * Layout mode constants: NORMAL is 0, DRAWER is bit 0 (value 1), and SCROLLER is bit 4 (value 16).
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.support.type;

public class LayoutType {

    public final static int LAYOUT_NORMAL = 0;
    public final static int LAYOUT_DRAWER = 1 << 0;
    public final static int LAYOUT_SCROLLER = 1 << 4;
}
