/*
 * Wraps each Friend in a BaseSortModel, labels it with one of two escaped group labels, and orders
 * the result so that every item with the first label comes ahead of the rest. An empty input gives
 * an empty list.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.text.TextUtils;

import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.sortlist.BaseSortModel;
import com.rallerel.message.sk.weichat.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartmentHelper {
    /**
     * 将数据转换成需要显示的sort_model
     */
    public static List<BaseSortModel<Friend>> toSortedModelList(
            List<Friend> list) {
        LogUtils.log("sort: size: " + list.size());
        List<BaseSortModel<Friend>> sortedList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            BaseSortModel<Friend> model = new BaseSortModel<>();
            model.setBean(list.get(i));
            // TextUtils.isEmpty treats both null and "" as empty, so only a Friend with non-empty
            // privacy text gets the first label.
            if (!TextUtils.isEmpty(list.get(i).getPrivacy())) {
                model.setFirstLetter("\u90e8\u95e8\u7fa4");
            } else {
                model.setFirstLetter("\u5176\u4ed6\u7fa4");
            }
            sortedList.add(model);
        }
        // department groups first
        Collections.sort(sortedList, (o1, o2) -> {
            boolean firstIsDepartment = o1.getFirstLetter().equals("\u90e8\u95e8\u7fa4");
            boolean secondIsDepartment = o2.getFirstLetter().equals("\u90e8\u95e8\u7fa4");
            if (firstIsDepartment == secondIsDepartment) {
                return 0;
            }
            if (firstIsDepartment) {
                return -1;
            }
            return 1;
        });
        return sortedList;
    }
}
