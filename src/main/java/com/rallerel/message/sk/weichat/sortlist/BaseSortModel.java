/*
 * Pairs an item of any type with the letter or group label used to sort and group it in lists; a
 * plain holder whose two fields stay null until set.
 */
package com.rallerel.message.sk.weichat.sortlist;

/**
 * 按首字母（或分组名）排序的列表项
 */
public class BaseSortModel<T> {
    private T bean;
    private String firstLetter;

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
