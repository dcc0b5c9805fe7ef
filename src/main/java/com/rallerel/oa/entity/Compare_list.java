package com.rallerel.oa.entity;


/**
 * 表单项的对比数据
 */
public class Compare_list {
}
