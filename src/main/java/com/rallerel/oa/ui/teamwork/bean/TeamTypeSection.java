/*
 * Wraps one TypeDataBean as a section entry and adds an id, a title and a type that the drag
 * adapter and the dialog compare against wait_cate.
 */
package com.rallerel.oa.ui.teamwork.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TeamTypeSection extends SectionEntity<UserApprovalCateList.DataBean.TypeDataBean> {
    public String type;
    public String title;
    public String type_id;

    public TeamTypeSection(UserApprovalCateList.DataBean.TypeDataBean t, String type, String type_id, String title) {
        super(t);
        this.type = type;
        this.type_id = type_id;
        this.title = title;
    }

}
