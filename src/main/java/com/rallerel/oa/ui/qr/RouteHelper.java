/*
 * Routes a parsed scan result to a screen chosen by its type string: an approval detail activity,
 * a file opened through FileUtil, or a web view. The detail parameters arrive as a JSON string and
 * are parsed into DetailPamara before any listener call. A missing result, data, context or
 * parameter string, or a null parse result, returns before startOpen. After startOpen, the
 * listener gets openSuccess or openFailed depending on the branch.
 */
package com.rallerel.oa.ui.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.oa.entity.ScanResultBean;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.workbench.bean.DetailPamara;
import com.rallerel.oa.utils.FileUtil;
import com.oa.base.MgToastUtil;

public class RouteHelper {


    public static void jumpByType(Context context, ScanResultBean resultBean, ActionResultListener listener) {
        if (resultBean == null) return;
        if (resultBean.getData() != null) {
            String detailPamara = resultBean.getData().getDetailPamara();
            if (TextUtils.isEmpty(detailPamara)) return;
            if (context == null) return;

            DetailPamara pamara = JSON.parseObject(detailPamara, DetailPamara.class);
            if (pamara == null) return;

            if (listener != null) listener.startOpen();

            // Switching on a String throws if the type is null. For example, type "link" starts
            // the web view with isVertical true, reports success, and then breaks to the message
            // toast below.
            switch (resultBean.getData().getType()) {
                case "approval_detail":
                    //跳转到审批详情页面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String id = pamara.id;
                    bundle.putString("id", id);
                    intent.putExtras(bundle);
                    intent.setClass(context, SynergDetailActivity.class);
                    context.startActivity(intent);
                    // The approval and file branches return here, so only the link case and
                    // unrecognized types reach the toast of the server message.
                    if (listener != null) listener.openSuccess();
                    return;
                case "oa_file":
                    AttachmentListBean bean = new AttachmentListBean();
                    String name = pamara.name;
                    String ext = pamara.ext;
                    bean.setId(pamara.id);
                    bean.setExt(ext);
                    bean.setName(name);
                    bean.setObject(pamara.show_url);
                    // Success and failure here come from the file download callbacks, which may
                    // fire later; the other callbacks do nothing.
                    FileUtil.getInstance().openFileById(false, bean, context,
                            new FileUtil.Listener() {
                                @Override
                                public void startDownLoad() {
                                }

                                @Override
                                public void getFilePath(String path) {
                                }

                                @Override
                                public void onDownloadSuccess(AttachmentListBean
                                                                      bean) {
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    if (listener != null) listener.openFailed();
                                }

                                @Override
                                public void openSuccess(AttachmentListBean path) {
                                    if (listener != null) listener.openSuccess();
                                }
                            });
                    return;
                case "link":
                    Intent intent2 = new Intent();
                    Bundle bundle2 = new Bundle();
                    String url = pamara.url;
                    bundle2.putString("url", url);
                    bundle2.putBoolean("isVertical", true);
                    intent2.putExtras(bundle2);
                    intent2.setClass(context, ThirdWebViewActivity.class);
                    context.startActivity(intent2);
                    if (listener != null) listener.openSuccess();
                    break;
                default:
                    break;
            }
            // Concatenating with an empty string makes a null message show as the text "null".
            MgToastUtil.showText("" + resultBean.getMsg());
        }
    }

}
