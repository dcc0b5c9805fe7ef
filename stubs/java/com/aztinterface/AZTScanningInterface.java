// Stand-in for the vendor scanner module (com.aztinterface, can't be had here): scanning opens the
// SDK's own camera scanner (azt.com.scan.MobileSSIDMipcaActivityCapture), whose
// "MipcaActivityCapture_function" broadcast the registered receiver hands to the caller.
package com.aztinterface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import azt.com.scan.MobileSSIDMipcaActivityCapture;

public class AZTScanningInterface {

    private static GetBaseScanResult scanResult;

    public static class AztScanBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GetBaseScanResult result = scanResult;
            scanResult = null;
            if (result != null) {
                boolean ok = intent.getBooleanExtra("Flag", false);
                result.onResult(ok, ok ? "" : "用户取消扫码", intent.getStringExtra("MipcaActivityCapture_result"));
            }
        }
    }

    public static AztScanBroadcastReceiver registerScanCallback(Context context) {
        AztScanBroadcastReceiver receiver = new AztScanBroadcastReceiver();
        IntentFilter filter = new IntentFilter("MipcaActivityCapture_function");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void scanCallbackDestory(Context context, AztScanBroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void AZTQRScanWithNavCtr(Context context, GetBaseScanResult result) {
        scanResult = result;
        Intent intent = new Intent(context, MobileSSIDMipcaActivityCapture.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
