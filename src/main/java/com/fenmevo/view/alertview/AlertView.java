/*
 * Builds a platform AlertDialog from a title, a message, an optional cancel button and a list of
 * item labels, and shows it when show() is called. Item taps and the cancel button both report to
 * one OnItemClickListener, with this AlertView as the source.
 */
package com.fenmevo.view.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单对话框：标题、消息、取消按钮，破坏性按钮在前，其他按钮在后
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Negative, so it can never collide with an item index.
     */
    public static final int CANCELPOSITION = -1;

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        // Listener positions index this merged list, so destructive {"Delete"} plus others
        // {"Copy"} makes Copy position 1.
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        builder = new AlertDialog.Builder(context).setTitle(title);
        // When there are items, msg is dropped.
        if (items.isEmpty()) {
            builder.setMessage(msg);
        }
        builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, which);
                }
            }
        });
        // Without a cancel label there is no cancel button, so CANCELPOSITION is never reported.
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, CANCELPOSITION);
                    }
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}
