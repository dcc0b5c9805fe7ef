/*
 * Shows a list of attachments passed in through the Intent and lets the user open or download each
 * one. It also lets the user add new files by picking a photo, taking one, or choosing a file on
 * another attachment screen. Downloads run on a new thread and report back through a Handler
 * created in initControl; the Handler dismisses the progress dialog and opens the file with a MIME
 * type chosen from its extension. Each new file is uploaded, its returned id is posted to the
 * approval info, and the file is appended to mBottomList, which the adapter lists below the
 * received attachments. Leaving through the left toolbar title or Back returns mBottomList to the
 * caller with result code 3.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.DownloadUtil;
import com.rallerel.oa.R;
import com.rallerel.oa.message.AttachmentListActiviy;
import com.rallerel.oa.message.MessageInfoEntity.MessageInfoBean;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.DocumentIntentUtils;
import com.rallerel.oa.other.PhotoViedoFileUtil;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FowardAttachmentListActiviy extends AppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private FowardAttachmentListAdapter mAdapter;
    /**
     * Received attachments. getLocalData replaces this list with the one from the Intent extras,
     * and every click handler indexes into it by adapter position.
     */
    private List<MessageInfoBean.AttachmentListBean> mAttachment_list = new ArrayList<>();
    private CusProgress mProgress;
    private Handler mHandler;

    /**
     * Attachments uploaded on this screen. The adapter shows them after the received ones, and
     * they are handed back to the caller on exit.
     */
    private List<MessageInfoBean.AttachmentListBean> mBottomList = new ArrayList<>();
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;
    private FrameLayout mViewblank;
    private String photoId;
    /**
     * Full path of the photo being taken. It is set before the camera starts so that
     * onActivityResult can find the file under request code 22.
     */
    private String imagePath;
    private String mId;
    private String a_type;

    /**
     * Chooses the branch taken in each click handler; onCreate sets it to 0.
     */
    private int mtype;
    private boolean mShowUpload;

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_right_title)
    TextView tvRighttitle;
    @BindView(R.id.anchor)
    LinearLayout anchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foward_attachment_listlayout);
        ButterKnife.bind(this);
        // getLocalData must run before initControl, because the adapter is built with the
        // mAttachment_list reference that getLocalData replaces. In the reverse order the adapter
        // would keep the empty initial list.
        mtype = 0;
        // getExtras() is dereferenced here and again in getLocalData, so this screen has to be
        // started with extras.
        mShowUpload = this.getIntent().getExtras().getBoolean("showUpload", false);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        if (mtype == 0) {
            mAttachment_list.clear();
            // The clear above only empties the initial list; the field is then pointed at the list
            // taken from the extras.
            mAttachment_list = (List<MessageInfoBean.AttachmentListBean>) getIntent().getExtras().getSerializable("attachmentlist");
            mId = getIntent().getStringExtra("id");
            a_type = getIntent().getStringExtra("a_type");
        }
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new FowardAttachmentListAdapter(this, mAttachment_list,new ArrayList<MessageInfoBean.AttachmentListBean>());
        mAdapter.setViewClikListener(new FowardAttachmentListAdapter.OnViewClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                MessageInfoBean.AttachmentListBean attachmentlistbean = mAttachment_list.get(position);
                if (mtype == 0) {
                    String reddotfilePath = Constants.FILEPATH;
                    // Looks for a copy already downloaded under Constants.FILEPATH with the name
                    // localFileName would give it. It opens the first match directly and downloads
                    // only when none is found.
                    List<File> recfiles = FileUtils.listFilesInDir(reddotfilePath);
                    for (File ld : recfiles) {
                        if (ld.getName().equals(localFileName(attachmentlistbean.getName()))) {
                            // The empty type passed here is used only if none of the known
                            // extensions in openFilebyApp match.
                            openFilebyApp(ld.getAbsolutePath(), ld.getAbsolutePath(), "");
                            return;
                        }
                    }
                    downFileOpen(attachmentlistbean.getObject(), attachmentlistbean.getName());
                } else if (mtype == 1) {
                    String url = attachmentlistbean.getObject();
                    String name = attachmentlistbean.getObject();
                    downFileOpen(url, name);
                }
            }
        });
        mAdapter.setDownloadClikListener(new FowardAttachmentListAdapter.OnDownloadClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                if (mtype == 0) {
                    // The URL comes from the attachment's object, and the file is saved under its
                    // sanitised name.
                    final String url = mAttachment_list.get(position).getObject();
                    final String name = localFileName(mAttachment_list.get(position).getName());
                    showProgress();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //检测是不是绝对路径
                            String realUrl = url;
                            // Relative URLs get the host prepended, e.g. "/files/a.pdf" becomes
                            // Util.getHost() + "/files/a.pdf". Values that already start with
                            // "http" are used as they are.
                            if (!realUrl.startsWith("http")) {
                                realUrl = Util.getHost() + url;
                            }
                            DownloadUtil.get().download(realUrl, Constants.FILEPATH, name, new DownloadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(File file) {
                                    LogUtils.d("成功");
                                    ToastUtils.showShort("下载成功");
                                    // Dismissing the dialog and starting the viewer go through
                                    // mHandler, so they run on the thread that created it in
                                    // initControl rather than on the download thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();

                                            String filepath = Constants.FILEPATH + name;
                                            // The type defaults to PDF and changes only for Word
                                            // or Excel extensions. For example, "budget.xlsx"
                                            // gives "application/vnd.ms-excel", while "notes.txt"
                                            // stays "application/pdf".
                                            String type = "application/pdf";
                                            if (filepath.endsWith(".pdf")) {
                                                type = "application/pdf";
                                            } else if (filepath.endsWith(".docx") || filepath.endsWith(".doc") || filepath.endsWith(".word") || filepath.endsWith(".rtf")) {
                                                type = "application/msword";
                                            } else if (filepath.endsWith(".xls") || filepath.endsWith(".xlsx")) {
                                                type = "application/vnd.ms-excel";
                                            }
                                            DocumentIntentUtils.startDocumentIntent(type, filepath, FowardAttachmentListActiviy.this);
                                        }
                                    });
                                }

                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    LogUtils.d("失败");
                                    ToastUtils.showShort("下载失败");
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });
                                }
                            });
                        }
                    }).start();

                } else if (mtype == 1) {

                    // Returns the attachment's object under "filepath" with result code 1 and
                    // closes the screen.
                    String url = mAttachment_list.get(position).getObject();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath", url);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();

                }
            }
        });
        mAdapter.setItemClikListener(new FowardAttachmentListAdapter.OnItemClikListener() {

            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                MessageInfoBean.AttachmentListBean attachmentlistbean = new MessageInfoBean.AttachmentListBean();
                // Positions cover two lists with one extra row between them. With 3 received
                // attachments, positions 0 to 2 are mAttachment_list, position 3 is ignored, and
                // position 4 is mBottomList index 4 - 3 - 1 = 0.
                if (position >mAttachment_list.size()) {
                    int newposition = position - mAttachment_list.size() - 1;
                    attachmentlistbean = mBottomList.get(newposition);
                } else if (position < mAttachment_list.size()) {
                    attachmentlistbean = mAttachment_list.get(position);
                } else if (position == mAttachment_list.size()) {
                    return;
                }
                // ImageUtils.isImage on the object path decides the viewer: images open in
                // PhotoViewActivity, and anything else goes to the document intent.
                if (ImageUtils.isImage(attachmentlistbean.getObject())) {
                    //如果是图片
                    bundle.putString("filepath", attachmentlistbean.getObject());
                    intent.setClass(FowardAttachmentListActiviy.this, PhotoViewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //如果是文件
                    String filepath = attachmentlistbean.getObject();
                    String type = "application/pdf";
                    if (filepath.endsWith(".pdf")) {
                        type = "application/pdf";
                    } else if (filepath.endsWith(".docx") || filepath.endsWith(".doc") || filepath.endsWith(".word") || filepath.endsWith(".rtf")) {
                        type = "application/msword";
                    } else if (filepath.endsWith(".xls") || filepath.endsWith(".xlsx")) {
                        type = "application/vnd.ms-excel";
                    }
                    DocumentIntentUtils.startDocumentIntent(type, filepath, FowardAttachmentListActiviy.this);
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getNetData() {

    }

    private void toNextPage() {


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Hands the uploads back so the caller can keep them. The list is cast because
                // putSerializable takes a Serializable.
                bundle.putSerializable("filelistpath", (Serializable) mBottomList);
                intent.putExtras(bundle);
                setResult(3, intent);
                finish();
                break;
            case R.id.toolbar_right_title:
                showDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the left toolbar title, so uploads are returned whichever way the
        // user leaves.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filelistpath", (Serializable) mBottomList);
        intent.putExtras(bundle);
        setResult(3, intent);
        finish();


    }

    //显示底部得弹出框 拍照，选择照片等
    private void showDialog() {
        // The popup view is inflated and wrapped only once and then reused. Later calls just show
        // it again and reassign the listeners below.
        if (mSortView == null) {
            mSortView = (FrameLayout) LayoutInflater.from(FowardAttachmentListActiviy.this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            mSortPopupWindow = new PopupWindow(mSortView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        TextView tvChoosePhoto = (TextView) mSortView.findViewById(R.id.tv_choose_photo);//选择照片
        TextView tvTakePhoto = (TextView) mSortView.findViewById(R.id.tv_take_photo);//图片拍摄
        TextView tvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);//取消按钮
        TextView tvAttachmentUpload = (TextView) mSortView.findViewById(R.id.tv_attachment_upload);


        tvAttachmentUpload.setVisibility(View.VISIBLE);

        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 is handled in onActivityResult, which takes only the first
                // selected photo.
                PhotoViedoFileUtil.pickPhoto(FowardAttachmentListActiviy.this, 4);
                mSortPopupWindow.dismiss();
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                String path = Constants.SD_PHOTO_IMG_PATH;
                // A random UUID with the dashes removed gives each photo a fresh 32-character
                // name, so earlier shots are not overwritten.
                photoId = UUID.randomUUID().toString().replace("-", "");
                String name = photoId + ".jpg";
                imagePath = path + name;

                PhotoViedoFileUtil.createMkdir(path);
                File imageFileName = new File(path, name);
                PhotoViedoFileUtil.takePhoto(FowardAttachmentListActiviy.this, imageFileName, 22);
                mSortPopupWindow.dismiss();
            }
        });
        tvAttachmentUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                intent.setClass(FowardAttachmentListActiviy.this, AttachmentListActiviy.class);
                // Request code 1 expects a "filepath" string extra in the returned Intent.
                startActivityForResult(intent, 1);
                mSortPopupWindow.dismiss();
            }
        });
    }


    //使用系统默认应用打开文件
    private void openFilebyApp(String filepath, String filepath1, String type) {

        // Only filepath1 decides the type, while filepath is what the viewer opens. The passed-in
        // type is kept when no known extension matches.
        if (filepath1.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (filepath1.endsWith(".docx") || filepath1.endsWith(".doc") || filepath1.endsWith(".word") || filepath1.endsWith(".rtf")) {
            type = "application/msword";
        } else if (filepath1.endsWith(".xls") || filepath1.endsWith(".xlsx")) {
            type = "application/vnd.ms-excel";
        }
        DocumentIntentUtils.startDocumentIntent(type, filepath, FowardAttachmentListActiviy.this);

    }

    //下载文件
    private void downFileOpen(String url, String name) {
        // URLs are handled the same way as by the download button. The file is saved under
        // localFileName(name) and opened from FILEPATH joined with "/" and that name.
        showProgress();
        final String realUrl = url;
        final String filename = localFileName(name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = realUrl;
                if (!url.startsWith("http")) {
                    url = Util.getHost() + url;
                }
                DownloadUtil.get().download(url, Constants.FILEPATH, filename, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        LogUtils.d("成功");
                        ToastUtils.showShort("下载成功");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                String filepath = Constants.FILEPATH + "/" + filename;
                                openFilebyApp(filepath, filepath, "application/pdf");
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        LogUtils.d("失败");
                        ToastUtils.showShort("下载失败");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    //附件在下载目录中的文件名，只保留最后一段
    private static String localFileName(String name) {
        // Keeps only the last path segment so a server-supplied name cannot point outside the
        // download directory. For example, "docs/a/report.pdf" becomes "report.pdf", and a bare
        // ".." becomes "_..".
        if (name == null) {
            return null;
        }
        String fileName = new File(name).getName();
        if (fileName.equals(".") || fileName.equals("..")) {
            return "_" + fileName;
        }
        return fileName;
    }

    //选择图片或者拍照回调  value 是 id
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception in the branches below, such as a null data Intent, is caught and printed.
        // In that case no upload starts, and super is still called.
        try {
            String filepath = "";
            switch (requestCode) {
                case 1:
                    filepath = data.getExtras().getString("filepath");
                    break;
                case 4:
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // An empty selection, or a first path that PhotoViedoFileUtil.isImg rejects,
                    // leaves filepath empty, so nothing is uploaded.
                    if (photos.size() == 0 || !PhotoViedoFileUtil.isImg(photos.get(0).toString())) {
                        LogUtils.d("选择照片", "失败");
                        break;
                    }
                    filepath = photos.get(0).toString();
                    LogUtils.d(filepath);
                    // The picked photo is compressed with Compressor, and the compressed file is
                    // uploaded instead of the original; taken photos get the same treatment below.
                    filepath = new Compressor(this).compressToFile(new File(filepath)).getAbsolutePath();
                    break;
                case 22:
                    //拍照
                    if (FileUtils.isFileExists(imagePath)) {
                        LogUtils.d("拍照完成", imagePath);
                        filepath = imagePath;
                        filepath = new Compressor(this).compressToFile(new File(filepath)).getAbsolutePath();
                    } else {
                        ToastUtils.showLong("拍照失败");
                    }
                    break;
                default:
                    break;
            }
            // An empty filepath means there is nothing to upload. A path returned under request
            // code 1 is uploaded without compression.
            if (!StringUtils.isEmpty(filepath)) {
                showProgress();
                HashMap<String, Object> testparam = new HashMap<>();
                Util.addTestParam(testparam);
                Map<String, File> params = new HashMap<>();
                params.put("file", new File(filepath));
                final String finalFilepath = filepath;
                // Uploads the file as the "file" part. On success the returned id goes to
                // postValue, and the file is added to mBottomList for display.
                OkHttpUtil.post(Util.getHost() + "/api/oss/upload", testparam, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        postDismissProgress();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Each early return still dismisses the dialog, so the progress dialog is
                        // never left open after a failed upload.
                        if (response.code() != 200) {
                            response.close();
                            ToastUtils.showLong("请求失败");
                            postDismissProgress();
                            return;
                        }
                        String string = response.body().string();
                        if (!Util.processNetLog(string, FowardAttachmentListActiviy.this)) {
                            postDismissProgress();
                            return;
                        }
                        UploadFileEntity uploadFileEntity = MGson.newGson().fromJson(string, UploadFileEntity.class);
                        String value = uploadFileEntity.getData().getId();
                        postValue(value);
                        // The display name comes from OkHttpUtil.filename, a static field read
                        // right after this upload completes.
                        String filename = OkHttpUtil.filename;
                        MessageInfoBean.AttachmentListBean attachment = new MessageInfoBean.AttachmentListBean();
                        attachment.setName(filename);
                        attachment.setObject(finalFilepath);
                        attachment.setSize(""+new File(finalFilepath).length());
                        // The extension is the text after the last dot, e.g. "/sd/img/a.jpg" gives
                        // "jpg". A path with no dot gives the whole path, since lastIndexOf
                        // returns -1.
                        int index=finalFilepath.lastIndexOf(".");
                        attachment.setExt(finalFilepath.substring(index+1));
                        mBottomList.add(attachment);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                // The adapter is refreshed on the Handler's thread with both
                                // lists, so the new upload appears below the received attachments.
                                mAdapter.updateData(mAttachment_list,mBottomList);
                            }
                        });

                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //把上传后的文件 id 提交到审批信息
    private void postValue(String value) {
        // Links the uploaded file id to the record given by the "id" and "a_type" extras, under
        // the "attachment" item.
        Map<String, Object> params = new HashMap<>();
        Util.addTestParam(params);
        params.put("id", mId);
        params.put("item", "attachment");
        params.put("a_type", a_type);
        params.put("value", value);
        OkHttpUtil.post(Util.getHost() + "/api/approval/updateInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failure here only shows a toast. mBottomList still holds the file, because the
                // caller adds it independently of this request.
                if (response.code() != 200) {
                    response.close();
                    ToastUtils.showLong("上传失败");
                    return;
                }
                String string = response.body().string();
                if (!Util.processNetLog(string, FowardAttachmentListActiviy.this)) {
                    ToastUtils.showLong("上传失败");
                    return;
                }

            }
        });
    }

    public void showProgress() {
        // The guard makes repeated calls harmless while the dialog is already showing or before
        // initControl has created it.
        if (mProgress == null || mProgress.isShowing()) {
            return;
        }
        mProgress.show();
    }

    public void dismissProgress() {
        if (mProgress == null || !mProgress.isShowing()) {
            return;
        }
        mProgress.dismiss();
    }

    private void postDismissProgress() {
        // Network callbacks call this instead of dismissProgress, so the dialog is only touched on
        // the Handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });
    }
}
