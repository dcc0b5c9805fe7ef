package com.rallerel.oa.ui.module.addressbook;

import android.view.View;

import java.util.List;

/**
 * A callback that receives a clicked view together with a list of ContractBean entries.
 */
public interface OnEnsureListener {
    void onItemClick(View view, List<ContractBean> list);
}
