/*
 * Dialog callback that receives the user's choice as a boolean.
 */
package com.fenmevo.functioninterface;

public interface GetShowDialogResult {
    void onDialogClick(boolean isOk);
}
