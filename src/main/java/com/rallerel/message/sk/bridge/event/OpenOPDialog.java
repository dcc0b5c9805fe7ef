package com.rallerel.message.sk.bridge.event;

/**
 * 打开协同页的“+”操作菜单
 */
public class OpenOPDialog {
}
