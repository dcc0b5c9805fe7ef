/*
 * Holds one row for a sectioned list adapter. A header row carries a title, a show-more flag, a
 * type and optionally a list of UserInfoBean. A content row wraps a single UserInfoBean with its
 * type. Whether a row is a header comes from the isHeader argument passed to SectionEntity.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class SynergDetailSection extends SectionEntity<UserInfoBean> {

    /**
     * 是否显示more按钮
     */
    private boolean showMore;
    private int type;

    public List<UserInfoBean> getUserInfoBeans() {
        return userInfoBeans;
    }

    private List<UserInfoBean> userInfoBeans;


    /**
     * userInfoBeans stays null with this constructor, so getUserInfoBeans can return null.
     */
    public SynergDetailSection(boolean isHeader, String header, boolean showMore, int type) {
        super(isHeader, header);
        this.showMore = showMore;
        this.type = type;
    }

    public SynergDetailSection(boolean isHeader, String header, boolean showMore, int type, List<UserInfoBean> userInfoBeans) {
        super(isHeader,header);
        this.showMore = showMore;
        this.type = type;
        this.userInfoBeans = userInfoBeans;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public int getType() {
        return type;
    }

    /**
     * A content row leaves showMore false and userInfoBeans null; only its type is set.
     */
    public SynergDetailSection(UserInfoBean userInfoBean, int type) {
        super(userInfoBean);
        this.type = type;
    }
}
