/*
 * Full-screen camera activity that decodes one barcode, announces its text with an app-scoped
 * broadcast, and then closes. The reported flag makes sendResult a one-shot: if a decode is
 * followed by a back press, only the first outcome is sent. onResume and onPause start and stop
 * the camera preview in step with the activity lifecycle.
 */
package azt.com.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.google.zxing.ResultPoint;

import java.util.List;

/**
 * 扫码页：扫到的内容以广播"MipcaActivityCapture_function"交回(Flag、MipcaActivityCapture_result)，返回键交回失败
 */
public class MobileSSIDMipcaActivityCapture extends Activity {

    private BarcodeView barcodeView;
    /**
     * Becomes true on the first report, so any later call to sendResult returns without sending.
     */
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        barcodeView = new BarcodeView(this);
        setContentView(barcodeView);
        // decodeSingle stops after the first code it reads, so barcodeResult fires once per scan.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                sendResult(true, result.getText());
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    private void sendResult(boolean flag, String result) {
        if (reported) {
            return;
        }
        reported = true;
        Intent intent = new Intent("MipcaActivityCapture_function");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("Flag", flag);
        intent.putExtra("MipcaActivityCapture_result", result);
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onBackPressed() {
        // The failure report, with a null result, goes out before super.onBackPressed finishes the
        // activity.
        sendResult(false, null);
        super.onBackPressed();
    }
}
