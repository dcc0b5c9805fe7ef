/*
 * Seal list for scan-code signing that reuses SESealListAdapt unchanged, passing the context and
 * seal beans straight to it.
 */
package com.fenmevo.adapter;

import android.content.Context;

import com.fenmevo.bean.SESealBean;

import java.util.List;

/**
 * 扫码签章的印章列表，行与SESealListAdapt相同
 */
public class SEScanSealListAdapt extends SESealListAdapt {

    public SEScanSealListAdapt(Context context, List<SESealBean> seSealBeans) {
        super(context, seSealBeans);
    }
}
