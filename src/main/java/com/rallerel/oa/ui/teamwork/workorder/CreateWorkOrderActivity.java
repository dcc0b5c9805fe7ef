/*
 * Lets the user raise a new work order: pick a department, pick a problem type for that
 * department, type the question and attach uploaded photos, then submit it. onCreate binds the
 * views, wires the photo strip and both selection lists, and fetches the tip text and the
 * department list. Picking a department enables the type fetch. Each photo taken or picked in
 * onActivityResult is compressed and uploaded, and the returned storage id is kept with it. submit
 * checks the department, type and text fields, joins the photo ids and posts the order, then
 * finishes with RESULT_OK.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderPhotoAdapter;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderSelectAdapter;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderSelectTypeAdapter;
import com.rallerel.oa.ui.teamwork.workorder.bean.CreateWorkOrderBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.DepartmentBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderPhotoBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderTip;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkTypeBean;
import com.rallerel.oa.ui.workbench.artisttrip.ImageLoader;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import id.zelory.compressor.Compressor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 创建新工单
 */

public class CreateWorkOrderActivity extends BaseLifeActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_select)
    TextView tv_selectDepart;
    @BindView(R.id.tv_select1)
    TextView tv_selectProblem;
    @BindView(R.id.recyclerView)
    RecyclerView rvDepartment;
    @BindView(R.id.recyclerView1)
    RecyclerView rvWorkType;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Adapter for the horizontal photo strip, built over orderPhotoBeans in initView.
     */
    private WorkOrderPhotoAdapter orderPhotoAdapter;
    /**
     * Backing list of the photo strip, starting with one type 0 entry that acts as the add-photo
     * tile. Type 1 entries are uploaded photos carrying a local path and an oss id.
     */
    private List<WorkOrderPhotoBean> orderPhotoBeans = new ArrayList<>();
    /**
     * Absolute path of the file the camera is asked to write, set just before launching it and
     * cleared once any result comes back.
     */
    private String imageTempPath = "";
    /**
     * Id of the chosen problem type; cleared whenever a different department is picked, so submit
     * rejects a stale type.
     */
    private String work_type_id = "";
    /**
     * Id of the chosen department, required both before the type list can be fetched and before
     * submit.
     */
    private String department_id = "";
    /**
     * Question text, read from the input box at submit time.
     */
    private String question = "";
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_create);
        ButterKnife.bind(this);
        
        // The preview library loads images through this loader, so it must be set up before any
        // photo tile is tapped.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        initView();
        getTips();
    }

    private void initView() {
        // Placeholder with type 0; tapping it opens the choose or take photo popup instead of the
        // preview.
        orderPhotoBeans.add(new WorkOrderPhotoBean("", 0, ""));
        WrapContentLinearLayoutManager layoutManager1 = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_photos.setLayoutManager(layoutManager1);
        orderPhotoAdapter = new WorkOrderPhotoAdapter(this, orderPhotoBeans);
        rv_photos.setAdapter(orderPhotoAdapter);
        // A type 0 tap opens the photo source popup; a type 1 tap previews every type 1 entry,
        // starting at the tapped one.
        orderPhotoAdapter.setItemClikListener(new WorkOrderPhotoAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(WorkOrderPhotoBean item) {
                if (item != null) {
                    if (item.getType() == 0) {
                        showDialog();
                    } else {
                        if (orderPhotoBeans == null || orderPhotoBeans.size() == 0) {
                            return;
                        }
                        int itemPosition = 0;
                        List urls = new ArrayList<>();
                        // urls collects only type 1 entries, while itemPosition comes from the
                        // full list minus one for the leading placeholder. With the placeholder at
                        // 0 and photos at 1 and 2, tapping index 2 gives 1, its place in urls; a
                        // match at index 0 is clamped to 0.
                        for (int i = 0; i <= orderPhotoBeans.size() - 1; i++) {
                            if (orderPhotoBeans.get(i).getType() == 1) {
                                urls.add(orderPhotoBeans.get(i));
                            }
                            if (item.getPath().equals(orderPhotoBeans.get(i).getPath())) {
                                itemPosition = i - 1;
                                if (itemPosition < 0) {
                                    itemPosition = 0;
                                }
                            }
                        }
                        GPreviewBuilder.from(CreateWorkOrderActivity.this)
                                .setData(urls)
                                .setCurrentIndex(itemPosition)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            }
        });
        // Deleting needs a real photo; a null item, a placeholder or an empty list only shows a
        // toast.
        orderPhotoAdapter.setOnItemClearClikListener(new WorkOrderPhotoAdapter.OnItemClearClikListener() {
            @Override
            public void onItemClearClik(WorkOrderPhotoBean item) {
                if (orderPhotoBeans == null || orderPhotoBeans.size() <= 0 
                        || item == null || item.getType() != 1) {
                    MgToastUtil.showText("请先添加照片");
                    return;
                }
                // Removal goes through the iterator so entries can be dropped while walking the
                // list. Every type 1 entry with the same non-empty path is removed, so duplicates
                // of one file go together.
                for (Iterator<WorkOrderPhotoBean> it = orderPhotoBeans.iterator(); it.hasNext(); ) {
                    WorkOrderPhotoBean beans = it.next();
                    if (!TextUtils.isEmpty(item.getPath()) && item.getPath().equals(beans.getPath())
                            && item.getType() == 1
                            && beans.getType() == 1) {
                        it.remove();
                    }
                }
                orderPhotoAdapter.notifyDataSetChanged();
            }
        });

        //部门
        rvDepartment.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The department list is hidden until tv_select is tapped and its data has arrived.
        workDepartSelectAdapter = new WorkOrderSelectAdapter(this, departmentList);
        rvDepartment.setAdapter(workDepartSelectAdapter);
        rvDepartment.setVisibility(View.GONE);
        workDepartSelectAdapter.setItemClikListener(new WorkOrderSelectAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(DepartmentBean.DataBean item) {
                // A new department invalidates the earlier problem type, so the type id and its
                // label are reset and a type must be picked again.
                tv_selectDepart.setText(item.getDepartment_name());
                rvDepartment.setVisibility(View.GONE);
                department_id = item.getDepartment_id();
                work_type_id = "";
                tv_selectProblem.setText("请选择");
            }
        });

        //问题类型
        rvWorkType.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        workProblemSelectAdapter = new WorkOrderSelectTypeAdapter(this, workTypeList);
        rvWorkType.setAdapter(workProblemSelectAdapter);
        rvWorkType.setVisibility(View.GONE);
        // Choosing a type stores its id for submit and collapses the list.
        workProblemSelectAdapter.setItemClikListener(new WorkOrderSelectTypeAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(WorkTypeBean.DataBean item) {
                tv_selectProblem.setText(item.getType_name());
                rvWorkType.setVisibility(View.GONE);
                work_type_id = item.getWork_type_id();
            }
        });
        // Loads departments with the progress dialog shown; the result fills the adapter created
        // just above.
        dealData(true);
    }

    /**
     * Loads the banner tip; an empty tip text hides the banner, while a null response leaves its
     * visibility unchanged. bindUntilEvent ends the stream on DESTROY so no callback touches views
     * of a destroyed screen.
     */
    private void getTips() {
        HttpObserver.getInstance().getTipObservable(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkOrderTip>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<WorkOrderTip>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WorkOrderTip tip) {
                        if (tip != null) {
                            if (!TextUtils.isEmpty(tip.getData())) {
                                tv_tip.setText(tip.getData());
                                tv_tip.setVisibility(View.VISIBLE);
                            } else {
                                tv_tip.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });

    }


    
    /**
     * Joins the oss ids of every non-placeholder entry with commas and drops the trailing comma.
     * Ids 7 and 9 give "7,9,", which is cut to "7,9". With no photos the builder stays empty and
     * an empty string is returned.
     */
    private String getOss_ids() {
        StringBuilder builder = new StringBuilder();
        for (WorkOrderPhotoBean photoBean : orderPhotoBeans) {
            if (photoBean.getType() != 0) {
                builder.append(photoBean.getOss_id() + ",");
            }
        }
        if (builder.toString().endsWith(",")) {
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }
    
    /**
     * Checks the department, then the problem type, then the question text, stopping at the first
     * missing one with its own toast.
     */
    private void submit() {
        question = et_content.getText().toString();
        if (TextUtils.isEmpty(department_id)) {
            MgToastUtil.showText("请选择协同部门");
            return;
        }
        if (TextUtils.isEmpty(work_type_id)) {
            MgToastUtil.showText("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(question)) {
            MgToastUtil.showText("请填写问题内容");
            return;
        }
        // The photo ids are collected just before the request so that photos deleted earlier are
        // left out.
        String oss_ids = getOss_ids();
        // The request carries the type id, question and photo ids; showProgress runs on subscribe
        // and the dialog is dismissed on error or completion.
        HttpObserver.getInstance().createWorkOrderBeanObservable(this, work_type_id, question, oss_ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CreateWorkOrderBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<CreateWorkOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }

                    @Override
                    public void onNext(CreateWorkOrderBean bean) {
                        if (bean != null) {
                            MgToastUtil.showText(bean.getMsg());
                        } else {
                            MgToastUtil.showText("创建失败");
                        }
                        // Any response, even a null body that only shows the failure toast, ends
                        // the screen with RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }
    
    private WorkOrderSelectTypeAdapter workProblemSelectAdapter;

    /**
     * Passed into the department adapter in initView; tv_select opens the list only when this list
     * has entries.
     */
    private List<DepartmentBean.DataBean> departmentList = new ArrayList<>();
    private WorkOrderSelectAdapter workDepartSelectAdapter;
    /**
     * Passed into the problem type adapter in initView and checked after each type fetch to decide
     * whether to show the list.
     */
    private List<WorkTypeBean.DataBean> workTypeList = new ArrayList<>();
    
    /**
     * Tapping the background llparent collapses both dropdown lists; the toolbar title closes the
     * screen without a result.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.tv_select, R.id.tv_select1, R.id.tv_sure, R.id.llparent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.llparent:
                rvDepartment.setVisibility(View.GONE);
                rvWorkType.setVisibility(View.GONE);
                break;
            case R.id.tv_sure://提交
                submit();
                break;
            case R.id.tv_select1://问题类型
                // Problem types depend on the department, so the fetch is refused until a
                // department id exists; it then reloads on every tap.
                if (TextUtils.isEmpty(department_id)) {
                    MgToastUtil.showText("请先选择协同部门");
                    return;
                }
                getWorkTypeList(true, department_id);
                break;
            case R.id.tv_select://选择部门
                // The list is only opened when departments have arrived, so a tap before the load
                // finishes does nothing.
                if (departmentList != null) {
                    if (departmentList.size() > 0) {
                        rvDepartment.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Request code 4 is the gallery pick and 22 the camera capture, matching the codes launched
     * from showDialog. Either path yields a compressed file, which is uploaded; on success the
     * photo is added to the strip.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                String temFile = "";
                switch (requestCode) {
                    case 4:
                        // Only the first selected path is used, and only when it is recognised as
                        // an image; anything else leaves temFile empty.
                        List<String> photoImgs = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (photoImgs.size() != 0 && PhotoViedoFileUtil.isImg(photoImgs.get(0).toString())) {
                            String selectImg = photoImgs.get(0).toString();
                            LogUtils.d(selectImg);
                            File compressedImageFile = new Compressor(this).compressToFile(new File(selectImg));
                            temFile = compressedImageFile.getAbsolutePath();
                        } else {
                            LogUtils.d("选择照片", "失败");
                        }
                        break;
                    case 22:
                        // The camera writes to imageTempPath; if no file exists there the capture
                        // is treated as failed.
                        if (FileUtils.isFileExists(imageTempPath)) {
                            LogUtils.d("拍照完成", imageTempPath);
                            File newFile = new File(imageTempPath);
                            File compressedImageFile = new Compressor(this).compressToFile(newFile);
                            temFile = compressedImageFile.getAbsolutePath();
                        } else {
                            MgToastUtil.showText("拍照失败");
                        }
                        break;
                }
                // Cleared for every result code so a later result cannot pick up an old capture
                // path.
                imageTempPath = "";
                if (!StringUtils.isEmpty(temFile)) {
                    Map<String, String> params = new HashMap<>();
                    Util.addTestParam(params);
                    Map<String, File> files = new HashMap<>();
                    // The compressed image is sent as the multipart field named file, next to
                    // whatever params Util.addTestParam puts in the map.
                    files.put("file", new File(temFile));
                    showProgress();
                    // Copied into a final local so the callback can still name the uploaded file
                    // after it returns.
                    final String finalTemFile = temFile;
                    OkHttpUtil.post(Util.getHost() + "/api/oss/upload", params,
                            files, new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Util.logNetError(e);
                                    // The progress dialog is dismissed through mHandler because
                                    // this callback code expects to run away from the UI thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });
                                    MgToastUtil.showText("上传失败");
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });
                                    // Only an HTTP 200 whose body passes Util.processNetLog is
                                    // parsed; its data id is the oss id that goes with the photo.
                                    if (response.code() == 200) {
                                        String result = response.body().string();
                                        if (Util.processNetLog(result, CreateWorkOrderActivity.this)) {
                                            UploadFileEntity entity = MGson.newGson().fromJson(result, UploadFileEntity.class);
                                            final String oss_object_id = entity.getData().getId();
                                            MgToastUtil.showText("上传成功");
                                            // dealPhoto changes the adapter, so it is run on the
                                            // UI thread.
                                            runOnUiThread(new Runnable() {
                                                              @Override
                                                              public void run() {
                                                                  dealPhoto(oss_object_id, finalTemFile);
                                                              }
                                                          }
                                            );
                                        }
                                    } else {
                                        // On any status other than 200 the body is never read, so
                                        // the response is closed here.
                                        response.close();
                                        MgToastUtil.showText("请求失败");
                                    }
                                }
                            });
                } else {
                    MgToastUtil.showText("请重新选择");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MgToastUtil.showText("请重新选择");
            }
        }
        // Always forwarded to the base class, whether or not the result was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps one uploaded photo as a type 1 entry, with its oss id for submit and its local path
     * for preview and delete. It is handed to the adapter through loadMoreData.
     */
    private void dealPhoto(String oss_id, String path) {
        List<WorkOrderPhotoBean> photoBeans = new ArrayList<>();
        WorkOrderPhotoBean bean = new WorkOrderPhotoBean();
        bean.setOss_id(oss_id);
        bean.setPath(path);
        bean.setType(1);
        photoBeans.add(bean);
        orderPhotoAdapter.loadMoreData(photoBeans);
    }


    //获取部门
    private void dealData(boolean showDialog) {

        // Loads the departments into the dropdown; showDialog controls whether the progress dialog
        // appears on subscribe.
        HttpObserver.getInstance().getDepartmentListObservable(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DepartmentBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<DepartmentBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(DepartmentBean bean) {
                        if (bean != null && bean.getData() != null) {
                            workDepartSelectAdapter.updateData(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    //获取问题类型
    private void getWorkTypeList(boolean showDialog, String department_id) {
        // Loads the problem types for the given department into the type adapter, then opens the
        // list only if workTypeList has entries, else keeps it hidden.
        HttpObserver.getInstance().getWorkTypeListObservable(this, department_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WorkTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<WorkTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(WorkTypeBean bean) {
                        if (bean != null && bean.getData() != null) {
                            workProblemSelectAdapter.updateData(bean.getData());
                            if (workTypeList != null && workTypeList.size() > 0) {
                                rvWorkType.setVisibility(View.VISIBLE);
                            } else {
                                rvWorkType.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }
    
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.anchor)
    LinearLayout anchor;

    /**
     * Opens a full-screen popup below the anchor offering gallery, camera or cancel. The view and
     * window are built once and reused, while the click listeners are set again on each call.
     */
    private void showDialog() {
        if (mSortView == null) {
            mSortView = (FrameLayout) LayoutInflater.from(this).inflate(
                    R.layout.ppwindow_photo_layout, mToolbarMe, false);

            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        // The window was made focusable, so outside taps and Back reach the popup first; the blank
        // area closes it as well.
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        
        
        TextView chooseTipView = (TextView) mSortView.findViewById(R.id.tv_choose_photo);
        TextView takePhotoView = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView cancelView = (TextView) mSortView.findViewById(R.id.tv_cancel);

        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });

        chooseTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 is matched by onActivityResult for gallery picks.
                PhotoViedoFileUtil.pickPhoto(CreateWorkOrderActivity.this, 4);
                mSortPopupWindow.dismiss();
            }
        });
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // A random UUID with its dashes removed plus .jpg names the capture, so each shot
                // gets its own file. The full path is kept in imageTempPath for case 22 in
                // onActivityResult.
                String sdPhotoPath = Constants.SD_PHOTO_IMG_PATH;
                String newFilename = UUID.randomUUID().toString()
                        .replace("-", "") + ".jpg";
                imageTempPath = sdPhotoPath + newFilename;
                // The target folder is created first so the camera has somewhere to write.
                PhotoViedoFileUtil.createMkdir(sdPhotoPath);
                File newFile = new File(sdPhotoPath, newFilename);
                PhotoViedoFileUtil.takePhoto(CreateWorkOrderActivity.this, newFile, 22);
                mSortPopupWindow.dismiss();
            }
        });
    }
    
    /**
     * The popup view and window are lazily created in showDialog and kept for the life of the
     * screen.
     */
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;
    private FrameLayout mViewblank;

}
