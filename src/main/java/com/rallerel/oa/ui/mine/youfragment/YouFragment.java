/*
 * Shows the signed-in user's profile page and handles its actions: name, avatar, position,
 * department and days with the company come from locally stored login info, row taps open other
 * activities, the avatar can be replaced, and the user can log out. initView calls getLocalData to
 * fill the card, and every bound tap arrives in onViewClicked. To change the avatar, showDialog
 * launches the photo picker (request code 4) or the camera (request code 22). onActivityResult
 * then compresses the image, uploads it and writes the returned URL back into the stored login
 * info. The mSortView and mSortPopupWindow fields are shared by both popups, and imagePath carries
 * the camera file path from the tap to the later result.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.ui.lock.DeviceLockHelper;
import com.rallerel.message.sk.weichat.util.Md5Util;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.base.LazyFragment;
import com.rallerel.oa.entity.UpLoadAvatarPhoto;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.loging_gesture.LoginActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class YouFragment extends LazyFragment {


    @BindView(R.id.draweeview_profile)
    ImageView mDraweeviewProfile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_personal_information)
    LinearLayout mLlPersonalInformation;
    @BindView(R.id.ll_my_enterprise)
    LinearLayout mLlMyEnterprise;
    @BindView(R.id.ll_account_security)
    LinearLayout mLlAccountSecurity;
    @BindView(R.id.ll_setting_center)
    LinearLayout mLlSettingCenter;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;


    /**
     * Both showLogoutDialog and showDialog overwrite these two fields on each call, so the dismiss
     * listeners always act on the popup created most recently.
     */
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;
    private FrameLayout mViewblank;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_joinDays)
    TextView tvJoinDays;
    @BindView(R.id.info)
    RelativeLayout infoArea;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    /**
     * Set when the take-photo button is tapped and read in onActivityResult case 22. It is a field
     * because the camera result arrives in a later, separate callback.
     */
    private String imagePath;
    /**
     * A random UUID with its dashes removed, used as the stem of the captured file's name (32 hex
     * characters followed by ".jpg").
     */
    private String photoId;


    //获取本地数据
    private void getLocalData(){
        // The name comes from the "username" preference and is shown even when no login info is
        // stored. The rest of the card needs the ContractBean and is skipped when it is null.
        String name = SPUtils.getInstance().getString("username", "");
        mTvName.setText(name);
        ContractBean info = UserInfoHelper.getLoginInfo();
        if(info==null)return;
        // The card is always 700 AutoSize units wide. Its height is 323 without the join-days line
        // and 373 with it, so it grows by 50 units to make room for that extra row.
        ViewGroup.LayoutParams layoutParams = infoArea.getLayoutParams();
        layoutParams.width = AutoSizeUtils.mm2px(getContext(),700);
        String join_days = info.getJoin_days();
        // An empty value or "0" hides the line. For example, join_days "0" sets the view to GONE
        // and keeps the shorter 323 height.
        if(TextUtils.isEmpty(join_days)||"0".equalsIgnoreCase(info.getJoin_days())){
            tvJoinDays.setVisibility(View.GONE);
            layoutParams.height = AutoSizeUtils.mm2px(getContext(),323);
        }else{
            layoutParams.height = AutoSizeUtils.mm2px(getContext(),373);
            String joinDaysText = "您已与公司一起奋斗"+join_days+"个日夜";
            String prefixAndDays = "您已与公司一起奋斗"+join_days;
            //设置文字格式
            SpannableString spannableString = new SpannableString(joinDaysText);
            // The three spans split the text by length. With join_days "120" the prefix is 9
            // chars, so style0 covers 0–9, style1 covers the number at 9–12, and style0 covers the
            // suffix at 12–15. The offsets come from the prefix literal and prefixAndDays, so any
            // change to the wording of joinDaysText must change them too.
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.style0), 0, "您已与公司一起奋斗".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.style1), "您已与公司一起奋斗".length(),prefixAndDays.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.style0), prefixAndDays.length(),joinDaysText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvJoinDays.setText(spannableString);
            tvJoinDays.setVisibility(View.VISIBLE);
        }
        // The LayoutParams object was changed in place above. Assigning it back makes the view
        // request a new layout with the new width and height.
        infoArea.setLayoutParams(layoutParams);
        // Only the first ExtraBean fills the position and department fields. With an empty list,
        // both text views keep whatever text the layout gave them.
        List<ExtraBean> extra = info.getExtra();
        if(extra.size()>0){
            tvWork.setText(extra.get(0).getPosition());
            tvDepartment.setText(extra.get(0).getDepartment());
        }
        // Loads the stored avatar URL into the profile image, handing ImageHelper the morentu_mg
        // mipmap as its default resource.
        ImageHelper.showBasicPic(info.getAvatar(),mDraweeviewProfile,R.mipmap.morentu_mg);
        // Camera and storage permissions are requested as soon as the page is filled, ahead of any
        // photo pick or capture. All three callbacks are empty, so the page continues whatever the
        // user answers.
        String [] arr = new String[] {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        Util.checkPermission(getActivity(), arr, new RequestPermissionCall() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The card (R.id.info) and six other views route here. ll_personal_information is bound as a
     * field but is not in this list, so personal information opens only from a tap on the card.
     */
    @OnClick({R.id.draweeview_profile, R.id.info, R.id.ll_my_enterprise, R.id.ll_account_security,
            R.id.ll_setting_center, R.id.ll_about_us,R.id.ll_logout})
    public void onViewClicked(View view) {
        // A fresh Intent and an empty Bundle are built on every tap. The avatar and logout cases
        // never use them, and the bundle adds no extras to the others.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.draweeview_profile: //头像
                showDialog();
                break;
            case R.id.info: //个人中心
                intent.putExtras(bundle);
                intent.setClass(activity, PersonalInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_enterprise: //我的企业
                intent.putExtras(bundle);
                intent.setClass(activity, YouBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_security: //账号与安全
                intent.putExtras(bundle);
                intent.setClass(activity, YouAccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting_center:  //设置中心
                intent.putExtras(bundle);
                intent.setClass(activity, YouSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:  //关于我们
                intent.putExtras(bundle);
                intent.setClass(activity, YouAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_logout: //退出登录
                showLogoutDialog();
                break;
        }
    }

    /**
     * Shows a confirmation popup. The blank area and the cancel button only dismiss it, while the
     * ensure button logs out both on the server and locally.
     */
    private void showLogoutDialog() {
        mSortView = (FrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.ppwindow_centerdialog_layout, null,
                        false);

        mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // MATCH_PARENT in both directions with focusable set to true, so the popup fills the
        // window and receives key events such as back.
        mSortPopupWindow = new PopupWindow(mSortView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);

        // These views belong to the inflated mSortView, so their listeners can still be attached
        // after the popup is shown.
        TextView mTvEnsure = (TextView) mSortView.findViewById(R.id.tv_ensure);
        TextView mTvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) mSortView.findViewById(R.id.tv_title);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tv_title.setText("确定要退出登录吗");

        mTvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出
                Map<String, String> params = new HashMap<>();
                // The server logout is sent asynchronously with no parameters. A failure is only
                // logged, and a successful response is just closed to release the connection.
                OkHttpUtil.post(Util.getHost() + "/api/login/logOut", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
                // Runs immediately rather than after the request completes, so the local logout
                // happens even if the server call fails or is still pending.
                exitAccount();
                if (mSortPopupWindow != null) {
                    mSortPopupWindow.dismiss();
                }

            }
        });
    }

    private void exitAccount() {
        // logout() reads the telephone and access token from coreManager and is called ahead of
        // coreManager.logout(). After that, the device lock password is cleared and the user
        // status field is set.
        logout();
        coreManager.logout();
        DeviceLockHelper.clearPassword();
        IMProxy.getInstance().mUserStatus = 1;
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities of the task, so
        // pressing back on the login screen cannot return to this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Resets the stored "loginsucucess" flag under exactly this key name, so any reader of the
        // flag must use the same spelling.
        SPUtils.getInstance().put("loginsucucess",false);
        startActivity(intent);
    }

    private void logout() {
        HashMap<String, String> params = new HashMap<>();
        String telephone = coreManager.getSelf().getTelephone();
        // The area code defaults to 86. If the telephone starts with it, the code is stripped: for
        // example "86123456" with areCode "86" becomes "123456", and that value is MD5-hashed
        // before sending.
        String areCode = String.valueOf(PreferenceUtils.getInt(IMProxy.getInstance().getContext(), "areCode", 86));
        if (!TextUtils.isEmpty(telephone) && telephone.startsWith(areCode)) {
            telephone = telephone.substring(areCode.length());
        }
        // When no telephone is known, the telephone parameter is left out entirely rather than
        // sent empty.
        if (!TextUtils.isEmpty(telephone)) {
            params.put("telephone", Md5Util.toMD5(telephone));
        }
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("areaCode", String.valueOf(86));
        params.put("deviceKey", "android");
        // A GET to the configured USER_LOGOUT address. Both callbacks are empty, so the result has
        // no effect on the local logout.
        HttpUtils.get().url(coreManager.getConfig().USER_LOGOUT)
                .params(params)
                .build()
                .execute(new BaseCallback<String>(String.class) {

                    @Override
                    public void onError(Call arg0, Exception e) {
                    }

                    @Override
                    public void onResponse(ObjectResult<String> result) {
                    }
                });
    }

    /**
     * Shows the avatar source popup with the attachment-upload option hidden. The blank area and
     * cancel only dismiss it, while the other two buttons start an activity whose result arrives
     * in onActivityResult.
     */
    private void showDialog() {
        mSortView = (FrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.ppwindow_photo_layout, null,
                        false);


        mSortPopupWindow = new PopupWindow(mSortView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        TextView mTvChoosePhoto = (TextView) mSortView.findViewById(R.id.tv_choose_photo);
        TextView mTvTakePhoto = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView mTvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        TextView mTvAttachment = (TextView) mSortView.findViewById(R.id.tv_attachment_upload);
        mTvAttachment.setVisibility(View.GONE);
        mViewblank.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });

        mTvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从相册中选取
                PhotoViedoFileUtil.pickPhoto(activity, 4);
                mSortPopupWindow.dismiss();
            }
        });

        mTvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to a new random file under SD_PHOTO_IMG_PATH. The directory is
                // created before the File is handed to the camera.
                String dirPath = Constants.SD_PHOTO_IMG_PATH;
                photoId = UUID.randomUUID().toString().replace("-", "");
                String imgFileName = photoId + ".jpg";
                // imagePath joins the directory and file name with no separator, so it names the
                // same file as mFile only when SD_PHOTO_IMG_PATH ends with one.
                imagePath = dirPath + imgFileName;
                PhotoViedoFileUtil.createMkdir(dirPath);
                File mFile = new File(dirPath, imgFileName);
                // 拍照
                PhotoViedoFileUtil.takePhoto(activity, mFile, 22);
                mSortPopupWindow.dismiss();
            }
        });

    }

    /**
     * Each case sets picture to the absolute path of a compressed copy of the image. Any other
     * request code, or a failed pick or capture, leaves picture empty, so nothing is uploaded. The
     * whole body sits in a try/catch, so an exception such as a compression IOException is printed
     * and super.onActivityResult still runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 处理图片结果
        try {
            String picture = "";
            switch (requestCode) {
                case 4://选择照片
                    ArrayList<String> images = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first selected path is used, and only when PhotoViedoFileUtil.isImg
                    // accepts it.
                    if(images.size()!=0&&PhotoViedoFileUtil.isImg(images.get(0).toString())){
                        String s = images.get(0).toString();
                        LogUtils.d(s);
                        picture = new Compressor(activity).compressToFile(new File(s)).getAbsolutePath();

                    }else{
                        LogUtils.d("选择照片","失败");
                    }
                    break;
                case 22:
                    // The capture counts as successful only if a file now exists at the path saved
                    // when the camera was launched.
                    if(FileUtils.isFileExists(imagePath)){
                        LogUtils.d("拍照完成",imagePath);
                        picture = new Compressor(activity).compressToFile(new File(imagePath)).getAbsolutePath();
                    }else{
                        MgToastUtil.showText("拍照失败");
                    }
                    break;
                default:
                    break;
            }
            // A multipart POST to /api/oss/upload. The form field "type" is "avatar",
            // Util.addTestParam adds its parameters, and the compressed image goes under the part
            // name "file".
            if(!StringUtils.isEmpty(picture)){
                showProgress();
                Map<String, String> upLoadPhoto = new HashMap<>();
                upLoadPhoto.put("type", "avatar");
                Util.addTestParam(upLoadPhoto);
                Map<String, File> fileParms = new HashMap<>();
                fileParms.put("file", new File(picture));
                OkHttpUtil.post(Util.getHost() + "/api/oss/upload", upLoadPhoto, fileParms, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls these callbacks off the main thread, so the progress
                        // dismissal is posted through mHandler in both the failure and response
                        // paths.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                        // A non-200 status shows a toast, closes the response and stops, leaving
                        // the stored avatar unchanged.
                        if (response.code() != 200) {
                            MgToastUtil.showText("请求失败");
                            response.close();
                            return;
                        }
                        String result = response.body().string();
                        // The body can be read only once, so the string is kept for both
                        // Util.processNetLog and the parse. When processNetLog returns false,
                        // processing stops here.
                        if (!Util.processNetLog(result, activity)) {
                            return;
                        }
                        UpLoadAvatarPhoto upLoadAvatarPhoto =  MGson.newGson().fromJson(result, UpLoadAvatarPhoto.class);

                        // 更新本地存储
                        if(upLoadAvatarPhoto==null||upLoadAvatarPhoto.getData()==null||TextUtils.isEmpty(upLoadAvatarPhoto.getData().getUrl())){
                            return;
                        }
                        // Reloads the login info, replaces only the avatar URL, serializes it with
                        // fastjson and saves it under Constants.LOGININFO. The profile image is
                        // then redrawn, and later calls to getLocalData show the new avatar.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ContractBean info = UserInfoHelper.getLoginInfo();
                                if(info==null)return;
                                info.setAvatar(upLoadAvatarPhoto.getData().getUrl());
                                String s = JSON.toJSONString(info);
                                UserInfoHelper.saveUserInfo(Constants.LOGININFO,s);
                                ImageHelper.showBasicPic(info.getAvatar(),mDraweeviewProfile,R.mipmap.morentu_mg);
                            }
                        });

                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Called after the local handling, including when the try block threw.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onPageLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消掉Handler的所有延时消息
        if (mHandler != null) {
            // This also drops any dismissProgress or avatar-update Runnables still queued by the
            // upload callbacks, so they do not run after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initView() {
        // The card is filled once, when the view is set up. onPageLoad does nothing.
        getLocalData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.you_layout;
    }


}
