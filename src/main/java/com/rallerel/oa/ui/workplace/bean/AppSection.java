/*
 * Section list entry that wraps one app bean as its item and tags it with a type, a category id
 * and a title. AppAdapter chooses the edit-mode marker by comparing type with "common".
 */
package com.rallerel.oa.ui.workplace.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AppSection extends SectionEntity<WorkbenchAppListBean.DataBean.AppCateDataBean> {
    public String app_cate_id;
    public String title;
    public String type; // common 常用  other  其他
    public AppSection(WorkbenchAppListBean.DataBean.AppCateDataBean item,String type,String app_cate_id,String title) {
        super(item);  //往SectionEntity 存入分类实体类
        this.app_cate_id = app_cate_id;
        this.title = title;
        this.type = type;

    }
}
