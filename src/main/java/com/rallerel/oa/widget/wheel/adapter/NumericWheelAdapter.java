/*
 * Maps wheel positions to consecutive integers: position i is minValue + i, and indexOf reverses
 * that.
 */
package com.rallerel.oa.widget.wheel.adapter;

/**
 * The whole numbers from minValue to maxValue inclusive, e.g. (1, 12) gives 1..12.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Positions out of range give 0 rather than throwing.
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        try {
            return (int) o - minValue;
        } catch (Exception e) {
            // A null or non-Integer argument makes the cast fail and gives -1; an Integer outside
            // the range still gives its offset.
            return -1;
        }
    }
}
