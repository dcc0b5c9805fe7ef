/*
 * Shows a list of attachments passed in by the caller, lets the user open or download them, and
 * lets the user add new ones by picking a photo, taking a photo or choosing from another
 * attachment list. Attachments received through the intent live in mAttachment_list, and ones
 * added here live in mBottomList; the adapter shows both, and item positions are mapped back onto
 * the two lists. Results from the pickers come back through onActivityResult, are passed to
 * UploadFileHelper, and each uploaded file is reported to the server via postValue and appended to
 * mBottomList. Leaving by the toolbar's left title or the back key returns mBottomList to the
 * caller with result code 3.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.UpLoadFileBean;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.announcement.AttachmentListActiviy;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.utils.FileUtil;
import com.rallerel.oa.utils.UploadFileHelper;
import com.rallerel.oa.utils.Util;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;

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

public class FowardAttachmentListActiviy extends BaseLifeActivity {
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
    @BindView(R.id.anchor)
    LinearLayout anchor;

    private FowardAttachmentListAdapter mAdapter;
    /**
     * Holds the attachments supplied by the caller; getLocalData replaces this initial empty list
     * with the one from the intent, and the click listeners index into it by adapter position.
     */
    private List<AttachmentListBean> mAttachment_list=new ArrayList<>();
    /**
     * Attachments added on this screen after a successful upload; this list is what the caller
     * receives on exit.
     */
    private List<AttachmentListBean> mBottomList = new ArrayList<>();
    private String photoId;
    private FrameLayout mViewblank;
    /**
     * Created lazily on the first showDialog call and reused afterwards, together with mSortView.
     */
    private PopupWindow mSortPopupWindow;
    private FrameLayout mSortView;
    private String mId;
    private String a_type;
    /**
     * Target path of the photo being taken; it stays set between starting the camera and the
     * result arriving, and is cleared once an upload succeeds or fails.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foward_attachment_listlayout);
        ButterKnife.bind(this);
        // getLocalData must run before initControl, because the adapter is built with the list
        // that getLocalData puts in mAttachment_list.
        getLocalData();
        initControl();
        getNetData();
    }
    private void getLocalData() {
        mAttachment_list.clear();
        // Requires the launching intent to carry extras with the key "attachmentlist"; the clear
        // on the previous line acts on the old list, which this assignment then replaces.
        mAttachment_list = (List<AttachmentListBean>) getIntent().getExtras().getSerializable("attachmentlist");
        mId = getIntent().getStringExtra("id");
        a_type = getIntent().getStringExtra("a_type");
    }
    private void initControl() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts with the caller's list and an empty second list; onActivityResult
        // later passes mBottomList through updateData.
        mAdapter = new FowardAttachmentListAdapter(this, mAttachment_list,new ArrayList<AttachmentListBean>());
        mAdapter.setViewClikListener(new FowardAttachmentListAdapter.OnViewClikListener() {
            @Override
            public void onItemClik(View v, int position) {
                // The position is used directly on mAttachment_list, so this listener assumes it
                // fires only for rows of the caller's list.
                AttachmentListBean bean = mAttachment_list.get(position);
                // Progress is shown when a download starts and hidden on either success or
                // failure; the path and open callbacks do nothing here.
                FileUtil.getInstance().openFileById(true,bean, FowardAttachmentListActiviy.this, new FileUtil.Listener() {
                    @Override
                    public void onDownloadSuccess(AttachmentListBean bean) {
                        dismissProgress();
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        dismissProgress();
                    }

                    @Override
                    public void getFilePath(String path) {

                    }

                    @Override
                    public void startDownLoad() {
                        showProgress();
                    }

                    @Override
                    public void openSuccess(AttachmentListBean bean) {

                    }
                });
            }
        });
        mAdapter.setDownloadClikListener(new FowardAttachmentListAdapter.OnDownloadClikListener() {
            @Override
            public void onItemClik(View v, int position) {
                AttachmentListBean bean = mAttachment_list.get(position);
                // Same flow as the view-click handler except that openFileById receives false
                // instead of true.
                FileUtil.getInstance().openFileById(false,bean, FowardAttachmentListActiviy.this, new FileUtil.Listener() {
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
                    public void getFilePath(String path) {

                    }

                    @Override
                    public void openSuccess(AttachmentListBean bean) {

                    }
                });
            }
        });
        mAdapter.setItemClikListener(new FowardAttachmentListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                AttachmentListBean bean = new AttachmentListBean();
                // Positions past the caller's list map into mBottomList with one extra row
                // skipped. For example, with 3 caller attachments, position 5 gives m = 5 - 3 - 1
                // = 1, the second added attachment.
                if (position>mAttachment_list.size()) { //表示是新添加的
                    int m = position-mAttachment_list.size()-1;
                    bean = mBottomList.get(m);
                }else if (position<mAttachment_list.size()){
                    bean = mAttachment_list.get(position);
                }else if (position==mAttachment_list.size()){
                    // The row at index equal to the caller list's size has no attachment behind
                    // it, so a click there opens nothing.
                    return;
                }
                FileUtil.getInstance().openFileById(true,bean, FowardAttachmentListActiviy.this, new FileUtil.Listener() {
                    @Override
                    public void onDownloadSuccess(AttachmentListBean bean) {
                        dismissProgress();
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        dismissProgress();
                    }

                    @Override
                    public void getFilePath(String path) {

                    }

                    @Override
                    public void startDownLoad() {
                        showProgress();
                    }

                    @Override
                    public void openSuccess(AttachmentListBean bean) {

                    }
                });
            }
        });
        mRecyclerview.setAdapter(mAdapter);
    }

    private void getNetData() {

    }
    private void toNextPage() {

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
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The back-title click and onBackPressed both return the same result: code 3 with
                // mBottomList under "filelistpath", so added attachments reach the caller
                // whichever way the user leaves.
                bundle.putSerializable("filelistpath", (Serializable) mBottomList);
                intent.putExtras(bundle);
                setResult(3, intent);
                finish();
                break;
            case R.id.toolbar_right_title:
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filelistpath", (Serializable) mBottomList);
        intent.putExtras(bundle);
        setResult(3, intent);
        finish();
    }

    private void showDialog() {
        if (mSortView == null) {
            // mToolbarMe serves only as the parent for layout parameters; attachToRoot is false,
            // so the view is not added to the toolbar.
            mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            // A full-screen, focusable popup; the blank area and the cancel entry below are its
            // ways to close.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);  //空白地方
        TextView tvChoosePhoto = (TextView) mSortView.findViewById(R.id.tv_choose_photo); //相册选照片
        TextView tvTakePhoto = (TextView) mSortView.findViewById(R.id.tv_take_photo);  //拍照
        TextView tvCancle = (TextView) mSortView.findViewById(R.id.tv_cancel);  //取消
        TextView tvAttachmentUpload = (TextView) mSortView.findViewById(R.id.tv_attachment_upload);  //附件上传
        // The upload entry is made visible on every show, and every listener is set again each
        // time because the popup view is reused.
        tvAttachmentUpload.setVisibility(View.VISIBLE);
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {  //相册选择
            @Override
            public void onClick(View v) {

                PhotoViedoFileUtil.pickPhoto(FowardAttachmentListActiviy.this, 4, 4);
                mSortPopupWindow.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照

                String fileDir = com.rallerel.oa.other.Constants.SD_PHOTO_IMG_PATH;
                // A random UUID with its dashes removed gives a 32-character name, so each photo
                // gets its own file.
                photoId = UUID.randomUUID().toString().replace("-", "");
                String fileName = photoId + ".jpg";
                // Stored in a field so onActivityResult can hand the camera's output path to the
                // upload helper after the camera returns.
                imagePath = fileDir + fileName;
                PhotoViedoFileUtil.createMkdir(fileDir);
                File file = new File(fileDir, fileName);
                PhotoViedoFileUtil.takePhoto(FowardAttachmentListActiviy.this, file, 22);
                mSortPopupWindow.dismiss();
            }
        });
        tvAttachmentUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入附件列表
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Opens the shared attachment list with type 1 and request code 1; its result
                // comes back through onActivityResult like the photo results.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                intent.setClass(FowardAttachmentListActiviy.this, AttachmentListActiviy.class);
                startActivityForResult(intent, 1);
                mSortPopupWindow.dismiss();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every result is handed to UploadFileHelper.upload together with requestCode, data
            // and imagePath, with no check of resultCode here; any exception it throws is printed
            // and swallowed, so the super call below still runs.
            UploadFileHelper.upload(mActivity, requestCode, data, imagePath, new UploadFileHelper.UploadListener() {
                @Override
                public void uploadSuccess(UploadFileEntity mEntity, List<UpLoadFileBean> mUploadFileBeans) {
                    // An upload response with no entity or no data adds nothing to the list.
                    if (mEntity == null || mEntity.getData() == null) {
                        return;
                    }
                    UploadFileBean data = mEntity.getData();
                    // Clearing the path keeps a later result from reusing this photo's path.
                    imagePath = "";

                    String id = data.getId();
                    String ext = data.getExt();
                    String name = data.getName();
                    // The returned name is matched against the files handed to the upload, to
                    // recover the local path used for size and extension below.
                    UpLoadFileBean localBean = UploadFileHelper.findFile(name, mUploadFileBeans);
                    // Tells the server about the new attachment's id before the local list is
                    // updated; the request result does not affect the list.
                    postValue(id);
                    AttachmentListBean attachment = new AttachmentListBean();
                    attachment.setName(name);
                    attachment.setFilePath(localBean.localPath);
                    attachment.setId(id);
                    File f = new File(localBean.localPath);
                    // File.length returns 0 when the file does not exist, so the size becomes "0"
                    // in that case.
                    attachment.setSize(f.length()+"");
                    // The extension is whatever follows the last dot, e.g. "/sd/a.b.jpg" gives
                    // "jpg"; with no dot, index is -1 and the whole path is used.
                    int index = localBean.localPath.lastIndexOf(".");
                    attachment.setExt(localBean.localPath.substring(index+1));
                    mBottomList.add(attachment);
                    dismissProgress();
                    // The adapter is refreshed with both lists so the new entry appears after the
                    // caller's attachments.
                    mAdapter.updateData(mAttachment_list,mBottomList);
                }

                @Override
                public void uploadFail() {
                    imagePath = "";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postValue(String id) {
        // addTestParam runs first, so the four keys put afterwards overwrite any of the same name
        // that it added.
        Map map = new HashMap<>();
        Util.addTestParam(map);
        map.put("id",mId);
        map.put("item","attachment");
        map.put("a_type",a_type);
        // The value sent is the server id of the uploaded file, while "id" is the record id that
        // came with the launching intent.
        map.put("value",id);
        OkHttpUtil.post(Util.getHost() + "/api/approval/updateInfo", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-200 status closes the response without reading the body and shows
                        // a failure toast.
                        if (response.code() != 200) {
                            response.close();
                            MgToastUtil.showText("上传失败");
                            return;
                        }
                        // The body can be read only once; processNetLog receives the text and
                        // returns false for a response that counts as failed.
                        String jsonStr = response.body().string();
                        if (!Util.processNetLog(jsonStr, FowardAttachmentListActiviy.this)) {
                            MgToastUtil.showText("上传失败");
                            return;
                        }
                    }
                });
    }
}
