/*
 * Builds an approval form from a server template, lets the user fill it in and attach uploaded
 * images or files, then submits it as a new approval or as a draft. onCreate runs getLocalData,
 * which loads the login extras and the template id, then initControl, which wires the buttons,
 * then getNetData, which fetches the template. getNetData splits out the "table" items and builds
 * one view per field on the main thread. Upload choices go through showDialog and come back in
 * onActivityResult. That method uploads the file and hands the returned id to the field that asked
 * for it, or to the form-level attachment list. submit checks the department choice, validates
 * every field and sub-table row, and posts everything in one request.
 */
package com.rallerel.oa.synergy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.oa.BaseActivity;
import com.rallerel.oa.R;
import com.rallerel.oa.entity.SynergyEntity;
import com.rallerel.oa.loging_gesture.LoginEntity;
import com.rallerel.oa.message.AttachmentListActiviy;
import com.rallerel.oa.message.MessageInfoEntity;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.PhotoViedoFileUtil;
import com.rallerel.oa.other.RequestPermissionCall;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.WebViewActivity;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.SynergyDetail.CommonoPhraseRVAdapter;
import com.rallerel.oa.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.wheel.ConvertUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NewSynergyActivity extends BaseActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView lefttitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.toolbar_right_title)
    TextView righttitle;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.tv_synergy)
    TextView tvSynergy;
    @BindView(R.id.tv_submit)
    TextView tvsubmit;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;

    @BindView(R.id.ll_attachment)
    LinearLayout mLlAttachment;

    @BindView(R.id.tv_attachment)
    TextView mTvAttachment;

    @BindView(R.id.anchor)
    LinearLayout anchor;

    /**
     * Used to post UI work from OkHttp callbacks, which run off the main thread; initControl
     * replaces it with a fresh Handler before any request is made.
     */
    private Handler mHandler = new Handler();
    /**
     * The parsed template response, kept so the posted UI runnable can log it after the views are
     * built.
     */
    private SynergyEntity mSynergyEntity;
    /**
     * The template items after getNetData has removed every item of type "table"; submit reads
     * their values as the top-level request parameters.
     */
    private List<SynergyEntity.DataBean.SynergyItemBean> mSynergyItemBeans;
    /**
     * Items of type "table" taken out of the template list; initTableControl turns each one into a
     * TableLinearLayout.
     */
    private ArrayList<SynergyEntity.DataBean.SynergyItemBean> mTabelSynergyItemBeans = new ArrayList<>();
    /**
     * One entry per sub-table, in template order; submit asks each one for its row data.
     */
    private ArrayList<TableLinearLayout> mTableLinearLayouts = new ArrayList<>();
    /**
     * Every top-level field view in form order; updateItemLayoutView walks it to refresh
     * calculated fields.
     */
    private ArrayList<ItemLinearLayout> mAllItemLinearLayout = new ArrayList<>();
    /**
     * The field whose upload button was pressed last; onActivityResult writes the uploaded file id
     * into it, and it keeps that value until another upload button is pressed.
     */
    private ItemLinearLayout mOnclikItem;

    /**
     * Template id from the launching intent, or "" when the extra is missing; it is sent as tpl_id
     * when loading and as template_id when submitting.
     */
    private String mTplid = "";
    /**
     * One entry per department in the stored login data; more than one entry makes submit require
     * a department choice.
     */
    private List<LoginEntity.LoginBean.ExtraBean> mExtra;

    /**
     * Comma-separated ids of form-level attachments; "" means none, and submit sends it as
     * "attachment".
     */
    private String mAttachmentFileValue = "";
    /**
     * depart_id of the department picked in the popup; it stays empty until the user taps one.
     */
    private String mMoreDepatmentId = "";

    /**
     * Template title from the server, sent as the "title" parameter.
     */
    private String mTitle ;

    /**
     * Full path of the file the camera is asked to write; case 22 of onActivityResult checks for
     * it after the camera returns.
     */
    private String imagePath;
    /**
     * Random hex name of the last photo, without the ".jpg" suffix.
     */
    private String photoId;

    private FrameLayout mViewblank;
    private FrameLayout mSortView;
    private PopupWindow mFileWindow;
    /**
     * Attachment list handed to AttachmentListActiviy; getNetData replaces it with the list from
     * the template.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mAttachment_list = new ArrayList<>();
    private LinearLayout mMoreDepartmentView;
    private RecyclerView mRvMoreDepartment;
    private CommonoPhraseRVAdapter mMoreDepartmentAdapter;
    private PopupWindow mMoreDepartPopupWindow;
    private String mUsername;
    private String mCurrentTime;
    /**
     * Flow page address from the template, opened in WebViewActivity when the flow label is
     * tapped.
     */
    private String mFlow_path_url;
    private CusProgress mProgress;


    /**
     * 这是 协同提交按钮监听事件
     */
    private View.OnClickListener onSubmitListener = new View.OnClickListener() {
        // A normal (non-draft) submit; any exception, not only IOException, is caught and shown as
        // a toast, so a failure during parameter building does not crash the screen.
        @Override
        public void onClick(View v) {
            try {
                submit(false);
            }catch (Exception e){
                ToastUtils.showShort("程序问题");
            }
        }
    };


    /**
     * The three setup calls must run in this order: getLocalData fills mTplid, which getNetData
     * sends, and initControl creates mProgress, which getNetData shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_synergy_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();

    }

    /**
     * Parses the login response saved in shared preferences to get the department extras, reads
     * the stored username for the title, and takes the template id from the intent.
     */
    private void getLocalData() {
        String responselogin = SPUtils.getInstance().getString("responselogin","");
        LoginEntity loginEntity = MGson.newGson().fromJson(responselogin, LoginEntity.class);
        mExtra = loginEntity.getData().getExtra();
        mUsername = SPUtils.getInstance().getString("username");

        // 从 前一界面 获得的 数据
        Intent intent = this.getIntent();
        mTplid = intent.getStringExtra("mTplid");
        // Normalised to "" so the request parameter is never null.
        mTplid = mTplid == null ? "" : mTplid;

        /**
         * 请求权限
         */
        Util.checkPermission(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionCall() {
            // All three permission callbacks are empty, so the screen continues the same way
            // whatever the user answers.
            @Override
            public void success() {

            }

            @Override
            public void failed() {

            }

            @Override
            public void after() {

            }
        });
    }

    /**
     * The left toolbar title opens the same three-choice dialog as the back key: "ensure" saves a
     * draft through submit(true), "give up" closes the screen, and "cancel" only closes the
     * dialog.
     */
    private void initControl() {

        mHandler = new Handler();
        mProgress = new CusProgress(this);

        lefttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SynergyOutboxDialog synergyOutboxDialog = new SynergyOutboxDialog(mContext);
                synergyOutboxDialog.show();
                synergyOutboxDialog.setItemClikListener(new SynergyOutboxDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(String content) {
                        //返回草稿 确定
                        try {
                            submit(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemGiveUp(String content) {
                        //放弃
                        finish();
                    }

                    @Override
                    public void onItemCancel(String content) {
                        //取消
                    }
                });
            }
        });

        // Request code 2 marks the result as a form-level attachment, so onActivityResult adds the
        // uploaded id to mAttachmentFileValue instead of to a field.
        mLlAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("showUpload", true);
                bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
                intent.putExtras(bundle);
                intent.setClass(NewSynergyActivity.this, AttachmentListActiviy.class);
                startActivityForResult(intent, 2);

            }
        });

        tvSynergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("flow_path_url", mFlow_path_url);
                intent.putExtras(bundle);
                intent.setClass(NewSynergyActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });

        tvsubmit.setOnClickListener(onSubmitListener);
    }

    /**
     * Loads the template for mTplid; a network failure only hides the progress dialog, so the form
     * stays empty.
     */
    private void getNetData() {
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("tpl_id", mTplid);
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/template/getTplInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread; every view change below is posted
                // through mHandler to the main thread.
                String string = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // A non-200 code shows a toast but does not return; processNetLog decides on the
                // body whether parsing goes on.
                if (response.code() != 200) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong("请求失败");
                        }
                    });
                }
                if (!Util.processNetLog(string, NewSynergyActivity.this)) {
                    return;
                }
                // The response is parsed here, still off the main thread, and the fields are
                // filled before the UI runnable reads them.
                mSynergyEntity = MGson.newGson().fromJson(string, SynergyEntity.class);
                final SynergyEntity.DataBean data = mSynergyEntity.getData();
                mFlow_path_url = data.getFlow_path_url();
                mCurrentTime = ConvertUtil.dateToStringYMDHm(new Date());
                mTitle = data.getTitle();
                mSynergyItemBeans = data.getSynergyItemBeans();
                mAttachment_list = data.getAttachment_list();

                /**
                 * 取出 table 类型的子集合数据
                 */
                Iterator<SynergyEntity.DataBean.SynergyItemBean> iterator = mSynergyItemBeans.iterator();
                // Partitions the list in place. For example, [text, table A, number] leaves
                // mSynergyItemBeans as [text, number] and adds A to mTabelSynergyItemBeans, and
                // both keep their relative order.
                while (iterator.hasNext()) {
                    SynergyEntity.DataBean.SynergyItemBean synergyItemBean = iterator.next();
                    String f_type = synergyItemBean.getF_type();
                    if (f_type.equals("table")) {
                        mTabelSynergyItemBeans.add(synergyItemBean);
                        iterator.remove();//这里要使用Iterator的remove方法移除当前对象，如果使用List的remove方法，则同样会出现ConcurrentModificationException
                    }
                }


                // Views can only be created and changed on the main thread, so the whole form is
                // built inside this posted runnable.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The heading is the template title followed by the current time and the
                        // username in parentheses, e.g. title "T", time S, user "u" gives "T(Su)".
                        tvTitle.setText(data.getTitle() + String.format("(%s)", ConvertUtil.dateToStringYMDHm(new Date()) + mUsername));
                        tvName.setText(data.getFlow_path());

                        for (int i = 0; i < mSynergyItemBeans.size(); i++) {
                            SynergyEntity.DataBean.SynergyItemBean synergyItemBean = mSynergyItemBeans.get(i);
                            // A field is read-only only when is_readonly is exactly "1"; any other
                            // value, including null, makes it editable.
                            ItemLinearLayout itemLinearLayout = new ItemLinearLayout(NewSynergyActivity.this, synergyItemBean, mLinearlayout, "1".equals(synergyItemBean.getIs_readonly()), false, false, "", false);
                            mAllItemLinearLayout.add(itemLinearLayout);

                            mLinearlayout.addView(itemLinearLayout);

                            // When a number field or a date-range field finishes editing, every
                            // calculated field is redrawn so it shows values built from the new
                            // input.
                            if ("number".equals(synergyItemBean.getF_type())) {
                                itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                                    @Override
                                    public void Finish(String name) {
                                        updateItemLayoutView(mAllItemLinearLayout);
                                    }
                                });
                            }

                            // Calculated fields get the list of top-level items so they can reach
                            // the other fields' beans.
                            if ("calculate".equals(synergyItemBean.getF_type())) {
                                itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
                            }

                            if ("calender_between".equals(synergyItemBean.getF_type())) {
                                itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                                    @Override
                                    public void Finish(String name) {
                                        updateItemLayoutView(mAllItemLinearLayout);
                                    }
                                });
                            }

                            if ("calender_calculate".equals(synergyItemBean.getF_type())) {
                                itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
                            }

                            // Image and file upload fields differ only in the flag passed to
                            // showDialog, which decides whether the file-picker option is shown.
                            if ("upload_img".equals(synergyItemBean.getF_type())) {
                                itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                                    @Override
                                    public void onItemClik(View v, int pos) {
                                        /**
                                         * 监听 图片上传的按钮
                                         */
                                        mOnclikItem = (ItemLinearLayout) v;
                                        showDialog(false);
                                    }
                                });
                            }

                            if ("upload_file".equals(synergyItemBean.getF_type())) {
                                itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                                    @Override
                                    public void onItemClik(View v, int pos) {
                                        /**
                                         * 监听 文件上传的按钮
                                         */
                                        mOnclikItem = (ItemLinearLayout) v;
                                        showDialog(true);
                                    }
                                });
                            }
                        }

                        // Sub-tables are added after all top-level fields, so they always appear
                        // at the bottom of the form.
                        initTableControl();

                        LogUtils.d(mSynergyEntity.toString());
                    }
                });
            }
        });
    }

    /**
     * Calls showView on every "calculate" and "calender_calculate" field so they re-render; views
     * without a bean are skipped.
     */
    private void updateItemLayoutView(ArrayList<ItemLinearLayout> mAllItemLinearLayout) {
        for (ItemLinearLayout itemLinearLayout : mAllItemLinearLayout) {
            SynergyEntity.DataBean.SynergyItemBean synergyItemBean = itemLinearLayout.getSynergyItemBean();
            if (synergyItemBean != null) {
                if ("calculate".equals(synergyItemBean.getF_type())) {
                    itemLinearLayout.showView();
                }

                if ("calender_calculate".equals(synergyItemBean.getF_type())) {
                    itemLinearLayout.showView();

                }
            }
        }
    }

    /**
     * 对 子表进行控制
     */
    private void initTableControl() {
        // Builds one TableLinearLayout per table item; with no table items nothing is added.
        if (mTabelSynergyItemBeans == null || mTabelSynergyItemBeans.size() == 0) {
            return;
        }
        for (SynergyEntity.DataBean.SynergyItemBean synergyItemBean : mTabelSynergyItemBeans) {

            // Each child item records its table's name, which circlycGetTabbleListParam uses to
            // build keys such as "t[children][f][]" for table "t" and field "f".
            for (SynergyEntity.DataBean.SynergyItemBean synergyItemBean1 : synergyItemBean.getSynergyTableItemBeans()) {//为子表集合中的对象设置子表名称
                synergyItemBean1.setTableName(synergyItemBean.getName());
            }

            TableLinearLayout tableLinearLayout = new TableLinearLayout(this, synergyItemBean, mLinearlayout, false, true);
            mTableLinearLayouts.add(tableLinearLayout);

            // Rows are created inside the table view later, so upload handlers are attached
            // through this callback instead of in the loop in getNetData.
            tableLinearLayout.setItemCreateListener(new TableLinearLayout.OnItemCreateListener() {
                @Override
                public void onItemCreate(ItemLinearLayout itemLinearLayout, SynergyEntity.DataBean.SynergyItemBean synergyItemBean) {
                    /**
                     * 这里需要为 图片上传和文件上传设置 接口
                     */
                    if ("upload_img".equals(synergyItemBean.getF_type())) {
                        itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                            @Override
                            public void onItemClik(View v, int pos) {
                                /**
                                 * 监听 图片上传的按钮
                                 */
                                mOnclikItem = (ItemLinearLayout) v;
                                showDialog(false);
                            }
                        });
                    }

                    if ("upload_file".equals(synergyItemBean.getF_type())) {
                        itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                            @Override
                            public void onItemClik(View v, int pos) {
                                /**
                                 * 监听 文件上传的按钮
                                 */
                                mOnclikItem = (ItemLinearLayout) v;
                                showDialog(true);
                            }
                        });
                    }
                }
            });

            mLinearlayout.addView(tableLinearLayout);
        }
    }


    /**
     * Builds a new full-screen popup below the anchor on every call. Choosing a photo uses request
     * code 4 and taking one uses 22. The file option, shown only when isUploadFile is true, uses
     * 1. Tapping the blank area or cancel just closes it.
     */
    private void showDialog(final boolean isUploadFile) {
        mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
        mFileWindow = new PopupWindow(mSortView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        mFileWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        TextView tv_choose_photo = (TextView) mSortView.findViewById(R.id.tv_choose_photo);
        TextView tv_take_photo = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) mSortView.findViewById(R.id.tv_cancel);

        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFileWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFileWindow.dismiss();
            }
        });

        tv_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择照片
                PhotoViedoFileUtil.pickPhoto(NewSynergyActivity.this, 4);
                mFileWindow.dismiss();
            }
        });

        if (isUploadFile) {
            final TextView tv_attachment_upload = (TextView) mSortView.findViewById(R.id.tv_attachment_upload);
            tv_attachment_upload.setVisibility(View.VISIBLE);
            tv_attachment_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    intent.setClass(NewSynergyActivity.this, AttachmentListActiviy.class);
                    startActivityForResult(intent, 1);
                    mFileWindow.dismiss();
                }
            });
        }

        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dir = Constants.SD_PHOTO_IMG_PATH;
                // A random UUID with its hyphens removed gives a 32-character hex name, so each
                // capture writes a new file.
                photoId = UUID.randomUUID().toString().replace("-", "");
                String fileName = photoId + ".jpg";
                // Stored in a field because the camera result arrives later in onActivityResult,
                // which needs this path to find the file.
                imagePath = dir + fileName;
                // The directory is created first so that the camera has somewhere to write the
                // file.
                PhotoViedoFileUtil.createMkdir(dir);
                File file = new File(dir, fileName);
                PhotoViedoFileUtil.takePhoto(NewSynergyActivity.this, file, 22);
                mFileWindow.dismiss();
            }
        });
    }


    /**
     * 对 选择 照片后的处理函数
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Turns the result into one local file path: 4 compresses the first picked photo, 22
        // compresses the captured file, and 1 and 2 take the "filepath" extra. Any non-empty path
        // is then uploaded. Everything sits in one try, so a null data intent or a failed
        // compression is only logged.
        try {
            String filePath = "";
            switch (requestCode) {
                case 4://相册
                    List<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first selected photo is used; path is null when nothing was picked,
                    // and the size check short-circuits before isImg sees it.
                    String path = selectedPhotos.size() != 0 ? selectedPhotos.get(0) : null;
                    if (selectedPhotos.size() == 0 || !PhotoViedoFileUtil.isImg(path)) {
                        LogUtils.d("选择照片", "失败");
                        break;
                    }
                    LogUtils.d(path);
                    Compressor compressor = new Compressor(NewSynergyActivity.this);
                    File file = compressor.compressToFile(new File(path));
                    filePath = file.getAbsolutePath();
                    break;
                case 22://拍照
                    // The camera result is judged only by whether the file now exists at
                    // imagePath, not by resultCode.
                    if (FileUtils.isFileExists(imagePath)) {
                        LogUtils.d("拍照完成", imagePath);
                        Compressor compressorPhoto = new Compressor(NewSynergyActivity.this);
                        File filePhoto = compressorPhoto.compressToFile(new File(imagePath));

                        filePath = filePhoto.getAbsolutePath();

                    } else {
                        ToastUtils.showLong("拍照失败");
                    }
                    break;
                case 2:
                case 1:
                    filePath = data.getStringExtra("filepath");
                    if (FileUtils.isFileExists(filePath)) {
                        LogUtils.d("上传文件", filePath);
                    } else {
                        ToastUtils.showLong("上传失败");
                    }
                    break;
            }

            // An empty path means nothing usable came back, so no upload request is made.
            if (!StringUtils.isEmpty(filePath)) {
                /**
                 * 上传图片
                 */
                Map<String, String> params = new HashMap<>();
                // The file goes as a multipart part named "file", next to the shared test
                // parameters.
                Util.addTestParam(params);
                Map<String, File> fileParams = new HashMap<>();
                fileParams.put("file", new File(filePath));
                // Copied to a final local so the upload callback can pass the local path to the
                // field view.
                final String finalFilePath = filePath;
                OkHttpUtil.post(Util.getHost() + "/api/oss/upload", params, fileParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        ToastUtils.showLong("上传失败");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.code() != 200) {
                            ToastUtils.showLong("请求失败");
                            response.close();
                            return;
                        }

                        String body = response.body().string();
                        if (!Util.processNetLog(body, NewSynergyActivity.this)) {
                            return;
                        }

                        UploadFileEntity uploadFileEntity = MGson.newGson().fromJson(body, UploadFileEntity.class);
                        final String id = uploadFileEntity.getData().getId();
                        // Form-level attachment: the new id is appended and the label shows how
                        // many ids there are. For example, "" becomes "a1" with count 1, then "a1"
                        // becomes "a1,b2" and the split gives 2.
                        if (requestCode == 2) { // 如果是 附件
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAttachmentFileValue != "" && mAttachmentFileValue != null) {
                                        mAttachmentFileValue = mAttachmentFileValue + "," + id;
                                        String[] ids = mAttachmentFileValue.split(",");
                                        mTvAttachment.setText(String.format("附件(%s)", ids.length));
                                    } else {
                                        mAttachmentFileValue = id;
                                        mTvAttachment.setText(String.format("附件(%s)", "1"));
                                    }
                                }
                            });

                            return;
                        }
                        // Otherwise the id goes to the field whose button started the upload. The
                        // field gets the server id as its value and the local path for its file
                        // list.
                        if (mOnclikItem != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mOnclikItem.updateBeanValue(id);
                                    mOnclikItem.updateFileList(finalFilePath, OkHttpUtil.filename);
                                }
                            });
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The base class still gets every result after this method has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 协同提交
     */
    private void submit(final boolean isSaveDraft) throws IOException {
        // Requires getLocalData to have set mExtra. With several departments and none chosen yet,
        // it opens the picker and returns, so the user has to press submit again after choosing.
        boolean needMoreDepart;
        // Zero or one department means no choice is needed and no depart_id is sent.
        if (mExtra.size() > 1) {
            needMoreDepart = true;
        } else {
            needMoreDepart = false;
        }

        if (needMoreDepart && StringUtils.isEmpty(mMoreDepatmentId)) {
            ToastUtils.showShort("请先确认你所属的部门");
            showMoreDepartMentDialog();
            return;
        }

        showProgress();
        // A LinkedHashMap keeps the parameters in the order they are put here, so the fixed fields
        // come before the form fields.
        Map<String, String> params = new LinkedHashMap<>();
        List<LinkedTreeMap<String, String>> tabbleList = new ArrayList<>();

        /**
         * 开始拼接 参数
         */
        params.put("template_id", mTplid);
        params.put("title", mTitle);
        params.put("attachment", mAttachmentFileValue);
        // Drafts differ from a normal submit only by this extra "state" parameter.
        if (isSaveDraft) {
            params.put("state", "-9");
        }
        if (needMoreDepart) {
            params.put("depart_id", mMoreDepatmentId);
        }

        // A null result means a required top-level field was empty; the helper has already shown a
        // toast and hidden the progress dialog.
        params = circlycGetTabbleListParam(mSynergyItemBeans, params, false);

        if (params == null) {
            return;
        }

        /**
         * 参照 子表处理
         */
        for (TableLinearLayout tableLinearLayout : mTableLinearLayouts) {
            // Each sub-table's rows are validated and added to tabbleList; the first invalid row
            // stops the submit with nothing sent.
            if (!processTabbleData(tableLinearLayout.getTabbleDataMap(), tabbleList)) {
                return;
            }
        }

        // One request carries both the flat form parameters and the list of table rows.
        Call call = OkHttpUtil.createTablePostCall(Util.getHost() + "/api/approval/create", params, tabbleList);
        call.enqueue(
                new Callback() {

                    // A network failure hides the progress dialog and closes the screen, which
                    // discards the form.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        // A non-200 code closes the response body and closes the screen without
                        // reading the body.
                        if (response.code() != 200) {
                            ToastUtils.showLong("请求失败");
                            response.close();
                            finish();
                            return;
                        }
                        String string = response.body().string();
                        // When processNetLog rejects the body, the screen stays open so the user
                        // can retry.
                        if (!Util.processNetLog(string, NewSynergyActivity.this)) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLong("提交成功");
                                finish();
                            }
                        });
                    }
                }
        );
    }

    /**
     * 校验必填项并把表单数据写入参数，必填项为空时返回 null
     */
    private Map circlycGetTabbleListParam(List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeanList, Map tableParams, boolean isTabbleData) {
        // Writes each item's value into the given map and returns that same map, or null at the
        // first required item with an empty value. On null it shows the item's title and hides the
        // progress dialog, and any entries already written stay in the map. A null list returns
        // the map unchanged.
        if (synergyItemBeanList == null) {
            return tableParams;
        }
        for (SynergyEntity.DataBean.SynergyItemBean synergyItemBean : synergyItemBeanList) {
            int is_required = synergyItemBean.getIs_required();
            String value = synergyItemBean.getValue();
            if (is_required == 1 && StringUtils.isEmpty(value)) {
                ToastUtils.showShort(synergyItemBean.getTitle() + " 不能为空");
                dismissProgress();
                return null;
            }

            // Table rows use "table[children][field][]", radio and checkbox fields use "name[]",
            // and other fields use the bare name. Two items with the same key leave only the later
            // value.
            String replacekey = "";
            if (isTabbleData) {
                replacekey = String.format(synergyItemBean.getTableName() + "[children][%s][]", synergyItemBean.getName());
            } else {
                if ("radio".equals(synergyItemBean.getF_type()) || "checkbox".equals(synergyItemBean.getF_type())) {
                    replacekey = synergyItemBean.getName() + "[]";
                } else {
                    replacekey = synergyItemBean.getName();
                }
            }

            tableParams.put(replacekey, value);
        }

        return tableParams;
    }


    /**
     * The popup view and adapter are built on the first call only. Each call rebuilds the name
     * list from mExtra, so a tapped position is also an index into mExtra, and the tap stores that
     * department's depart_id.
     */
    private void showMoreDepartMentDialog() {
        ArrayList<String> list = new ArrayList<>();
        if (mMoreDepartmentView == null) {
            mMoreDepartmentView = (LinearLayout) LayoutInflater.from(NewSynergyActivity.this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            mMoreDepartmentView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mRvMoreDepartment = (RecyclerView) mMoreDepartmentView.findViewById(R.id.recyclerview);
            final LinearLayoutManager manager = new LinearLayoutManager(NewSynergyActivity.this
                    , LinearLayoutManager.VERTICAL, false);
            mRvMoreDepartment.setLayoutManager(manager);
            mMoreDepartmentAdapter = new CommonoPhraseRVAdapter(NewSynergyActivity.this, list);
            mRvMoreDepartment.setAdapter(mMoreDepartmentAdapter);
            mMoreDepartmentAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View v, int pos) {
                    mMoreDepatmentId = mExtra.get(pos).getDepart_id();
                    mMoreDepartPopupWindow.dismiss();
                }
            });

            mMoreDepartPopupWindow = new PopupWindow(mMoreDepartmentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        }
        // The popup is shown before the names are filled in; updateData then refreshes the adapter
        // with the new list.
        mMoreDepartPopupWindow.showAsDropDown(anchor, 0, 0);
        list.clear();
        for (LoginEntity.LoginBean.ExtraBean extraBean : mExtra) {
            String depart_name = extraBean.getDepart_name();
            list.add(depart_name);
        }
        mMoreDepartmentAdapter.updateData(list);
    }

    /**
     * Each key of the map is one row of a sub-table. Every row is validated and converted into its
     * own map and appended to tabbleList in the map's key iteration order. Returns false at the
     * first invalid row, and rows appended before it are left in the list.
     */
    private boolean processTabbleData(HashMap<Integer, List<SynergyEntity.DataBean.SynergyItemBean>> dataHashMap, List<LinkedTreeMap<String, String>> tabbleList) {
        LinkedTreeMap<String, String> linkedTreeMap = new LinkedTreeMap<>();
        Set<Integer> set = dataHashMap.keySet();
        for (int pos : set) {
            LinkedTreeMap<String, String> tableParams = new LinkedTreeMap<>();
            List<SynergyEntity.DataBean.SynergyItemBean> synergyItemBeens = dataHashMap.get(pos);
            // The cast holds because the helper returns the same LinkedTreeMap it was given, or
            // null.
            tableParams = (LinkedTreeMap<String, String>) this.circlycGetTabbleListParam(synergyItemBeens, tableParams, true);
            if (tableParams == null) {
                return false;
            }
            tabbleList.add(tableParams);
        }
        return true;
    }

    /**
     * Shows the shared progress dialog only if it exists and is hidden, so nested calls from
     * getNetData and submit do not show it twice.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * Hides the progress dialog only when it is showing, so callbacks can call this more than
     * once.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * 重写 后退按钮监听
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key always opens the draft dialog:
        // "ensure" saves a draft, "give up" closes the screen, and "cancel" keeps the user on the
        // form.
        SynergyOutboxDialog synergyOutboxDialog = new SynergyOutboxDialog(mContext);
        synergyOutboxDialog.show();
        synergyOutboxDialog.setItemClikListener(new SynergyOutboxDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String content) {
                //返回草稿 确定
                try {
                    submit(true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemGiveUp(String content) {
                //放弃
                finish();
            }

            @Override
            public void onItemCancel(String content) {
                //取消
            }
        });
    }
}
