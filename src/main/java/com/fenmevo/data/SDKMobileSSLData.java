/*
 * Static slots, kept until overwritten, that pass mobile seal data between SDK pages: the seal
 * set, its sign entries and the chosen entry.
 */
package com.fenmevo.data;

import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.bean.MobileSealSignBean;

import java.util.List;

/**
 * 手机端印模数据，在SDK与其页面之间传递
 */
public class SDKMobileSSLData {
    public static MobileSealBeanS mobileSealBeanS;
    public static List<MobileSealSignBean> mobileSealSignBeans;
    public static MobileSealSignBean chooseMobileSealSignBean;
}
