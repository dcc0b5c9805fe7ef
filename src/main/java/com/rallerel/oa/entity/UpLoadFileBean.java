/*
 * Public name and localPath pair for a file, with no behaviour of its own.
 */
package com.rallerel.oa.entity;

public class UpLoadFileBean {

    public  String name;
    public String localPath;
}
