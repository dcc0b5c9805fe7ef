/*
 * Shows one contract's fulfilment plans and lets the user confirm, re-date or record balances for
 * them. The contract id from the launching intent drives getNetData, which fills the footer, the
 * bottom button bar and the RecyclerView rows through showAddAndPlus, setStyle and initData. Row
 * clicks open a balance dialog for card buttons, or a date-change dialog or a selection toggle for
 * checkbox rows. The submit button calls flowOperate or confirmPlan depending on submitType, and
 * most successful requests end by reloading or re-rendering the list. Attachments from the camera,
 * gallery or file list are uploaded in onActivityResult, and the returned id is kept in fileID for
 * the date-change request.
 */
package com.rallerel.oa.ui.module.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseDialog;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.agreement.adapter.BaseRender;
import com.rallerel.oa.ui.module.agreement.adapter.CommonAdapter;
import com.rallerel.oa.ui.module.agreement.bean.AddPlanInfo;
import com.rallerel.oa.ui.module.agreement.bean.AgreementButtonBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementCheckBoxBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementPlanBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementTitleContentBean;
import com.rallerel.oa.ui.module.agreement.bean.ButtonBean;
import com.rallerel.oa.ui.module.agreement.bean.CommonItemBean;
import com.rallerel.oa.ui.module.agreement.bean.ContentListBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;
import com.rallerel.oa.ui.module.agreement.listerner.ClickChooseListener;
import com.rallerel.oa.ui.module.announcement.AttachmentListActiviy;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.UpLoadFileDailog;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import id.zelory.compressor.Compressor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 履行确认页面
 */
public class AgreementPerformActivity extends BaseLifeActivity {

  /**
   * ButterKnife fills these views in onCreate right after setContentView, so they are null before
   * that call.
   */
  @BindView(R.id.toolbar_title)
  TextView             title;
  @BindView(R.id.rv)
  RecyclerView         recyclerView;
  @BindView(R.id.ll_op)
  LinearLayout         ll_op;
  @BindView(R.id.bt_deal)
  Button               submit;
  @BindView(R.id.checkBox)
  CheckBox             checkBox;
  @BindView(R.id.tv_1)
  TextView tv_1;
  @BindView(R.id.tv_2)
  TextView tv_2;
  @BindView(R.id.ll_ck_1)
  LinearLayout ll_ck_1;
  @BindView(R.id.ll_ck_2)
  LinearLayout ll_ck_2;
  @BindView(R.id.tv_tips)
  TextView tips;


  /**
   * Built in initView over moduleViewTypes; initData changes that list in place and then notifies
   * this adapter, rather than handing it a new list.
   */
  CommonAdapter                       commonAdapter;
  /**
   * Holds one COMMONLISTITEMSTYLE wrapper per plan. changeCheckedId and getCheckedId scan each
   * wrapper's beans for checkbox rows, and the footer's delete guard counts its entries.
   */
  List<ModuleViewTypeData>            moduleViewTypes = new ArrayList<>();
  //合同ID
  private String  id;
  //合同流程类型
  private String flowtype;
  //变更队话框
  private AgreementChangeDialog changeAgreementDialog;
  //更改项目
  private AgreementBalanceDialog performanceRegistrationDialog;

  /**
   * Starts at 0. setStyle sets it to 2 and initData sets it to 1; no code sets it back, so a value
   * from an earlier load stays in effect after a reload. submit picks flowOperate for 2,
   * confirmPlan for 1, and closes the screen for anything else.
   */
  private int submitType;//1 0 2
  /**
   * Created lazily by showDialog(boolean) and kept for later calls; the upload callback dismisses
   * it after a successful upload.
   */
  private UpLoadFileDailog upLoadFileDailog;

  /**
   * Set in onTakePhoto and read back in onActivityResult case 22, because the camera returns its
   * result only through that callback.
   */
  private String takephotoImagePath;
  private String takephotoId;
  /**
   * Id of the last uploaded attachment. showDialog(String) clears it, the upload callback sets it,
   * and changePlanTime sends it as the accessory.
   */
  private String fileID;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement_perform_layout);
    ButterKnife.bind(this);
    // The launching intent must carry extras, because getExtras() returns null when there are none
    // and this line would then throw.
    id = getIntent().getExtras().getString(Constants.AGREEMENTID);
    flowtype = getIntent().getExtras().getString(Constants.AGREEMENTFLOWTYPE);

    title.setText("履行确认");
    // initView must run before getNetData, because the load's callbacks use commonAdapter.
    initView();
    getNetData(id);
  }

  /**
   * Drives the bottom bar from the server's button list. A null or empty list hides the bar. A
   * single button shows the first box and stores the button bean as ll_ck_1's tag, which submit
   * reads. With two or more buttons the bar is shown, but the boxes and submitType keep their
   * earlier state.
   */
  private void setStyle(List<AgreementPlanBean.DataBean.BtnListBean> btn_list) {
    if(btn_list == null || btn_list.size() == 0){
      ll_op.setVisibility(View.GONE);
      return;
    }
    ll_op.setVisibility(View.VISIBLE);
    if(btn_list.size() == 1){
      ll_ck_1.setVisibility(View.VISIBLE);
      ll_ck_1.setTag(btn_list.get(0));
      ll_ck_2.setVisibility(View.GONE);
      tv_1.setText( "" + btn_list.get(0).getName());
      submitType = 2;
    }
  }


  @OnClick({R.id.toolbar_lefttitle, R.id.bt_deal})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_lefttitle:
        finish();
        break;
      case R.id.bt_deal:
        submit();
        break;
    }
  }

  /**
   * Uses the mode set during loading. Mode 2 needs the single button's tag and the ticked
   * checkBox. Mode 1 confirms the ticked plan rows. Any other value just closes the screen.
   */
  private void submit() {
    if(submitType == 2){
      AgreementPlanBean.DataBean.BtnListBean tag = (AgreementPlanBean.DataBean.BtnListBean)ll_ck_1.getTag();
      if(tag == null || !checkBox.isChecked()) {
        MgToastUtil.showText("请确认收付款");
        return;
      }
      // Sends the contract id and the button's operation code. A non-null reply toasts its message
      // and closes the screen, and bindUntilEvent disposes the request if the activity is
      // destroyed first.
      HttpObserver.getInstance()
              .flowOperate(mActivity, id, tag.getOperation() + "","","")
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
                  if(bean != null ){
                    MgToastUtil.showText(bean.getMsg());
                    finish();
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
    }else if(submitType == 1){
      // getCheckedId gives comma-joined plan ids, or "" when none are ticked, and deal then toasts
      // instead of sending anything.
      deal(getCheckedId(),"");
    }else{
      finish();
    }
  }


  /**
   * checkedId may hold several plan ids, for example "12,15". A non-null reply toasts the server
   * message and reloads the list, which rebuilds every checkbox unticked.
   */
  private void deal(String checkedId,String remarks) {
    if(TextUtils.isEmpty(checkedId)){
      MgToastUtil.showText("请选择更改一个履行计划状态");
      return;
    }
    HttpObserver.getInstance()
            .confirmPlan(mActivity,checkedId,remarks)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponseBean>() {
              @Override
              public void onSubscribe(Disposable d) {
                showProgress();
              }
              @Override
              public void onNext(BaseResponseBean bean) {
                if(bean != null ){
                  MgToastUtil.showText(bean.getMsg());
                  getNetData(id);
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
   * 修改时间
   * @param lid 计划id
   * @param editTime 修改后的时间
   * @param remarks 原因
   * @param accessory 附件
   */
  private void changePlanTime(String lid, String editTime, String remarks, String accessory){
    // Only the date is required. remarks and accessory go out as given, so the accessory may be ""
    // when nothing was uploaded.
    if(TextUtils.isEmpty(editTime)){
      MgToastUtil.showText("请选择更改的日期");
      return;
    }
    HttpObserver.getInstance()
            .changePlanTime(mActivity,lid,editTime,remarks,accessory)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseResponseBean>() {
              @Override
              public void onSubscribe(Disposable d) {
                showProgress();
              }
              @Override
              public void onNext(BaseResponseBean bean) {
                // The reply is not inspected; any onNext reloads the plan list.
                getNetData(id);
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
   * 对话框选择
   */
  private void showDialog(String lid) {
    // A new dialog is built on each call, bound to the plan id lid of the checkbox row that was
    // clicked.
    changeAgreementDialog = new AgreementChangeDialog(this);
    //监听
    changeAgreementDialog.setItemClikListener(new BaseDialog.OnItemClikListener() {
      @Override
      public void onItemEnsure(String timeReason, String changeTime) {
        super.onItemEnsure(timeReason, changeTime);
        // fileID is read at confirm time, so an attachment uploaded while this dialog is open goes
        // with the date change.
        changePlanTime(lid,changeTime,timeReason,fileID);
      }

      @Override
      public void upLoadFile() {
        showDialog(true);
      }

      @Override
      public void onItemCancel(String timeReason) {
      }
    });
    // Clearing fileID before showing means each date change starts without the attachment from an
    // earlier dialog.
    fileID = "";
    changeAgreementDialog.show();
  }

  /**
   * The upload dialog is built once and then reused, so isFileUpload only takes effect on the
   * first call.
   * Request codes 22, 4 and 1 here must match the cases in onActivityResult.
   */
  private void showDialog(boolean isFileUpload) {
    if(upLoadFileDailog == null){
      upLoadFileDailog = new UpLoadFileDailog(mActivity);
      upLoadFileDailog.setUpLoadFile(isFileUpload);
      upLoadFileDailog.setItemClikListener(new UpLoadFileDailog.OnItemClikListener(){
        @Override
        public void onTakePhoto() {
          String dirPath = Constants.SD_PHOTO_IMG_PATH;
          // A UUID with its hyphens removed names the jpg, so each shot writes a new file under
          // SD_PHOTO_IMG_PATH. Its path is kept in a field for case 22 to check.
          takephotoId = UUID.randomUUID().toString().replace("-", "");
          String fileName = takephotoId + ".jpg";
          takephotoImagePath = dirPath + fileName;
          PhotoViedoFileUtil.createMkdir(dirPath);
          File photoFile = new File(dirPath, fileName);
          PhotoViedoFileUtil.takePhoto(mActivity, photoFile,22);
        }

        @Override
        public void onSelectPhoto() {
          PhotoViedoFileUtil.pickPhoto(mActivity, 4);
        }
        @Override
        public void upLoadFile() {
          Intent intent = new Intent();
          Bundle extras = new Bundle();
          // The "filepath" string that AttachmentListActiviy returns is read in case 1 of
          // onActivityResult.
          extras.putInt("type", 1);
          intent.putExtras(extras);
          intent.setClass(mActivity, AttachmentListActiviy.class);
          startActivityForResult(intent, 1);
        }
      });
    }
    upLoadFileDailog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any exception in this body, such as one from a null data intent, is printed and swallowed,
    // which skips the upload.
    try {
      // Stays "" unless a case yields a file, and an empty path ends the method before any upload.
      String localPath ="";
      switch (requestCode) {
        case 22:
          if (FileUtils.isFileExists(takephotoImagePath)) {
            // The compressed copy, not the original photo, is what gets uploaded.
            File fileFinish = new Compressor(this).compressToFile(new File(takephotoImagePath));
            localPath = fileFinish.getAbsolutePath();
          } else {
            MgToastUtil.showText("拍照失败");
          }
          break;
        case 4: {
          // 使用第三方插件选择照片返回 照片路径
          // 当点击多张发送，只取第一张发送
          ArrayList<String> strings = data.getStringArrayListExtra("SELECTED_PHOTOS");
          // Only the first selected photo is used; an empty list gives "", and nothing is
          // uploaded.
          String selectedPath = strings.size() != 0 ? strings.get(0) : "";
          if (strings.size() != 0 && PhotoViedoFileUtil.isImg(selectedPath)) {
            LogUtils.d(selectedPath);
            File fileFinish = new Compressor(this).compressToFile(new File(selectedPath));
            localPath = fileFinish.getAbsolutePath();
          } else {
            // 未选择照片回调
            LogUtils.d("选择照片", "失败");
          }
          break;
        }
        case 1:
          // 从系统文件中选择照片返回结果
          localPath= data.getStringExtra("filepath");
          // The existence check only logs or toasts. A non-empty path still goes on to the upload
          // below.
          if(FileUtils.isFileExists(localPath)){
            LogUtils.d("上传文件",localPath);
          }else{
            MgToastUtil.showText("上传失败");
          }
          break;
        // Result of AgreementOffsetChooseActivity, which the balance dialog's choose callback
        // starts. The chosen records go to the balance dialog that is open now.
        case 10087:
          //偏差记录选择
          ArrayList loadDatas = (ArrayList) data.getSerializableExtra("data");
          if(performanceRegistrationDialog != null ){
            performanceRegistrationDialog.addContList(loadDatas);
          }
          break;
      }

      // The offset selection carries no file, so it must not reach the upload step.
      if(requestCode == 10087){
        return;
      }
      if (StringUtils.isEmpty(localPath)) {
        return;
      }
      HttpObserver.getInstance().upLoadFile(mActivity, localPath)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(new Observer<UploadFileEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                  showProgress();
                }

                @Override
                public void onNext(UploadFileEntity uploadFilePhotoEntity) {
                  // On success the new file id is stored for the date-change dialog and the upload
                  // dialog is closed. A reply without data leaves fileID as it was.
                  if (uploadFilePhotoEntity != null && uploadFilePhotoEntity.getData() != null) {
                    String fileId = uploadFilePhotoEntity.getData().getId();
                    uploadFilePhotoEntity.getData().getExt();
                    if(upLoadFileDailog != null){
                      upLoadFileDailog.dismiss();
                    }
                    fileID = fileId;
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
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * lid here is the contract id. A successful reply refreshes the footer, the button bar and the
   * rows together.
   */
  private void getNetData(String lid) {
    HttpObserver.getInstance()
            .getPlanList(mActivity, lid,"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer<AgreementPlanBean>() {
              @Override
              public void onSubscribe(Disposable d) {
                showProgress();
              }

              @Override
              public void onNext(AgreementPlanBean planBean) {
                if(planBean != null && planBean.getData() != null) {
                  // setStyle runs before initData, so a plan with is_fulfil "1" turns the mode 2
                  // that setStyle may set into mode 1.
                  showAddAndPlus(planBean.getData());
                  setStyle(planBean.getData().getBtn_list());
                  initData(planBean.getData().getList());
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
   * Each plan becomes one COMMONLISTITEMSTYLE wrapper. The wrapper holds a LISTITEMSTYLE card and,
   * only when is_fulfil is "1", a CHECKBOXITEMSTYLE row. The card holds a TEXTITEMSTYLE title row
   * when the title is non-empty, one TEXTITEMSTYLE row per content entry and one BUTTONITEMSTYLE
   * row. The list is cleared first, so each call replaces the rows and never appends.
   */
  private void initData(List<AgreementPlanBean.DataBean.ListBean> listBeans) {
    moduleViewTypes.clear();
    if(listBeans == null || listBeans.size() == 0) {
      commonAdapter.notifyDataSetChanged();
      return;
    }
    for (AgreementPlanBean.DataBean.ListBean bean : listBeans) {
      ModuleViewTypeData topType = new ModuleViewTypeData(ModuleViewTypeData.LISTITEMSTYLE);
      topType.id = bean.getLid();
      List<ModuleViewTypeData> list2 = new ArrayList<>();
      // This row object is made for every plan but added only when the title is non-empty.
      ModuleViewTypeData moduleViewTypeData1 = new ModuleViewTypeData(ModuleViewTypeData.TEXTITEMSTYLE);
      if(!TextUtils.isEmpty(bean.getTitle())) {
        AgreementTitleContentBean dataBean1 = new AgreementTitleContentBean();
        dataBean1.isShowBg = true;
        dataBean1.isShowCkBox = false;
        dataBean1.title = bean.getTitle();
        moduleViewTypeData1.dataBean = dataBean1;
        list2.add(moduleViewTypeData1);
      }
      // getContent_list() must not be null, because a for-each loop over null throws.
      for (ContentListBean listBean : bean.getContent_list()) {
        ModuleViewTypeData moduleViewTypeData2 = new ModuleViewTypeData(ModuleViewTypeData.TEXTITEMSTYLE);
        AgreementTitleContentBean dataBean2 = new AgreementTitleContentBean();
        dataBean2.title = listBean.getName();
        dataBean2.content = listBean.getValue();
        moduleViewTypeData2.dataBean = dataBean2;
        list2.add(moduleViewTypeData2);
      }
      ModuleViewTypeData moduleViewTypeData3 = new ModuleViewTypeData(ModuleViewTypeData.BUTTONITEMSTYLE);
      AgreementButtonBean dataBean3 = new AgreementButtonBean();
      ButtonBean buttonBean3_0 = new ButtonBean();
      buttonBean3_0.type = ButtonBean.CHECK;
      // Both buttons carry the plan's lid, so showBalanceDialog can load that plan's records.
      buttonBean3_0.lid = bean.getLid();
      ButtonBean buttonBean3_1 = new ButtonBean();
      // The second button is EDIT when edit_type is "1" (case-insensitive) and REGISTER otherwise.
      // The first button is always CHECK.
      if("1".equalsIgnoreCase(bean.getEdit_type())) {
        //请款
        buttonBean3_1.type = ButtonBean.EDIT;
      }else{
        //登记余额
        buttonBean3_1.type = ButtonBean.REGISTER;
      }
      // Only the second button carries fund_type, which showBalanceDialog passes to the dialog.
      buttonBean3_1.fund_type = bean.getFund_type();
      buttonBean3_1.lid = bean.getLid();
      dataBean3.buttonBean0 = buttonBean3_0;
      dataBean3.buttonBean1 = buttonBean3_1;
      moduleViewTypeData3.dataBean = dataBean3;
      list2.add(moduleViewTypeData3);
      topType.beans = list2;

      ModuleViewTypeData moduleViewTypeData4 = new ModuleViewTypeData(ModuleViewTypeData.COMMONLISTITEMSTYLE);
      List<ModuleViewTypeData> list3 = new ArrayList<>();
      list3.add(topType);
      moduleViewTypeData4.id = bean.getLid();
      if("1".equalsIgnoreCase(bean.getIs_fulfil())) {
        submitType = 1;
        ModuleViewTypeData moduleViewTypeData5 = new ModuleViewTypeData(ModuleViewTypeData.CHECKBOXITEMSTYLE);
        AgreementCheckBoxBean checkBoxBean = new AgreementCheckBoxBean();
        // Each rebuild starts unticked, so a reload drops any selection made through
        // changeCheckedId.
        checkBoxBean.checked1 = false;
        checkBoxBean.text1 = "" + bean.getSelect_title();
        checkBoxBean.text2 = ""+ bean.getBtn_title();
        checkBoxBean.title = "" + bean.getTitle();
        checkBoxBean.lid = "" + bean.getLid();
        moduleViewTypeData5.dataBean = checkBoxBean;
        list3.add(moduleViewTypeData5);
      }

      moduleViewTypeData4.beans = list3;
      moduleViewTypes.add(moduleViewTypeData4);
    }

    commonAdapter.notifyDataSetChanged();
    // Scrolls to the adapter's last position, item count minus one. It is not reached for an empty
    // list, which returns earlier.
    recyclerView.smoothScrollToPosition(commonAdapter.getItemCount() - 1);
  }

  /**
   * Sends fulfil_id with the other fields empty. The reply's list is rendered directly, without a
   * full reload, so the footer and button bar keep their state.
   */
  private void addPlan(String fulfil_id) {
    HttpObserver.getInstance()
            .addPlan(mActivity, fulfil_id,"","","","","")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<AgreementPlanBean>() {
              @Override
              public void onSubscribe(Disposable d) {
                showProgress();
              }

              @Override
              public void onNext(AgreementPlanBean planBean) {
                if(planBean != null && planBean.getData() != null) {
                  initData(planBean.getData().getList());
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
   * Deletes by fulfil_id and renders the returned list directly, as addPlan does.
   */
  private void delPlan(String fulfil_id) {
    HttpObserver.getInstance()
            .delPlan(mActivity, fulfil_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<AgreementPlanBean>() {
              @Override
              public void onSubscribe(Disposable d) {
                showProgress();
              }
              @Override
              public void onNext(AgreementPlanBean planBean) {
                if(planBean != null && planBean.getData() != null) {
                  initData(planBean.getData().getList());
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
   * 添加合同履行
   * */
  private void showAddAndPlus(AgreementPlanBean.DataBean dataBean) {
    if(dataBean == null){
      return;
    }
    // The footer is built only when is_add equals 1. Old footers are removed first so that reloads
    // do not stack copies.
    if (1 == dataBean.getIs_add()) {
      commonAdapter.removeAllFooterView();
      View footer = View.inflate(this, R.layout.item_add_cut, null);
      TextView add = (TextView) footer.findViewById(R.id.add);
      TextView cut = (TextView) footer.findViewById(R.id.plus);
      add.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          addPlan(dataBean.getFulfil_id());
        }
      });
      cut.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // moduleViewTypes holds one wrapper per plan, so a size of 1 means only one plan is
          // left.
          if (moduleViewTypes.size() == 1) {
            MgToastUtil.showText("至少保留一个");
            return;
          }
          delPlan(dataBean.getFulfil_id());
        }
      });
      // The tips view is updated only in this branch; it shows when the list is empty and hides
      // otherwise.
      if(dataBean.getList() != null && dataBean.getList().size() != 0){
        tips.setVisibility(View.GONE);
      }else{
        tips.setVisibility(View.VISIBLE);
      }
      commonAdapter.addFooterView(footer);
    }
  }
  private void initView() {
    commonAdapter = new CommonAdapter(moduleViewTypes);
    WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
    recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
    recyclerView.setAdapter(commonAdapter);
    // Card buttons arrive through the item-only callback and open the balance dialog. Checkbox
    // rows arrive with a position: position 1 opens the date-change dialog for that plan, and any
    // other position toggles the plan's selection.
    commonAdapter.setOnRenderItemClickListener(new BaseRender.OnRenderItemClickListener<CommonItemBean>() {
      @Override
      public void onItemClicked(CommonItemBean item) {
        if (item instanceof ButtonBean) {
          ButtonBean buttonBean = (ButtonBean) item;
          showBalanceDialog(buttonBean);
        }
      }

      @Override
      public void onItemClicked(int position, CommonItemBean item) {
        if(item instanceof AgreementCheckBoxBean){
          AgreementCheckBoxBean checkBoxBean = (AgreementCheckBoxBean)item;
          if(position == 1){
            showDialog(checkBoxBean.lid);
          }else{
            changeCheckedId(checkBoxBean.lid);
          }
        }
      }
    });
  }

  /**
   * 改selecet
   * @param lid
   */
  private void changeCheckedId(String lid) {
    // Flips checked1 on every checkbox row whose lid matches, ignoring case, then redraws the
    // whole list. Checkbox rows sit directly inside each wrapper, so one level of search is
    // enough.
    if(TextUtils.isEmpty(lid)){
      return;
    }
    if(moduleViewTypes == null || moduleViewTypes.size() == 0){
      return;
    }
    for (int i = 0; i <= moduleViewTypes.size() - 1; i++){
      ModuleViewTypeData moduleViewTypeData = moduleViewTypes.get(i);
      List<ModuleViewTypeData> data = moduleViewTypeData.beans;
      if(data == null || data.size() <= 0){
        continue;
      }
      for(int m = 0; m <= data.size() - 1; m ++){
        ModuleViewTypeData temp = data.get(m);
        if(temp.dataBean instanceof AgreementCheckBoxBean){
          AgreementCheckBoxBean checkBoxBean = (AgreementCheckBoxBean) temp.dataBean;
          if(lid.equalsIgnoreCase(checkBoxBean.lid)){
            checkBoxBean.checked1 = !checkBoxBean.checked1;
          }
        }
      }
    }
    commonAdapter.notifyDataSetChanged();
  }
  /**
   * Joins the lids of ticked checkbox rows and trims the trailing comma. For example, ticked plans
   * 7 and 9 give "7,9,", which becomes "7,9"; with none ticked the result is "".
   */
  private String getCheckedId() {
    StringBuffer checkedId = new StringBuffer();
    if(moduleViewTypes == null || moduleViewTypes.size() == 0){
      return checkedId.toString();
    }
    for (int i = 0; i <= moduleViewTypes.size() - 1; i++){
      ModuleViewTypeData moduleViewTypeData = moduleViewTypes.get(i);
      List<ModuleViewTypeData> data = moduleViewTypeData.beans;
      if(data == null || data.size() <= 0){
        continue;
      }
      for(int m = 0; m <= data.size() - 1; m ++){
        ModuleViewTypeData temp = data.get(m);
        if(temp.dataBean instanceof AgreementCheckBoxBean){
          AgreementCheckBoxBean checkBoxBean = (AgreementCheckBoxBean) temp.dataBean;
          if(checkBoxBean.checked1){
            checkedId.append(checkBoxBean.lid + ",");
          }
        }
      }
    }
    if(TextUtils.isEmpty(checkedId)){
      return "";
    }
    if(checkedId.toString().endsWith(",")) {
      return checkedId.toString().substring(0, checkedId.toString().lastIndexOf(","));
    }
    return checkedId.toString();
  }

  private void showBalanceDialog( ButtonBean buttonBean) {
    if(buttonBean == null){
      return;
    }
    // A new dialog is built on each call. It is kept in a field so that onActivityResult can pass
    // the offset selection (request 10087) to it.
    performanceRegistrationDialog = new AgreementBalanceDialog(this);
    performanceRegistrationDialog.show();
    performanceRegistrationDialog.setModelType(buttonBean.type);
    performanceRegistrationDialog.setFund_type(buttonBean.fund_type);
    // A CHECK button requests with "1" and every other type with "0".
    performanceRegistrationDialog.getNetData(buttonBean.lid,buttonBean.type == ButtonBean.CHECK ? "1" : "0");
    performanceRegistrationDialog.setItemClikListener(new BaseDialog.OnItemClikListener() {
      @Override
      public void onItemEnsure(String type, String fundType, String totalMoney, List<AddPlanInfo> list) {

        // The JSON list is "" when the dialog returned no records, and the type is coerced to a
        // string.
        addPlanInfo(type + "", buttonBean.lid,getJsonArray(list),totalMoney);
      }
    });

    performanceRegistrationDialog.setClickChooseListener(new ClickChooseListener() {
      @Override
      public void choose() {
        //跳转到选择页面
        Intent intent = new Intent(mActivity, AgreementOffsetChooseActivity.class);
        Bundle extras = new Bundle();
        intent.putExtras(extras);
        startActivityForResult(intent,10087);
      }
    });

  }

  /**
   * Null or empty input gives "" rather than a JSON "[]".
   */
  private String getJsonArray(List<AddPlanInfo> list) {
    if(list == null || list.size() == 0){
      return "";
    }
    return MGson.newGson().toJson(list);
  }

  private void addPlanInfo(String type, String lid, String json,String total ) {
    // The request takes total before json, which is the reverse of this method's parameter order.
    HttpObserver.getInstance()
            .addPlanInfo(mActivity,type,lid,total,json)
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
                // A non-null reply reloads the plan list, so the new balance shows in the rows.
                if(bean != null){
                  getNetData(id);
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
}
