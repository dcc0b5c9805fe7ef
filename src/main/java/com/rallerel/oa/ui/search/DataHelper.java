/*
 * Builds fresh lists of PopBean type filters, each pairing a mipmap icon, a label and a Constants
 * type code. The three methods differ only in which codes they include: CreateTypeBeans has six,
 * CreateSearchTypeBeans five and getAllTypeBeans seven, all in the same relative order. Every call
 * allocates new beans, so a caller can change or keep the returned list without affecting other
 * callers. SearchActivity uses the five-entry list for its filter grid and the seven-entry list to
 * match the type it was launched with.
 */
package com.rallerel.oa.ui.search;

import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {

    /**
     * Returns a raw List of six beans: DEALT, CREATE, READY_COMMIT, TACK, COLLECT, OUTBOX. It is
     * getAllTypeBeans without the leading NEED entry, so an index here is one less than the same
     * entry's index there (DEALT is 0 here and 1 there).
     */
    public static List CreateTypeBeans() {
        List typeFilterBeans = new ArrayList();
        PopBean dealtBean = new PopBean();
        dealtBean.icon = R.mipmap.icon_done;
        dealtBean.name = "已办";
        dealtBean.type = Constants.DEALT;
        typeFilterBeans.add(dealtBean);

        PopBean createBean = new PopBean();
        createBean.type = Constants.CREATE;
        createBean.icon = R.mipmap.icon_sended;
        createBean.name = "已发";
        typeFilterBeans.add(createBean);

        PopBean readyCommitBean = new PopBean();
        readyCommitBean.type = Constants.READY_COMMIT;
        readyCommitBean.icon = R.mipmap.icon_to_send;
        readyCommitBean.name = "待发";
        typeFilterBeans.add(readyCommitBean);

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
     * Five beans for the search grid: NEED, DEALT, CREATE, TACK, COLLECT. READY_COMMIT and OUTBOX
     * are left out, so those two types are reachable only through getAllTypeBeans. The list is
     * raw, so callers adding it to a List of PopBean do an unchecked add.
     */
    public static List CreateSearchTypeBeans() {
        List searchFilterBeans = new ArrayList();
        // NEED reuses icon_done, the same icon as DEALT, so the two differ on screen only by their
        // labels.
        PopBean needBean = new PopBean();
        needBean.icon = R.mipmap.icon_done;
        needBean.name = "待办";
        needBean.type = Constants.NEED;
        searchFilterBeans.add(needBean);

        PopBean dealtBean = new PopBean();
        dealtBean.icon = R.mipmap.icon_done;
        dealtBean.name = "已办";
        dealtBean.type = Constants.DEALT;
        searchFilterBeans.add(dealtBean);

        PopBean createBean = new PopBean();
        createBean.type = Constants.CREATE;
        createBean.icon = R.mipmap.icon_sended;
        createBean.name = "已发";
        searchFilterBeans.add(createBean);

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
     * Typed superset of the two lists above: NEED, DEALT, CREATE, READY_COMMIT, TACK, COLLECT,
     * OUTBOX. SearchActivity scans it by type code and takes the first match, so each code should
     * appear only once here.
     */
    public static ArrayList<PopBean> getAllTypeBeans() {
        ArrayList<PopBean> typeFilterBeans = new ArrayList();
        PopBean needBean = new PopBean();
        needBean.icon = R.mipmap.icon_done;
        needBean.name = "待办";

        needBean.type = Constants.NEED;
        typeFilterBeans.add(needBean);

        PopBean dealtBean = new PopBean();
        dealtBean.icon = R.mipmap.icon_done;
        dealtBean.name = "已办";
        dealtBean.type = Constants.DEALT;
        typeFilterBeans.add(dealtBean);

        PopBean createBean = new PopBean();
        createBean.type = Constants.CREATE;
        createBean.icon = R.mipmap.icon_sended;
        createBean.name = "已发";
        typeFilterBeans.add(createBean);

        PopBean readyCommitBean = new PopBean();
        readyCommitBean.type = Constants.READY_COMMIT;
        readyCommitBean.icon = R.mipmap.icon_to_send;
        readyCommitBean.name = "待发";
        typeFilterBeans.add(readyCommitBean);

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
