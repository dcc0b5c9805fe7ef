/*
 * Shows a list of attachment rows in one of two modes, chosen by the Intent's "type" extra. Mode 0
 * shows a Serializable attachment list passed in by the caller. Mode 1 lists the files already
 * saved in Constants.FILEPATH. onCreate reads the extras, getLocalData fills mAttachment_list, and
 * initControl builds the adapter around that list and wires the row-tap and download-button
 * listeners. In mode 0 a tap opens a local file of the same name, or downloads the file on a
 * worker thread and opens it once mHandler posts back to the main thread. In mode 1 the button
 * returns the chosen path to the caller through setResult.
 */
package com.rallerel.oa.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.BaseActivity;
import com.rallerel.oa.DownloadUtil;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.DocumentIntentUtils;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.other.Util;
import com.leon.lfilepickerlibrary.LFilePicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AttachmentListActiviy extends BaseActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.toolbar_right_title)
    TextView tvRighttitle;
    /**
     * Created in initControl on the main thread, so runnables posted from the download thread run
     * their dialog and file-opening work there.
     */
    private Handler mHandler;
    private CusProgress mProgress;
    /**
     * Backing list handed to the adapter. getLocalData clears and refills it, or replaces it
     * outright, and onActivityResult appends picked files to it before calling updateData.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mAttachment_list = new ArrayList<>();
    private AnnouncementDetailAttachmentListAdapter mAdapter;
    /**
     * Both click listeners read the mode at click time, not when they are created, so switching it
     * from the toolbar changes what a tap or button press does.
     */
    private int mtype;
    /**
     * When true, the right toolbar title is shown and the file chooser stays hidden even in mode
     * 1.
     */
    private boolean mShowUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_detail_attachment);
        ButterKnife.bind(this);
        Bundle mBundle = getIntent().getExtras();
        // getInt returns 0 when "type" is absent, which selects the attachment-list mode.
        // getExtras returns null when the Intent has no extras, and this line then throws.
        mtype = mBundle.getInt("type");
        mShowUpload = mBundle.getBoolean("showUpload", false);
        // The order matters: the list must be filled before initControl passes it to the adapter.
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        //type 0:公告附件列表 1:已下载文件
        switch (mtype) {
            case 0:
                //公告详情附件列表
                mAttachment_list.clear();
                // The clear above acts on the old list, and this line then swaps in the
                // deserialized one. The cast is unchecked, and a missing "attachmentlist" extra
                // leaves the field null.
                mAttachment_list = (List<MessageInfoEntity.MessageInfoBean.AttachmentListBean>) getIntent().getExtras().getSerializable("attachmentlist");
                break;
            case 1:
                //已下载文件数据
                mAttachment_list.clear();
                // Each file in the download directory becomes a row with pagetype 1. The object
                // field holds the file's absolute path, so a later tap opens the file directly
                // instead of downloading it.
                List<File> localdoc = FileUtils.listFilesInDir(Constants.FILEPATH);
                for (File file : localdoc) {
                    MessageInfoEntity.MessageInfoBean.AttachmentListBean attachmentBean = new MessageInfoEntity.MessageInfoBean.AttachmentListBean();
                    String name = file.getName();
                    // The extension is the text after the last dot: "report.v2.pdf" gives "pdf". A
                    // name with no dot has lastIndexOf -1, so the whole name becomes the
                    // extension.
                    attachmentBean.setExt(name.substring(name.lastIndexOf(".") + 1));
                    attachmentBean.setSize(file.length() + "");
                    attachmentBean.setName(name);
                    attachmentBean.setObject(file.getAbsolutePath());
                    attachmentBean.setPagetype(1);
                    mAttachment_list.add(attachmentBean);
                }
                break;
        }
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(AttachmentListActiviy.this);
        // The chooser appears only when browsing downloaded files without the upload option. It
        // opens LFilePicker in single-select mode, filtered to document extensions, and its result
        // comes back in onActivityResult under Constants.REQUESTCODE_FROM_ACTIVITY.
        if (mtype == 1 && !mShowUpload) {
            //可以选择文件
            mTvChoose.setVisibility(View.VISIBLE);
            mTvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择上传的文件
                    new LFilePicker()
                            .withActivity(AttachmentListActiviy.this)
                            .withTitle("选择文档或照片")
                            .withMutilyMode(false)
                            .withFileFilter(new String[]{".pdf", ".doc", ".docx", ".word", ".rtf", ".xls", ".xlsx"})
                            .withRequestCode(Constants.REQUESTCODE_FROM_ACTIVITY)
                            .start();

                }
            });
        }
        if (mShowUpload) {
            tvRighttitle.setVisibility(View.VISIBLE);
        } else {
            tvRighttitle.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new AnnouncementDetailAttachmentListAdapter(this, mAttachment_list);
        mAdapter.setViewClikListener(new AnnouncementDetailAttachmentListAdapter.OnViewClikListener() {
            @Override
            public void onItemClik(View ItemView, int position) {
                //打开已下载文件 or 下载并打开
                MessageInfoEntity.MessageInfoBean.AttachmentListBean attachmentBean = mAttachment_list.get(position);
                String downurl = attachmentBean.getObject();
                String name = attachmentBean.getName();
                // In mode 0 an attachment counts as downloaded only if a file in
                // Constants.FILEPATH has exactly the same name. The first match is opened and the
                // loop stops.
                if (mtype == 0) {
                    //已下载则直接打开
                    List<File> localdoc = FileUtils.listFilesInDir(Constants.FILEPATH);
                    boolean hasdowned = false;
                    for (File file : localdoc) {
                        String localname = file.getName();
                        if (localname.equals(name)) {
                            hasdowned = true;
                            String filepath = file.getAbsolutePath();
                            openFilebyApp(filepath, filepath, "");
                            break;
                        }
                    }
                    if (!hasdowned) {
                        //未下载
                        downFileOpen(downurl, name);
                    }
                } else if (mtype == 1) {
                    // Mode 1 rows hold absolute paths. openFilebyApp replaces the
                    // "application/pdf" default when the path ends in a known extension.
                    String filepath = attachmentBean.getObject();
                    openFilebyApp(filepath, filepath, "application/pdf");
                }
            }
        });
        mAdapter.setDownloadClikListener(new AnnouncementDetailAttachmentListAdapter.OnDownloadClikListener() {
            @Override
            public void onItemClik(View ItemView, int position) {
                // Unlike a row tap, the download button skips the local-file check and always
                // starts a download in mode 0.
                if (mtype == 0) {
                    //下载
                    String downurl = mAttachment_list.get(position).getObject();
                    String name = mAttachment_list.get(position).getName();
                    downFileOpen(downurl, name);
                } else if (mtype == 1) {
                    //返回选中文件的路径
                    String filepath = mAttachment_list.get(position).getObject();
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("filepath", filepath);
                    mIntent.putExtras(mBundle);
                    AttachmentListActiviy.this.setResult(1, mIntent);
                    AttachmentListActiviy.this.finish();
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Files that ImageUtils.isImage accepts open in PhotoViewActivity. Other files get a MIME type
     * from checkpath's extension, with .docx and .rtf both mapped to msword. When no extension
     * matches, mType is kept as passed in: from a mode-0 tap on a local file that is an empty
     * string.
     */
    private void openFilebyApp(String url, String checkpath, String mType) {
        if (ImageUtils.isImage(url)) {
            Intent mIntent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("filepath", url);
            mIntent.setClass(mContext, PhotoViewActivity.class);
            mIntent.putExtras(mBundle);
            mContext.startActivity(mIntent);
        } else {
            if (checkpath.endsWith(".pdf")) {
                mType = "application/pdf";
            } else if (checkpath.endsWith(".docx") || checkpath.endsWith(".doc") || checkpath.endsWith(".word") || checkpath.endsWith(".rtf")) {
                mType = "application/msword";
            } else if (checkpath.endsWith(".xls") || checkpath.endsWith(".xlsx")) {
                mType = "application/vnd.ms-excel";
            }
            DocumentIntentUtils.startDocumentIntent(mType, url, this);
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks, and the target must start
     * with the base path plus a separator. With base /data/files, "a.pdf" resolves to
     * /data/files/a.pdf and passes, while "../x.pdf" resolves to /data/x.pdf and fails. The
     * separator also rejects a sibling such as /data/files2, and "." resolves to the base itself
     * and fails. Null or empty names and I/O errors return false.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void downFileOpen(String url, final String name) {
        // The name is checked before anything else, so a name that would resolve outside the
        // download directory never shows the dialog and never starts a thread.
        if (!isInsideDir(Constants.FILEPATH, name)) {
            ToastUtils.showShort("下载失败");
            return;
        }
        showProgress();
        final String downUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A relative URL gets the host prefixed: "/files/a.pdf" becomes Util.getHost() +
                // "/files/a.pdf". Anything starting with "http", including https, is used as is.
                String mUrl = downUrl.startsWith("http") ? downUrl : Util.getHost() + downUrl;
                DownloadUtil.get().download(mUrl, Constants.FILEPATH, name, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        LogUtils.d("成功");
                        ToastUtils.showShort("下载成功");
                        // Dismissing the dialog and opening the file are posted to mHandler so
                        // they run on the main thread, where the handler was created.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                //下载成功
                                String filepath = Constants.FILEPATH + "/" + name;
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
                        // On failure the dialog is dismissed on the main thread, and nothing is
                        // opened.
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

    private void getNetData() {
    }

    private void showDialog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            // Switches to the downloaded-files list in place. With mShowUpload cleared,
            // getLocalData refills the list from the directory and initControl hides the right
            // title, shows the chooser, and builds a new adapter and listeners.
            case R.id.toolbar_right_title:
                //切换到已下载文件列表
                mtype = 1;
                mShowUpload = false;
                getLocalData();
                initControl();
                getNetData();
                break;
        }
    }

    private void toNextPage() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. The picker returns its selection as a
        // "paths" string list, and each picked file is added as a pagetype 1 row, built the same
        // way as in getLocalData.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUESTCODE_FROM_ACTIVITY) {
                List<String> list = data.getStringArrayListExtra("paths");
                if (list == null) {
                    return;
                }
                for (String filepath : list) {
                    File file = new File(filepath);
                    MessageInfoEntity.MessageInfoBean.AttachmentListBean attachmentBean = new MessageInfoEntity.MessageInfoBean.AttachmentListBean();
                    String name = file.getName();
                    attachmentBean.setExt(name.substring(name.lastIndexOf(".") + 1));
                    attachmentBean.setSize(file.length() + "");
                    attachmentBean.setName(name);
                    attachmentBean.setObject(file.getAbsolutePath());
                    attachmentBean.setPagetype(1);
                    mAttachment_list.add(attachmentBean);
                }
                mAdapter.updateData(mAttachment_list);
            }
        }
    }

    /**
     * show the progress dialog
     */
    public void showProgress() {
        // The null and isShowing checks make both methods safe to call repeatedly, or before
        // initControl has created the dialog.
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * dimiss the progress dialog
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
