/*
 * Serializable holder for the reader toolbar's custom buttons: a list of AztReaderUiBean items
 * plus showNumber, all read and written through plain getters and setters.
 */
package com.fenmevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读器工具栏的自定义按钮，showNumber为工具栏上直接显示的个数
 */
public class AztReaderBeans implements Serializable {

    private List<AztReaderUiBean> uiBeans;
    /**
     * Nothing here checks this against the size of uiBeans; it is 0 until set.
     */
    private int showNumber;

    public List<AztReaderUiBean> getUiBeans() {
        return uiBeans;
    }

    public void setUiBeans(List<AztReaderUiBean> uiBeans) {
        this.uiBeans = uiBeans;
    }

    public int getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }
}
