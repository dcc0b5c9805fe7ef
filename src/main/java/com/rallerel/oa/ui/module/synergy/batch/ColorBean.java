/*
 * Holds one tab label as name, an int count and a color string; unlike ApprovalCountBean's string
 * counts, count here is a number, and color still needs parsing before use.
 */
package com.rallerel.oa.ui.module.synergy.batch;

/**
 * 批量处理页的一个标签：标题、数量和数量的颜色
 */
public class ColorBean {

    private String name;
    private int count;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
