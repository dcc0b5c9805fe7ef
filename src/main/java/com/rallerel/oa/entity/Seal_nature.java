/*
 * Public id and title pair, with no behaviour beyond holding the two values.
 */
package com.rallerel.oa.entity;

//公章性质
public class Seal_nature {
    public String id;
    public String title;
}
