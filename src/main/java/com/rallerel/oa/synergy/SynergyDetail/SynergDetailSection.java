/*
 * Rows for a sectioned list. A header row carries a title, a showMore flag, an int type and
 * optionally a list of UserInfoBean. An item row wraps one UserInfoBean together with its type.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class SynergDetailSection extends SectionEntity<UserInfoBean> {
    private int type;
    private boolean showMore;
    private List<UserInfoBean> userInfoBeans;

    public List<UserInfoBean> getUserInfoBeans() {
        return userInfoBeans;
    }

    /**
     * This header constructor leaves userInfoBeans null, so callers of getUserInfoBeans must
     * handle null.
     */
    public SynergDetailSection(boolean isHeader, String header,boolean showMore,int type) {
        super(isHeader, header);
        this.showMore = showMore;
        this.type = type;
    }

    public SynergDetailSection(boolean isHeader, String header,boolean showMore,int type,List<UserInfoBean> userInfoBeans) {
        super(isHeader, header);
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
     * Item rows leave showMore false and userInfoBeans null.
     */
    public SynergDetailSection(UserInfoBean userInfoBean,int type) {
        super(userInfoBean);
        this.type = type;
    }

}
