/*
 * Contract for holders that expose their item view, position, layout id, a tag and typed child
 * lookup by id.
 */
package com.rallerel.oa.common;

import android.view.View;

/**
 * viewHolder
 */
public interface CommonViewHolder {
    public void setTag(Object mTag);
    public Object getTag();
    public int getItemPosition();
    public View getItemView();
    public int getLayoutId();
    public <T extends View> T getView(int viewId);
}
