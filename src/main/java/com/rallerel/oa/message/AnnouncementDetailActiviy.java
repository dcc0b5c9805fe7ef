/*
 * Shows one announcement's detail screen: its title, time, department, source category, attachment
 * count and HTML body. onCreate binds the views, reads the intent extras, and then takes one of
 * two paths. When "isMessage" is false, it copies the serializable "bean" extra into a
 * MessageInfoBean and fills the views at once. Otherwise getNetData posts the id to
 * /api/message/info and fills the views through mHandler once the response parses. Both paths
 * store the attachments in mAttachment_list, which onViewClicked checks before toNextPage passes
 * the list to AttachmentListActiviy.
 */
package com.rallerel.oa.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.workbench.AnounceListEntity;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 公告详情
 */

public class AnnouncementDetailActiviy extends AppCompatActivity {


    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_ivtv_layout)
    TextView mTvIvtvLayout;
    @BindView(R.id.ll_anouncement)
    LinearLayout mLlAnouncement;
    @BindView(R.id.tv_llh_ivtv_title)
    TextView mTvLlhIvtvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.llh_ivtv_layout)
    LinearLayout mLlhIvtvLayout;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_department)
    TextView tvDepartment;

    /**
     * Created in initControl during onCreate, so Runnables posted to it from the network callback
     * run on the thread that built the views.
     */
    private Handler mHandler;
    /**
     * Never null after getLocalData: a missing "id" extra becomes an empty string, which is still
     * sent as the "id" request parameter.
     */
    private String mId;
    private CusProgress mProgress;
    /**
     * Attachments from whichever path filled the screen; null when the source has none. The click
     * handler reads it and toNextPage forwards it.
     */
    private List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> mAttachment_list;
    /**
     * Starts as an empty bean and is replaced only when a response parses with non-null data.
     */
    private MessageInfoEntity.MessageInfoBean mMessageInfoBean = new MessageInfoEntity.MessageInfoBean();
    /**
     * Defaults to true, so a missing "isMessage" extra takes the network path.
     */
    private boolean mIsMessage = true;
    /**
     * Set only on the local path, from the "bean" extra.
     */
    private AnounceListEntity.AnnounceListBean mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_detail_layout);
        ButterKnife.bind(this);
        // Must run before the branch below, because it sets mIsMessage and mId; initControl must
        // run before getNetData, because the callback posts through mHandler.
        getLocalData();
        initControl();

        if(!mIsMessage){
            mBean = (AnounceListEntity.AnnounceListBean) getIntent().getSerializableExtra("bean");
            // The copied fields are the same ones the network path reads from its bean.
            MessageInfoEntity.MessageInfoBean beanTemp = new MessageInfoEntity.MessageInfoBean();
            beanTemp.setDepartment(mBean.getDepartment());
            beanTemp.setCreate_time(mBean.getCreate_time());
            beanTemp.setTitle(mBean.getTitle());
            beanTemp.setCate_name(mBean.getCate_name());
            beanTemp.setAttachment_list(mBean.getAttachment_list());
            beanTemp.setContent(mBean.getContent());

            mTvTitle.setText(beanTemp.getTitle());
            // Unlike the network path, which appends the department to the time text, this path
            // puts the department in its own view.
            tvDepartment.setText(beanTemp.getDepartment());

            mTvTime.setText(beanTemp.getCreate_time());
            mTvSource.setText("来源:  " + beanTemp.getCate_name());
            mAttachment_list = beanTemp.getAttachment_list();
            // A null list gives size 0, title "0" and count "0"; three attachments give title
            // "附件(3)" and count "3".
            int size = mAttachment_list == null ? 0 : mAttachment_list.size();
            mTvLlhIvtvTitle.setText(mAttachment_list == null ? "0" : String.format("附件(%s)", size));
            mTvIvtvLayout.setText(size + "");
            // With a null base URL, the content string is rendered directly as UTF-8 HTML.
            mWebView.loadDataWithBaseURL(null, beanTemp.getContent(), "text/html", "utf-8", null);
        }else{
            getNetData();
        }

    }

    private void getLocalData() {
        mId = getIntent().getStringExtra("id");
        mIsMessage = getIntent().getBooleanExtra("isMessage",true);
        mId = mId == null ? "" : mId;
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
    }

    /**
     * Builds the form parameters, test parameters first and then "id", and posts them to the host
     * from Util.getHost().
     */
    private void getNetData() {
        Map<String, String> map = new HashMap<>();
        Util.addTestParam(map);
        map.put("id", mId);

        OkHttpUtil.post(Util.getHost() + "/api/message/info", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; the views keep whatever they showed before.
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The try covers reading, parsing and posting, so any exception there is printed
                // and the screen stays unchanged.
                try {
                    // A non-200 status closes the response, dismisses the progress dialog, shows a
                    // toast and stops before the body is read.
                    if (response.code() != 200) {
                        response.close();
                        AnnouncementDetailActiviy.this.dismissProgress();
                        ToastUtils.showLong("请求失败");
                        return;
                    }

                    String result = response.body().string();

                    // Util.processNetLog decides whether the body is worth parsing; false ends the
                    // callback here.
                    if (!Util.processNetLog(result, AnnouncementDetailActiviy.this))
                        return;

                    MessageInfoEntity entity = MGson.newGson().fromJson(result, MessageInfoEntity.class);
                    // A null entity or null data leaves the views unchanged.
                    if (entity == null || entity.getData() == null)
                        return;
                    // Stored before posting so the Runnable reads the new bean when it runs.
                    mMessageInfoBean = entity.getData();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTvTitle.setText(mMessageInfoBean.getTitle());
                            // Time and department share one view, separated by two spaces.
                            mTvTime.setText(mMessageInfoBean.getCreate_time()
                                    + "  " + mMessageInfoBean.getDepartment());
                            mTvSource.setText("来源:  " + mMessageInfoBean.getCate_name());
                            mAttachment_list = mMessageInfoBean.getAttachment_list();
                            mTvLlhIvtvTitle.setText(mAttachment_list == null ? "0" : String.format("附件(%s)", mMessageInfoBean.getAttachment_list().size()));
                            mTvIvtvLayout.setText((mAttachment_list == null ? 0 : mAttachment_list.size()) + "");
                            mWebView.loadDataWithBaseURL(null, mMessageInfoBean.getContent(), "text/html", "utf-8", null);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
     * The toolbar title closes the screen; both attachment views share one branch.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.llh_ivtv_layout, R.id.tv_ivtv_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.llh_ivtv_layout:
            case R.id.tv_ivtv_layout:
                // A null or empty list only shows a toast and never opens the attachment page.
                if(mAttachment_list==null || mAttachment_list.size()==0){
                    ToastUtils.showLong("没有附件可查看");
                    return;
                }
                toNextPage();
                break;
            default:
                break;
        }
    }

    private void showDialog(){
        
    }
    
    /**
     * Puts type 0 and the attachment list under "attachmentlist" into the extras bundle.
     */
    private void toNextPage(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
        intent.putExtras(bundle);
        intent.setClass(AnnouncementDetailActiviy.this, AttachmentListActiviy.class);
        startActivity(intent);
    }

    /**
     * The isShowing guards make repeated show or dismiss calls do nothing extra; dismissProgress
     * is called from the non-200 branch of the network callback.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
