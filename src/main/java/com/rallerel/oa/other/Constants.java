/*
 * Gathers app-wide constants: local folders under external storage, intent-extra keys, a
 * file-picker request code, the integer content types a detail page works with, and the string
 * types of approval lists. Every member is static, and all are final except isForceUpdate, which
 * is mutable shared state any class can change.
 */
package com.rallerel.oa.other;

import android.os.Environment;

/**
 * 常量：页面间传值的key、内容类型、审批类型、本地路径
 */
public class Constants {

    /** 本地根目录 */
    private static final String ROOTPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rallereloa/";
    /** 附件下载目录 */
    public static final String FILEPATH = ROOTPATH + "file/";
    /** 拍照、选图的图片目录 */
    public static final String SD_PHOTO_IMG_PATH = ROOTPATH + "photo/";
    /** uni-app 小程序包目录 */
    public static final String CRMPATH = ROOTPATH + "crm/";

    /** SP：登录用户信息 */
    public static final String LOGININFO = "logininfo";
    /** 启动页返回的强制更新标记 */
    public static boolean isForceUpdate = false;

    /** 页面传值的key */
    public static final String UID = "uid";
    /**
     * Keys are plain strings; the sending and receiving screens must use the same constant, or the
     * extra reads back as null.
     */
    public static final String CONTENTTYPE = "contentType";
    public static final String SEARCHTYPE = "searchType";
    public static final String AGREEMENTID = "agreementId";
    public static final String AGREEMENTFLOWTYPE = "flowType";

    /** 选择文件的请求码 */
    public static final int REQUESTCODE_FROM_ACTIVITY = 1000;

    /** 详情页的内容类型 */
    public static final int SYNERGCONTENT = 0;//协同
    /**
     * Content types run from 0 to 5 with no gaps, so a new type needs a value not already taken
     * here.
     */
    public static final int AGREEMENTCONTENT = 1;//合同
    public static final int AGREEMENTRELEVANCECONTENT = 2;//相对方
    public static final int AGREEMENTACTOR = 3;//艺人
    public static final int AGREEMENTPROJECT = 4;//项目
    public static final int FILM = 5;//影片评估

    /** 审批列表类型 */
    public static final String NEED = "need";//待办
    public static final String DEALT = "dealt";//已办
    public static final String CREATE = "create";//已发
    public static final String READY_COMMIT = "ready_commit";//待发
    public static final String TACK = "tack";//关注
    public static final String COLLECT = "collect";//收藏
    public static final String OUTBOX = "outbox";//撤销
    /** 常用分类 */
    public static final String WAIT_CATE = "wait_cate";
    /** 常用应用 */
    public static final String COMMON = "common";
}
