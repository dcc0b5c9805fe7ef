/*
 * Shows one person's profile and lets the viewer message, call or save that person to the device
 * contacts. Without a UID extra it shows the logged-in user, built from values stored in SPUtils
 * and from UserInfoHelper.getLoginInfo(); with a UID it fetches that user from the server and
 * fills the same views in setData. For another user, setData also sends a friend-add request, and
 * its success callback loads a Friend into the field `friend`. The chat button, the call button,
 * realDial and the SIP event handler return early while `friend` is null. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, so the two @Subscribe handlers only
 * receive events while it is alive.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.sk.weichat.bean.AddAttentionResult;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.bean.message.NewFriendMessage;
import com.rallerel.message.sk.weichat.call.Jitsi_connecting_second;
import com.rallerel.message.sk.weichat.call.Jitsi_pre;
import com.rallerel.message.sk.weichat.call.MessageEventClicAudioVideo;
import com.rallerel.message.sk.weichat.call.MessageEventSipEVent;
import com.rallerel.message.sk.weichat.call.MessageEventSipPreview;
import com.rallerel.message.sk.weichat.db.InternationalizationHelper;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.db.dao.NewFriendDao;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.ui.base.BaseLoginActivity;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.ui.message.ChatActivity;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;
import com.rallerel.message.sk.weichat.util.TimeUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.other.RxQRCode;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.UserInfo;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.jaeger.library.StatusBarUtil;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * mActivity, coreManager, showProgress/dismissProgress and bindUntilEvent are used here without
 * being declared, so they come from BaseLoginActivity.
 */
public class PersonalInformationActivity extends BaseLoginActivity {
    @BindView(R.id.toolbar_right)
    ImageView toolbar_right;
    @BindView(R.id.draweeview_profile)
    ImageView mDraweeviewProfile;
    @BindView(R.id.draweeview_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_phone)
    LinearLayout mLPhone;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.ll_email)
    LinearLayout mLEmail;
    @BindView(R.id.tv_mail_address)
    TextView mTvMailAddress;
    @BindView(R.id.ll_department_parent)
    LinearLayout mllDepartment;
    @BindView(R.id.rl)
    RelativeLayout mContent;
    @BindView(R.id.sendMsg)
    LinearLayout sendMsg;
    @BindView(R.id.sendMsgAudio)
    LinearLayout sendMsgAudio;
    /**
     * Holds the chat and call buttons; getUserInfo hides it when viewing one's own profile,
     * because there is no one to message or call.
     */
    @BindView(R.id.im_op)
    RelativeLayout im_op;
    /**
     * Its layout height is doubled in place when a profile has two or more extra position rows, to
     * make room for them.
     */
    @BindView(R.id.nest_sc)
    NestedScrollView nestedScrollView;

    /**
     * Read from the Constants.UID intent extra; null or empty selects the local own-profile branch
     * in getUserInfo.
     */
    private String uid;
    /**
     * Avatar address of the shown user; the avatar click opens it in PhotoViewActivity only when
     * it is non-empty.
     */
    private String headAvatar;
    /**
     * Shown phone number; used both by the dialer and by the save-to-contacts toolbar action, and
     * each of those checks for empty itself.
     */
    private String phoneNum;
    /**
     * Stays null until the ADD_FRIENDS request in doAgreeOrAttention gets a response, so for a
     * short time after load the chat and call buttons do nothing.
     */
    Friend friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the @BindView ids exist, and uid must
        // be read before getUserInfo, which branches on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_person_information_layout);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            uid = getIntent().getExtras().getString(Constants.UID);
        }
        getUserInfo();
    }

    /**
     * Renders the profile URL as a black-on-white QR code with side 600 into the QR image view;
     * empty input leaves the view unchanged.
     */
    private void createCode(String s) {
        if (TextUtils.isEmpty(s)) return;
        RxQRCode.builder(s)
                .backColor(Color.WHITE)
                .codeColor(Color.BLACK)
                .codeSide(600)
                .into(mIvQrCode);
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The button row is hidden for an empty uid and for a uid equal to the stored "userid",
        // ignoring case; for example uid "AB12" and stored "ab12" count as self and hide it.
        if (TextUtils.isEmpty(uid)) {
            im_op.setVisibility(View.GONE);
        } else {
            String selfUserId = SPUtils.getInstance().getString("userid");
            if (uid.equalsIgnoreCase(selfUserId)) {
                im_op.setVisibility(View.GONE);
            } else {
                im_op.setVisibility(View.VISIBLE);
            }
        }
        // Own-profile branch: name, phone and email come from SPUtils, while avatar, QR code and
        // extra positions come from the stored login bean.
        if (TextUtils.isEmpty(uid)) {
            String username = SPUtils.getInstance().getString("username", "");
            String departmentName = SPUtils.getInstance().getString("departmentname", "");
            String positionName = SPUtils.getInstance().getString("position", "");
            String phone = SPUtils.getInstance().getString("mobile", "");
            String email = SPUtils.getInstance().getString("email", "");
            ContractBean bean = UserInfoHelper.getLoginInfo();
            // With no stored login bean the method returns before the phone, email and name are
            // set, so those views keep their layout defaults.
            if (bean == null) return;
            createCode(bean.getProfile_url());
            ImageHelper.showBasicPic(bean.
                    getAvatar(), mDraweeviewProfile, R.mipmap.morentu_mg);
            headAvatar = bean.getAvatar();
            List<ExtraBean> extraBeanList = bean.getExtra();
            if (extraBeanList != null && extraBeanList.size() > 0) {
                if (extraBeanList.size() >= 2) {
                    // Doubles the current layout height, e.g. 300 becomes 600; each call doubles
                    // again, whatever the previous value.
                    int height = nestedScrollView.getLayoutParams().height;
                    nestedScrollView.getLayoutParams().height = 2 * height;
                }
                for (int i = 0; i < extraBeanList.size(); i++) {
                    // Inflated with mContent only to get layout params (attachToRoot false), then
                    // added to the department container; one row per extra entry.
                    LinearLayout l = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.personal_item_layout, mContent, false);
                    ((TextView) l.findViewById(R.id.tv_work)).setText(extraBeanList.get(i).getPosition());
                    // Prefers show_department and falls back to depart_name when it is empty.
                    String department=  !TextUtils.isEmpty(extraBeanList.get(i).getShow_department())?extraBeanList.get(i).getShow_department():extraBeanList.get(i).getDepart_name();
                    ((TextView) l.findViewById(R.id.tv_department)).setText(department);
                    mllDepartment.addView(l);
                }
            } else {
                mllDepartment.setVisibility(View.GONE);
            }
            // The row is hidden on an empty phone, but phoneNum is still stored so callPhone and
            // saveInfoToPhone see the same value and can reject it.
            if (TextUtils.isEmpty(phone)) {
                mLPhone.setVisibility(View.GONE);
            } else {
                mLPhone.setVisibility(View.VISIBLE);
            }
            phoneNum = phone;
            mTvPhoneNumber.setText(phone);
            if (TextUtils.isEmpty(email)) {
                mLEmail.setVisibility(View.GONE);
            } else {
                mLEmail.setVisibility(View.VISIBLE);
            }
            mTvMailAddress.setText(email);
            mTvName.setText(username);
        } else {
            // Remote branch: the request runs on the io scheduler, results arrive on the main
            // thread, and bindUntilEvent(DESTROY) ends the stream when the activity is destroyed
            // so no view is touched afterwards.
            HttpObserver.getInstance().
                    getUserInfo(mActivity, uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<UserInfo>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Observer<UserInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress indicator is shown on subscribe and cleared by either
                            // onError or onComplete, whichever ends the stream.
                            showProgress();
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            if (userInfo != null) {
                                // setData receives the contact bean carried inside UserInfo; a
                                // null bean is ignored there.
                                setData(userInfo.getContractBean());
                            } else {
                                MgToastUtil.showText(userInfo.getMsg());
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
    }

    /**
     * Fills the profile views from a server bean, mirroring the own-profile branch, and first
     * starts the friend request that will later set `friend`.
     */
    private void setData(final ContractBean bean) {


        if (bean != null) {
            String name = bean.getName();
            // Runs asynchronously; the view updates below do not wait for it.
            doAgreeOrAttention(uid, name);
            mTvName.setText(name);
            if (TextUtils.isEmpty(bean.getMobile())) {
                mLPhone.setVisibility(View.GONE);
            } else {
                mLPhone.setVisibility(View.VISIBLE);
            }
            phoneNum = bean.getMobile();
            mTvPhoneNumber.setText(bean.getMobile());
            if (TextUtils.isEmpty(bean.getEmail())) {
                mLEmail.setVisibility(View.GONE);
            } else {
                mLEmail.setVisibility(View.VISIBLE);

            }
            mTvMailAddress.setText(bean.getEmail());
            ImageHelper.showBasicPic(bean.
                    getAvatar(), mDraweeviewProfile, R.mipmap.morentu_mg);
            headAvatar = bean.getAvatar();
            createCode(bean.getProfile_url());
            // Same extra-position handling as the own-profile branch: height doubled for two or
            // more rows, department falls back to depart_name, and the container is hidden when
            // there are none.
            List<ExtraBean> extraBeanList=bean.getExtra();
            if(extraBeanList !=null && extraBeanList.size()>0){
                if (extraBeanList.size() >= 2) {
                    int height = nestedScrollView.getLayoutParams().height;
                    nestedScrollView.getLayoutParams().height = 2 * height;
                }
                for (int i = 0; i < extraBeanList.size(); i++) {
                    LinearLayout l = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.personal_item_layout, mContent, false);
                    ((TextView) l.findViewById(R.id.tv_work)).setText(extraBeanList.get(i).getPosition());
                    String department=  !TextUtils.isEmpty(extraBeanList.get(i).getShow_department())?extraBeanList.get(i).getShow_department():extraBeanList.get(i).getDepart_name();
                    ((TextView) l.findViewById(R.id.tv_department)).setText(department);
                    mllDepartment.addView(l);
                }
            }else {
                mllDepartment.setVisibility(View.GONE);
            }



        }
    }


    @OnClick({R.id.left_click, R.id.toolbar_lefttitle, R.id.ll_phone, R.id.sendMsg, R.id.sendMsgAudio, R.id.draweeview_profile, R.id.toolbar_right})
    public void onViewClicked(View view) {
        // ButterKnife routes every id listed in @OnClick here; both back-arrow ids simply close
        // the screen.
        switch (view.getId()) {
            case R.id.left_click:
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.ll_phone:
                callPhone(phoneNum);
                break;
            case R.id.sendMsg:
                if (friend == null) {
                    return;
                }
                // The Friend object is passed to ChatActivity under the "friend" key.
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtra("friend", friend);
                startActivity(intent);
                break;
            case R.id.draweeview_profile:
                // Opens the avatar full-screen by passing its address as "filepath".
                if (!TextUtils.isEmpty(headAvatar)) {

                    Intent intent2 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath", headAvatar);
                    intent2.setClass(PersonalInformationActivity.this, PhotoViewActivity.class);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }

                break;
            case R.id.sendMsgAudio:
                if (friend == null) {
                    return;
                }
                // These permissions are requested before the voice/video picker is shown; only the
                // success callback opens it, while after and failed do nothing.
                String[] permissions = {
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                };
                Util.checkPermission(mActivity, permissions, new RequestPermissionCall() {
                    @Override
                    public void success() {
                        openAudio();
                    }

                    @Override
                    public void after() {

                    }

                    @Override
                    public void failed() {

                    }
                });
                break;
            case R.id.toolbar_right:
                // Saves the name as currently displayed, not as re-read from the bean, together
                // with the stored phoneNum.
                saveInfoToPhone(mTvName.getText().toString(), phoneNum);

                break;
        }
    }


    /**
     * Gates the contacts write behind READ_CONTACTS and WRITE_CONTACTS; savePhone runs only in the
     * success callback, since it both queries and inserts contacts.
     */
    private void saveInfoToPhone(String name, String telephone) {
        String[] permissions = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        };
        Util.checkPermission(mActivity, permissions, new RequestPermissionCall() {
            @Override
            public void success() {
                savePhone(name, telephone);
            }

            @Override
            public void after() {

            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate; without it the bus would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Opens the dialer with the number filled in rather than placing the call, so no call
     * permission is needed; "12345" becomes the URI tel:12345.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Creates a raw contact and attaches a given-name row and a mobile-number row to it, then
     * shows a toast; unlike insertPhone it does no empty-input or duplicate checks.
     */
    public void addContact(String name, String phone) {
        ContentValues values = new ContentValues();
        // 1.往raw_contacts添加一条空记录并返回id等于几
        Uri uri  = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // 2.用刚才返回的结果往data表中添加数据
        long contactId = ContentUris.parseId(uri);

        // 2.1 往data表中插入name数据
        values.clear();
        // 指定内容所属的id
        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
        // 指定mimtype为姓名类型
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // 指定真实的姓名字段
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        // 往raw_contact添加一条数据
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        // 2.2 往data表中插入phone数据
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
        // 指定mimtype为电话类型
        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // 指定真实的电话字段
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        // 指定电话的类型
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        // 往raw_contact添加一条数据
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        Toast.makeText(this, "联系人数据添加成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks the number up through the contacts phone filter URI and reads has_phone_number from
     * the first match. It inserts when nothing matches, or when that value is empty or "0"; any
     * other value means the number is already saved, and only a toast is shown.
     */
    public void savePhone(String name, String phoneNumber) {
        Uri localUri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phoneNumber);
        Cursor cursor = getContentResolver().query(localUri, new String[]{"has_phone_number"}, null, null, null);
        // A count above zero means some existing contact matches this number; moveToFirst
        // positions the cursor before column 0 is read.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String phone = cursor.getString(0);
                if (android.text.TextUtils.isEmpty(phone)) {
                    insertPhone(name, phoneNumber);
                } else {
                    if ("0".equals(phone)) {
                        //向本地通讯录添加电话号码
                        insertPhone(name, phoneNumber);
                    } else {
                        MgToastUtil.showText("该电话号码已存在!");
                    }
                }
            }
        } else {

            // No contact matches, e.g. a number never saved on the device, so a new contact is
            // created.
            insertPhone(name, phoneNumber);
        }
        // Closed on every path after the branches, since none of them return early.
        cursor.close();
    }

    /**
     * Refuses an empty number with a toast; an empty name falls back to the number, so ("",
     * "12345") creates a contact named 12345.
     */
    private void insertPhone(String name, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            MgToastUtil.showText("电话号码为空");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = phoneNumber;
        }
        ContentValues values = new ContentValues();
        // 1.往raw_contacts添加一条空记录并返回id等于几
        Uri uri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // 2.用刚才返回的结果往data表中添加数据
        long contactId = ContentUris.parseId(uri);

        // 2.1 往data表中插入name数据
        values.clear();
        // 指定内容所属的id
        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
        // 指定mimtype为姓名类型
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // 指定真实的姓名字段
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        // 往raw_contact添加一条数据
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        // 2.2 往data表中插入phone数据
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
        // 指定mimtype为电话类型
        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // 指定真实的电话字段
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        // 指定电话的类型
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        // 往raw_contact添加一条数据
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        MgToastUtil.showText("保存电话成功");
    }


    /**
     * Shows a bottom sheet spanning the full screen width with voice, video and cancel choices;
     * the third "talk" choice is hidden, so only types 1 and 2 reach dial from here.
     */
    private void openAudio() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_media, null);
        dialog.setContentView(contentView);
        // Read after setContentView, which has attached the view to the dialog window with layout
        // params; a view inflated with a null parent has none before that.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        TextView voice = contentView.findViewById(R.id.dialog_select_voice);
        voice.setText(InternationalizationHelper.getString("JX_VoiceChat"));
        TextView video = contentView.findViewById(R.id.dialog_select_video);
        video.setText(InternationalizationHelper.getString("JX_VideoChat"));
        contentView.findViewById(R.id.dialog_select_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.dialog_select_voice_ll).setOnClickListener(v -> {
            dialog.dismiss();
            // Each choice dismisses the sheet first; when the core connection is not logged in it
            // starts a reconnect with progress instead of dialing.
            if (coreManager.isLogin()) {
                dial(1);
            } else {
                coreManager.autoReconnectShowProgress(this);
            }
        });
        contentView.findViewById(R.id.dialog_select_video_ll).setOnClickListener(v -> {
            dialog.dismiss();
            if (coreManager.isLogin()) {
                dial(2);
            } else {
                coreManager.autoReconnectShowProgress(this);
            }
        });
        contentView.findViewById(R.id.dialog_select_talk_ll).setVisibility(View.GONE);
    }


    /**
     * 拨号
     */
    private void dial(int type) {// type 1为语音，2为视频, 3为对话
        // In cluster mode the server is asked for a meeting address first; if the data is empty or
        // the request fails, the call still goes ahead through realDial with a null address.
        if (IMProxy.getInstance().IS_OPEN_CLUSTER) {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", CoreManager.getSelfStatus().accessToken);

            // The area parameter is sent only when a cluster area has been stored.
            String area = PreferenceUtils.getString(this, "cluster_area");
            if (!TextUtils.isEmpty(area)) {
                params.put("area", area);
            }

            params.put("toUserId", friend.getUserId());
            HttpUtils.get().url(coreManager.getConfig().OPEN_MEET)
                    .params(params)
                    .build()
                    .execute(new BaseCallback<String>(String.class) {

                        @Override
                        public void onResponse(ObjectResult<String> result) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                // The returned data is a JSON string whose "meetUrl" field becomes
                                // the meeting address.
                                JSONObject jsonObject = JSONObject.parseObject(result.getData());
                                realDial(type, jsonObject.getString("meetUrl"));
                            } else {
                                realDial(type, null);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            realDial(type, null);
                        }
                    });
        } else {
            realDial(type, null);
        }
    }

    /**
     * Sends an invite chat message to the friend and then opens Jitsi_pre for the same call. Type
     * 1 is voice and type 2 is video; any other type leaves the message type and content unset and
     * opens the screen with isTalk instead.
     */
    private void realDial(int type, String meetUrl) {
        if (friend == null) {
            return;
        }
        String fromUserId = CoreManager.getSelf().getUserId();
        String fromUserName = CoreManager.getSelf().getNickName();
        ChatMessage chatMessage = new ChatMessage();
        if (type == 1) {
            chatMessage.setType(ChatActivity.TYPE_VOICE_INVITE);
            chatMessage.setContent(InternationalizationHelper.getString("JXSip_invite") + " " + InternationalizationHelper.getString("JX_VoiceChat"));
        } else if (type == 2) {
            chatMessage.setType(ChatActivity.TYPE_VIDEO_INVITE);
            chatMessage.setContent(InternationalizationHelper.getString("JXSip_invite") + " " + InternationalizationHelper.getString("JX_VideoChat"));
        }
        chatMessage.setFromUserId(fromUserId);
        chatMessage.setFromUserName(fromUserName);
        chatMessage.setToUserId(friend.getUserId());
        // The meeting address rides on the message's file path and the screen's "meetUrl" extra
        // only when present.
        if (!TextUtils.isEmpty(meetUrl)) {
            chatMessage.setFilePath(meetUrl);
        }
        // A random UUID with its four hyphens removed, leaving a 32-character packet id.
        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // The invite is sent before the call screen starts.
        coreManager.sendChatMessage(friend.getUserId(), chatMessage);

        Intent intent = new Intent(this, Jitsi_pre.class);
        if (type == 1) {
            intent.putExtra("isvoice", true);
        } else if (type == 2) {
            intent.putExtra("isvoice", false);
        } else {
            intent.putExtra("isTalk", true);
        }
        intent.putExtra("fromuserid", fromUserId);
        intent.putExtra("touserid", friend.getUserId());
        intent.putExtra("username", friend.getNickName());

        if (!TextUtils.isEmpty(meetUrl)) {
            intent.putExtra("meetUrl", meetUrl);
        }
        startActivity(intent);
    }

    /**
     * Each of three SIP event numbers is reposted as a MessageEventSipPreview carrying the friend:
     * 102 becomes 200 with true, 112 becomes 201 with false, and 132 becomes 202 with false. Other
     * numbers and a null friend are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventSipEVent event) {
        if (friend == null) {
            return;
        }
        if (event.number == 102) {
            EventBus.getDefault().post(new MessageEventSipPreview(200, friend.getUserId(), true, friend));
        } else if (event.number == 112) {
            EventBus.getDefault().post(new MessageEventSipPreview(201, friend.getUserId(), false, friend));
        } else if (event.number == 132) {
            EventBus.getDefault().post(new MessageEventSipPreview(202, friend.getUserId(), false, friend));
        }
    }

    /**
     * isauido 0 starts Jitsi_connecting_second with mode 3 and 1 starts it with mode 4, both using
     * the event's object id and the own user id; other values do nothing. Unlike the SIP handler,
     * it does not need `friend`.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventClicAudioVideo event) {
        if (event.isauido == 0) {
            String objectId = event.event.getObjectId();
            Jitsi_connecting_second.start(this, objectId, CoreManager.getSelf().getUserId(), 3);
        } else if (event.isauido == 1) {
            String objectId = event.event.getObjectId();

            Jitsi_connecting_second.start(this, objectId, CoreManager.getSelf().getUserId(), 4);
        }
    }


    /**
     * 添加或者同意添加好友
     */
    private void doAgreeOrAttention(final String userId, final String toUserName) {
        // An empty id means there is no other user to add, so no request is sent.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", CoreManager.getSelfStatus().accessToken);
        params.put("toUserId", userId);

        HttpUtils.get().url(coreManager.getConfig().ADD_FRIENDS)
                .params(params)
                .build()
                .execute(new BaseCallback<AddAttentionResult>(AddAttentionResult.class) {
                    @Override
                    public void onResponse(ObjectResult<AddAttentionResult> result) {

                        // The response body is not read; reaching onResponse is enough to record
                        // the friendship locally and load the Friend.
                        String mLoginUserId = CoreManager.requireSelf(IMProxy.getInstance().getContext()).getUserId();

                        NewFriendMessage newFriendMessage = NewFriendMessage.createLocalMessage(
                                CoreManager.requireSelf(IMProxy.getInstance().getContext()),
                                508, null, userId, toUserName);

                        // Stores a local new-friend record built with code 508, promotes it to
                        // STATUS_FRIEND and sets its state to 12; the values are used as the DAO
                        // expects.
                        NewFriendDao.getInstance().ascensionNewFriend(newFriendMessage, FriendDao.STATUS_FRIEND);
                        NewFriendDao.getInstance().changeNewFriendState(userId, 12);

                        // The Friend row is looked up by own id and target id; this is the only
                        // place `friend` is assigned.
                        friend = FriendDao.getInstance().getFriend(mLoginUserId, userId);

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }
}
