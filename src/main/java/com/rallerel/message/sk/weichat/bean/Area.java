/*
 * The default province, city and district getters always return null, so callers must check for
 * it. getId returns 0 for a fresh instance.
 */
package com.rallerel.message.sk.weichat.bean;

/**
 * 地区。没有地区库时只有默认国家（中国，id 1），省市区为空。
 */
public class Area {
    public static final int COUNTRY_ID_CHINA = 1;

    private int id;

    public static int getDefaultCountyId() {
        return COUNTRY_ID_CHINA;
    }

    public static Area getDefaultProvince() {
        return null;
    }

    public static Area getDefaultCity() {
        return null;
    }

    public static Area getDefaultDistrict(int cityId) {
        return null;
    }

    public int getId() {
        return id;
    }
}
