/*
 * Int constants used as function tags. All fifteen values are distinct, so they can serve as
 * switch cases without clashing.
 */
package com.fenmevo.bean;

public class AztFunctionTag {
    public static final int azt_Signature = 1;//签名
    public static final int azt_Handwritten = 2;//手绘签名
    /**
     * The three-digit values build on the base tags: 201 and 202 start with the digit of
     * azt_Handwritten (2), and 101 and 102 start with that of azt_Signature (1).
     */
    public static final int azt_Handwritten_MobileShield = 201;//手绘签名（移动端印章）
    public static final int azt_Handwritten_driver = 202;//手绘签名（驱动印章）
    public static final int azt_Signature_MobileShield = 101;//移动端印章签名
    public static final int azt_Signature_driver = 102;//驱动印章签名
    public static final int azt_BatchValidation = 3;//批量验证
    public static final int azt_AnnotImage = 4;//标注图片
    public static final int azt_SavePDFfile = 5;//保存PDF文件
    public static final int close_PDF = 6;//退出PDF
    public static final int azt_ShowDialog = 7;//显示Dialog
    public static final int azt_Scan_ChooseSeal = 8;
    public static final int azt_activity_forResult = 9;//activityforResult
    public static final int azt_activity_MobileDeviceSealActivity = 10;
    public static final int selectedItemIndex_position = 0;
}
