// Stand-in for the vendor scanner module's callback (com.aztinterface, can't be had here).
package com.aztinterface;

public interface GetBaseScanResult {
    void onResult(boolean isSuccess, String msg, String code);
}
