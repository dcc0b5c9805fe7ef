/*
 * Plain holder with public fields and no logic; any field the JSON lacks is left null, so readers
 * must check before use.
 */
package com.rallerel.oa.ui.workbench.bean;

/**
 * 扫码结果、uniapp回调里的跳转参数（detailPamara 的JSON）
 */
public class DetailPamara {
    public String id;
    public String a_type;
    public String name;
    public String ext;
    public String show_url;
    public String url;
}
