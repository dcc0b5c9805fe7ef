/*
 * Builds a new approval form from a server template and sends it back as one create request.
 * onCreate reads the template id from the intent, then getNetData fetches the template and, on the
 * main thread, turns each field into an ItemLinearLayout, or a TableLinearLayout for "table"
 * fields, inside mLinearlayout. Single edits are posted at once through PostValueHelper, and
 * computed results are written into the views and back into mSynergyItemBeans. Photos and files
 * come back through onActivityResult and go either into the last clicked item or into the form
 * attachments. submit collects the fields and table rows for send, first asking for a department
 * when the user has more than one.
 */
package com.rallerel.oa.ui.module.synergy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.RefreshBean;
import com.rallerel.oa.entity.SynergyEntity;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.entity.UpLoadFileBean;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.WebViewActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.rallerel.oa.ui.module.announcement.AttachmentListActiviy;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.CommonoPhraseRVAdapter;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ValueEditListener;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.updateValueEditListener;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;
import com.rallerel.oa.ui.module.synergy.bean.JSDATAEvent;
import com.rallerel.oa.utils.FileUtil;
import com.rallerel.oa.utils.UploadFileHelper;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.ExpandableTextView;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the form state that the network callbacks, the item listeners and the result handlers
 * share: the fetched template, the lists of created item and table views, and the item last
 * clicked for an upload or a web pick.
 */
public class NewSynergyActivity extends CommonRecyclerViewHolder.BaseActivity {
    /**
     * Created on first use by createOrEditPostScript and reused after that, so the same dialog
     * serves every later postscript edit.
     */
    private SynergPostScriptDialog synergPostScriptDialog;
    private SynergyEntity mSynergyEntity;
    /**
     * Each table view built by createTab is added here. send reads every table's row data from
     * this list, and the calculate refresh pushes computed values into these views.
     */
    private ArrayList<TableLinearLayout> mTableLinearLayouts = new ArrayList();
    /**
     * createItem adds each top-level item view here. The calculate write-back and
     * updateItemLayoutView walk this list, so an item missing from it receives no computed values.
     */
    private ArrayList<ItemLinearLayout> mAllItemLinearLayout = new ArrayList<>();
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.ll_anouncement_doucument)
    LinearLayout mLlAttachment;
    @BindView(R.id.toolbar_lefttitle)
    TextView lefttitle;
    private FrameLayout mSortView;
    private PopupWindow mFileWindow;

    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_right_title)
    TextView righttitle;
    private FrameLayout mViewblank;
    /**
     * Template id from the intent extra "mTplid". It is never null after getLocalData, which turns
     * a missing extra into an empty string, and it is sent as tpl_id when loading and as
     * template_id when submitting.
     */
    private String mTplid = "";
    @BindView(R.id.tv_synergy)
    TextView tvSynergy;
    @BindView(R.id.tv_submit)
    TextView tvsubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Approval id returned with the template. It is handed to each item and table view on creation
     * so that their single-field posts go against this approval, which means it has to be set
     * before any view is built.
     */
    private String tmp_approval_id;
    @BindView(R.id.tv_postscript)
    TextView tvPostscript;
    @BindView(R.id.tv_anounce_num)
    TextView mTvAttachment;
    @BindView(R.id.postscript_line)
    View postscriptLine;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mPostScriptContent;
    @BindView(R.id.ll_addPostScript)
    LinearLayout mllAddPostScript;
    @BindView(R.id.ll_postscript)
    LinearLayout llPostscript;

    /**
     * Comma-separated ids of form-level attachments uploaded with request code 2, sent as
     * "attachment". For example, after two uploads with ids a and b it holds "a,b".
     */
    private String mAttachmentFileValue = "";

    /**
     * Department id picked in the department popup. send adds it as depart_id only when the user
     * has more than one department.
     */
    private String mMoreDepatmentId = "";

    /**
     * Whether the pending submit is a draft save. The popup's click listener is created once, so
     * it reads the flag from this field rather than capturing the first call's argument.
     */
    private boolean mMoreDepartmentReadyCommit;

    /**
     * Flow path page opened by tvSynergy in WebViewActivity. It stays null until the template
     * response sets it.
     */
    private String mFlow_path_url;

    private LinearLayout mMoreDepartmentView;
    private RecyclerView mRvMoreDepartment;
    private CommonoPhraseRVAdapter mMoreDepartmentAdapter;
    private PopupWindow mMoreDepartPopupWindow;
    /**
     * Departments of the logged-in user. A size above one makes submit ask for a department before
     * send runs, and it also makes send include depart_id.
     */
    private List<ExtraBean> mExtra;

    /**
     * Attachment list from the template. It is passed serialized to the attachment screen when the
     * attachment row is tapped.
     */
    private List<AttachmentListBean> mAttachment_list = new ArrayList<>();

    /**
     * Target file for a camera photo. It is set just before takePhoto, passed to UploadFileHelper
     * in onActivityResult, and cleared after both success and failure so a stale path is not
     * reused.
     */
    private String imagePath;
    private String mCurrentTime;
    /**
     * Field definitions from the template. send posts values from these beans, so edits made in
     * the views only reach the request once they have been written back here.
     */
    private List<SynergyItemBean> mSynergyItemBeans;

    /**
     * Item whose upload or file removal was started last. onActivityResult puts new files into it,
     * and the isFile success branch removes files from it, so only one pending pick can be tracked
     * at a time.
     */
    private ItemLinearLayout mOnclikItem;
    @BindView(R.id.sc)
    NestedScrollView scrollView;

    private String mTitle;
    /**
     * Item whose web-data picker was clicked last. helloEventBus fills this item with the bills
     * carried by a JSDATAEvent.
     */
    private ItemLinearLayout mOnWebclikItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_synergy_layout);
        // Registered here and unregistered in onDestroy, so helloEventBus receives JSDATAEvent
        // while the screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData(true);
    }

    /**
     * Loads the user's departments and name, reads the template id from the intent, and asks for
     * camera and storage permissions.
     */
    private void getLocalData() {
        ContractBean loginInfo = UserInfoHelper.getLoginInfo();
        if (loginInfo != null) {
            mExtra = loginInfo.getExtra();
        }

        mUsername = SPUtils.getInstance().getString("username");
        mTplid = getIntent().getStringExtra("mTplid");
        // A missing extra becomes an empty string, so the request still carries a tpl_id key.
        mTplid = mTplid == null ? "" : mTplid;

        String[] str = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // All three callbacks are empty, so the screen continues whatever the user answers. The
        // request only prompts for the camera and storage access used by the photo and file
        // pickers.
        Util.checkPermission(this, str, new RequestPermissionCall() {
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
     * Sets up the postscript row, the back-like left title, the attachment row, the flow path link
     * and the submit button.
     */
    private void initControl() {
        postscriptLine.setVisibility(View.VISIBLE);
        tvPostscript.setText("新增附言");
        llPostscript.setVisibility(View.VISIBLE);
        llPostscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrEditPostScript(SynergPostScriptDialog.TypeEnum.CREATE);
            }
        });

        // Acts like the back key and opens the outbox dialog. Ensure saves a draft through
        // submit(true), give up closes the screen without sending, and cancel only dismisses the
        // dialog.
        lefttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SynergyOutboxDialog synergyOutboxDialog = new SynergyOutboxDialog(mContext);
                synergyOutboxDialog.show();
                synergyOutboxDialog.setItemClikListener(new SynergyOutboxDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(String pos) {
                        try {
                            submit(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemGiveUp(String pos) {
                        finish();
                    }

                    @Override
                    public void onItemCancel(String pos) {
                    }
                });
            }
        });
        // Opens the attachment list with type 0 and uploading enabled, using request code 2, so
        // that onActivityResult appends the returned file ids to mAttachmentFileValue instead of
        // to an item.
        mLlAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 0);
                mBundle.putBoolean("showUpload", true);
                mBundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
                mIntent.putExtras(mBundle);
                mIntent.setClass(NewSynergyActivity.this, AttachmentListActiviy.class);
                startActivityForResult(mIntent, 2);
            }
        });

        // Before the template has loaded, mFlow_path_url is still null when this link is tapped.
        tvSynergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("url", mFlow_path_url);
                mIntent.putExtras(mBundle);
                mIntent.setClass(NewSynergyActivity.this, WebViewActivity.class);
                startActivity(mIntent);
            }
        });
        tvsubmit.setOnClickListener(onSubmitListener);
    }

    private String mUsername;

    /**
     * Posts the template id and builds the form from the reply. The OkHttp callbacks run off the
     * main thread, so every view change goes through mHandler.post. isShow only decides whether
     * the progress dialog is shown.
     */
    private void getNetData(boolean isShow) {
        if (isShow) {
            showProgress();
        }
        Map<String, String> params = new HashMap<>();
        params.put("tpl_id", mTplid);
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
            public void onResponse(Call call, Response response) throws IOException { //子线程
                String json = response.body().string();
                // An unparsable body gives null, and the load ends with a toast.
                mSynergyEntity = MGson.newGson().fromJson(json, SynergyEntity.class);
                if (mSynergyEntity == null) {
                    MgToastUtil.showText("请求失败");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    return;
                }
                final SynergyEntity.DataBean data = mSynergyEntity.getData();
                // A reply without data is handed to processNetLog, which gets to react to the
                // server message before the load ends.
                if (data == null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    Util.processNetLog(json, NewSynergyActivity.this);
                    return;
                }
                mFlow_path_url = data.getFlow_path_url();
                // Set when the template loads. The title below formats a fresh time of its own
                // rather than reading this field.
                mCurrentTime = ConvertUtil.dateToStringYMDHm(new Date());
                mTitle = data.getTitle();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // A non-200 code only shows a toast. Whether the form is built depends on
                // processNetLog below.
                if (response.code() != 200) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MgToastUtil.showText("请求失败");
                        }
                    });
                }

                // When processNetLog returns false, the method returns before the approval id and
                // the fields are stored, and no views are built.
                if (!Util.processNetLog(json, NewSynergyActivity.this)) {
                    return;
                }
                // These fields are written on the network thread before the runnable below is
                // posted, so the runnable reads the new values.
                tmp_approval_id = data.getTmp_approval_id();
                mSynergyItemBeans = data.getSynergyItemBeans();
                mAttachment_list = data.getAttachment_list();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The title is the template title followed, in parentheses, by the current
                        // time from dateToStringYMDHm and the user name. For example, a template
                        // titled Leave gives Leave(<time><username>).
                        tvTitle.setText(data.getTitle() + String.format("(%s)", ConvertUtil.dateToStringYMDHm(new Date()) + mUsername));
                        tvName.setText(data.getFlow_path());
                        // Views are added in template order. A field whose type equals "table",
                        // ignoring case, becomes a table view, and every other type becomes a
                        // single item view.
                        for (int i = 0; i < mSynergyItemBeans.size(); i++) {
                            SynergyItemBean synergyItemBean = mSynergyItemBeans.get(i);
                            if ("table".equalsIgnoreCase(synergyItemBean.getF_type())) {
                                createTab(synergyItemBean);
                            } else {
                                createItem(synergyItemBean);
                            }
                        }
                        LogUtils.d(mSynergyEntity.toString());
                    }
                });
            }
        });
    }


    /**
     * Builds one top-level field view, adds it to mAllItemLinearLayout and to the form, and wires
     * listeners according to the field type. Upload and web-data listeners record the clicked view
     * in mOnclikItem or mOnWebclikItem so that later results know which item to fill.
     */
    private void createItem(final SynergyItemBean synergyItemBean) {

        final ItemLinearLayout itemLinearLayout = new ItemLinearLayout(NewSynergyActivity.this, synergyItemBean, mLinearlayout, tmp_approval_id, false, false);
        mAllItemLinearLayout.add(itemLinearLayout);
        mLinearlayout.addView(itemLinearLayout);
        itemLinearLayout.setValueEditListener(new ValueEditListener() {
            @Override
            public void uploadValue(final boolean isCalculate, final boolean isTabItem, final String approvalId, final SynergyItemBean synergyItemBean, final boolean isFile) {
                // A null table layout marks this as a top-level field post.
                PostValueHelper.SubmitOnline(isTabItem, approvalId, synergyItemBean, null, new PostValueHelper.uploadData() {
                    @Override
                    public void onSuccess(RefreshBean refreshBean) {
                        // isFile is the file-removal path. The removed id was stored as the
                        // view tag by onItemCancel. The file is dropped from the list only after
                        // the server accepts, and the calculate refresh is skipped.
                        if (isFile && mOnclikItem != null) {
                            String tag = (String) mOnclikItem.getTag();
                            mOnclikItem.deletFile(tag);
                            return;
                        }

                        // isCalculate means the server returned computed values. They are pushed
                        // into every view first. Then values of fields with is_calculate "1" are
                        // copied back into mSynergyItemBeans, matched by name ignoring case,
                        // because send posts from those beans.
                        if (isCalculate) {
                            PostValueHelper.refresh(mTableLinearLayouts, mAllItemLinearLayout, PostValueHelper.combin(refreshBean));
                            for (SynergyItemBean synergyItemBean : mSynergyItemBeans) {
                                for (ItemLinearLayout itemLayout : mAllItemLinearLayout) {
                                    SynergyItemBean tempSynergyItemBean = itemLayout.getSynergyItemBean();
                                    if ("1".equalsIgnoreCase(tempSynergyItemBean.getIs_calculate()) && synergyItemBean.getName().equalsIgnoreCase(tempSynergyItemBean.getName())) {
                                        synergyItemBean.setValue(tempSynergyItemBean.getValue());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

        // When a number field finishes editing, the calculate and calender_calculate views are
        // redrawn so that totals depending on it show the new value.
        if ("number".equals(synergyItemBean.getF_type())) {
            itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                @Override
                public void Finish(String value) {
                    updateItemLayoutView(mAllItemLinearLayout);
                }
            });
        }

        // Calculate fields get the shared bean list so they can read the values of the other
        // fields they depend on.
        if ("calculate".equals(synergyItemBean.getF_type())) {
            itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
        }

        // Date-range fields trigger the same redraw as number fields, which refreshes the date
        // calculations that depend on them.
        if ("calender_between".equals(synergyItemBean.getF_type())) {
            itemLinearLayout.setOnItemFinishListener(new ItemLinearLayout.OnItemFinishListener() {
                @Override
                public void Finish(String value) {
                    updateItemLayoutView(mAllItemLinearLayout);
                }
            });
        }

        if ("calender_calculate".equals(synergyItemBean.getF_type())) {
            itemLinearLayout.setSynergyItemBeanList(mSynergyItemBeans);
        }

        // Only the click matters for web-data fields: the view is remembered, and helloEventBus
        // fills it later. Removal is not handled.
        if ("webview_data".equalsIgnoreCase(synergyItemBean.getF_type())) {
            itemLinearLayout.setItemWebClikListener(new ItemLinearLayout.OnItemClikListener() {
                @Override
                public void onItemClik(View v, int position) {
                    mOnWebclikItem = (ItemLinearLayout) v;
                }

                @Override
                public void onItemCancel(View v, String id) {
                }
            });
        }


        // Image fields open the picker without the attachment option, and removing a photo reposts
        // the field value with that id taken out.
        if ("upload_img".equals(synergyItemBean.getF_type())) {
            itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                @Override
                public void onItemClik(View v, int position) {
                    mOnclikItem = (ItemLinearLayout) v;
                    showDialog(false);
                }

                @Override
                public void onItemCancel(View v, String id) {
                    mOnclikItem = (ItemLinearLayout) v;
                    // The id is stored as the tag before the update, because the isFile success
                    // branch reads it back to remove that file.
                    mOnclikItem.setTag(id);
                    String value = mOnclikItem.getSynergyItemBean().getValue();
                    String s = PostValueHelper.deleteFileId(value, id);
                    mOnclikItem.updateBeanValueAndUploadFile(s, true);
                }
            });
        }

        // File fields open the picker with the extra attachment-upload option. Removal works the
        // same way as for image fields.
        if ("upload_file".equals(synergyItemBean.getF_type())) {

            itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                @Override
                public void onItemClik(View v, int position) {
                    mOnclikItem = (ItemLinearLayout) v;
                    showDialog(true);
                }

                @Override
                public void onItemCancel(View v, String id) {
                    mOnclikItem = (ItemLinearLayout) v;
                    mOnclikItem.setTag(id);
                    String value = mOnclikItem.getSynergyItemBean().getValue();
                    String s = PostValueHelper.deleteFileId(value, id);
                    mOnclikItem.updateBeanValueAndUploadFile(s, true);
                }
            });
        }
    }

    /**
     * Redraws every calculate and calender_calculate item in the list so that it recomputes from
     * the current field values. Items without a bean are skipped.
     */
    private void updateItemLayoutView(ArrayList<ItemLinearLayout> allItemLinearLayout) {
        for (ItemLinearLayout itemLayout : allItemLinearLayout) {
            SynergyItemBean tempSynergyItemBean = itemLayout.getSynergyItemBean();
            if (tempSynergyItemBean != null) {
                if ("calculate".equals(tempSynergyItemBean.getF_type())) {
                    itemLayout.showView();
                }

                if ("calender_calculate".equals(tempSynergyItemBean.getF_type())) {
                    itemLayout.showView();
                }
            }
        }
    }


    /**
     * Builds a table field view, wires its edit and child-item listeners, records it in
     * mTableLinearLayouts, and adds it to the form.
     */
    private void createTab(SynergyItemBean synergyItemBean) {
        List<SynergyItemBean> synergyTableItemBeans = synergyItemBean.getSynergyTableItemBeans();
        // Each child is stamped with its table's name, because circlycGetTabbleListParam uses it
        // to build keys. For example, table items and child qty give "items[children][qty][]".
        for (SynergyItemBean itemBean : synergyTableItemBeans) {
            itemBean.setTableName(synergyItemBean.getName());
        }

        final TableLinearLayout tableLinearLayout = new TableLinearLayout(NewSynergyActivity.this, synergyItemBean, mLinearlayout,
                tmp_approval_id, false, 0, false);
        tableLinearLayout.setValueEditListener(new updateValueEditListener() {
            @Override
            public void uploadValue(final boolean isCalculate, final boolean isTabItem, final String approvalId, final SynergyItemBean synergyItemBean, final TableLinearLayout linearLayout,
                                    final boolean isFile) {
                // Unlike createItem, the table view is passed along, so the post is sent as a
                // table cell of that layout.
                PostValueHelper.SubmitOnline(isTabItem, approvalId, synergyItemBean, linearLayout, new PostValueHelper.uploadData() {
                    @Override
                    public void onSuccess(RefreshBean refreshBean) {
                        // Same write-back as for top-level items: computed values go into all
                        // views first, and then they are copied into mSynergyItemBeans so that
                        // send posts them.
                        if (isCalculate) {
                            PostValueHelper.refresh(mTableLinearLayouts, mAllItemLinearLayout, PostValueHelper.combin(refreshBean));
                            for (SynergyItemBean synergyItemBean : mSynergyItemBeans) {
                                for (ItemLinearLayout itemLayout : mAllItemLinearLayout) {
                                    SynergyItemBean tempSynergyItemBean = itemLayout.getSynergyItemBean();
                                    if ("1".equalsIgnoreCase(tempSynergyItemBean.getIs_calculate()) && synergyItemBean.getName().equalsIgnoreCase(tempSynergyItemBean.getName())) {
                                        synergyItemBean.setValue(tempSynergyItemBean.getValue());
                                    }
                                }
                            }

                        }
                    }
                });
            }
        });
        mTableLinearLayouts.add(tableLinearLayout);

        // The table reports each child item it creates through this callback, so cells get the
        // same web-data, image and file listeners as top-level items, and they set the same shared
        // mOnclikItem and mOnWebclikItem.
        tableLinearLayout.setItemCreateListener(new TableLinearLayout.OnItemCreateListener() {
            @Override
            public void onItemCreate(ItemLinearLayout itemLinearLayout, SynergyItemBean tabbleItemBean) {
                if ("webview_data".equalsIgnoreCase(tabbleItemBean.getF_type())) {
                    itemLinearLayout.setItemWebClikListener(new ItemLinearLayout.OnItemClikListener() {
                        @Override
                        public void onItemClik(View v, int position) {
                            mOnWebclikItem = (ItemLinearLayout) v;
                        }

                        @Override
                        public void onItemCancel(View v, String id) {
                        }
                    });
                }

                if ("upload_img".equals(tabbleItemBean.getF_type())) {
                    itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                        @Override
                        public void onItemClik(View v, int position) {
                            mOnclikItem = (ItemLinearLayout) v;
                            showDialog(false);
                        }

                        @Override
                        public void onItemCancel(View v, String id) {
                            mOnclikItem = (ItemLinearLayout) v;
                            mOnclikItem.setTag(id);
                            String value = mOnclikItem.getSynergyItemBean().getValue();
                            String s = PostValueHelper.deleteFileId(value, id);
                            mOnclikItem.updateBeanValueAndUploadFile(s, true);
                        }
                    });
                }

                if ("upload_file".equals(tabbleItemBean.getF_type())) {

                    itemLinearLayout.setItemClikListener(new ItemLinearLayout.OnItemClikListener() {
                        @Override
                        public void onItemClik(View v, int position) {
                            mOnclikItem = (ItemLinearLayout) v;
                            showDialog(true);
                        }

                        @Override
                        public void onItemCancel(View v, String id) {
                            mOnclikItem = (ItemLinearLayout) v;
                            String value = mOnclikItem.getSynergyItemBean().getValue();
                            mOnclikItem.setTag(id);
                            String s = PostValueHelper.deleteFileId(value, id);
                            mOnclikItem.updateBeanValueAndUploadFile(s, true);
                        }
                    });
                }
            }
        });

        mLinearlayout.addView(tableLinearLayout);
    }

    /**
     * Shows a full-screen popup with the photo options each time it is called, building a fresh
     * view and window on every call. The blank area and cancel only dismiss it. Every picker
     * started here reports back through onActivityResult, which uploads the result into
     * mOnclikItem.
     */
    private void showDialog(boolean isAttachment) {
        mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
        mFileWindow = new PopupWindow(mSortView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        mFileWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);

        TextView tv_choose_photo = (TextView) mSortView.findViewById(R.id.tv_choose_photo);
        TextView tv_take_photo = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFileWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFileWindow.dismiss();
            }
        });
        tv_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViedoFileUtil.pickPhoto(NewSynergyActivity.this, 4, 4);
                mFileWindow.dismiss();
            }
        });

        // Only file fields pass true, which reveals the option to pick from the attachment list
        // with request code 1.
        if (isAttachment) {
            TextView attachment_upload = (TextView) mSortView.findViewById(R.id.tv_attachment_upload);
            attachment_upload.setVisibility(View.VISIBLE);
            attachment_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type", 1);
                    mIntent.putExtras(mBundle);
                    mIntent.setClass(NewSynergyActivity.this, AttachmentListActiviy.class);
                    startActivityForResult(mIntent, 1);
                    mFileWindow.dismiss();
                }
            });
        }

        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pathFolder = Constants.SD_PHOTO_IMG_PATH;
                // A random UUID without dashes names the photo, so each capture writes to a new
                // file under the photo folder, and imagePath remembers it for the upload.
                photoId = UUID.randomUUID().toString().replace("-", "");
                String fileName = photoId + ".jpg";
                imagePath = pathFolder + fileName;
                PhotoViedoFileUtil.createMkdir(pathFolder);
                File file = new File(pathFolder, fileName);
                PhotoViedoFileUtil.takePhoto(NewSynergyActivity.this, file, 22);
                mFileWindow.dismiss();
            }
        });
    }

    private String photoId;

    /**
     * Every activity result is handed to UploadFileHelper along with its request code and
     * imagePath. On success, request code 2 adds the file to the form attachments, and any other
     * code puts it into mOnclikItem. Exceptions are printed rather than thrown, so super still
     * runs.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            UploadFileHelper.upload(mActivity, requestCode, data, imagePath, new UploadFileHelper.UploadListener() {
                @Override
                public void uploadSuccess(UploadFileEntity uploadFileEntity, List<UpLoadFileBean> upLoadFileBeans) {
                    // A missing entity or missing data ends here, and imagePath is left as it was.
                    if (uploadFileEntity == null || uploadFileEntity.getData() == null) {
                        return;
                    }
                    imagePath = "";
                    UploadFileBean uploadFileBean = uploadFileEntity.getData();
                    String value = uploadFileBean.getId();
                    String ext = uploadFileBean.getExt();
                    String fileName = uploadFileBean.getName();
                    if (requestCode == 2) {
                        // The count comes from splitting the list of ids. For example, after "a"
                        // the label shows 1, and after "a,b" the split has length 2 and the label
                        // shows 2.
                        if (TextUtils.isEmpty(mAttachmentFileValue)) {
                            mAttachmentFileValue = value;
                            mTvAttachment.setText(String.format("附件(%s)", "1"));
                        } else {
                            mAttachmentFileValue = mAttachmentFileValue + "," + value;
                            String[] split = mAttachmentFileValue.split(",");
                            mTvAttachment.setText(String.format("附件(%s)", split.length));
                        }
                    } else {
                        // The id is posted as the item's new value first. The file is shown in the
                        // item's list only when a local file with the returned name is found among
                        // the uploaded beans.
                        if (mOnclikItem != null) {
                            mOnclikItem.updateBeanValueAndUpload(value);
                            UpLoadFileBean fileItem = UploadFileHelper.findFile(fileName, upLoadFileBeans);
                            if (fileItem != null) {
                                mOnclikItem.updateFileList(FileUtil.getInstance().getDownLoadBean(value, fileName, fileItem.localPath, 1, ext));
                            }
                        }
                    }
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

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A user with several departments gets a toast and the department popup instead, and the popup
     * calls send once a department is picked. Otherwise send runs at once. The isReadyCommit flag
     * is carried through either path.
     */
    private void submit(boolean isReadyCommit) throws IOException {
        if (mExtra.size() > 1) {
            MgToastUtil.showText("请先确认你所属的部门");
            showMoreDepartMentDialog(isReadyCommit);
            return;
        }
        send(isReadyCommit);
    }

    /**
     * Builds the create request from the template id, the title, the attachments, the optional
     * draft state and department, every top-level field and one map per table row, then posts it.
     * Validation failures return early, with the progress dialog already dismissed by
     * circlycGetTabbleListParam.
     */
    private void send(final boolean isReadyCommit) {
        showProgress();
        Map<String, String> params = new LinkedHashMap<>();
        ArrayList<LinkedTreeMap<String, String>> mNestList = new ArrayList<>();
        params.put("template_id", mTplid);
        params.put("title", mTitle);
        params.put("attachment", mAttachmentFileValue);
        // A draft save adds state with the value -9, and a normal submit leaves state out.
        if (isReadyCommit) {
            params.put("state", "-9");
        }
        if (mExtra.size() > 1) {
            params.put("depart_id", mMoreDepatmentId);
        }
        // Returns the same map it was given, filled in, or null once a required field is empty.
        Map<String, String> receiveParams = circlycGetTabbleListParam(mSynergyItemBeans, params, false);
        if (receiveParams == null) {
            return;
        }

        // Each table adds one map per row to mNestList. The first row with an empty required cell
        // stops the whole submit.
        for (TableLinearLayout tableLayout : mTableLinearLayouts) {
            HashMap<Integer, List<SynergyItemBean>> tabbleDataMap = tableLayout.getTabbleDataMap();
            if (!processTabbleData(tabbleDataMap, mNestList)) {
                return;
            }
        }
        // The postscript is added only after every check has passed, just before the call is
        // built.
        addNew_Note(receiveParams);
        // Top-level params and the per-row table maps go into the one request built by
        // createTablePostCall.
        Call call = OkHttpUtil.createTablePostCall(Util.getHost() + "/api/approval/create", receiveParams, mNestList);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure closes the screen as well as the progress dialog.
                        dismissProgress();
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException { //子线程
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // For a non-200 code the body is closed unread and the screen finishes, so the
                // success toast never shows.
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    finish();
                    return;
                }
                String json = response.body().string();
                if (!Util.processNetLog(json, NewSynergyActivity.this)) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MgToastUtil.showText("提交成功");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Adds the postscript text as new_note. An empty postscript adds no key.
     */
    private void addNew_Note(Map<String, String> receiveParams) {
        String new_note = mPostScriptContent.getText().toString();
        if (mPostScriptContent != null && !TextUtils.isEmpty(new_note)) {
            receiveParams.put("new_note", new_note);
        }
    }

    /**
     * Checks required fields and writes one key per bean into params, returning params or null
     * when a required value is empty. Keys: a plain field named reason gives "reason", a radio or
     * checkbox named sex gives "sex[]", and a table cell qty in table items gives
     * "items[children][qty][]". A later bean with the same key overwrites the earlier value.
     */
    private Map<String, String> circlycGetTabbleListParam(List<SynergyItemBean> synergyItemBeans, Map<String, String> params, boolean isTable) {
        if (synergyItemBeans != null) {
            for (int i = 0; i < synergyItemBeans.size(); i++) {
                SynergyItemBean synergyItemBean = synergyItemBeans.get(i);
                int is_required = synergyItemBean.getIs_required();
                String value = synergyItemBean.getValue();
                if (is_required == 1) {
                    if (StringUtils.isEmpty(value)) {
                        MgToastUtil.showText(synergyItemBean.getTitle() + " 不能为空");
                        dismissProgress();
                        return null;
                    }
                }
                String key = "";
                if (isTable) {
                    key = String.format(synergyItemBean.getTableName() + "[children][%s][]", synergyItemBean.getName());
                } else {
                    if ("radio".equals(synergyItemBean.getF_type()) || "checkbox".equals(synergyItemBean.getF_type())) {
                        key = synergyItemBean.getName() + "[]";
                    } else {
                        key = synergyItemBean.getName();
                    }
                }
                params.put(key, value);

            }
        }
        return params;
    }

    /**
     * Shows a popup listing the user's departments. Tapping one stores its depart_id and calls
     * send with the remembered draft flag. On the first call the view, the list, the adapter and
     * the window are built once. The names are added after the popup is shown, and the adapter is
     * then notified.
     */
    private void showMoreDepartMentDialog(final boolean isReadyCommit) {
        mMoreDepartmentReadyCommit = isReadyCommit;
        ArrayList<String> departmentNames = new ArrayList<>();
        if (mMoreDepartmentView == null) {
            mMoreDepartmentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_commonlyuserd_phrase_layout, mToolbarMe, false);
            mMoreDepartmentView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mRvMoreDepartment = (RecyclerView) mMoreDepartmentView.findViewById(R.id.recyclerview);
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvMoreDepartment.setLayoutManager(wrapContentLinearLayoutManager);
            mMoreDepartmentAdapter = new CommonoPhraseRVAdapter(this, departmentNames);
            mRvMoreDepartment.setAdapter(mMoreDepartmentAdapter);
            mMoreDepartmentAdapter.setItemClikListener(new CommonoPhraseRVAdapter.OnItemClikListener() {
                @Override
                public void onItemClik(View v, int position) {
                    // Names are added in mExtra order, so the clicked position is also the index
                    // of that department in mExtra.
                    ExtraBean extraBean = mExtra.get(position);
                    mMoreDepatmentId = extraBean.getDepart_id();
                    send(mMoreDepartmentReadyCommit);
                    mMoreDepartPopupWindow.dismiss();
                }
            });
            mMoreDepartPopupWindow = new PopupWindow(mMoreDepartmentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        }
        mMoreDepartPopupWindow.showAsDropDown(anchor, 0, 0);
        departmentNames.clear();
        for (ExtraBean extraBean : mExtra) {
            String department = extraBean.getDepartment();
            departmentNames.add(department);
        }

        mMoreDepartmentAdapter.notifyDataSetChanged();
    }


    /**
     * Turns each table row into its own LinkedTreeMap of cell keys and values and appends it to
     * mNestList. It returns false as soon as a row has an empty required cell, and rows added
     * before that stay in the list.
     */
    private boolean processTabbleData(HashMap<Integer, List<SynergyItemBean>> tabbleDataMap, List<LinkedTreeMap<String, String>> mNestList) {
        Map<String, String> tableParamsData = new LinkedTreeMap<>();
        Set<Integer> keySet = tabbleDataMap.keySet();
        for (Integer rowNum : keySet) {
            List<SynergyItemBean> listSynergyItemBean = tabbleDataMap.get(rowNum);
            tableParamsData = new LinkedTreeMap<>();
            tableParamsData = (LinkedTreeMap<String, String>) circlycGetTabbleListParam(listSynergyItemBean, tableParamsData, true);
            if (tableParamsData == null) {
                return false;
            }
            mNestList.add((LinkedTreeMap<String, String>) tableParamsData);
        }
        return true;
    }

    /**
     * The submit button sends a final submission. Any exception is reported with a toast instead
     * of crashing.
     */
    private View.OnClickListener onSubmitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                submit(false);
            } catch (Exception e) {
                MgToastUtil.showText("程序问题");
            }
        }
    };

    /**
     * Back does not close the screen directly: it shows the outbox dialog, the same one the left
     * title shows.
     */
    @Override
    public void onBackPressed() {
        SynergyOutboxDialog synergyOutboxDialog = new SynergyOutboxDialog(mContext);
        synergyOutboxDialog.show();
        synergyOutboxDialog.setItemClikListener(new SynergyOutboxDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String pos) {
                try {
                    submit(true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemGiveUp(String pos) {
                finish();
            }

            @Override
            public void onItemCancel(String pos) {
            }
        });

    }


    /**
     * Makes the scroll view take focus before its children and request focus on every touch, which
     * takes focus away from the field being edited. Returning false lets the touch still scroll.
     */
    private void clearFoucs() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * Opens the reused postscript dialog with the current text preloaded, so an edit starts from
     * what is shown. The ensure listener is set again on each call, replacing the one from the
     * call before.
     */
    private void createOrEditPostScript(SynergPostScriptDialog.TypeEnum typeEnum) {
        clearFoucs();
        if (synergPostScriptDialog == null) {
            synergPostScriptDialog = new SynergPostScriptDialog(this);
        }
        synergPostScriptDialog.setTypeEnum(typeEnum);
        if (!synergPostScriptDialog.isShowing()) {
            synergPostScriptDialog.show();
        }
        synergPostScriptDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemEnsure(String content) {
                clearFoucs();
                // Empty content hides the postscript block. The text is still set to empty, so
                // addNew_Note sends nothing.
                if (TextUtils.isEmpty(content)) {
                    mllAddPostScript.setVisibility(View.GONE);
                } else {
                    mllAddPostScript.setVisibility(View.VISIBLE);
                    mPostScriptContent.setVisibility(View.VISIBLE);
                }
                mPostScriptContent.setText(content);
                mllAddPostScript.requestFocus();
                // Scrolling is posted so that it runs after layout with the new text, which brings
                // the postscript into view at the bottom.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onItemCancel(String s) {

            }
        });
        String postscript = mPostScriptContent.getText().toString();
        synergPostScriptDialog.setContent(postscript);
    }

    /**
     * Runs on the main thread. It puts the bills from a JSDATAEvent into the web-data item clicked
     * last and redraws it. Nothing happens until such an item has been clicked.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(JSDATAEvent event) {
        if (event != null && mOnWebclikItem != null) {
            if (mOnWebclikItem.getSynergyItemBean() != null) {
                String type = mOnWebclikItem.getSynergyItemBean().getF_type();
                if ("webview_data".equalsIgnoreCase(type)) {
                    mOnWebclikItem.refreshBillsBean(event.getBillBeans());
                    mOnWebclikItem.showView();
                }
            }
        }
    }

    /**
     * Puts the bills into every item whose type matches exactly and whose name matches enunName,
     * ignoring case. Items without a bean are skipped.
     */
    private void updateItemLayoutViewOfWebview(ArrayList<ItemLinearLayout> allItemLinearLayout, String enunName, String type, List<ApprovalListBean> billBeans) {
        for (ItemLinearLayout itemLayout : allItemLinearLayout) {
            SynergyItemBean tempSynergyItemBean = itemLayout.getSynergyItemBean();
            if (tempSynergyItemBean != null) {
                if (type.equals(tempSynergyItemBean.getF_type()) && tempSynergyItemBean.getName().equalsIgnoreCase(enunName)) {
                    itemLayout.refreshBillsBean(billBeans);
                }
            }
        }
    }

}
