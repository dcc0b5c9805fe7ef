package com.rallerel.oa.ui.search;

import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the PopBean lists behind the type filters. Every call creates new beans, so changing one
 * list never affects a list from another call.
 */
public class DataHelper {

    /**
     * Returns six entries in this order: DEALT, CREATE, READY_COMMIT, TACK, COLLECT, OUTBOX. The
     * list is raw, so callers cast its elements to PopBean.
     */
    public static List CreateTypeBeans() {
        List typeFilterBeans = new ArrayList();
        PopBean lookResourceBean = new PopBean();
        lookResourceBean.icon = R.mipmap.icon_done;
        lookResourceBean.name = "已办";
        lookResourceBean.type = Constants.DEALT;
        typeFilterBeans.add(lookResourceBean);

        PopBean fileResourceBean = new PopBean();
        fileResourceBean.type = Constants.CREATE;
        fileResourceBean.icon = R.mipmap.icon_sended;
        fileResourceBean.name = "已发";
        typeFilterBeans.add(fileResourceBean);

        PopBean untreatedBean = new PopBean();
        untreatedBean.type = Constants.READY_COMMIT;
        untreatedBean.icon = R.mipmap.icon_to_send;
        untreatedBean.name = "待发";
        typeFilterBeans.add(untreatedBean);

        PopBean followBean = new PopBean();
        followBean.type = Constants.TACK;
        followBean.icon = R.mipmap.icon_follow;
        followBean.name = "关注";
        typeFilterBeans.add(followBean);

        PopBean collectBean = new PopBean();
        collectBean.type = Constants.COLLECT;
        collectBean.icon = R.mipmap.icon_collect;
        collectBean.name = "收藏";
        typeFilterBeans.add(collectBean);

        PopBean cancelBean = new PopBean();
        cancelBean.type = Constants.OUTBOX;
        cancelBean.icon = R.mipmap.icon_cancel;
        cancelBean.name = "撤销";
        typeFilterBeans.add(cancelBean);
        return typeFilterBeans;
    }

    /**
     * Returns five entries: NEED, DEALT, CREATE, TACK, COLLECT. READY_COMMIT and OUTBOX are left
     * out. SearchActivity reads this list by grid position, so the order here is the order on
     * screen.
     */
    public static List CreateSearchTypeBeans() {
        List searchFilterBeans = new ArrayList();
        PopBean lookResourceBean = new PopBean();
        // NEED and DEALT share icon_done, so only the name tells them apart.
        lookResourceBean.icon = R.mipmap.icon_done;
        lookResourceBean.name = "待办";
        lookResourceBean.type = Constants.NEED;
        searchFilterBeans.add(lookResourceBean);

        PopBean lookResourceBean1 = new PopBean();
        lookResourceBean1.icon = R.mipmap.icon_done;
        lookResourceBean1.name = "已办";
        lookResourceBean1.type = Constants.DEALT;
        searchFilterBeans.add(lookResourceBean1);

        PopBean fileResourceBean = new PopBean();
        fileResourceBean.type = Constants.CREATE;
        fileResourceBean.icon = R.mipmap.icon_sended;
        fileResourceBean.name = "已发";
        searchFilterBeans.add(fileResourceBean);

        PopBean followBean = new PopBean();
        followBean.type = Constants.TACK;
        followBean.icon = R.mipmap.icon_follow;
        followBean.name = "关注";
        searchFilterBeans.add(followBean);

        PopBean collectBean = new PopBean();
        collectBean.type = Constants.COLLECT;
        collectBean.icon = R.mipmap.icon_collect;
        collectBean.name = "收藏";
        searchFilterBeans.add(collectBean);
        return searchFilterBeans;
    }

    /**
     * Holds all seven types, a superset of the two lists above. SearchActivity matches an incoming
     * type against this list, so READY_COMMIT or OUTBOX still gets a title even though it has no
     * grid cell.
     */
    public static ArrayList<PopBean> getAllTypeBeans() {
        ArrayList<PopBean> typeFilterBeans = new ArrayList();
        PopBean lookResourceBean = new PopBean();
        lookResourceBean.icon = R.mipmap.icon_done;
        lookResourceBean.name = "待办";

        lookResourceBean.type = Constants.NEED;
        typeFilterBeans.add(lookResourceBean);

        PopBean lookResourceBean1 = new PopBean();
        lookResourceBean1.icon = R.mipmap.icon_done;
        lookResourceBean1.name = "已办";
        lookResourceBean1.type = Constants.DEALT;
        typeFilterBeans.add(lookResourceBean1);

        PopBean fileResourceBean = new PopBean();
        fileResourceBean.type = Constants.CREATE;
        fileResourceBean.icon = R.mipmap.icon_sended;
        fileResourceBean.name = "已发";
        typeFilterBeans.add(fileResourceBean);

        PopBean untreatedBean = new PopBean();
        untreatedBean.type = Constants.READY_COMMIT;
        untreatedBean.icon = R.mipmap.icon_to_send;
        untreatedBean.name = "待发";
        typeFilterBeans.add(untreatedBean);

        PopBean followBean = new PopBean();
        followBean.type = Constants.TACK;
        followBean.icon = R.mipmap.icon_follow;
        followBean.name = "关注";
        typeFilterBeans.add(followBean);

        PopBean collectBean = new PopBean();
        collectBean.type = Constants.COLLECT;
        collectBean.icon = R.mipmap.icon_collect;
        collectBean.name = "收藏";
        typeFilterBeans.add(collectBean);

        PopBean cancelBean = new PopBean();
        cancelBean.type = Constants.OUTBOX;
        cancelBean.icon = R.mipmap.icon_cancel;
        cancelBean.name = "撤销";
        typeFilterBeans.add(cancelBean);

        return typeFilterBeans;
    }
}
