package com.rallerel.oa.widget.wheel.adapter;

public interface WheelAdapter<T> {
    /**
     * Returns items count
     * @return the items count
     */
    int getItemsCount();

    /**
     * Returns item by index
     * @param index the item index
     * @return the item or null
     */
    T getItem(int index);

    /**
     * Position of an item as returned by getItem.
     */
    int indexOf(T o);
}
