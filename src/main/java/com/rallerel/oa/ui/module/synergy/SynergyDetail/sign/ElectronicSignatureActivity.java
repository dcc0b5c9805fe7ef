/*
 * Lists the attachments of one item that can be signed and signs the one the user taps, either on
 * the server or in an on-device PDF signing viewer. initView reads the item id and operation type
 * from the intent, registers the SDK callback receiver and requests the file list. That response
 * fills the adapter's shared list and configures the SDK license, seal image and certificate
 * through setSetting. Operation types 9, 10, 13 and 14 send the tap straight to the signature
 * endpoint and close the screen with RESULT_OK; any other type downloads the file into the viewer,
 * whose seal and save buttons end in a sticky SignPdfEvent. getTitleText must run before
 * setSetting because it sets seal_nature, which picks a personal or organisation seal.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail.sign;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.fenmevo.AZTPDFSignSDK;
import com.fenmevo.bean.AztReaderBeans;
import com.fenmevo.bean.AztReaderUiBean;
import com.fenmevo.data.DeployServicLicense;
import com.fenmevo.data.SealImgContent;
import com.fenmevo.data.SignCert;
import com.fenmevo.data.SignSealImg;
import com.fenmevo.functioninterface.GetAztSavePDFfile;
import com.fenmevo.functioninterface.GetAztSignatureResult;
import com.fenmevo.functioninterface.GetOpenPDFResult;
import com.fenmevo.functioninterface.SelectedItemIndex;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.SignFileListBean;
import com.rallerel.oa.eventbean.SignPdfEvent;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.adapter.ElectronicSignAdapter;
import com.rallerel.oa.ui.module.synergy.bean.SignLogcat;
import com.rallerel.oa.ui.module.synergy.bean.SignPdfResultBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.utils.FileUtil;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.ebookdroid.pdfdroid.analysis.Xmlread;

public class ElectronicSignatureActivity extends BaseActivity {
    /**
     * The same list instance is handed to the adapter in initView, so loadFile changes it in place
     * and then notifies the adapter instead of creating a new list.
     */
    List<AttachmentListBean> dataBeans = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ElectronicSignAdapter electronicSignAdapter;
    /**
     * Item id read from the Constants.UID extra and sent with both the file-list and signature
     * requests; signFile does nothing while it is empty.
     */
    String mid;
    /**
     * Read from the Constants.CONTENTTYPE extra; it picks the title, the seal nature and whether a
     * tap goes to the server or to the viewer.
     */
    int opType;
    /**
     * Created once by initSign and released in onDestroy.
     */
    AZTPDFSignSDK.AztAnySignBroadcastReceiver receiver;
    /**
     * signSealImg and signCert are built in setSetting when the file list arrives and are applied
     * to the SDK again just before each on-device signature.
     */
    SignSealImg signSealImg;
    SignCert signCert = null;
    /**
     * Set only by getTitleText, to 101, 001 or 102 for operation types 8, 11 and 12. It stays null
     * for the other types, which then take the organisation seal branch in setSetting.
     */
    String seal_nature;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_electronic_sign_layout;
    }

    @Override
    protected String setTitle() {
        return "电子签章";
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null, so the launching intent has to carry both the id and the
        // type extras.
        mid = getIntent().getExtras().getString(Constants.UID);
        opType = getIntent().getExtras().getInt(Constants.CONTENTTYPE);
        // Besides returning the title, getTitleText sets seal_nature here, before loadFile's
        // response reaches setSetting, which reads it.
        setTitleText(getTitleText());
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        electronicSignAdapter = new ElectronicSignAdapter(dataBeans);
        recyclerView.setAdapter(electronicSignAdapter);
        electronicSignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataBeans != null) {
                    final AttachmentListBean attachmentListSignBean = dataBeans.get(position);
                    if (attachmentListSignBean != null) {
                        // These four types are signed entirely by the server, so no download or
                        // viewer is needed; any other type opens a local copy for signing in the
                        // SDK viewer.
                        if (opType == 10 || opType == 9 || opType == 13 || opType == 14) {
                            //调用签名接口
                            signFile(attachmentListSignBean.getId(), opType);
                            return;
                        }
                        // The progress indicator shown in startDownLoad is dismissed either in
                        // onDownloadFailed or in getFilePath, which then opens the local file in
                        // the viewer with the attachment id.
                        FileUtil.getInstance().openFileById(false, false, attachmentListSignBean, mActivity, new FileUtil.Listener() {
                            @Override
                            public void startDownLoad() {
                                showProgress();
                            }

                            @Override
                            public void openSuccess(AttachmentListBean attachmentBean) {
                            }

                            @Override
                            public void onDownloadSuccess(AttachmentListBean attachmentBean) {

                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                dismissProgress();
                            }

                            @Override
                            public void getFilePath(String filePath) {
                                dismissProgress();
                                enterSign(filePath, attachmentListSignBean.getId(), opType);
                            }
                        });
                    }
                }
            }
        });
        // initSign runs before loadFile, so the callback receiver exists before the list response
        // configures the SDK and before any document can be opened.
        initSign();
        loadFile();
    }

    /**
     * 文件签名
     *
     * @param attachmentId 附件id
     * @param opType       操作类型，对应签名类型 6:二维码， 5:水印 ，2公章骑缝签，7合同骑缝章
     */
    private void signFile(String attachmentId, int opType) {
        // Maps the operation type to the server's sign type code. For example, opType 9 gives "6"
        // and opType 14 gives "7"; any other type leaves it empty, and the guard below returns
        // without a request.
        String signType = "";
        if (opType == 10) {
            signType = "2";
        } else if (opType == 9) {
            signType = "6";
        } else if (opType == 13) {
            signType = "5";
        } else if (opType == 14) {
            signType = "7";
        }
        if (TextUtils.isEmpty(attachmentId) || TextUtils.isEmpty(signType) || TextUtils.isEmpty(mid)) {
            return;
        }
        // The request runs on the io scheduler, delivers on the main thread and is disposed when
        // the activity is destroyed. The progress indicator is shown on subscribe and hidden in
        // onError or onComplete.
        HttpObserver.getInstance().signature(mActivity, attachmentId, signType, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean != null) {
                            MgToastUtil.showText(bean.getMsg());
                            Intent intent = new Intent();
                            // The first non-null response reports success to the caller and
                            // closes this screen.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            MgToastUtil.showText(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    private void loadFile() {
        // Fetches the signable attachments for mid. onNext clears the list before adding, so a
        // repeated call never duplicates entries.
        HttpObserver.getInstance().getSignFile(mActivity, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<SignFileListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(SignFileListBean bean) {

                        // All three levels must be present. Only then is the list replaced and the
                        // SDK configured, so a response without the attachment list leaves the
                        // signing settings unset.
                        if (bean != null && bean.getData() != null && bean.getData().getAttachment_list_sign() != null) {
                            dataBeans.clear();
                            dataBeans.addAll(bean.getData().getAttachment_list_sign());
                            electronicSignAdapter.notifyDataSetChanged();
                            // Runs after the adapter update and uses the same response, so the
                            // license, seal image and certificate all come from it.
                            setSetting(bean);
                        } else {
                            MgToastUtil.showText(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * 注册签章SDK回调
     */
    private void initSign() {

        // The null check stops repeated calls from registering a second receiver; onDestroy
        // unregisters the one stored here.
        if (receiver == null) {
            receiver = AZTPDFSignSDK.registerSignCallback(this);
        }
    }

    //跳转到签章Activity
    private void enterSign(String filePath, final String ossId, final int opType) {
        // Stops with a toast when the downloaded path does not exist, so the viewer is never
        // opened on a missing file.
        boolean isFile = FileUtils.isFileExists(filePath);
        if (!isFile) {
            MgToastUtil.showText("签章文件不存在！");
            return;
        }
        // Builds two toolbar buttons, first the seal button labelled with the screen title and
        // then the save button. The listener below handles index 0 as signing and index 1 as
        // saving, matching this order.
        List<AztReaderUiBean> list = new ArrayList<>();
        AztReaderUiBean bean = new AztReaderUiBean();
        bean.setFunctionImg(R.drawable.azt_seal);
        bean.setFunctionTxt(getTitleText());
        list.add(bean);
        AztReaderUiBean saveBean = new AztReaderUiBean();
        saveBean.setFunctionImg(R.drawable.azt_save);
        saveBean.setFunctionTxt("保存");
        list.add(saveBean);
        AztReaderBeans beans = new AztReaderBeans();
        beans.setUiBeans(list);
        beans.setShowNumber(2);

        AZTPDFSignSDK.setToolbarButtons(beans);

        AZTPDFSignSDK.openDoc(this, filePath, "", new GetOpenPDFResult() {
            @Override
            public void openPDFResult(boolean isSuccess, String result) {
            }
        });
        // One listener handles every viewer event. itemExplain 1 comes with a toolbar button
        // index, and itemExplain 2 carries a JSON result.
        AZTPDFSignSDK.getEvent(new SelectedItemIndex() {
            @Override
            public void onItemClick(int itemExplain, int index, String result) {
                if (itemExplain == 1) {
                    if (index == 0) {
                        // Applies the seal image and certificate built in setSetting again right
                        // before signing, so the signature uses the settings from the latest file
                        // list response.
                        AZTPDFSignSDK.setSealImage(signSealImg);
                        AZTPDFSignSDK.setSignCert(signCert);
                        AZTPDFSignSDK.signature(mActivity, new GetAztSignatureResult() {
                            @Override
                            public void onSuccess(String msg) {
                                LogUtils.e("dasads", msg + "");
                            }

                            @Override
                            public void onErro(String erro) {
                                MgToastUtil.showText(erro + "");
                                LogUtils.e("dasads", erro + "");
                            }
                        });
                    } else if (index == 1) {
                        // On save the SDK returns a JSON log that is parsed into SignLogcat.
                        // saveFile then posts an event only if signatures were added or deleted.
                        AZTPDFSignSDK.saveDoc(mActivity, new GetAztSavePDFfile() {
                            @Override
                            public void onSuccess(String result) {
                                SignLogcat signLogcat = JSON.parseObject(result, SignLogcat.class);
                                saveFile(signLogcat, ossId);
                            }

                            @Override
                            public void onErro(String error) {
                                MgToastUtil.showText(error + "");
                            }
                        });
                    }
                } else if (itemExplain == 2) {
                    // The result JSON holds a logcat field that is itself a JSON string, so it is
                    // parsed twice: first into SignPdfResultBean, then into SignLogcat. An empty
                    // result is skipped.
                    if (!TextUtils.isEmpty(result)) {
                        SignPdfResultBean signPdfResultBean = JSON.parseObject(result, SignPdfResultBean.class);
                        SignLogcat signLogcat = JSON.parseObject(signPdfResultBean.getLogcat(), SignLogcat.class);
                        saveFile(signLogcat, ossId);
                    }
                }
            }
        });

    }

    /**
     * Returns the screen title for the operation type and, only for types 8, 11 and 12, also
     * records seal_nature; types outside 8 to 14 get an empty title. For example, opType 11
     * returns the personal signature title and sets seal_nature to 001.
     */
    private String getTitleText() {
        String title = "";
        if (opType == 8) {
            title = "公章签章"; //101 公章章
            seal_nature = "101";
        } else if (opType == 11) {
            title = "个人电子签名";  //001 个人手签
            seal_nature = "001";
        } else if (opType == 12) {
            title = "合同章"; //102 合同章
            seal_nature = "102";
        } else if (opType == 13) {
            title = "水印";
        } else if (opType == 10) {
            title = "公章骑缝章";
        } else if (opType == 9) {
            title = "二维码";
        } else if (opType == 14) {
            title = "合同骑缝章";
        }
        return title;
    }

    /**
     * Posts only when at least one signature was added or removed. Counts of 0 and 0 post nothing,
     * while 1 and 0 post the PDF path with ossId. The event is sticky, so a subscriber that
     * registers later still receives the most recent one.
     */
    private void saveFile(SignLogcat signLogcat, String ossId) {
        if (null != signLogcat) {
            int signNumber = signLogcat.getSignNumber();
            int deletSignNumber = signLogcat.getDeletSignNumber();
            if (signNumber > 0 || deletSignNumber > 0) {
                SignPdfEvent signPdfEvent = new SignPdfEvent(signLogcat.getPdfPath(), ossId);
                EventBus.getDefault().postSticky(signPdfEvent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the viewer document, then unregisters the receiver only if initSign created one.
        AZTPDFSignSDK.closeDoc(mActivity);
        if (receiver != null) {
            AZTPDFSignSDK.signCallbackDestory(this, receiver);
        }
    }

    /**
     * Copies the server-supplied license fields into the SDK. It then builds the seal image and
     * certificate and keeps them in fields, so the viewer's sign button can apply them again.
     */
    public void setSetting(SignFileListBean signFileListBean) {
        if (signFileListBean != null && signFileListBean.getData() != null) {
            SignFileListBean.DataBean dataBean = signFileListBean.getData();
            DeployServicLicense deployServicLicense = new DeployServicLicense();
            deployServicLicense.setAesSecretkey(dataBean.getAesSecretKey());
            deployServicLicense.setAppId(dataBean.getAppid());
            deployServicLicense.setAppToken(dataBean.getAppToken());
            deployServicLicense.setPlatPubkey(dataBean.getPlatPubKey());
            deployServicLicense.setSignType(dataBean.getSignType());
            deployServicLicense.setUserPrikey(dataBean.getUserPriKey());
            deployServicLicense.setVersion(dataBean.getVersion());
            deployServicLicense.setServiceUrl(dataBean.getServiceUrl());
            // serviceType arrives as a string and must be a decimal integer; a null or non-numeric
            // value makes parseInt throw NumberFormatException before the license is applied.
            deployServicLicense.setServiceType(Integer.parseInt(dataBean.getServiceType()));
            AZTPDFSignSDK.setDeployServicLicense(deployServicLicense);

            //设置印章图片
            signSealImg = new SignSealImg();
            SealImgContent sealImgContent;
            // Only seal_nature 001 builds a seal from the user's name and id number, with image
            // type 3 and sign type 2. Every other value, null included, uses the organisation name
            // and number with image type 2 and sign type 1. For example, opType 12 sets 102, so
            // the organisation branch runs.
            if ("001".equalsIgnoreCase(seal_nature)) {
                signSealImg.setSealImgType(3);
                signSealImg.setSealSignType(2);
                // The empty-string prefix turns a null getter result into the text "null" instead
                // of passing null.
                sealImgContent = new SealImgContent("" + dataBean.getUsername(), "" + dataBean.getIdcard_no(), "2");
            } else {
                sealImgContent = new SealImgContent("" + dataBean.getOrganization_name(), "" + dataBean.getOrganization_no(), "1");
                signSealImg.setSealImgType(2);
                signSealImg.setSealSignType(1);
            }
            signSealImg.setSealPositionType(1);  //印章位置类型
            // Stored as is, so it is null for operation types that getTitleText does not map.
            sealImgContent.setSeal_nature(seal_nature); //设置印章的类型
            signSealImg.setSealImgContent(sealImgContent);
            signSealImg.setSealSigner(Xmlread.getFromBASE64ByteEncode("demo"));
            AZTPDFSignSDK.setSealImage(signSealImg);

            //签章证书信息
            signCert = new SignCert();
            signCert.setSignCertType(2); // 设置签章证书类型
            AZTPDFSignSDK.setSignCert(signCert);
        }
    }
}
