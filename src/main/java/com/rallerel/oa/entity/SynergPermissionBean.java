/*
 * Pairs a display name with an int type code. The static constants define codes 1 through 15, and
 * some codes have a matching Chinese display name. Callers build instances through the constructor
 * and compare type against these codes. A few name constants at the end have no int code of their
 * own.
 */
package com.rallerel.oa.entity;

public class SynergPermissionBean {
    public String name;
    public int type;
    //返回
    public static final int RETURN = 1;
    //结束
    public static final int END = 2;
    //转办
    public static final int TRANSFER = 3;
    //已读
    public static final int READ = 4;
    public static final int CLOSE = 5;
    //等待审批
    public static final int WAIT = 6;
    //收藏
    public static final int COLLECT = 7;
    //签字
    public static final int SIGN = 8;
    //水印
    public static final int WATERMARK = 9;
    //公章骑缝章
    public static final int MUSEAL = 10;
    public static final String MUSEALNAME = "公章骑缝章";
    //个人电子签名
    public static final int AUTOGRAPH = 11;
    public static final String AUTOGRAPHNAME = "个人电子签名";
    //合同章
    public static final int CONTSEAL = 12;
    public static final String CONTSEALNAME = "合同章";
    //水印
    public static final int WATER = 13;
    /**
     * A separate code from WATERMARK (9) even though both carry the same comment, so a check
     * against one will not match the other.
     */
    public static final String WATERNAME = "水印";
    //盖章
    public static final int Seal = 14;
    //加签
    public static final int ADDPEOPLE = 15;
    public static final String ADDPEOPLETEXT = "加签";
    //二维码
    public static final String ERWEIMA = "二维码";

    /**
     * A name constant with no int code paired with it in this class.
     */
    public static final String ContractSeal = "合同骑缝章";

    public static final String SIGNNAME = "公章签章";

    /**
     * Stores the name and type exactly as given. Nothing checks that type is one of the codes
     * above.
     */
    public SynergPermissionBean(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
