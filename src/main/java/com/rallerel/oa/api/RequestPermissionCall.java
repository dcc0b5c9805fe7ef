package com.rallerel.oa.api;

/**
 * 权限申请结果回调：全部授予时 success，否则 failed；之后都会调用 after
 */
public interface RequestPermissionCall {

    void success();

    void failed();

    void after();
}
