/*
 * Models an update-check reply: code and msg, the is_upgrade flag, an it_email string and an
 * UpgradeBean with version, description and url, all reached through plain getters and setters.
 */
package com.rallerel.oa.ui.mine.youfragment;

/**
 * 检查更新：is_upgrade 非 0 表示有新版本
 */
public class UpgradeEntity {
    private int code;
    private String msg;
    /**
     * Defaults to 0 when never set, which reads as no new version.
     */
    private int is_upgrade;
    private String it_email;
    /**
     * Nothing here ties data to is_upgrade; either can be set without the other, so check both
     * before reading version or url.
     */
    private UpgradeBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public String getIt_email() {
        return it_email;
    }

    public void setIt_email(String it_email) {
        this.it_email = it_email;
    }

    public UpgradeBean getData() {
        return data;
    }

    public void setData(UpgradeBean data) {
        this.data = data;
    }

    public static class UpgradeBean {
        /**
         * Kept as text and never compared here; any check against the installed version is up to
         * the caller.
         */
        private String version;
        private String descr;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
