/*
 * Wraps LitePal queries for two kinds of stored rows: attachment entries keyed by their fileid
 * column, and CRM entries keyed by uniapp_id. Callers share the one instance returned by
 * getInstance. Each saveOrUpdate method replaces rather than merges: it deletes any existing row
 * with the same key, then saves the given bean as a new row. Lookups return null when the id is
 * empty or when no row matches.
 */
package com.rallerel.oa.db;

import android.text.TextUtils;

import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.crm.bean.CrmBean;

import java.util.List;

import org.litepal.LitePal;

/**
 * 类描述：数据库操作
 */
public class DbManager {

    /**
     * 单例模式
     *
     * @return 实例
     */
    public static DbManager getInstance() {
        // The instance is created when SingletonHolder is first touched, which happens on the
        // first call here, not when DbManager itself loads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 查询数据库里的所有数据
     */
    public List<AttachmentListBean> findDownLoadBean() {
        // Returns every stored attachment row, with no filter and no ordering applied.
        return LitePal.findAll(AttachmentListBean.class);
    }

    /**
     * Needs both the fileid and the object column to match, so two rows with the same fileid but
     * different object values are told apart here. The delete and save methods below compare
     * fileid alone.
     */
    public AttachmentListBean findDownLoadBeanById(String id, String object) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return LitePal.where("fileid = ? and object = ?", id, object).findFirst(AttachmentListBean.class);
    }

    /**
     * 新增数据
     */
    public void saveOrUpdate(AttachmentListBean bean) {
        if (bean != null) {
            // Finds the first row whose fileid equals bean.getId(), whatever that row's object
            // column holds.
            AttachmentListBean lastBean = LitePal.where("fileid = ?", bean.getId()).findFirst(AttachmentListBean.class);
            if (lastBean != null) {
                // Deleting the old row before saving means the new bean's fields fully replace the
                // old ones, including any field that is now null.
                lastBean.delete();
            }
            // Saved after the delete, so at most one row per fileid is left by this path. A null
            // bean is ignored without any error.
            bean.save();
        }
    }

    /**
     * 删除数据
     */
    public void deleteAttachmentListBean(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Deletes only the first row with this fileid. If several rows share it, the others
            // stay. An empty or null id does nothing.
            AttachmentListBean bean = LitePal.where("fileid = ?", id).findFirst(AttachmentListBean.class);
            if (bean != null) {
                bean.delete();
            }
        }
    }

    /**
     * 新增数据
     */
    public void saveOrUpdate(CrmBean bean) {
        if (bean != null) {
            // Same replace-by-delete rule as the attachment version, keyed on uniapp_id instead.
            CrmBean crmBean = LitePal.where("uniapp_id = ?", bean.getUniapp_id()).findFirst(CrmBean.class);
            if (crmBean != null) {
                crmBean.delete();
            }
            bean.save();
        }
    }

    /**
     * 查询数据
     */
    public CrmBean findCrmById(String id, String url) {
        if (!TextUtils.isEmpty(id)) {
            // An empty id returns null before any query runs. Otherwise the row must match both
            // uniapp_id and uniapp_wgt_url, so an entry saved for another url is not returned.
            CrmBean crmBean = LitePal.where("uniapp_id = ? and uniapp_wgt_url = ?", id, url).findFirst(CrmBean.class);
            if (crmBean != null) {
                return crmBean;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        /**
         * The JVM runs a class's static initializer once, even when several threads call
         * getInstance at the same time, so only one DbManager is ever built.
         */
        public static final DbManager INSTANCE = new DbManager();
    }
}
