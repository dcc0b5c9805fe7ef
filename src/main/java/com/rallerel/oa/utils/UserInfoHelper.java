/*
 * Stores and reads the logged-in user's data as JSON strings in the default SharedPreferences
 * through SPUtils. getLoginInfo is the single reader; the employee-number and department helpers
 * all derive from it. They return "" or null instead of throwing when nothing is stored. Each call
 * parses the stored JSON again; nothing is cached.
 */
package com.rallerel.oa.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.UserInfo;
import com.rallerel.oa.utils.lib_mgson.MGson;

import java.util.List;

/**
 * 获取用户信息
 */

public class UserInfoHelper {

    /**
     * 保存用户信息相关数据
     */
    public static void saveUserInfo(String key, String userInfo) {
        // An empty value is ignored, so an existing entry is never overwritten with an empty one.
        if (TextUtils.isEmpty(userInfo)) {
            return;
        }
        // An empty key falls back to Constants.LOGININFO, which getLoginInfo reads first.
        if (TextUtils.isEmpty(key)) key = Constants.LOGININFO;
        SPUtils.getInstance().put(key, userInfo);
    }

    /**
     * 获取登录用户信息
     */
    public static ContractBean getLoginInfo() {
        ContractBean contractBean = null;
        String localdata = SPUtils.getInstance().getString(Constants.LOGININFO);
        if (!TextUtils.isEmpty(localdata)) {
            // The LOGININFO entry wins. The raw "responselogin" entry is parsed only when it is
            // empty, and null is returned when both are empty.
            contractBean = MGson.newGson().fromJson(localdata, ContractBean.class);
        } else {
            String loginresponse = SPUtils.getInstance().getString("responselogin", "");
            if (!TextUtils.isEmpty(loginresponse)) {
                UserInfo userInfo = MGson.newGson().fromJson(loginresponse, UserInfo.class);
                return userInfo.getContractBean();
            }
        }
        return contractBean;
    }

    /**
     * 获取登录用户部门信息
     */
    public static List<ExtraBean> getLoginExtra() {
        ContractBean contractBean = getLoginInfo();
        if (contractBean != null) {
            return contractBean.getExtra();
        }
        return null;
    }

    /**
     * 获取工号
     */
    public static String getUSerEmpNo() {
        ContractBean contractBean = getLoginInfo();
        if (contractBean != null) {
            return TextUtils.isEmpty(contractBean.getEmp_no()) ? "" : contractBean.getEmp_no();
        }
        return "";
    }

    /**
     * 获取部门名称
     */
    public static String getUSerDepartmentName() {
        // Only the first department entry is used when the user has several.
        List<ExtraBean> extraBean = getLoginExtra();
        if (extraBean != null && extraBean.size() > 0) {
            return extraBean.get(0).getDepartment();
        }
        return "";
    }

    /**
     * 获取部门id
     */
    public static String getUSerDepartmentId() {
        List<ExtraBean> extraBean = getLoginExtra();
        if (extraBean != null && extraBean.size() > 0) {
            // Returns "" only for a missing or empty list; a null department id from the first
            // entry is passed through as is.
            return extraBean.get(0).getDepart_id();
        }
        return "";
    }
}
