/*
 * Plain data holder with a name, a type and an icon value.
 */
package com.rallerel.oa.ui.module.synergy.bean;

public class PopBean {
    public String name;
    public String type;
    public int icon;
}
