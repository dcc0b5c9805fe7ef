/*
 * Public fields holding a title, a request address and a flag for single versus multiple
 * selection.
 */
package com.rallerel.oa.entity;

public class CommonRelativeSynergyBean {
    public String title;
    //请求地址
    public String requestUrl;
    //是否单选
    public boolean isSingle;
}
