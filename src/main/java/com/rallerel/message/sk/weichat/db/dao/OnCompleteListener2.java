/*
 * Callback for a long job that reports progress as current out of total, then reports once when it
 * is done.
 */
package com.rallerel.message.sk.weichat.db.dao;

public interface OnCompleteListener2 {
    void onLoading(int total, int current);

    void onCompleted();
}
