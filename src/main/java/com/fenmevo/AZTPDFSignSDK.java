/*
 * Static entry point for an embedding app to drive a PDF viewer module over broadcasts. Setters
 * validate and store configuration in static fields, and each action method stores its listener in
 * a static field and broadcasts an Intent whose "key" extra picks the operation. Replies arrive on
 * another action and reach the nested receiver from registerSignCallback, which passes them by tag
 * to whichever listener the latest matching request stored. A second request of the same kind made
 * before the reply arrives replaces the first listener. QR scanning for SE seals and login for
 * device seal binding are separate asynchronous flows that end by opening activities.
 */
package com.fenmevo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import azt.com.bean.EasySignSafetyObject;
import azt.com.tools.ToastTool;

import com.fenmevo.activity.MobileDeviceSealActivity;
import com.fenmevo.activity.SEScanSealListActivity;
import com.fenmevo.bean.AztFunctionTag;
import com.fenmevo.bean.AztReaderBeans;
import com.fenmevo.bean.AztViewerAnnotBean;
import com.fenmevo.bean.AztViewerSignatureBean;
import com.fenmevo.bean.DriverSignObject;
import com.fenmevo.bean.EditNotation;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.bean.SESealBean;
import com.fenmevo.data.CertContent;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;
import com.fenmevo.functioninterface.DeviceBindResult;
import com.fenmevo.functioninterface.GetActivityForResult;
import com.fenmevo.functioninterface.GetAztAnnotImageResult;
import com.fenmevo.functioninterface.GetAztBatchValidationResult;
import com.fenmevo.functioninterface.GetAztHandwrittenResult;
import com.fenmevo.functioninterface.GetAztSavePDFfile;
import com.fenmevo.functioninterface.GetAztSignatureResult;
import com.fenmevo.functioninterface.GetHandwrittenWithDriverResult;
import com.fenmevo.functioninterface.GetHandwrittenWithMobileShieldResult;
import com.fenmevo.functioninterface.GetOpenPDFResult;
import com.fenmevo.functioninterface.GetScanResult;
import com.fenmevo.functioninterface.GetShowDialogResult;
import com.fenmevo.functioninterface.GetSignatureWithDriverResult;
import com.fenmevo.functioninterface.GetSignatureWithMobileShieldResult;
import com.fenmevo.functioninterface.SelectedItemIndex;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.AztFileUtils;
import com.fenmevo.tool.BitmapUtils;
import com.fenmevo.tool.MobileSSLRequestTools;
import com.fenmevo.tool.NormalUtils;
import com.fenmevo.tool.ParameterCheck;
import com.fenmevo.tool.SEAsyncTaskTools;
import com.aztinterface.AZTScanningInterface;
import com.aztinterface.GetBaseScanResult;
import com.signverify.AESSignESAUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.ebookdroid.openApp.service.JarOpenPDFSignInface;

/**
 * SDK 对外接口类
 * */
public class AZTPDFSignSDK {

    /**
     * 模组与APP交互功能返回监听类
     * */
    public static class AztAnySignBroadcastReceiver extends BroadcastReceiver {
        /**
         * Runs once per reply broadcast. It reads the shared result extras once, then calls the
         * listener that the matching request left in a static field, so every registered instance
         * of this receiver calls the same listeners.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Incoming replies carry their AztFunctionTag in "azt_viewer_function_tag", not in the
            // "key" extra that outgoing requests use, and the two numberings differ. An incoming
            // azt_SavePDFfile (5) is a save result, while an outgoing 5 asks to close the document.
            // A missing tag reads as selectedItemIndex_position and is handled as a list item click.
            int tag = intent.getIntExtra("azt_viewer_function_tag",AztFunctionTag.selectedItemIndex_position);
            // These defaults stay false or null for list-item clicks, because the result extras
            // are read only for other tags.
            boolean resultBool=false;
            String resultErro=null;
            String resultSuccess=null;
            Bundle bundle=null;
            if (tag!=AztFunctionTag.selectedItemIndex_position){
                resultBool = intent.getBooleanExtra("resultBool",false);
                resultErro = intent.getStringExtra("resultErro");
                // azt_activity_forResult is the only reply whose success payload is a Bundle rather
                // than a String, so resultSuccess stays null for it.
                if (tag==AztFunctionTag.azt_activity_forResult){
                    bundle=intent.getBundleExtra("resultSuccess");
                }else {
                    resultSuccess = intent.getStringExtra("resultSuccess");
                }

            }
            // A list click is passed on only when getEvent has stored a listener; otherwise the
            // broadcast is dropped without any report.
            if (tag==AztFunctionTag.selectedItemIndex_position){
                if (selectedItemIndex!=null){
                    // messageType and position read as 0 when the sender left them out, and
                    // message reads as null.
                    int messageType = intent.getIntExtra("messageType",0);
                    int position = intent.getIntExtra("position",0);
                    String message = intent.getStringExtra("message");
                    selectedItemIndex.onItemClick(messageType,position,message);
                }
            }else if (tag==AztFunctionTag.azt_Signature){//签章
                // Local seal signing reports here through signatureResult, the field that every
                // signature(...) overload sets; onSuccess gets the reply's String payload.
                if (resultBool){
                    signatureResult.onSuccess(resultSuccess);
                }else {
                    signatureResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_Signature_MobileShield){
                // The mobile-shield signature reply goes to the same signatureResult listener; the
                // mobileSignatureResult field is not read in this receiver.
                if (resultBool){
                    signatureResult.onSuccess(resultSuccess);
                }else {
                    signatureResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_Signature_driver){
                // The device-authorised signature reply also goes to signatureResult rather than
                // to driverSignatureResult.
                if (resultBool){
                    signatureResult.onSuccess(resultSuccess);
                }else {
                    signatureResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_Handwritten){//手写签章
                // Handwritten replies go to signatureResult as well; writtenResult, which
                // handwritten(...) sets, is not read here.
                if (resultBool){
                    signatureResult.onSuccess(resultSuccess);
                }else {
                    signatureResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_Handwritten_MobileShield){
                // The mobile-shield handwritten reply shares the signatureResult listener with the
                // other five signing tags.
                if (resultBool){
                    signatureResult.onSuccess(resultSuccess);
                }else {
                    signatureResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_Handwritten_driver){
                // The device handwritten reply ends in signatureResult like the other signing
                // replies, so one listener serves all six tags.
                if (resultBool){
                    signatureResult.onSuccess(resultSuccess);
                }else {
                    signatureResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_BatchValidation){//签名验证
                if (resultBool){
                    // Reaches the listener that batchValidation stored just before sending key 3.
                    batchValidationResult.onSuccess(resultSuccess);
                }else {
                    batchValidationResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_AnnotImage){//注释
                if (resultBool){
                    // Reaches the listener that either notation overload stored.
                    annotImageResult.onSuccess(resultSuccess);
                }else {
                    annotImageResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_SavePDFfile){//文档保存
                if (resultBool){
                    // Reaches the listener that saveDoc stored along with key 7.
                    savePDFfileResult.onSuccess(resultSuccess);
                }else {
                    savePDFfileResult.onErro(resultErro);
                }
            }else if (tag==AztFunctionTag.azt_ShowDialog){//显示对话框
                // Only the boolean reaches the dialog listener; resultErro and resultSuccess are
                // read but not passed on.
                showDialogResult.onDialogClick(resultBool);
            }else if (tag==AztFunctionTag.azt_Scan_ChooseSeal){//扫码
                // All three values are passed, so this reply has the same (ok, message, code)
                // shape as the direct failures that sweepQrCode reports.
                scanQRResult.onResult(resultBool,resultErro,resultSuccess);
            }else if (tag==AztFunctionTag.azt_activity_forResult){//startActivityForResult
                // The Bundle read above is passed in place of a String success value.
                activityForResult.onResult(resultBool,resultErro,bundle);
            }else if (tag==AztFunctionTag.azt_activity_MobileDeviceSealActivity){//设备远程印模授权
                // Goes to the listener that deviceCertBinding stored, in the same (ok, message,
                // data) form that its direct results use.
                bindResult.onResult(resultBool,resultErro,resultSuccess);
            }
        }
    }

    /**
     * The single listener for list-item click broadcasts. While it is null, those clicks are
     * ignored.
     */
    private static SelectedItemIndex selectedItemIndex;
    /**
     * Replaces any earlier listener; passing null turns off list-click delivery.
     */
    public static void getEvent(SelectedItemIndex selectedItemIndex){
        AZTPDFSignSDK.selectedItemIndex=selectedItemIndex;
    }

    /**
     * Holds the AES key and mobile server address. The signature flow reads it for type-2 seals or
     * certificates, sweepQrCode reads its AES key, and deviceCertBinding and toYqtLogin read its
     * server address.
     */
    private static DeployServicLicense servicLicense;
    /**
     * 初始化AES密钥/服务器链接地址(手机端服务)
     * */
    public static boolean setDeployServicLicense(DeployServicLicense servicLicense) {
        // When the check fails, the earlier license stays in place and false is returned, so
        // callers must check the result before relying on the new value.
        if (ParameterCheck.checkSetDeployServicLicense(servicLicense)){
            AZTPDFSignSDK.servicLicense=servicLicense;
            return true;
        }else {
            return false;
        }
    }
    /**
     * Returns null until a license has passed the check in setDeployServicLicense.
     */
    public static DeployServicLicense getServicLicense() {
        return servicLicense;
    }

    /**
     * Must be set, together with signCert, before the no-argument signature call will broadcast
     * anything.
     */
    private static SignSealImg signSealImg;
    /**
     * 设置签章图片
     * */
    public static boolean setSealImage(SignSealImg signSealImg){
        // A rejected image leaves the earlier one unchanged and returns false.
        if (ParameterCheck.checkSetSignSealImg(signSealImg)){
            AZTPDFSignSDK.signSealImg=signSealImg;
            return true;
        }else {
            return false;
        }
    }
    public static SignSealImg getSignSealImg() {
        return signSealImg;
    }

    /**
     * Besides the signing certificate, its CertContent holds the user id and password that
     * deviceCertBinding logs in with; showLoginDialog replaces that content.
     */
    private static SignCert signCert;
    /**
     * 设置签章证书
     * */
    public static boolean setSignCert(SignCert signCert){
        // When ParameterCheck rejects the certificate, the earlier one is kept and false is
        // returned.
        if (ParameterCheck.checkSignCert(signCert)){
            AZTPDFSignSDK.signCert=signCert;
            return true;
        }else {
            return false;
        }
    }
    public static SignCert getSignCert() {
            return signCert;
    }

    /**
     * The public notation overload refuses to broadcast while this is null.
     */
    private static EditNotation editNotation;
    /**
     * 设置注释参数
     * */
    public static boolean setEditNotation(EditNotation editNotation){
        // Same pattern as the other setters: only a value that passes the check replaces the
        // stored one.
        if (ParameterCheck.checkEditNotation(editNotation)){
            AZTPDFSignSDK.editNotation=editNotation;
            return true;
        }else {
            return false;
        }
    }
    public static EditNotation getEditNotation() {
        return editNotation;
    }

    /**
     * 用于自定义按钮设置
     *
     * @param aeb
     * */
    public static void setToolbarButtons(AztReaderBeans aeb){
        // Stored without any check. openDoc hands the value current at open time, null included,
        // to the viewer, so set this before opening.
        beans=aeb;
    }
    /**
     * Read only by openDoc when it launches the viewer.
     */
    private static AztReaderBeans beans;

    /**
     * 打开文档
     *
     * @param context
     * @param filePath
     * @param titleName
     * @param onPdfListener
     */
    public static void openDoc(Context context, String filePath,String titleName, GetOpenPDFResult onPdfListener){
        // The static field is read again inside the backup callback, so a second openDoc before
        // the backup finishes sends the first result to the newer listener.
        openPDFResultf=onPdfListener;
        try {
            // A blank or whitespace-only path, such as "   ", fails before the file system is
            // touched.
            if (filePath == null || filePath.trim().equals("")) {
                openPDFResultf.openPDFResult(false,"pdf路径为空");
            } else {
                // Created before the backup starts, so the callback below can open the document
                // through it.
                final JarOpenPDFSignInface jopsi=new JarOpenPDFSignInface(context);
                if(AztFileUtils.fileExists(filePath)){
                    // The viewer opens the backup copy at AztFileUtils.backupFilePath, not
                    // filePath itself. The success result is reported before aztOpenPDF is called.
                    AztFileUtils.fileOldBackup(filePath, new AztFileUtils.GetOldBackupResult() {
                        @Override
                        public void onResult(Boolean result) {
                            if(result){
                                openPDFResultf.openPDFResult(true,"");
                                jopsi.aztOpenPDF(AztFileUtils.backupFilePath,titleName,beans);
                            }else {
                                openPDFResultf.openPDFResult(false,"操作文件备份失败");
                            }
                        }
                    });
                }else {
                    openPDFResultf.openPDFResult(false,"找不到此PDF文件");
                }
            }
        } catch (IOException e) {
            // An IOException from the steps above is reported as a failed open carrying the
            // exception text.
            e.printStackTrace();
            openPDFResultf.openPDFResult(false,e.toString());
        }
    }
    private static GetOpenPDFResult openPDFResultf;


     /**
     * 本地签章
     */
    private static void signature(Context context,String signerName, String reason, String location, String contact, String keyword,
                                 String sealPath, String sealPassword, String certPath, int pageNumber, int certType, String pdfFilePath, int sealWidth,
                                 byte[] sealImageData, GetAztSignatureResult signatureResult){
        // Key 1 and signWay 0 mark a local seal. Seal requests pass 0 for the handwritten width
        // and fill sealWidth and image data; the handwritten builders do the reverse.
        AZTPDFSignSDK.signatureResult=signatureResult;
        AztViewerSignatureBean aztViewerSignatureBean = new AztViewerSignatureBean(signerName, reason, location, contact, keyword, sealPath, sealPassword, certPath, pageNumber, certType, pdfFilePath, 0, sealWidth, sealImageData);
        // The variants pair signWay with key: 0 with 1 here, 1 with 101 for the mobile shield and
        // 2 with 102 for the device.
        aztViewerSignatureBean.setSignWay(0);
        Intent signature_intent = new Intent();
        signature_intent.putExtra("key", 1);
        signature_intent.putExtra("azt_signature_data",aztViewerSignatureBean);
        signature_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(signature_intent);
    }
    /**
     * 手机端签章
     */
    private static void signatureWithMobileShield(Context context,EasySignSafetyObject mobileInfoBean,String signerName, String reason, String location, String contact, String keyword,
                                 String sealPath, String sealPassword, String certPath, int pageNumber, int certType, String pdfFilePath, int sealWidth,
                                 byte[] sealImageData, GetSignatureWithMobileShieldResult signatureResult){
        // Same bean as local signing, plus a second extra carrying the EasySignSafetyObject under
        // "azt_signature_data_mobile".
        AZTPDFSignSDK.mobileSignatureResult=signatureResult;
        AztViewerSignatureBean aztViewerSignatureBean = new AztViewerSignatureBean(signerName, reason, location, contact, keyword, sealPath, sealPassword, certPath, pageNumber, certType, pdfFilePath, 0, sealWidth, sealImageData);
        aztViewerSignatureBean.setSignWay(1);
        Intent signature_intent = new Intent();
        signature_intent.putExtra("key", 101);
        signature_intent.putExtra("azt_signature_data",aztViewerSignatureBean);
        // The viewer side receives the mobile-shield object in its own extra, next to the shared
        // signature bean.
        signature_intent.putExtra("azt_signature_data_mobile",mobileInfoBean);
        signature_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(signature_intent);
    }
    /**
     * 硬件授权签章
     */
    private static void signatureWithDevice(Context context, DriverSignObject driverSignObject, String signerName, String reason, String location, String contact, String keyword,
                                              String sealPath, String sealPassword, String certPath, int pageNumber, int certType, String pdfFilePath, int sealWidth,
                                              byte[] sealImageData, GetSignatureWithDriverResult signatureResult){
        // Device variant: key 102 with signWay 2, plus the DriverSignObject under
        // "azt_signature_data_driver".
        AZTPDFSignSDK.driverSignatureResult=signatureResult;
        AztViewerSignatureBean aztViewerSignatureBean = new AztViewerSignatureBean(signerName, reason, location, contact, keyword, sealPath, sealPassword, certPath, pageNumber, certType, pdfFilePath, 0, sealWidth, sealImageData);
        aztViewerSignatureBean.setSignWay(2);
        Intent signature_intent = new Intent();
        signature_intent.putExtra("key", 102);
        signature_intent.putExtra("azt_signature_data",aztViewerSignatureBean);
        signature_intent.putExtra("azt_signature_data_driver",driverSignObject);
        signature_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(signature_intent);
    }

    /**
     * 签章(使用已设置的签章图片/证书)
     *
     * @param context
     * @param signatureResult
     */
    public static void signature(Context context, GetAztSignatureResult signatureResult){
        // Sends only the key, with no signing data, so the receiver must rely on the stored seal
        // image and certificate. Any missing piece is reported at once through onErro.
        AZTPDFSignSDK.signatureResult=signatureResult;
        if (signSealImg!=null&&signCert!=null){
            // When neither type is 2, no license is needed. For example, seal type 1 with
            // certificate type 2 and no license set ends in onErro, while the same pair with a
            // license broadcasts.
            if (signSealImg.getSealImgType()!=2&&signCert.getSignCertType()!=2){
                Intent signature_intent = new Intent();
                signature_intent.putExtra("key", ReceiverTag.viewerKeySignature);
                signature_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
                context.sendBroadcast(signature_intent);
            }else if (servicLicense==null){
                signatureResult.onErro("签章参数有误");
            }else {
                Intent signature_intent = new Intent();
                signature_intent.putExtra("key", ReceiverTag.viewerKeySignature);
                signature_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
                context.sendBroadcast(signature_intent);
            }
        }else {
            // A missing seal image or certificate gives the same message as a missing license, so
            // the caller cannot tell the two apart.
            signatureResult.onErro("签章参数有误");
        }
    }


    /**
     * 本地手写签章
     */
    private static void handwritten(Context context,String signerName, String reason, String location, String contact, String keyword, String sealPath, String sealPassword,
                                    String certPath, int certType, String pdfFilePath, int signWidth, GetAztHandwrittenResult writtenResult){
        // Handwritten requests pass page 0 and no image data, and send key 2 with signWay 0 under
        // "azt_handwritten_data".
        AZTPDFSignSDK.writtenResult=writtenResult;
        AztViewerSignatureBean aztViewerSignatureBean = new AztViewerSignatureBean(signerName, reason, location, contact, keyword, sealPath, sealPassword, certPath, 0, certType, pdfFilePath, signWidth, 0, null);
        aztViewerSignatureBean.setSignWay(0);
        Intent hand_intent = new Intent();
        hand_intent.putExtra("key", 2);
        hand_intent.putExtra("azt_handwritten_data",aztViewerSignatureBean);
        hand_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(hand_intent);
    }

    /**
     * 远程手写签章
     */
    private static void handwrittenWithMobileShield(Context context,EasySignSafetyObject EasySignSafetyObject, String signerName, String reason, String location, String contact, String keyword, String sealPath, String sealPassword,
                                    String certPath, int certType, String pdfFilePath, int signWidth, GetHandwrittenWithMobileShieldResult writtenResult){
        // Key 201 with signWay 1, adding the EasySignSafetyObject under
        // "azt_handwritten_data_mobile".
        AZTPDFSignSDK.mobileHandwrittenResult=writtenResult;
        AztViewerSignatureBean aztViewerSignatureBean = new AztViewerSignatureBean(signerName, reason, location, contact, keyword, sealPath, sealPassword, certPath, 0, certType, pdfFilePath, signWidth, 0, null);
        aztViewerSignatureBean.setSignWay(1);
        Intent hand_intent = new Intent();
        hand_intent.putExtra("key", 201);
        hand_intent.putExtra("azt_handwritten_data",aztViewerSignatureBean);
        hand_intent.putExtra("azt_handwritten_data_mobile",EasySignSafetyObject);
        hand_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(hand_intent);
    }

    /**
     * 硬件授权手写签章
     */
    private static void handwrittenWithDriver(Context context,DriverSignObject DriverSignObject, String signerName, String reason, String location, String contact, String keyword, String sealPath, String sealPassword,
                                                String certPath, int certType, String pdfFilePath, int signWidth, GetHandwrittenWithDriverResult writtenResult){
        // Key 202 with signWay 2, adding the DriverSignObject under "azt_handwritten_data_driver".
        AZTPDFSignSDK.driverHandwrittenResult=writtenResult;
        AztViewerSignatureBean aztViewerSignatureBean = new AztViewerSignatureBean(signerName, reason, location, contact, keyword, sealPath, sealPassword, certPath, 0, certType, pdfFilePath, signWidth, 0, null);
        aztViewerSignatureBean.setSignWay(2);
        Intent hand_intent = new Intent();
        hand_intent.putExtra("key", 202);
        hand_intent.putExtra("azt_handwritten_data",aztViewerSignatureBean);
        hand_intent.putExtra("azt_handwritten_data_driver",DriverSignObject);
        hand_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(hand_intent);
    }
    /**
     * The listener that the receiver calls for all six signing and handwritten reply tags.
     */
    private static GetAztSignatureResult signatureResult;
    private static GetAztHandwrittenResult writtenResult;
    private static GetSignatureWithMobileShieldResult mobileSignatureResult;
    private static GetHandwrittenWithMobileShieldResult mobileHandwrittenResult;
    private static GetSignatureWithDriverResult driverSignatureResult;
    private static GetHandwrittenWithDriverResult driverHandwrittenResult;
    /**
     * Broadcasts key 9 with the signer name and stores no listener, so this class reports no
     * outcome for it.
     */
    public static void setDeleSignatureSigner(Context context, String signerName){
        Intent dele_signerName = new Intent();
        dele_signerName.putExtra("key", 9);
        dele_signerName.putExtra("deleSignatureSigner",signerName);
        dele_signerName.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(dele_signerName);
    }

    /**
     * 签名验证
     *
     * @param context
     * @param batchValidationResult
     */
    public static void batchValidation(Context context,GetAztBatchValidationResult batchValidationResult){
        // The reply comes back with the azt_BatchValidation tag and reaches this listener.
        AZTPDFSignSDK.batchValidationResult=batchValidationResult;
        Intent batch_intent = new Intent();
        batch_intent.putExtra("key", 3);
        batch_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(batch_intent);
    }
    private static GetAztBatchValidationResult batchValidationResult;

    /**
     * 分享文档
     *
     * @param context
     */
    public static void shareDoc(Context context){
        // Key 4 with no payload and no listener.
        Intent share_intent = new Intent();
        share_intent.putExtra("key", 4);
        share_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(share_intent);
    }

    /**
     * 关闭文档
     *
     * @param context
     */
    public static void closeDoc(Context context){
        // Key 5 with no listener; no outcome comes back through this class.
        Intent close_intent = new Intent();
        close_intent.putExtra("key", 5);
        close_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(close_intent);
    }

    /**
     * 打印文档
     *
     * @param context
     */
    public static void printPDF(Context context){
        // Uses the ReceiverTag constant for its key, unlike the numeric keys above.
        Intent print_intent = new Intent();
        print_intent.putExtra("key", ReceiverTag.viewerKeyPrintPDF);
        print_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(print_intent);
    }

    /**评论
     *
     * @param context
     * @param viewerAction
     * @param annotImageFilePath
     * @param annotImageResult
     */
    private static void notation(Context context,int viewerAction, String annotImageFilePath,GetAztAnnotImageResult annotImageResult){
        // Sends key 6 with a bean built from the viewer action and image path.
        AZTPDFSignSDK.annotImageResult=annotImageResult;
        AztViewerAnnotBean aztViewerAnnotBean = new AztViewerAnnotBean(viewerAction,annotImageFilePath);
        Intent annot_intent = new Intent();
        annot_intent.putExtra("key", 6);
        annot_intent.putExtra("azt_notation_data",aztViewerAnnotBean);
        annot_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(annot_intent);
    }

    /**评论(使用已设置的注释参数)
     *
     * @param context
     * @param annotImageResult
     */
    public static void notation(Context context,GetAztAnnotImageResult annotImageResult){
        // Checks only that editNotation is set; the broadcast carries just the ReceiverTag
        // notation key.
        AZTPDFSignSDK.annotImageResult=annotImageResult;
        if (editNotation==null){
            // Reports through the listener stored one line earlier, with the same message text
            // that signature uses for bad parameters.
            AZTPDFSignSDK.annotImageResult.onErro("签章参数有误");
        }else {
            Intent annot_intent = new Intent();
            annot_intent.putExtra("key", ReceiverTag.viewerKeyNotation);
            annot_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
            context.sendBroadcast(annot_intent);
        }
    }

    /**设置注释编辑权限
     *
     * @param context
     * @param viewerAction
     * @param annotImageFilePath
     */
    private static void setEditNotationPermissions(Context context,int viewerAction, String annotImageFilePath){
        // Key 10 with the same bean type as notation; no listener is stored and no reply is
        // handled.
        AztViewerAnnotBean aztViewerAnnotBean = new AztViewerAnnotBean(viewerAction,annotImageFilePath);
        Intent set_permissions = new Intent();
        set_permissions.putExtra("key", 10);
        set_permissions.putExtra("azt_notation_data",aztViewerAnnotBean);
        set_permissions.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(set_permissions);
    }

    /**
     * 保存
     *
     * @param context
     * @param savePDFfileResult
     */
    public static void saveDoc(Context context,GetAztSavePDFfile savePDFfileResult){
        // The reply arrives tagged azt_SavePDFfile and calls this listener.
        AZTPDFSignSDK.savePDFfileResult=savePDFfileResult;
        Intent save_intent = new Intent();
        save_intent.putExtra("key", 7);
        save_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(save_intent);
    }
    private static GetAztSavePDFfile savePDFfileResult;
    /**
     * Set by sweepQrCode. It gets that method's direct results as well as azt_Scan_ChooseSeal
     * replies from the receiver.
     */
    private static GetScanResult scanQRResult;

    /**
     * 显示对话框
     *
     * @param context
     * @param title
     * @param message
     * @param showDialogResult
     */
    public static void showMessage(Context context,String title,String message,final GetShowDialogResult showDialogResult){
        // Title and message travel as separate extras with key 8; the reply gives the listener
        // only a boolean.
        AZTPDFSignSDK.showDialogResult=showDialogResult;
        Intent message_intent = new Intent();
        message_intent.putExtra("key", 8);
        message_intent.putExtra("azt_message", message);
        message_intent.putExtra("azt_title", title);
        message_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(message_intent);
    }

    /**
     * 显示等待dialog
     * @param context
     * @param showWaitingDialog 是否显示
     */
    public static void showWaitingDialog(Context context,boolean showWaitingDialog){
        // Key 11 with a flag that, per the doc comment, shows or hides the waiting dialog; no
        // reply is expected.
        Intent showWaitingDialog_intent = new Intent();
        showWaitingDialog_intent.putExtra("key", 11);
        showWaitingDialog_intent.putExtra("azt_showWaitingDialog", showWaitingDialog);
        showWaitingDialog_intent.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(showWaitingDialog_intent);
    }


    private static GetShowDialogResult showDialogResult;
    /**
     * 注册广播 调用本SDK模组签章接口之前调用
     *
     * @param context
     */
    public static AztAnySignBroadcastReceiver registerSignCallback(Context context) {
        // A new receiver is built on every call, so registering twice sends each reply to the
        // listeners twice. Keep the returned instance to pass to signCallbackDestory.
        AztAnySignBroadcastReceiver mReceiver = new AztAnySignBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverTag.getFunctionSendInterface(context));
        // RECEIVER_NOT_EXPORTED exists from API 33 and limits this runtime receiver to broadcasts
        // from the same app, which matches the app-internal replies it handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }

        return mReceiver;
    }
    private static GetAztAnnotImageResult annotImageResult;
    private static GetActivityForResult activityForResult;
    private static AZTScanningInterface.AztScanBroadcastReceiver scanBroadcastReceiver;

    /**
     * 注册广播 调用SDK本模组SWEEPQRCOde接口之前调用
     *
     * @param context
     */
    public static void registerScanCallback(Context context) {
        // The static field makes repeat calls register the scan receiver only once, until
        // signCallbackDestory clears it.
        if(scanBroadcastReceiver==null){
            scanBroadcastReceiver=AZTScanningInterface.registerScanCallback(context);
        }
    }

    /**
     * 解绑广播，当有广播不再监听时一定要在onDestroy中unregisterReceiver
     *
     * @param context
     * @param mReceiver
     */
    public static void signCallbackDestory(Context context, AztAnySignBroadcastReceiver mReceiver) {
        // unregisterReceiver throws IllegalArgumentException when given a receiver that is not
        // registered. The scan receiver is torn down here too, and clearing its field lets
        // registerScanCallback register it again.
        context.unregisterReceiver(mReceiver);
        if(scanBroadcastReceiver!=null){
            AZTScanningInterface.scanCallbackDestory(context,scanBroadcastReceiver);
            scanBroadcastReceiver=null;
        }
    }

    /**
     * 设备授权绑定远程印模
     *
     * @param activity
     * @param onResult
     */
    public static void deviceCertBinding(Activity activity, DeviceBindResult onResult) {
        // Once the license passes, the flow logs in directly when the stored certificate has
        // non-empty credentials, and otherwise asks for them in a dialog. Every outcome reaches
        // bindResult, some of them after activities finish.
        AZTPDFSignSDK.bindResult=onResult;
        if (ParameterCheck.checkSetDeployServicLicense(servicLicense)){
            if (getSignCert()!=null&&getSignCert().getSignCertContent()!=null){
                // When checkIsEmpty reports the stored id or password as empty, the user is asked
                // for them instead.
                if (NormalUtils.checkIsEmpty(getSignCert().getSignCertContent().getUser_id(),getSignCert().getSignCertContent().getUser_pwd())){
                    showLoginDialog(activity);
                }else {
                    toYqtLogin(activity);
                }
            }else {
                showLoginDialog(activity);
            }


        }else {
            // A failed license check ends the flow with null data, before any dialog or network
            // call.
            bindResult.onResult(false,"信息配置有误",null);
        }
    }

    /**
     * Shared by deviceCertBinding, showLoginDialog, toYqtLogin and the receiver's device-seal tag.
     */
    private static DeviceBindResult bindResult;

    /**
     * SE扫描签名
     *
     * @param context
     * @param account
     * @param ps
     * @param onResult
     */
    public static void sweepQrCode(final Context context, final String account, final String ps, GetScanResult onResult) {
        // Checks only that a license exists, not the full validation that deviceCertBinding runs,
        // then opens the scanner and handles the QR text asynchronously.
        scanQRResult=onResult;
        if (servicLicense==null){
            scanQRResult.onResult(false,"参数设置有误","");
        }else {
            AZTScanningInterface.AZTQRScanWithNavCtr(context, new GetBaseScanResult() {
                @Override
                public void onResult(boolean isSuccess, String msg, String code) {
                    if (isSuccess){
                        // QR text without the "<softsign>" marker is returned unchanged as the
                        // third argument, with isSuccess false.
                        if (code.contains("<softsign>")){
                            // substring(10) drops the first ten characters, which is the length of
                            // "<softsign>" when the text starts with it. The rest is decrypted
                            // with the license AES key, and a null result counts as failure.
                            String jm = AESSignESAUtils.jiemi(code.substring(10),servicLicense.getAesSecretkey());
                            if (jm!=null){
                                if (jm.contains("<azt>")){
                                    // Keeps everything after the first "<azt>" (five characters)
                                    // and encrypts it again with the same key. For example,
                                    // decrypted "ab<azt>XYZ" gives "XYZ" before encryption.
                                    final String scanKey = AESSignESAUtils.jiami(jm.substring(jm.indexOf("<azt>")+5,jm.length()),servicLicense.getAesSecretkey());
                                    // account and ps go to the SE query unchanged. On success the
                                    // seal list screen opens and scanQRResult is not called on
                                    // that path.
                                    SEAsyncTaskTools.getSEScan(scanKey, account, ps, new SEAsyncTaskTools.GetSEScanInterface() {
                                        @Override
                                        public void getResult(boolean isSuccess, String resultMsg, List<SESealBean> seSealBeans) {
                                            if (isSuccess){
                                                //这里打开印章选择页面
                                                Intent intent=new Intent();
                                                intent.setClass(context, SEScanSealListActivity.class);
                                                // The cast picks the Serializable putExtra overload;
                                                // it throws ClassCastException if the runtime list
                                                // class is not Serializable.
                                                intent.putExtra("seSealBeans",(Serializable)seSealBeans);
                                                intent.putExtra("account",account);
                                                intent.putExtra("scan_key",scanKey);
                                                context.startActivity(intent);
                                            }else {
                                                scanQRResult.onResult(false,resultMsg,"");
                                            }
                                        }
                                    });
                                }else {
                                    // A decrypted text without "<azt>" gets the same message as a
                                    // failed decryption.
                                    scanQRResult.onResult(false,"数据处理异常","");
                                }
                            }else {
                                scanQRResult.onResult(false,"数据处理异常","");
                            }
                        }else {
                            scanQRResult.onResult(false,"",code);
                        }
                    }else {
                        // Scanner failures pass on the scanner's own message with an empty code.
                        scanQRResult.onResult(false,msg,"");
                    }
                }
            });
        }
    }

    /**
     * 通过阅读器执行startActivityForResult
     * @param context 上下文对象
     * @param intentParam Intent传递的参数
     * @param requestCode 请求码
     * @param onActivityForResult startActivityForResult结果返回bean类
     */
    public static void aztStartActivityForResult(Context context, Bundle intentParam,int requestCode,GetActivityForResult onActivityForResult){
        // The Bundle and request code travel as extras for the viewer; the reply tagged
        // azt_activity_forResult returns a Bundle to this listener.
        activityForResult=onActivityForResult;
        Intent startActivityForResult = new Intent();
        startActivityForResult.putExtra("key", ReceiverTag.viewerKeyOnActivityForResult);
        startActivityForResult.putExtra("Bundle",intentParam);
        startActivityForResult.putExtra("requestCode",requestCode);
        startActivityForResult.setAction(ReceiverTag.getReceiverSendFunctionAction(context));
        context.sendBroadcast(startActivityForResult);
    }

    public static void showLoginDialog(final Activity activity){
        // The dialog is shown before its window content is set, so the layout installed during
        // show() does not replace the custom view.
        final AlertDialog loginDialog = new AlertDialog.Builder(activity).create();
        loginDialog.show();
        // With cancel turned off, only the two buttons can end the dialog, and each one either
        // reports to bindResult or moves on to login.
        loginDialog.setCancelable(false);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText fields inside an AlertDialog bring up
        // the soft keyboard.
        loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loginDialog.getWindow().setContentView(R.layout.azt_dialog_mobile_login);
        final EditText account_eidt= (EditText) loginDialog.getWindow().findViewById(R.id.edit_mobile_login_account);
        final EditText ps_eidt= (EditText) loginDialog.getWindow().findViewById(R.id.edit_mobile_login_ps);
        loginDialog.getWindow().findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling reports failure with null data, the same shape as a configuration
                // error.
                bindResult.onResult(false,"用户取消流程",null);
                loginDialog.dismiss();
            }
        });
        loginDialog.getWindow().findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String account = account_eidt.getText().toString().trim();
                final String ps = ps_eidt.getText().toString().trim();
                // Missing input only shows a toast, and the dialog stays open for another try.
                if (NormalUtils.checkIsEmpty(account,ps)) {
                    ToastTool.showToast(activity,"请填写完整信息");
                }else if (getSignCert()==null) {
                    bindResult.onResult(false,"信息配置有误",null);
                    loginDialog.dismiss();
                }else {
                    // Credentials are written into the stored certificate, so a later
                    // deviceCertBinding finds them non-empty and skips the dialog.
                    getSignCert().setSignCertContent(new CertContent(account, ps));
                    // Login runs asynchronously; the dialog is dismissed right away, and the
                    // result arrives later through bindResult.
                    toYqtLogin(activity);
                    loginDialog.dismiss();
                }
            }
        });

    }
    /**
     * 用户进行yqt登录
     *
     * @param context
     */
    private static void toYqtLogin(final Activity context){
        // Expects a license and a certificate with CertContent, which both callers ensure. The
        // endpoint is the mobile server address with "/Mobile/callingInterface" appended.
        MobileSSLRequestTools.yqtLogin(context, getServicLicense().getMobileSever() + "/Mobile/callingInterface",
                getSignCert().getSignCertContent().getUser_id(), getSignCert().getSignCertContent().getUser_pwd(), new MobileSSLRequestTools.GetLoginInterface() {
                    @Override
                    public void getResult(boolean isSuccess, String resultMsg, final String[] loginData) {
                        // On success, indices 0, 1, 3 and 4 of loginData fill token, user id, name
                        // and ID card; index 2 is not read.
                        if (isSuccess) {
                            // On success the bean takes the server address from the license and
                            // identity fields from the login data, then is used to load the user's
                            // seals.
                            final MobileInfoBean mobileInfoBean = new MobileInfoBean();
                            mobileInfoBean.setServerUrl(getServicLicense().getMobileSever());
                            mobileInfoBean.setToken(loginData[0]);
                            mobileInfoBean.setUserId(loginData[1]);
                            mobileInfoBean.setName(loginData[3]);
                            mobileInfoBean.setIdcard(loginData[4]);
                            MobileSSLRequestTools.initMobileSSL(context, mobileInfoBean, new MobileSSLRequestTools.InitMobileSealInterface() {
                                @Override
                                public void getResult(boolean isSuccess, String resultMsg, List<MobileSealBeanS.MobileSealBean> mobileSealBeans) {
                                    if (isSuccess) {
                                        // An empty seal list still counts as success; the message
                                        // is passed as the third argument.
                                        if (mobileSealBeans.size() == 0) {
                                            bindResult.onResult(true, "", "此用户暂无可操作已授权设备印模");
                                        } else {
                                            for (MobileSealBeanS.MobileSealBean mobileSealBean:mobileSealBeans) {
                                                // The first seal in state "1" or "2" opens the seal
                                                // screen with the whole list placed in
                                                // SDKMobileSSLData. The return stops the loop, so at
                                                // most one screen starts and bindResult is not
                                                // called here.
                                                if (mobileSealBean.getState().equals("1") || mobileSealBean.getState().equals("2")) {
                                                    Intent mps = new Intent();
                                                    mps.setClass(context, MobileDeviceSealActivity.class);
                                                    mps.putExtra("MobileInfoBean",mobileInfoBean);
                                                    mps.putExtra("deviceCertBindingTo",true);
                                                    SDKMobileSSLData.mobileSealBeanS=new MobileSealBeanS(mobileSealBeans);
                                                    // Started with request code 0 on the Activity passed
                                                    // down from deviceCertBinding or showLoginDialog.
                                                    context.startActivityForResult(mps,0);
                                                    return;
                                                }
                                            }
                                            // Reached when no seal is in state "1" or "2"; it
                                            // reports the same message as an empty list.
                                            bindResult.onResult(true, "", "此用户暂无可操作已授权设备印模");
                                        }
                                    } else {
                                        // A seal-loading failure passes "" as the third argument,
                                        // where login failures pass null.
                                        bindResult.onResult(false, resultMsg, "");
                                    }

                                }
                            });
                        } else {
                            // A login failure passes on the login service's message with null
                            // data.
                            bindResult.onResult(false,resultMsg,null);
                        }
                    }
                });
    }

    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param onDimensionWith 宽度
     * @param onDimensionHeight 高度
     * @param logoBitmap 二维码logo 可为null
     */
    public static Bitmap generateQRCode(String content,int onDimensionWith,int onDimensionHeight,Bitmap logoBitmap){
        // The code bitmap is built at the requested size before any logo is considered.
        Bitmap bitmap = BitmapUtils.createBarcode(content,onDimensionWith,onDimensionHeight);
        // Only a null logo returns the plain code; otherwise BitmapUtils.addLogo combines the logo
        // with it.
        if (logoBitmap==null||logoBitmap.equals("")){
            return bitmap;
        }else {
            return BitmapUtils.addLogo(bitmap,logoBitmap);
        }
    }

    /**
     * Returns a fixed string that does not depend on any stored configuration.
     */
    public static String getSDKVersion(){
        return "2.0.0";
    }
}
