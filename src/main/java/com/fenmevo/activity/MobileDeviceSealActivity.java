/*
 * Lists the device seals that can still be applied for or changed, and runs each choice through
 * identity verification before the apply or change request. mobileSealParse copies the seals with
 * state 1 or 2 from the shared SDKMobileSSLData list into sealBean. Tapping a seal stores it in
 * infoBean, toFace picks a verification path from the channel name, and on success toApply or
 * toChange sends the request. Each successful request removes the seal, and checkSealBeansEmpty
 * closes the screen once the list is empty. The deviceCertBindingTo extra selects SDK mode, which
 * answers by broadcast instead of an activity result.
 */
package com.fenmevo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import azt.com.aztmobilesslsdk.EasySignSafetyAPI;
import azt.com.tools.ToastTool;

import cn.unitid.liveness.FaceConfig;
import cn.unitid.liveness.FaceSDKManager;
import cn.unitid.liveness.LivenessTypeEnum;

import com.fenmevo.adapter.MobileDeviceSealListAdapt;
import com.fenmevo.bean.AztFunctionTag;
import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.data.ReceiverTag;
import com.fenmevo.data.SDKMobileSSLData;
import com.fenmevo.functioninterface.BrushFaceAuthResult;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.MobileSSLRequestTools;
import com.fenmevo.view.dialog.WaitingDialog;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class MobileDeviceSealActivity extends AutoLayoutActivity implements View.OnClickListener {

    private LinearLayout backLin;
    private LinearLayout continueLin;
    /**
     * The filtered, mutable list shown on screen. Successful requests remove seals from it and
     * leave the shared source list as it was.
     */
    private MobileSealBeanS sealBean;
    /**
     * The full seal list read from SDKMobileSSLData.mobileSealBeanS, which must be filled before
     * this screen starts.
     */
    private MobileSealBeanS mobileSealBeanS;
    /**
     * Request data from the MobileInfoBean extra. Every request reads it, and it also holds the
     * seal currently being handled.
     */
    private MobileInfoBean infoBean;
    private ListView sealLv;
    /**
     * True when started with the deviceCertBindingTo extra. Results then go out as a broadcast
     * instead of an activity result.
     */
    private boolean isSDK;
    private MobileDeviceSealListAdapt sealListAdapt;
    private static Dialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scales the layout against a 1080 by 1920 design size before the content view is
        // inflated.
        AutoLayoutConifg.getInstance().useDynamicDesignSize(1080, 1920).init(this);
        setContentView(R.layout.azt_activity_mobile_device_list);
        // initView must run first, because initData and mobileSealParse use continueLin and
        // sealLv.
        initView();
        initData();
    }

    private void initView() {
        backLin = (LinearLayout) findBaseViewById(R.id.lin_back_seal_list);
        continueLin = (LinearLayout) findBaseViewById(R.id.lin_device_continue);
        sealLv = (ListView) findBaseViewById(R.id.lv_device_mobile_list);
        backLin.setOnClickListener(this);
        continueLin.setOnClickListener(this);
    }

    private void initData() {
        loadingView = new Dialog(this, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadingView);
        infoBean = (MobileInfoBean) getIntent().getSerializableExtra("MobileInfoBean");
        isSDK = getIntent().getBooleanExtra("deviceCertBindingTo", false);
        mobileSealBeanS = SDKMobileSSLData.mobileSealBeanS;
        mobileSealParse();
        // The continue button returns success without sending any request, and it is offered only
        // outside SDK mode.
        if (isSDK) {
            continueLin.setVisibility(View.GONE);
        } else {
            continueLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对印章信息数据进行解析，分出可以申请的和不可申请的
     */
    public void mobileSealParse() {
        // A new list, so removing handled seals never changes the list held in SDKMobileSSLData.
        sealBean = new MobileSealBeanS(new ArrayList<MobileSealBeanS.MobileSealBean>());
        for (MobileSealBeanS.MobileSealBean mobileSealBean : mobileSealBeanS.getMobileSealBeans()) {
            // Example: source states 1, 3 and 2 keep the first and third seals. Any state other
            // than 1 or 2 is left out.
            if (mobileSealBean.getState().equals("1") ||
                    mobileSealBean.getState().equals("2")) {
                sealBean.getMobileSealBeans().add(mobileSealBean);
            }
        }
        sealListAdapt = new MobileDeviceSealListAdapt(this, sealBean.getMobileSealBeans());
        sealLv.setAdapter(sealListAdapt);
        sealListAdapt.setItemFunctionListener(new MobileDeviceSealListAdapt.onFunctionListener() {
            @Override
            public void onclick(View view, MobileSealBeanS.MobileSealBean sealBean, int flag) {
                // The tapped seal is stored before verification starts, because toApply, toChange
                // and the removal on success all read it from infoBean.
                infoBean.setMobileSealBean(sealBean);
                // Flag 1 applies and flag 2 changes. Any other flag only stores the seal.
                if (flag == 1) {//申请
                    toFace(true);
                } else if (flag == 2) {//变更
                    toFace(false);
                }

            }
        });
    }

    /**
     * 先申请人脸或活体的图片，然后使用图片对身份进行验证
     *
     * @param isApply true=申请，false=变更
     */
    private void toFace(final boolean isApply) {
        MobileSSLRequestTools.getChannelName(this, infoBean, new MobileSSLRequestTools.ChannelNameInterface() {
            @Override
            public void getResult(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // The channel name picks the path. faceID registers the face through
                    // faceAddToAuth and then continues, while any other name runs the local
                    // liveness check in toYZTFace.
                    if (data.equals("faceID")) {//请求人脸结口注册人脸
                        MobileSSLRequestTools.faceAddToAuth(MobileDeviceSealActivity.this,
                                infoBean, new MobileSSLRequestTools.FaceAddInterface() {
                                    @Override
                                    public void getResult(boolean isSuccess, String message, String data) {
                                        if (isSuccess) {
                                            if (isApply) {
                                                toApply();
                                            } else {
                                                toChange();
                                            }
                                        } else {
                                            ToastTool.showToast(MobileDeviceSealActivity.this, message);
                                        }
                                    }
                                });
                    } else {
                        toYZTFace(isApply);
                    }

                } else {
                    // A failed channel lookup only shows its message, so the seal stays in the
                    // list for another try.
                    ToastTool.showToast(MobileDeviceSealActivity.this, message);
                }
            }
        });
    }

    /**
     * 进行活体检测，并用检测图片校验身份
     *
     * @param isApply true=申请，false=变更
     */
    private void toYZTFace(final boolean isApply) {
        //设置活体检测的参数
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // Draws numbers from 0 to 9 until four actions are collected. The values 0 to 6 map to the
        // seven actions, and 7 to 9 add nothing, so the loop just draws again. The same action can
        // be picked more than once, for example Eye, Eye, HeadUp, Mouth.
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        while (livenessList.size() < 4) {
            int n = (int) (Math.random() * 10);
            if (n == 0) {
                livenessList.add(LivenessTypeEnum.Eye);
            } else if (n == 1) {
                livenessList.add(LivenessTypeEnum.Mouth);
            } else if (n == 2) {
                livenessList.add(LivenessTypeEnum.HeadLeft);
            } else if (n == 3) {
                livenessList.add(LivenessTypeEnum.HeadRight);
            } else if (n == 4) {
                livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
            } else if (n == 5) {
                livenessList.add(LivenessTypeEnum.HeadUp);
            } else if (n == 6) {
                livenessList.add(LivenessTypeEnum.HeadDown);
            }
        }
        // The action list and thresholds are written into the config, which is set back on
        // FaceSDKManager before the liveness screen starts, so that screen uses them.
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(true);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);

        Intent fIntent = new Intent(this, FaceYZTauthActivity.class);
        startActivity(fIntent);
        // Set after startActivity, which only queues the launch, so the callback is in place
        // before the liveness screen can report.
        FaceYZTauthActivity.setYZTFaceResult(new BrushFaceAuthResult() {
            @Override
            public void getResult(boolean isSuccess, String message, String bestImage) {
                // On success the best image goes to faceYZTVerify, and only a passed verification
                // continues to apply or change. A failed check or a failed verification just shows
                // the message.
                if (isSuccess) {
                    //根据基础协议去校验活体比对是否成功
                    MobileSSLRequestTools.faceYZTVerify(MobileDeviceSealActivity.this,
                            infoBean, bestImage, new MobileSSLRequestTools.faceYZTVerifyInterface() {
                                @Override
                                public void getResult(boolean isSuccess, String message) {
                                    if (isSuccess) {
                                        if (isApply) {
                                            toApply();
                                        } else {
                                            toChange();
                                        }
                                    } else {
                                        ToastTool.showToast(MobileDeviceSealActivity.this, message);
                                    }
                                }
                            });
                } else {
                    ToastTool.showToast(MobileDeviceSealActivity.this, message);
                }
            }
        });
    }

    /**
     * 申请印章
     */
    private void toApply() {

        // Algorithm 1 is sent with type 1, the same type the other branch gives algorithm 3.
        if (infoBean.getMobileSealBean().getAlgorithm().equals("1")) {
            MobileSSLRequestTools.mobileSealApply(this, infoBean, 1,
                    new MobileSSLRequestTools.MobileSealApplyInterface() {
                        @Override
                        public void getResult(boolean isSuccess, String message) {
                            if (isSuccess) {
                                // The stored bean is the same object taken from this list, so
                                // remove finds the tapped row, and updateListView redraws without
                                // it.
                                sealBean.getMobileSealBeans().remove(infoBean.getMobileSealBean());
                                sealListAdapt.updateListView(sealBean.getMobileSealBeans());
                                ToastTool.showToastLong(MobileDeviceSealActivity.this, "该设备印章申请成功");
                                // Closes the screen only if this was the last seal. Otherwise the
                                // user can pick the next one.
                                checkSealBeansEmpty();
                            } else {
                                ToastTool.showToast(MobileDeviceSealActivity.this, message);
                            }
                        }
                    });
        } else {
            // 算法 "2" 对应 0，"3" 对应 1，其余为 -1
            int algorithmType = 1;
            if (infoBean.getMobileSealBean().getAlgorithm().equals("2")) {
                algorithmType = 0;
            } else if (!infoBean.getMobileSealBean().getAlgorithm().equals("3")) {
                algorithmType = -1;
            }
            MobileSSLRequestTools.mobileSealApply(this, infoBean, algorithmType,
                    new MobileSSLRequestTools.MobileSealApplyInterface() {
                        @Override
                        public void getResult(boolean isSuccess, String message) {
                            if (isSuccess) {
                                sealBean.getMobileSealBeans().remove(infoBean.getMobileSealBean());
                                sealListAdapt.updateListView(sealBean.getMobileSealBeans());
                                ToastTool.showToastLong(MobileDeviceSealActivity.this, "此设备印章申请成功");
                                checkSealBeansEmpty();

                            } else {
                                ToastTool.showToast(MobileDeviceSealActivity.this, message);
                            }
                        }
                    });
        }
    }

    /**
     * Closes the screen only once no seal is left. In SDK mode it broadcasts function tag
     * azt_activity_MobileDeviceSealActivity with success. Otherwise it returns result 8000 with
     * MobileDeviceSealFlag true.
     */
    private void checkSealBeansEmpty() {
        // Example: with two seals, the first success leaves one and the screen stays open. The
        // second success empties the list and closes the screen.
        if (sealBean.getMobileSealBeans().size() == 0) {
            if (isSDK) { //SDK中进入
                Intent intentBroad = new Intent();
                intentBroad.setAction(ReceiverTag.getFunctionSendInterface(MobileDeviceSealActivity.this));
                intentBroad.putExtra("azt_viewer_function_tag", AztFunctionTag.azt_activity_MobileDeviceSealActivity);
                intentBroad.putExtra("resultBool", true);
                intentBroad.putExtra("resultSuccess", "");
                intentBroad.putExtra("resultErro", "");
                sendBroadcast(intentBroad);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("MobileDeviceSealFlag", true);
                setResult(8000, intent);
                finish();
            }
        }
    }

    /**
     * 变更印章
     */
    private void toChange() {
        // A change passes no algorithm type, unlike toApply. On success the seal leaves the list
        // just as it does after an application.
        MobileSSLRequestTools.mobileSealChangeDevice(this, infoBean,
                new MobileSSLRequestTools.MobileSealChangeInterface() {
                    @Override
                    public void getResult(boolean isSuccess, String message) {
                        if (isSuccess) {
                            sealBean.getMobileSealBeans().remove(infoBean.getMobileSealBean());
                            sealListAdapt.updateListView(sealBean.getMobileSealBeans());
                            ToastTool.showToastLong(MobileDeviceSealActivity.this, "此设备印章变更成功");
                            checkSealBeansEmpty();
                        } else {
                            ToastTool.showToastLong(MobileDeviceSealActivity.this, message);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_back_seal_list) {
            // In SDK mode, back sends the same broadcast, with resultBool true, that an emptied
            // list sends.
            if (isSDK) {
                Intent intentBroad = new Intent();
                intentBroad.setAction(ReceiverTag.getFunctionSendInterface(MobileDeviceSealActivity.this));
                intentBroad.putExtra("azt_viewer_function_tag", AztFunctionTag.azt_activity_MobileDeviceSealActivity);
                intentBroad.putExtra("resultBool", true);
                intentBroad.putExtra("resultSuccess", "");
                intentBroad.putExtra("resultErro", "");
                sendBroadcast(intentBroad);
                finish();
            } else {
                // Outside SDK mode, back returns result 8000 with MobileDeviceSealFlag false.
                // Continue and an emptied list both return true.
                Intent intent = new Intent();
                intent.putExtra("MobileDeviceSealFlag", false);
                setResult(8000, intent);
                finish();
            }
        } else if (v.getId() == R.id.lin_device_continue) {
            Intent intent = new Intent();
            intent.putExtra("MobileDeviceSealFlag", true);
            setResult(8000, intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The device-id and key requests started from this screen wait for this answer.
        EasySignSafetyAPI.initPermission(this, requestCode, permissions, grantResults);
    }
}
