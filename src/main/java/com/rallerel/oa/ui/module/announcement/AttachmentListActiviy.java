/*
 * Shows a list of attachments and lets the user open them, or pick a local file and hand its path
 * back to the caller. onCreate reads the mode ("type") and "showUpload" from the launching intent,
 * fills mAttachment_list through getLocalData, then initControl builds the adapter and its click
 * handling over that list. In mode 0 the list comes from the intent and taps go through FileUtil,
 * with a progress dialog during download. In mode 1 the list is the files found in
 * Constants.FILEPATH, plus any added through the file picker, and the download button returns the
 * chosen path as the activity result.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Intent;
import android.os.Bundle;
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
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.utils.FileUtil;
import com.leon.lfilepickerlibrary.LFilePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description：附件列表展示 下载附件列表
 */

public class AttachmentListActiviy extends CommonRecyclerViewHolder.BaseActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_right_title)
    TextView tvRighttitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;

    /**
     * Display mode read from the "type" extra: 0 lists attachments passed in the intent, 1 lists
     * local files; getLocalData and both click handlers branch on it.
     */
    private int mtype;
    /**
     * Shared by the adapter and both click handlers, which index into it by adapter position, so
     * it must stay in step with what the adapter shows.
     */
    private List<AttachmentListBean> mAttachment_list = new ArrayList<>();
    private AnnouncementDetailAttachmentListAdapter mAdapter;
    /**
     * When true, the right toolbar title is shown and the file-chooser button stays hidden;
     * clicking that title switches the screen to mode 1.
     */
    private boolean mShowUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_detail_attachment);
        ButterKnife.bind(this);
        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly; "type" defaults to 0 when absent.
        mtype = getIntent().getExtras().getInt("type");
        mShowUpload = getIntent().getExtras().getBoolean("showUpload",false);
        // Must run before initControl, because the adapter is created over whatever list
        // getLocalData has just produced.
        getLocalData();
        initControl();
        getNetData();
    }

    private void getNetData() {

    }

    private void getLocalData() {
        // Only types 0 and 1 are handled; any other value leaves the list empty.
        switch (mtype){
            case 0:
                mAttachment_list.clear();
                // Replaces the list object rather than filling it, so in mode 0 the adapter and
                // handlers work on the deserialized list from the intent.
                mAttachment_list = (List<AttachmentListBean>) getIntent().getExtras().getSerializable("attachmentlist");
                break;
            case 1:
                mAttachment_list.clear();
                List<File> files = FileUtils.listFilesInDir(Constants.FILEPATH);
                for (File file : files) {
                    AttachmentListBean bean = new AttachmentListBean();
                    String fileName = file.getName();
                    // Takes the text after the last dot: "report.pdf" gives lastIndexOf 6,
                    // substring(7) = "pdf"; a name without a dot gives -1+1 = 0, so the whole name
                    // becomes the extension.
                    String suffix = fileName.substring(fileName.lastIndexOf(".")+1);
                    bean.setExt(suffix);
                    // Size is stored as the byte count in string form, for example "2048".
                    bean.setSize(file.length()+"");
                    bean.setName(fileName);
                    bean.setFilePath(file.getAbsolutePath());
                    bean.setPagetype(1);
                    mAttachment_list.add(bean);

                }
                break;
        }

    }

    private void initControl() {
        // The chooser is offered only when browsing local files and not in the upload-toggle
        // state.
        if (mtype == 1 && !mShowUpload){
            mTvChoose.setVisibility(View.VISIBLE);
            mTvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new LFilePicker()
                        .withActivity(AttachmentListActiviy.this)
                        .withTitle("选择文档或照片")
                        .withMutilyMode(false)
                        .withFileFilter(new String[]{".pdf",".doc",".docx",".word",".rtf",".xls",".xlsx"})
                        .withRequestCode(Constants.REQUESTCODE_FROM_ACTIVITY)
                        .start();
                }
            });
        }
        if (mShowUpload){
            tvRighttitle.setVisibility(View.VISIBLE);
        }else{
            tvRighttitle.setVisibility(View.GONE);
        }
        // initControl can run again from the toolbar click, and each call installs a fresh layout
        // manager and adapter over the current list.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        mRecyclerview.setLayoutManager(manager);
        mAdapter = new AnnouncementDetailAttachmentListAdapter(this, mAttachment_list);
        mAdapter.setViewClikListener(new AnnouncementDetailAttachmentListAdapter.OnViewClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                AttachmentListBean bean = mAttachment_list.get(position);
                // The first argument tells FileUtil whether the item is a local file (mode 1); the
                // listener shows progress when a download starts and dismisses it on success or
                // failure.
                FileUtil.getInstance().openFileById(mtype == 1,bean,AttachmentListActiviy.this, new FileUtil.Listener() {
                    @Override
                    public void startDownLoad() {
                        showProgress();
                    }

                    @Override
                    public void onDownloadSuccess(AttachmentListBean bean) {
                        dismissProgress();
                    }
                    @Override
                    public void onDownloadFailed(Exception e) {
                        dismissProgress();
                    }
                    @Override
                    public void openSuccess(AttachmentListBean bean) {
                    }

                    @Override
                    public void getFilePath(String filePath) {
                    }
                });
            }
        });
        mAdapter.setDownloadClikListener(new AnnouncementDetailAttachmentListAdapter.OnDownloadClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // In mode 0 the download button opens the attachment the same way as tapping the
                // row.
                if (mtype == 0){
                    AttachmentListBean bean = mAttachment_list.get(position);

                    FileUtil.getInstance().openFileById(mtype == 1,bean,AttachmentListActiviy.this, new FileUtil.Listener() {
                        @Override
                        public void startDownLoad() {
                            showProgress();
                        }

                        @Override
                        public void onDownloadSuccess(AttachmentListBean bean) {
                            dismissProgress();

                        }
                        @Override
                        public void onDownloadFailed(Exception e) {
                            dismissProgress();
                        }
                        @Override
                        public void openSuccess(AttachmentListBean bean) {
                        }
                        @Override
                        public void getFilePath(String filePath) {

                        }
                    });
                }else if (mtype == 1) {
                    String filePath = mAttachment_list.get(position).getFilePath();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath",filePath);
                    intent.putExtras(bundle);
                    // Returns the selected path under "filepath" with result code 1, which is not
                    // RESULT_OK (-1), so the caller must check for 1.
                    setResult(1,intent);
                    finish();

                }

            }
        });

        mRecyclerview.setAdapter(mAdapter);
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
            case R.id.toolbar_right_title:
                // Switches to local-file mode with the upload toggle off, then repeats the
                // onCreate sequence so the list, the chooser button and the adapter are rebuilt
                // for mode 1.
                mtype = 1;
                mShowUpload = false;
                getLocalData();
                initControl();
                getNetData();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results accepted with RESULT_OK are handled; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == Constants.REQUESTCODE_FROM_ACTIVITY) {
            List<String> list = data.getStringArrayListExtra("paths");
            // A result without a "paths" list leaves the attachments unchanged.
            if (list == null) return;
            for (String str : list) {
                File file = new File(str);
                AttachmentListBean bean = new AttachmentListBean();
                String fileName = file.getName();
                String suffix = fileName.substring(fileName.lastIndexOf(".")+1);
                bean.setExt(suffix);
                bean.setSize(file.length()+"");
                bean.setName(fileName);
                bean.setFilePath(file.getAbsolutePath());
                bean.setPagetype(1);
                // Picked files are appended after any entries already listed, so picking the same
                // file twice shows it twice.
                mAttachment_list.add(bean);
            }
            // Tells the adapter about the appended entries so the new rows are drawn.
            mAdapter.updateData(mAttachment_list);


        }
    }
}
