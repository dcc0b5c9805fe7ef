package com.fenmevo.bean;

/**
 * 设置PDF签章部分Android客户端的一些属性值
 */
public class SEServerSettingBean {
    /**
     * 是否记录日志   true 记录日志  false 不记录日志
     **/
    static public boolean toRecordLog = true;
}
