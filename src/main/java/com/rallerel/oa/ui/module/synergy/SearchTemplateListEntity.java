package com.rallerel.oa.ui.module.synergy;

/**
 * 按标题搜索模板的结果：与模板列表的回复同形
 */
public class SearchTemplateListEntity extends TemplateListEntity {
}
