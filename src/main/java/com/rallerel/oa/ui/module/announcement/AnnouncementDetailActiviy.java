/*
 * Shows the detail of one announcement. onCreate binds the views, reads the id and push flag from
 * the launching Intent, then LoadData fetches the record on an IO thread and fills in the title,
 * time, source, attachment counts and HTML body on the main thread. The attachment list kept from
 * that response is the state the attachment click handler later reads and passes to
 * AttachmentListActiviy. Until a response with data arrives, that list stays null and the click
 * only shows a toast. onDestroy detaches and tears down the WebView before calling the superclass.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.http.HttpObserver;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

/**
 * 公告详情 页面
 */
public class AnnouncementDetailActiviy extends BaseLifeActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.ll_anouncement)
    LinearLayout mLlAnouncement;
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
    @BindView(R.id.tv_llh_ivtv_title)
    TextView mTvLlhIvtvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.llh_ivtv_layout)
    LinearLayout mLlhIvtvLayout;
    @BindView(R.id.tv_department)
    TextView tvDepartment;


    /**
     * Record id sent with the request; getLocalData never leaves it null and falls back to an
     * empty string.
     */
    private String mId;
    /**
     * Set only in onNext from the server response; it stays null until a response carrying data
     * arrives.
     */
    private List<AttachmentListBean> mAttachment_list;
    /**
     * Chooses which endpoint LoadData calls.
     */
    private boolean isFromPush;//  是否是推送信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding searches the
        // inflated layout for every required id.
        setContentView(R.layout.announcement_detail_layout);
        ButterKnife.bind(this);
        // Must run before LoadData, which needs both mId and isFromPush.
        getLocalData();
        initControl();
        LoadData(isFromPush, true);
    }

    private void getLocalData() {
        mId = getIntent().getStringExtra("id");
        mId = mId == null ? "" : mId;
        // True only when the "frompush" extra equals "0", ignoring case; a missing extra gives
        // false, since equalsIgnoreCase(null) returns false.
        isFromPush = "0".equalsIgnoreCase(getIntent().getStringExtra("frompush"));
    }

    private void initControl() {

    }

    /**
     * The isFromPush parameter shadows the field of the same name; showDialog decides whether a
     * progress indicator covers the request.
     */
    private void LoadData(boolean isFromPush, final boolean showDialog) {
        String apiPath = "";
        // Both paths go through the same getNoticeInfo call and are parsed as MessageInfoEntity,
        // so only the endpoint differs.
        if (isFromPush) {
            apiPath = "/api/message/info";
        } else {
            apiPath = "/api/notice/getNoticeInfo";
        }
        // Work runs on the IO scheduler and results arrive on the main thread so the callbacks can
        // touch views; bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so
        // no callback reaches torn-down views.
        HttpObserver.getInstance().getNoticeInfo(this, mId, apiPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Observer<MessageInfoEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress shown here is dismissed in onError or onComplete, so
                            // every path that ends the stream removes it.
                            if (showDialog) {
                                showProgress();
                            }
                        }

                        @Override
                        public void onNext(MessageInfoEntity messageInfoEntity) {
                            // A null response or null data leaves every view and mAttachment_list
                            // unchanged.
                            if (messageInfoEntity != null && messageInfoEntity.getData() != null) {
                                mTvTitle.setText(messageInfoEntity.getData().getTitle());
                                // Time and department are joined by two spaces, so "A" and "B"
                                // display as "A  B".
                                mTvTime.setText(messageInfoEntity.getData().getCreate_time() + "  " + messageInfoEntity
                                        .getData().getDepartment());
                                mTvSource.setText("来源:  " + messageInfoEntity.getData().getCate_name());
                                mAttachment_list = messageInfoEntity.getData().getAttachment_list();
                                // With three attachments the title reads "附件(3)" and the count
                                // view reads "3"; a null list shows "0" in both.
                                mTvLlhIvtvTitle.setText(mAttachment_list == null ? "0" :
                                        String.format("附件(%s)",(messageInfoEntity.getData().getAttachment_list().size())));
                                mTvIvtvLayout.setText(mAttachment_list == null ? "0" :
                                        String.format("%s",(messageInfoEntity.getData().getAttachment_list().size())));
                                // The body is rendered as UTF-8 HTML with a null base URL and no
                                // history URL.
                                mWebView.loadDataWithBaseURL(null, messageInfoEntity.getData().getContent(), "text/html", "utf-8", null);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only the progress indicator is removed; the views keep
                            // their layout defaults.
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });

    }

    private void showDialog() {

    }

    private void toNextPage() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), because Android expects a
        // WebView to leave the view hierarchy before it is destroyed.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles the back title and both attachment views; the binding class forwards each click
     * here.
     */
    @OnClick ({R.id.toolbar_lefttitle, R.id.llh_ivtv_layout,R.id.tv_ivtv_layout })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.llh_ivtv_layout:
            case R.id.tv_ivtv_layout:
                // Opening the attachment page is refused for a null or empty list, which also
                // covers taps before the data has loaded.
                if (mAttachment_list == null || mAttachment_list.size() == 0) {
                    MgToastUtil.showText("没有附件可查看");
                    return;
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0); //查看
                // The cast requires the list's runtime class to be Serializable; otherwise it
                // throws ClassCastException.
                bundle.putSerializable("attachmentlist", (Serializable) mAttachment_list);
                intent.putExtras(bundle);
                intent.setClass(AnnouncementDetailActiviy.this, AttachmentListActiviy.class);
                startActivity(intent);

                break;
        }
    }
}
