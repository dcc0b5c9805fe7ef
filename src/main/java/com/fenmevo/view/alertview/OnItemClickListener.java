/*
 * Callback for AlertView taps; o is the AlertView that fired.
 */
package com.fenmevo.view.alertview;

/**
 * 菜单项点击，position为按钮序号，取消为-1
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
