/*
 * Reader event callback in which itemExplain tells whether index or result carries the data.
 */
package com.fenmevo.functioninterface;

/**
 * 阅读器事件：itemExplain 1 工具栏按钮(index为按钮序号)，2 阅读器结果(result为JSON)
 */
public interface SelectedItemIndex {
    void onItemClick(int itemExplain, int index, String result);
}
