/*
 * Builds one row of a dynamic form from a SynergyItemBean, choosing its input control from the
 * bean's f_type. The constructor inflates a shared layout and runs showView. showView switches on
 * f_type to show one control (edit box, expandable text, radio group, checkbox list, date range,
 * attachment rows or a comparison list) and wires pickers and dialogs to it. initIsDetail then
 * fills stored values for detail screens, and initIsEdit enables or disables the controls and
 * starts a debounced text stream. Picker, dialog and text callbacks pass their result to
 * updateBeanValueAndUpload, which writes it into the same bean and, when isPostOnline allows,
 * hands the bean to the ValueEditListener. Calculated rows read sibling values from the list given
 * to setSynergyItemBeanList, and attachment rows are rebuilt from attachmentListBeans whenever
 * updateFileList or deletFile reruns showView.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.common.expression.ExpressionEvaluator;
import com.rallerel.oa.entity.CommonRelativeData;
import com.rallerel.oa.entity.CommonRelativeSynergyBean;
import com.rallerel.oa.entity.Compare_list;
import com.rallerel.oa.entity.FileItemBean;
import com.rallerel.oa.entity.LogCommonBean;
import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.agreement.AgreementChooseListDialog;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UserInfoBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ValueEditListener;
import com.rallerel.oa.ui.module.synergy.adapter.CompareAdapter;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;
import com.rallerel.oa.utils.FileUtil;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.ExpandableTextView;
import com.rallerel.oa.widget.ItemFileLayout;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.oa.base.CusProgress;
import com.oa.base.MgToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ItemLinearLayout extends LinearLayout {

    TextView tv;
    EditText mEdittext;
    LinearLayout mLEdit;
    TextView mUnit;
    ExpandableTextView mTextview;
    RadioGroup mRadiogroup;
    LinearLayout mLinearlayout;
    private View mView;
    TextView mTvTitle;
    TextView mTvBetweenTitle;
    TextView mTvBetweenHint;
    private TextView mtitle01;
    private TextView mtitle02;
    /**
     * Keys are the labels of the currently checked checkboxes, each mapped to itself. A click
     * rebuilds the row's value by joining the key set with ";", so the joined order follows
     * HashMap iteration order, not click order.
     */
    HashMap<String, String> mcheckBoxHashMap = new HashMap<>();
    /**
     * Set by showView for "text" and "textarea" rows. initIsEdit attaches the max_length watcher
     * only when this is true.
     */
    private boolean isTextOrTextarea;
    private View mTvIsRequired;
    private ValueEditListener valueEditListener;
    private TimeChooseDialog mTimeChooseDialog;
    private String mF_type;
    /**
     * True when the row shows an existing record. It suppresses the "show default" values (current
     * user, department, employee number, current date) and selects the initIsDetail fill-in path.
     */
    private boolean isFromDeatil = false;
    private String mId = "";
    /**
     * Last value this row produced. The debounced text stream, the radio and checkbox clicks, the
     * department default and setValue write it, and getValue returns it.
     */
    String value;
    private LinearLayout parent;
    /**
     * Debounce window in milliseconds for the edit-box stream in initIsEdit. Typing uploads only
     * after 500 ms without a change.
     */
    private long timeInterval = 500;
    /**
     * Start of a "calender_between" range as epoch seconds in string form. It is paired with
     * mCalendar1value as "start;end" on every pick, and a side that was never picked is sent as
     * "0".
     */
    private String mCalendar0Value;
    private String mCalendar1value;
    private DepartmentSelectDialog mDepartmentSelectDialog;
    private boolean isTabItem;
    private OnItemFinishListener OnItemFinishListener;
    /**
     * Sibling rows of the same form. The calculate and calender_calculate rows look up other rows'
     * values here by name.
     */
    private List<SynergyItemBean> mSynergyItemBeanList;
    /**
     * Approval beans behind a "webview_data" row. Their ids are put into the web page URL, and
     * refreshBillsBean or createWebRelativeListDialog replace the list.
     */
    private List<ApprovalListBean> billBeans = new ArrayList<>();
    //附件列表
    private List<AttachmentListBean> attachmentListBeans = new ArrayList<>();
    /**
     * Tracks the rows added to mLinearlayout so that clearChildView can empty both together before
     * a list is rebuilt.
     */
    private List<ItemFileLayout> mFileTviewList = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Decided once in the constructor. When false, updateBeanValueAndUpload only updates the bean
     * and never calls the ValueEditListener.
     */
    private boolean isPostOnline = false;
    /**
     * Listener that does nothing until setItemClikListener replaces it. Call sites still
     * null-check it because the setter assigns whatever it is given, including null.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(View view, int position) {
        }

        @Override
        public void onItemCancel(View view, String id) {

        }

    };
    /**
     * Listener that does nothing until setItemWebClikListener replaces it. It is told about clicks
     * on a "webview_data" row before the web page opens.
     */
    private OnItemClikListener mOnItemWebClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(View view, int position) {
        }

        @Override
        public void onItemCancel(View view, String id) {

        }

    };
    /**
     * Subscription of the debounced text stream, captured in onSubscribe. setValue disposes it
     * before changing the text, so its own setText is not uploaded as a user edit.
     */
    Disposable disposable;
    SynergyItemBean mSynergyItemBean;
    private View mLl2tv;
    private View mLlbottom;
    LinearLayout llCompare;
    RecyclerView rvCompare;
    TextView tvCpmpareTtile;
    CompareAdapter compareAdapter;
    Context mContext;
    private CusProgress mProgress;

    private ItemLinearLayout(Context context) {
        super(context);
    }

    public void setTabItem(boolean tabItem) {
        isTabItem = tabItem;
    }

    public void setValueEditListener(ValueEditListener listener) {
        valueEditListener = listener;
    }

    /**
     * Order matters here. The bean must be stored before initView, because initView calls
     * showView, which reads it. initIsDetail and initIsEdit then run on the inflated views.
     * isPostOnline follows this table: editable on a detail screen is true; editable on a new form
     * is true only when is_calculate is "1"; not editable is false. For example, is_edit_approval
     * "1", isDetail false and is_calculate "0" gives false.
     */
    public ItemLinearLayout(Context context, SynergyItemBean pSynergyItemBean, LinearLayout pParent, String pId, boolean isDetail, boolean forceEdit) {
        this(context);
        parent = pParent;
        mContext = context;
        isFromDeatil = isDetail;
        mSynergyItemBean = pSynergyItemBean;
        // is_calculate "1" marks a row whose value other rows compute from, so on a new form it is
        // uploaded as soon as it changes.
        boolean isCalculate = "1".equalsIgnoreCase(mSynergyItemBean.getIs_calculate());
        isEdit = "1".equalsIgnoreCase(mSynergyItemBean.getIs_edit_approval());
        if (isEdit) {
            //值变化时是否立即回调上传
            if (isDetail) {
                isPostOnline = true;
            } else {

                if (isCalculate) {
                    isPostOnline = true;
                } else {
                    isPostOnline = false;
                }
            }
        } else {
            isPostOnline = false;
        }
        mId = pId;
        mProgress = new CusProgress(getContext());
        // initView inflates the layout and runs showView, which sets mF_type and isTextOrTextarea.
        // Both are read by the two calls after it.
        initView();
        initIsDetail(isDetail);
        initIsEdit(isEdit);
    }

    /**
     * Runs only on detail screens. It fills the stored value or value_name of the bean into
     * whichever control showView chose for its f_type. Date values are stored as epoch seconds and
     * are formatted according to the bean's format.
     */
    private void initIsDetail(boolean isDetail) {
        if (isDetail) {
            // One Intent and one Bundle are shared by every title click listener created below.
            // Each click overwrites only the keys it sets.
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            mTextview.setEnabled(false);
            mEdittext.setEnabled(false);
            final String value = mSynergyItemBean.getValue();
            final String value_name = mSynergyItemBean.getValue_name();
            final String title = mSynergyItemBean.getTitle();
            final String f_type = mSynergyItemBean.getF_type();
            final String placeholder = mSynergyItemBean.getPlaceholder();
            final String format = mSynergyItemBean.getFormat();

            // For these types value_name holds the readable label, while value may hold an id.
            if ("log".equals(f_type) || "radio".equals(f_type) || "calender_calculate".equals(f_type)) {
                mEdittext.setText(value_name);
                mTextview.setText(value_name);
            }
            if ("checkbox".equals(f_type)) {
                mEdittext.setVisibility(GONE);

            } else if ("upload_img".equals(f_type) || "upload_file".equals(f_type)) {

                // Each stored attachment is copied into attachmentListBeans, so later
                // updateFileList or deletFile calls rebuild the rows from the full list.
                List<AttachmentListBean> attachment_list = mSynergyItemBean.getAttachment_list();
                //不可编辑时：附件列表为空则清空文字，否则隐藏
                if (!isEdit) {
                    if (attachment_list.size() == 0) {
                        mTextview.setText("");
                    } else {
                        mTextview.setVisibility(GONE);
                    }
                } else {
                    setViewPosition(tv, mSynergyItemBean.getPlaceholder());
                    mTextview.setText(mSynergyItemBean.getPlaceholder());
                }
                attachmentListBeans.clear();
                // Each attachment gets a row: tapping it opens the file through openFile, and
                // cancelling reports the attachment id to mOnItemClikListener.
                for (final AttachmentListBean attachmentListBean : attachment_list) {
                    attachmentListBeans.add(attachmentListBean);
                    final ItemFileLayout itemFileLayout = bindItemFile(attachmentListBean.getName(), true, isEdit);
                    itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                        @Override
                        public void onItemClick() {
                            openFile(attachmentListBean);
                        }

                        @Override
                        public void onItemCancel() {
                            if (mOnItemClikListener != null) {
                                mOnItemClikListener.onItemCancel(ItemLinearLayout.this, attachmentListBean.getId());
                            }

                        }
                    });
                    mLinearlayout.addView(itemFileLayout);
                }
            } else if ("select_approval".equals(f_type) || "select_contract".equals(f_type) || "select_item".equals(f_type) || "select_actor".equals(f_type) || "select_counter".equals(f_type)) {
                if (isDetail && !isEdit) {
                    mTextview.setVisibility(GONE);
                } else {
                    mTextview.setVisibility(VISIBLE);
                }
                List<ApprovalListBean> approval_list = mSynergyItemBean.getApproval_list();

                for (final ApprovalListBean approvalListBean : approval_list) {

                    String approval_title = approvalListBean.getApproval_title();
                    TextView textView1 = new TextView(mContext);
                    if (!"select_approval".equals(f_type)) {
                        textView1.setTextColor(Color.parseColor("#999999"));

                    } else {
                        textView1.setTextColor(Color.parseColor("#4d77f1"));
                    }
                    textView1.setText(approval_title);
                    textView1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"select_approval".equals(f_type)) {
                                return;
                            }
                            // An a_type of "3" opens a web page: the record's android_url gets its
                            // id put in by replaceUrl. Any other a_type opens the native detail
                            // screen with the record id, a_type, ptype and a content type.
                            if ("3".equals(approvalListBean.getA_type())) {
                                String android_url = "" + approvalListBean.getAndroid_url();
                                if (!TextUtils.isEmpty(android_url)) {
                                    android_url = com.rallerel.oa.utils.lib_mgson.util.StringUtils.replaceUrl(android_url, approvalListBean.getId());
                                }
                                bundle.putString("url", android_url);
                                bundle.putString("a_type", "" + approvalListBean.getA_type());
                                intent.putExtras(bundle);
                                intent.setClass(mContext, ThirdWebViewActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // Maps the row type to the content type constant that the detail
                                // screen receives, following the same mapping showView uses for
                                // initRelativeDialog.
                                int contentType = Constants.SYNERGCONTENT;
                                if ("select_approval".equals(f_type)) {
                                    contentType = Constants.SYNERGCONTENT;
                                } else if ("select_contract".equals(f_type)) {
                                    contentType = Constants.AGREEMENTCONTENT;
                                } else if ("select_item".equals(f_type)) {
                                    contentType = Constants.AGREEMENTPROJECT;

                                } else if ("select_actor".equals(f_type)) {
                                    contentType = Constants.AGREEMENTACTOR;

                                } else if ("select_counter".equals(f_type)) {
                                    contentType = Constants.AGREEMENTRELEVANCECONTENT;

                                }
                                bundle.putString("id", approvalListBean.getId());
                                bundle.putString("a_type", "" + approvalListBean.getA_type());
                                bundle.putString("ptype", "" + approvalListBean.getPtype());
                                bundle.putInt("mTabPosition", 4);
                                bundle.putInt("contentType", contentType);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, SynergDetailActivity.class);
                                mContext.startActivity(intent);
                            }

                        }
                    });
                    mLinearlayout.addView(textView1);
                }
                // The placeholder stays as the text above the list of linked titles.
                mTextview.setText(placeholder);
            } else if ("select_data".equals(f_type)) {
                createCommonRelativeListDialog(placeholder);
            } else if ("webview_data".equals(f_type)) {
                createWebRelativeListDialog(placeholder);
            } else if ("calender_between".equals(f_type)) {
                // value_name for a range holds two epoch-second values joined by ";". For example,
                // "1000;2000" becomes 1000000 and 2000000 milliseconds before formatting.
                if (value_name == null) {
                    return;
                }
                try {
                    String calendar0Value = "";
                    String calendar1Value = "";
                    mtitle01.setEnabled(false);
                    mtitle02.setEnabled(false);

                    String[] split = value_name.split(";");
                    Long time0 = Long.valueOf(split[0]) * 1000;
                    Long time1 = Long.valueOf(split[1]) * 1000;
                    // "Y-m-d H:i" keeps the time of day. Any other format shows the date only.
                    if ("Y-m-d H:i".equalsIgnoreCase(format)) {

                        calendar0Value = ConvertUtil.longToStringYMDH(time0);
                        calendar1Value = ConvertUtil.longToStringYMDH(time1);
                    } else {
                        calendar0Value = ConvertUtil.dateToStringYYYYDDMM(new Date(time0));
                        calendar1Value = ConvertUtil.dateToStringYYYYDDMM(new Date(time1));
                    }
                    initBetweenCalendar(calendar0Value, calendar1Value, title);
                } catch (Exception e) {
                    try {
                        mtitle01.setEnabled(false);
                        mtitle02.setEnabled(false);
                        String[] split = value_name.split(";");
                        initBetweenCalendar(split[0], split[1], title);
                    } catch (Exception e1) {

                    }

                }
            } else if ("calender".equals(f_type)) {
                // A single date is one epoch-second value. An empty value_name leaves the "点击选择时间"
                // text set by showView.
                if (StringUtils.isEmpty(value_name)) {
                    return;
                }
                try {
                    Long time0 = Long.valueOf(value_name) * 1000;
                    if ("Y-m-d H:i".equalsIgnoreCase(format)) {
                        mTextview.setText(ConvertUtil.dateToStringYMDHm(new Date(time0)));
                    } else {
                        mTextview.setText(ConvertUtil.dateToStringYYYYDDMM(new Date(time0)));
                    }
                } catch (Exception e) {
                    mTextview.setText(value_name);
                    e.printStackTrace();
                    LogUtils.d("崩溃");
                }
            } else {
                mEdittext.setText(value_name);
                mTextview.setText(value_name);
                if (StringUtils.isEmpty(value_name)) {
                    mEdittext.setHint(placeholder);
                    mTextview.setText(placeholder);
                }
            }
        }
    }

    /**
     * Applies editability to both date-range titles, the expandable text and the edit box. It then
     * adds the length limit and subscribes the debounced stream. setValue calls it again, so each
     * call adds another watcher and a new subscription.
     */
    private void initIsEdit(boolean isEdit) {
        if (isEdit) {
            mtitle01.setEnabled(true);
            mtitle02.setEnabled(true);
            mTextview.setEnabled(true);
            mEdittext.setEnabled(true);
        } else {
            mtitle01.setEnabled(false);
            mtitle02.setEnabled(false);
            mTextview.setEnabled(false);
            mEdittext.setEnabled(false);
        }
        final String max_length = mSynergyItemBean.getMax_length();
        // The limit applies only to "text" and "textarea" rows. A max_length that is not a number
        // is skipped by the catch below, and a value of zero or less adds no limit.
        if (!TextUtils.isEmpty(max_length) && isTextOrTextarea) {
            try {
                final int wordLimitNum = Integer.parseInt(max_length);
                if (wordLimitNum > 0) {
                    mEdittext.addTextChangedListener(new TextWatcher() {
                        private CharSequence enterWords;
                        private int selectionStart;
                        private int selectionEnd;

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            this.enterWords = s;
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        // When the text grows past the limit, it shows a toast and removes the
                        // range from one character before the caret to the selection end. It then
                        // writes the trimmed text back and puts the caret back where the selection
                        // ended.
                        @Override
                        public void afterTextChanged(Editable s) {
                            this.selectionStart = mEdittext.getSelectionStart();
                            this.selectionEnd = mEdittext.getSelectionEnd();

                            if (enterWords.length() > wordLimitNum) {
                                MgToastUtil.showText("最多填写" + wordLimitNum + "字");

                                s.delete(selectionStart - 1, selectionEnd);
                                int position = selectionEnd;
                                mEdittext.setText(s);
                                mEdittext.setSelection(position);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // afterTextChangeEvents emits an event for the text already present when subscribing, and
        // skip(1) drops the first debounced event so that text is not uploaded as a change.
        // debounce delivers on a background scheduler, so observeOn moves onNext back to the main
        // thread before the views and listeners are touched.
        RxTextView.afterTextChangeEvents(mEdittext).debounce(timeInterval, TimeUnit.MILLISECONDS).skip(1).observeOn(AndroidSchedulers.mainThread()).
                subscribe((new Observer<TextViewAfterTextChangeEvent>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent s) {
                        // Each settled edit is stored in value, written into the bean (and
                        // uploaded when isPostOnline), and then passed to the finish listener.
                        value = s.editable().toString();
                        updateBeanValueAndUpload(value);
                        if (OnItemFinishListener != null) {
                            OnItemFinishListener.Finish(value);
                        }
                    }
                }));
    }

    private void initView() {
        // Inflated against the parent so its layout params resolve, but with attachToRoot false,
        // because the view is added to this layout instead of the parent.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.item_linearlayout, parent, false);
        mRadiogroup = (RadioGroup) mView.findViewById(R.id.radiogroup);
        mEdittext = (EditText) mView.findViewById(R.id.edittext);
        mTextview = (ExpandableTextView) mView.findViewById(R.id.expand_text_view);
        tv = (TextView) mView.findViewById(R.id.expandable_text);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvBetweenTitle = (TextView) mView.findViewById(R.id.tv_between_title);
        mTvBetweenHint = (TextView) mView.findViewById(R.id.tv_between_hint);
        mtitle01 = (TextView) mView.findViewById(R.id.tv_title01);
        mtitle02 = (TextView) mView.findViewById(R.id.tv_title02);
        mTvIsRequired = mView.findViewById(R.id.tv_is_required);
        mLinearlayout = (LinearLayout) mView.findViewById(R.id.file_list);
        mLl2tv = mView.findViewById(R.id.ll_2tv);
        mLlbottom = mView.findViewById(R.id.ll_bottom);
        llCompare = (LinearLayout) mView.findViewById(R.id.ll_compare);
        rvCompare = (RecyclerView) mView.findViewById(R.id.rv_compare);
        tvCpmpareTtile = (TextView) mView.findViewById(R.id.compare_title);
        mLEdit = (LinearLayout) mView.findViewById(R.id.ll_edit);
        mUnit = (TextView) mView.findViewById(R.id.tv_unit);
        addView(mView);
        // showView must run after every view reference above is set, since every branch touches
        // them.
        showView();
    }


    /**
     * Resets the title, required marker, placeholder and unit, then builds the control for the
     * current f_type. It is public and is rerun by updateFileList and deletFile. Any exception is
     * only printed, which can leave the row partly built.
     */
    public void showView() {
        try {
            mF_type = mSynergyItemBean.getF_type();
            final String title = mSynergyItemBean.getTitle();
            mTvTitle.setText(title);
            // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether
            // or not the row is required.
            mTvIsRequired.setVisibility(mSynergyItemBean.getIs_required() == 1 ? VISIBLE : INVISIBLE);
            final String placeholder = mSynergyItemBean.getPlaceholder();
            mTextview.setText(placeholder);
            mEdittext.setHint(placeholder);
            showUnit();
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.checkbox_oval_selector);
            if ("text".equals(mF_type) || "textarea".equals(mF_type)) {
                tv.setTextIsSelectable(true);
                isTextOrTextarea = true;
            } else {
                tv.setTextIsSelectable(false);
                isTextOrTextarea = false;
            }
            // A null f_type throws here; the outer catch absorbs it and the row keeps only its
            // title and placeholder.
            switch (mF_type) {
                //文本
                case "text":
                    //多行文本
                case "textarea":
                    // Read-only detail text uses the selectable expandable view. Editable or
                    // new-form text uses the edit box.
                    if (isFromDeatil && !isEdit) {
                        showControlVisibilty(mTextview);
                    } else {
                        initEdittext(placeholder);
                    }
                    break;
                // Employee number: an edit box that may start with the signed-in user's number.
                case "emp_no":
                    initEdittextWithDefault(placeholder);
                    break;
                //单选
                case "radio":
                    //多选
                case "checkbox":
                    initCheckBoxOrRadiobutton(drawable);
                    break;
                case "contract_no":
                case "create_new_emp_no":
                    initEdittext(placeholder);
                    break;
                //计算项
                case "calculate":
                    initCaculateControl(placeholder);
                    break;
                case "contract_department_code":
                case "contract_type":
                initContractChoose(placeholder);
                    break;
                case "select_depart":
                    // false means departments only, not people. A select_type of "radio" makes the
                    // picker single-choice.
                    initDepartChoose(placeholder, false, "radio".equalsIgnoreCase(mSynergyItemBean.getSelect_type()));
                    break;
                case "select_contract":
                    initRelativeDialog(placeholder, Constants.AGREEMENTCONTENT);
                    break;
                case "select_approval":
                    initRelativeDialog(placeholder, Constants.SYNERGCONTENT);
                    break;
                case "select_item":
                    initRelativeDialog(placeholder, Constants.AGREEMENTPROJECT);
                    break;
                case "select_actor":
                    initRelativeDialog(placeholder, Constants.AGREEMENTACTOR);
                    break;
                case "select_counter":
                    initRelativeDialog(placeholder, Constants.AGREEMENTRELEVANCECONTENT);
                    break;
                //序号
                case "sequence":
                    showControlVisibilty(mTextview);
                    mTextview.setText(placeholder);
                    break;
                //人员
                case "select_user":
                    boolean isSingle = "radio".equalsIgnoreCase(mSynergyItemBean.getSelect_type());
                    // With is_show_default "1" on a new form, the signed-in user stored in SPUtils
                    // is preselected: the name is shown and the uid becomes the row's value.
                    if ("1".equals(mSynergyItemBean.getIs_show_default()) && !isFromDeatil) {
                        String username = SPUtils.getInstance().getString("username", "");
                        String useruid = SPUtils.getInstance().getString("useruid", "");
                        mTextview.setText(username);
                        initPeopleChoose(username, isSingle);
                        updateBeanValueAndUpload(useruid);
                    } else {
                        initPeopleChoose(placeholder, isSingle);
                    }
                    break;
                case "select":
                    initSelectChoose(placeholder);
                    break;
                case "select_data":
                    initCommonRelativeListDialog(placeholder);
                    break;
                case "webview_data":
                    initWebRelativeListDialog(placeholder);
                    break;
                case "calender":
                    mTextview.setText("点击选择时间");
                    initCalendarType();
                    break;
                //开始时间至结束时间
                case "calender_between":
                    // The two range titles read "选择" followed by title1 and title2 until a date is
                    // picked.
                    initBetweenCalendar(String.format("选择%s", mSynergyItemBean.getTitle1()), String.format("选择%s", mSynergyItemBean.getTitle2()), title);
                    break;
                //计算日历
                case "calender_calculate":
                    initCalculateCalendar(placeholder);
                    break;
                //自定义表格
                case "table":
                    break;
                //数字
                case "number":
                    // Digits plus a decimal point, with no sign flag, so negative numbers cannot
                    // be typed.
                    mEdittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    initEdittext(placeholder);
                    break;
                //记录item
                case "log":
                    // Log rows render only when editable; otherwise the return leaves showView
                    // early. Only the first LogCommonBean is used, and its title replaces the row
                    // title.
                    try {
                        if (!isEdit) {
                            return;
                        }
                        List<LogCommonBean> logCommonBeanList = mSynergyItemBean.getLogCommonBeanList();
                        LogCommonBean logCommonBean = logCommonBeanList.get(0);
                        final String title1 = logCommonBean.getTitle();
                        final int type = logCommonBean.getType();
                        mTvTitle.setText(title1);
                        List<UserInfoBean> user_info = logCommonBean.getUser_info();
                        if (user_info == null || user_info.size() == 0) {
                            break;
                        }
                        for (int i = 0; i < user_info.size(); i++) {
                            // Type 1 shows "【action】  remark" and then "[name time]". A zero
                            // update_time gives "[name]" alone. Times are epoch seconds multiplied
                            // by 1000.
                            if (type == 1) {
                                TextView textViewValue = new TextView(mContext);
                                String format1 = String.format("【%s】  %s", user_info.get(i).getAction_name(), user_info.get(i).getRemark());
                                textViewValue.setText(format1);
                                textViewValue.setTextColor(mContext.getResources().getColor(R.color.commonblack));
                                mLinearlayout.addView(textViewValue);
                                TextView textViewName = new TextView(mContext);
                                String name1 = user_info.get(i).getName();
                                Long aLong = Long.valueOf(user_info.get(i).getUpdate_time()) * 1000;
                                if (aLong != 0) {
                                    String format = String.format("[%s %s]", name1, ConvertUtil.dateToStringYMDHm(new Date(aLong)));
                                    textViewName.setText(format);
                                } else {
                                    textViewName.setText(String.format("[%s]", name1));

                                }
                                mLinearlayout.addView(textViewName);
                            } else if (type == 2) {
                                TextView textViewValue = new TextView(mContext);
                                final String remark = String.format("[%s]", user_info.get(i).getRemark());
                                textViewValue.setText(remark);
                                textViewValue.setTextColor(mContext.getResources().getColor(R.color.commonblack));
                                mLinearlayout.addView(textViewValue);
                                TextView textViewTime = new TextView(mContext);
                                Long aLong = Long.valueOf(user_info.get(i).getCreate_time()) * 1000;
                                if (aLong != 0) {
                                    String format = String.format("%s", ConvertUtil.dateToStringYMDHm(new Date(aLong)));
                                    textViewTime.setText(format);
                                }
                                mLinearlayout.addView(textViewTime);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                    case "upload_img":
                    case "upload_file":
                    //相关附件
                    inituploadfile(placeholder);
                    break;
                case "compare":
                    // Comparison rows replace the normal layout with a list; see
                    // initCompareRvView.
                    initCompareRvView(mSynergyItemBean.getCompare_list());

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is set even when there is nothing to compare. An empty or null list returns before
     * the comparison block is shown, so the normal row layout stays.
     */
    private void initCompareRvView(List<Compare_list> compare_list) {
        tvCpmpareTtile.setText(mSynergyItemBean.getTitle() + "");
        if (compare_list == null || compare_list.size() == 0) {
            return;
        }
        llCompare.setVisibility(VISIBLE);
        mLl2tv.setVisibility(GONE);
        mLlbottom.setVisibility(GONE);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCompare.setLayoutManager(layoutManager);
        // The adapter starts empty and receives the data through updateData.
        compareAdapter = new CompareAdapter(getContext(), new ArrayList<Compare_list>());
        rvCompare.setAdapter(compareAdapter);
        compareAdapter.updateData(compare_list);
    }

    private void showUnit() {
        //number 与 calculate 类型在有单位名称时显示单位
        if ("number".equals(mF_type) || "calculate".equals(mF_type)) {
            if (!TextUtils.isEmpty(mSynergyItemBean.getUnit_name())) {
                mUnit.setText(mSynergyItemBean.getUnit_name());
                mUnit.setVisibility(VISIBLE);
            } else {
                mUnit.setVisibility(GONE);
            }
        } else {
            mUnit.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the attachment rows from attachmentListBeans. clearChildView runs first, so calling
     * this again after updateFileList or deletFile does not duplicate rows. Tapping the text asks
     * mOnItemClikListener, with position 0, to start a new pick.
     */
    private void inituploadfile(final String placeholder) {

        showControlVisibilty(mTextview);
        if (!isEdit) {
            if (attachmentListBeans == null || attachmentListBeans.size() == 0) {
                mTextview.setText("");
            } else {
                mTextview.setVisibility(GONE);
            }
        } else {
            mTextview.setText(mSynergyItemBean.getPlaceholder());
        }
        mTextview.setText(placeholder);
        if (mOnItemClikListener != null) {
            mTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClikListener.onItemClik(ItemLinearLayout.this, 0);
                }
            });
        }
        clearChildView();
        for (int i = 0; i < attachmentListBeans.size(); i++) {
            // index is captured per row, and the click reads attachmentListBeans at click time, so
            // a row opens whatever bean sits at its position when tapped.
            final int index = i;
            final ItemFileLayout itemFileLayout = bindItemFile(attachmentListBeans.get(i).getName(), true, isEdit);
            itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                @Override
                public void onItemClick() {
                    AttachmentListBean bean = attachmentListBeans.get(index);
                    openFile(bean);
                }

                @Override
                public void onItemCancel() {
                    if (mOnItemClikListener != null) {
                        mOnItemClikListener.onItemCancel(ItemLinearLayout.this, attachmentListBeans.get(index).getId());
                    }

                }
            });
            mFileTviewList.add(itemFileLayout);
            mLinearlayout.addView(itemFileLayout);
        }
    }

    /**
     * Empties the displayed rows and their tracking list together, so mFileTviewList never refers
     * to views that are no longer shown.
     */
    private void clearChildView() {
        if (mFileTviewList == null || mLinearlayout == null) {
            return;
        }
        mLinearlayout.removeAllViews();
        mFileTviewList.clear();
    }

    private ItemFileLayout createFileItem(Context context) {
        ItemFileLayout fileLayout = new ItemFileLayout(context);

        return fileLayout;
    }

    private FileItemBean createFileItemData(String fileItemName, boolean isfile, boolean isEdit) {
        FileItemBean bean = new FileItemBean(fileItemName, isfile, isEdit);
        return bean;
    }

    /**
     * Wraps the name and flags in a FileItemBean and binds it to a new ItemFileLayout. The bound
     * row is returned, ready for a click handler and addView.
     */
    private ItemFileLayout bindItemFile(String fileItemName, boolean isfile, boolean isEdit) {
        return createFileItem(mContext).bindData(createFileItemData(fileItemName, isfile, isEdit));
    }


    /**
     * Computed field. format is an expression with "%s" slots, and related_setting lists sibling
     * names separated by ";". The i-th named sibling with a non-empty value fills the first
     * remaining slot. For example, format "%s*%s", related_setting "a;b", a=2 and b=3 gives "2*3".
     * The edit box is not focusable, so the user cannot type over the result.
     */
    private void initCaculateControl(String placeholder) {
        showControlVisibilty(mLEdit);
        mEdittext.setFocusable(false);
        mEdittext.setHint(placeholder);

        final String format = mSynergyItemBean.getFormat();
        String related_setting = mSynergyItemBean.getRelated_setting();
        final String[] split = related_setting.split(";");
        if (split == null || split.length == 0) {
            return;
        }

        String expression = format;
        for (int i = 0; i < split.length; i++) {
            String fname = split[i];
            for (SynergyItemBean synergyItemBean : mSynergyItemBeanList) {
                if (synergyItemBean.getName().equals(fname) && !StringUtils.isEmpty(synergyItemBean.getValue())) {
                    expression = expression.replaceFirst("%s", synergyItemBean.getValue());
                }
            }
        }

        String expression1 = "";
        // Any unfilled slot means an input is still missing, so the row is cleared and an empty
        // value is uploaded instead of evaluating a partial expression.
        if (expression.contains("%s")) {
            expression1 = "";
            mEdittext.setHint(placeholder);
        } else {
            Object eval = ExpressionEvaluator.eval(expression);
            String string = eval.toString();
            // A trailing ".0" of the evaluated result is dropped, so a result printed as
            // "6.0" is shown and uploaded as "6".
            expression1 = string.endsWith(".0") ? string.substring(0, string.length() - 2) : string;
        }

        mEdittext.setText(expression1);
        updateBeanValueAndUpload(expression1);
    }

    /**
     * Switches the row to the two-title range layout. The required marker moves to mTvBetweenHint,
     * and the expandable text and bottom bar are hidden.
     */
    private void initBetweenCalendar(String ppTitle1, String ppTitle2, String pTitle) {
        int is_required = mSynergyItemBean.getIs_required();
        mTvBetweenHint.setVisibility(is_required == 1 ? VISIBLE : INVISIBLE);
        mTvBetweenTitle.setVisibility(VISIBLE);
        mLl2tv.setVisibility(VISIBLE);
        mtitle01.setText(ppTitle1);
        mtitle02.setText(ppTitle2);
        initBetweenCalendarClick();
        showControlVisibilty(mTextview);
        mTextview.setVisibility(GONE);
        mLlbottom.setVisibility(GONE);
        mTvBetweenTitle.setText(pTitle);
    }

    /**
     * Day count between the dates of a sibling range row. Any sibling whose name occurs in
     * related_setting, even as a substring, supplies "start;end" in epoch seconds, and the days
     * are (end-start)/86400 with integer division. For example, "1000;173800" gives 2. A positive
     * result below one day becomes 1, a zero side gives 0, and an end before the start gives a
     * toast and 0.
     */
    private void initCalculateCalendar(String placeholder) {
        mTextview.setText(placeholder);
        String related_setting = mSynergyItemBean.getRelated_setting();
        if (mSynergyItemBeanList != null && mSynergyItemBeanList.size() > 0) {
            for (SynergyItemBean synergyItemBean : mSynergyItemBeanList) {
                if (!related_setting.contains(synergyItemBean.getName())) {
                    continue;
                }
                String[] split = synergyItemBean.getValue().split(";");
                if (split == null || split.length < 1) {
                    return;
                }
                Long mT1 = Long.valueOf(split[1]);
                Long mT0 = Long.valueOf(split[0]);
                Long value = Long.valueOf((mT1 - mT0)) / 60 / 60 / 24;
                if (value <= 0) {
                    value = 1L;
                }
                if (mT1 == 0) {
                    value = 0L;
                }
                if (mT0 == 0) {
                    value = 0L;
                }
                if (mT1 < mT0 && mT0 > 0 && mT1 > 0) {
                    MgToastUtil.showText("结束日期不能早于开始日期");
                    value = 0L;
                }
                // Each matching sibling uploads and shows its own count, so the last match in the
                // list decides what remains.
                updateBeanValueAndUpload(value + "");

                mTextview.setText("" + value);
            }
        }
        showControlVisibilty(mTextview);
    }

    /**
     * Each range title opens a TimeChooseDialog. With "Y-m-d H:i" it shows a full date and time
     * wheel; otherwise it shows a date-only wheel. The picked string is parsed back with the same
     * pattern to epoch seconds and stored for that side.
     */
    private void initBetweenCalendarClick() {
        mtitle01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final TimeChooseDialog dialog = new TimeChooseDialog(mContext);
                final String formate = mSynergyItemBean.getFormat();
                if ("Y-m-d H:i".equalsIgnoreCase(formate)) {
                    dialog.setmType(WheelTime.Type.ALL);
                } else {
                    dialog.setmType(WheelTime.Type.YEAR_MONTH_DAY);
                }
                dialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String time) {
                        if ("Y-m-d H:i".equalsIgnoreCase(formate)) {
                            mCalendar0Value = ConvertUtil.StringTodate(time, "yyyy-MM-dd HH:mm").getTime() / 1000 + "";
                        } else {
                            mCalendar0Value = ConvertUtil.StringTodate(time, "yyyy-MM-dd").getTime() / 1000 + "";
                        }
                        if (mCalendar0Value == null || mCalendar0Value == "") {
                            mCalendar0Value = "0";
                        }
                        if (mCalendar1value == null || mCalendar1value == "") {
                            mCalendar1value = "0";
                        }
                        mtitle01.setText(time);
                        // Both sides are sent together as "start;end", with the other side "0" if
                        // it has not been picked yet. For example, picking only the start gives
                        // "1000;0".
                        updateBeanValueAndUpload(mCalendar0Value + ";" + mCalendar1value);
                        if (OnItemFinishListener != null) {
                            // The finish listener receives an empty string after a range pick,
                            // unlike the text stream, which passes the typed text.
                            OnItemFinishListener.Finish("");
                        }


                    }
                });
                dialog.show();

            }
        });
        mtitle02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final TimeChooseDialog dialog = new TimeChooseDialog(mContext);
                final String formate = mSynergyItemBean.getFormat();
                if ("Y-m-d H:i".equalsIgnoreCase(formate)) {
                    dialog.setmType(WheelTime.Type.ALL);
                } else {
                    dialog.setmType(WheelTime.Type.YEAR_MONTH_DAY);
                }
                dialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String time) {
                        if ("Y-m-d H:i".equalsIgnoreCase(formate)) {
                            mCalendar1value = ConvertUtil.StringTodate(time, "yyyy-MM-dd HH:mm").getTime() / 1000 + "";
                        } else {
                            mCalendar1value = ConvertUtil.StringTodate(time, "yyyy-MM-dd").getTime() / 1000 + "";
                        }
                        if (mCalendar0Value == null || mCalendar0Value == "") {
                            mCalendar0Value = "0";
                        }
                        if (mCalendar1value == null || mCalendar1value == "") {
                            mCalendar1value = "0";
                        }
                        mtitle02.setText(time);
                        updateBeanValueAndUpload(mCalendar0Value + ";" + mCalendar1value);
                        if (OnItemFinishListener != null) {
                            OnItemFinishListener.Finish("");
                        }

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Single date row. On a new form with is_show_default "1", it starts at the current time: the
     * display depends on the format, but the uploaded value is epoch seconds in both cases. A tap
     * opens the picker, and the picked time replaces both the display and the value.
     */
    private void initCalendarType() {
        showControlVisibilty(mTextview);
        if (!isFromDeatil && mSynergyItemBean != null) {
            String is_show_default = mSynergyItemBean.getIs_show_default();
            if ("1".equalsIgnoreCase(is_show_default)) {
                final String format = mSynergyItemBean.getFormat();
                final Date date = new Date(System.currentTimeMillis());
                String time = "";
                String timeValue = "";
                if ("Y-m-d H:i".equalsIgnoreCase(format)) {
                    time = ConvertUtil.dateToStringYMDHm(date, "yyyy-MM-dd HH:mm");
                    timeValue = date.getTime() / 1000 + "";
                } else {
                    time = ConvertUtil.dateToStringYMDHm(date, "yyyy-MM-dd");
                    timeValue = date.getTime() / 1000 + "";
                }
                mTextview.setText(time);
                updateBeanValueAndUpload(timeValue);
            }
        }
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTimeChooseDialog = new TimeChooseDialog(mContext);
                final String formate = mSynergyItemBean.getFormat();
                if ("Y-m-d H:i".equalsIgnoreCase(formate)) {
                    mTimeChooseDialog.setmType(WheelTime.Type.ALL);
                } else {
                    mTimeChooseDialog.setmType(WheelTime.Type.YEAR_MONTH_DAY);
                }
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String time) {
                        String timeValue = "";
                        if ("Y-m-d H:i".equalsIgnoreCase(formate)) {
                            timeValue = ConvertUtil.StringTodate(time, "yyyy-MM-dd HH:mm").getTime() / 1000 + "";
                        } else {
                            timeValue = ConvertUtil.StringTodate(time, "yyyy-MM-dd").getTime() / 1000 + "";
                        }
                        mTextview.setText(time);
                        updateBeanValueAndUpload(timeValue);
                    }
                });
                mTimeChooseDialog.show();
            }
        });
    }

    /**
     * d_value is serialised by MGson and reparsed as a JSON object. Its keys are the values to
     * store and its values are the labels shown in the wheel, kept in two parallel lists so a
     * wheel position maps back to its key. A parse failure is only logged, leaving an empty wheel.
     */
    private void initContractChoose(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        value = "";

        final ArrayList<String> listKey = new ArrayList<>();
        final ArrayList<String> listValue = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(MGson.newGson().toJson(mSynergyItemBean.getD_value()));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String keyname = keys.next();
                listKey.add(keyname);
                final String value = jsonObject.getString(keyname);
                listValue.add(value);
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }

        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final WheelViewDialog dialog = new WheelViewDialog(mContext, listValue);
                dialog.show();
                int defaultChoose = 0;
                // With more than three entries the wheel starts on the third one (index 2).
                // Otherwise it starts at the top.
                if (listKey.size() > 3) {
                    defaultChoose = 2;
                    dialog.setDefaultChoose(defaultChoose);
                }
                dialog.setItemClikListener(new WheelViewDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(int position, String tag) {
                        mTextview.setText(tag);
                        updateBeanValueAndUpload(listKey.get(position));
                    }

                    @Override
                    public void onItemCancel(String tag) {

                    }
                });
            }
        });
    }

    /**
     * Plain select. The options are d_value split on ";", rebuilt on every tap, and the chosen
     * label itself becomes the value.
     */
    private void initSelectChoose(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        value = "";
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] split = mSynergyItemBean.getD_value().toString().split(";");
                final ArrayList<String> listValue = new ArrayList<>();
                listValue.addAll(Arrays.asList(split));
                final WheelViewDialog dialog = new WheelViewDialog(mContext, listValue);

                dialog.show();
                int defaultChoose = 0;
                // With one to four options the wheel starts in the middle, at index size/2. For
                // example, 3 options start at index 1 and 4 options at index 2.
                if (listValue.size() > 0 && listValue.size() < 5) {
                    defaultChoose = listValue.size() / 2;
                    dialog.setDefaultChoose(defaultChoose);
                }
                dialog.setItemClikListener(new WheelViewDialog.OnItemClikListener() {

                    @Override
                    public void onItemEnsure(int position, String tag) {
                        mTextview.setText(tag);
                        updateBeanValueAndUpload(tag);
                    }

                    @Override
                    public void onItemCancel(String tag) {

                    }
                });
            }
        });
    }

    /**
     * Department picker. On a new form with is_show_default "1", it preselects the user's
     * department only when both its name and id are known. The picker's result is shown as names
     * joined by ";" and stored as ids joined by ";".
     */
    private void initDepartChoose(String placeholder, final boolean isPeople, final boolean isSingleChoose) {
        showControlVisibilty(mTextview);
        if (!isFromDeatil && mSynergyItemBean != null) {
            String is_show_default = mSynergyItemBean.getIs_show_default();
            if ("1".equalsIgnoreCase(is_show_default)) {
                String uSerDepartmentName = UserInfoHelper.getUSerDepartmentName();
                String uSerDepartmentId = UserInfoHelper.getUSerDepartmentId();
                if (!TextUtils.isEmpty(uSerDepartmentName) && !TextUtils.isEmpty(uSerDepartmentId)) {
                    mTextview.setText(uSerDepartmentName);
                    value = uSerDepartmentId;
                    updateBeanValueAndUpload(value);
                } else {
                    mTextview.setText(placeholder);
                }
            } else {
                mTextview.setText(placeholder);
            }
        } else {
            mTextview.setText(placeholder);
        }
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDepartmentSelectDialog = new DepartmentSelectDialog(mContext,
                        isPeople, false, isSingleChoose);
                mDepartmentSelectDialog
                        .setItemClikListener(new DepartmentSelectDialog.OnItemClikListener() {

                            @Override
                            public void onItemClik(View view,
                                                   List<DepartmentSelectinoEntity.DepartmentSelectionBean> data) {
                                // An empty or null selection is ignored, so the previous value
                                // stays in the bean.
                                if (data == null || data.size() == 0) {
                                    return;
                                }
                                String names = "";
                                String ids = "";
                                for (final DepartmentSelectinoEntity.DepartmentSelectionBean bean : data) {
                                    // The first item starts both strings and later items are
                                    // appended after ";". For example, ids 7 and 9 give "7;9".
                                    if (StringUtils.isEmpty(ids)) {
                                        names = bean.getName();
                                        ids = bean.getId();
                                    } else if (!StringUtils.isEmpty(ids)) {
                                        names = names + ";" + bean.getName();
                                        ids = ids + ";" + bean.getId();
                                    }
                                }
                                mTextview.setText(names);
                                updateBeanValueAndUpload(ids);
                            }
                        });
                mDepartmentSelectDialog.show();
            }
        });

    }

    /**
     * People picker, single or multiple depending on isSingle. The names are shown and the ids
     * joined by ";" are stored. An empty selection clears both the text and the value.
     */
    private void initPeopleChoose(final String ppPlaceholder, final boolean isSingle) {
        showControlVisibilty(mTextview);
        mTextview.setText(ppPlaceholder);
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PeopleChooseDialog peopleChooseDialog = new PeopleChooseDialog(getContext(), isSingle, new OnEnsureListener() {
                    @Override
                    public void onItemClick(View v, List<ContractBean> data) {
                        String names = "";
                        String ids = "";
                        for (final ContractBean bean : data) {
                            if (StringUtils.isEmpty(ids)) {
                                names = bean.getName();
                                ids = bean.getId();
                            } else if (!StringUtils.isEmpty(ids)) {
                                names = names + ";" + bean.getName();
                                ids = ids + ";" + bean.getId();
                            }
                        }
                        mTextview.setText(names);
                        updateBeanValueAndUpload(ids);
                    }
                });
                peopleChooseDialog.show();
                peopleChooseDialog.setDefaultTitle("选择人员");
            }
        });
    }

    /**
     * Related-record picker. Agreement content types use AgreementChooseListDialog; any other type
     * uses RelativeSynergyDialog. Each confirmation replaces the rows and the stored ids.
     */
    private void initRelativeDialog(String placeholder, final int pContentType) {
        showControlVisibilty(mTextview);
        if (isFromDeatil && !isEdit) {
            mTextview.setVisibility(GONE);
        }
        if (isEdit) {
            mTextview.setText(placeholder);
        }
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pContentType == Constants.AGREEMENTRELEVANCECONTENT || pContentType == Constants.AGREEMENTCONTENT || pContentType == Constants.AGREEMENTACTOR || pContentType == Constants.AGREEMENTPROJECT) {
                    AgreementChooseListDialog dialog = new AgreementChooseListDialog(mContext, pContentType, 1);
                    dialog.show();
                    dialog.setOnClickSubmit(new AgreementChooseListDialog.OnClickSubmit() {
                        @Override
                        public void summit(List<ApprovalListBean> list) {
                            clearChildView();
                            String ids = "";
                            for (int i = 0; i <= list.size() - 1; i++) {
                                final ItemFileLayout itemFileLayout = bindItemFile(list.get(i).getApproval_title(), true, false);
                                if (StringUtils.isEmpty(ids)) {
                                    ids = list.get(i).getId();
                                } else if (!StringUtils.isEmpty(ids)) {
                                    ids = ids + ";" + list.get(i).getId();
                                }

                                // Called inside the loop with the growing id string. With
                                // isPostOnline the listener receives one call per item, and the
                                // last call carries every id. An empty selection clears the rows
                                // but uploads nothing.
                                updateBeanValueAndUpload(ids);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                mFileTviewList.add(itemFileLayout);
                                mLinearlayout.addView(itemFileLayout, lp);
                            }
                        }
                    });
                } else {
                    RelativeSynergyDialog dialog = new RelativeSynergyDialog(mContext);
                    dialog.show();
                    dialog.setOnEnsureListener(new RelativeSynergyDialog.OnEnsureListener() {

                        @Override
                        public void onItemClik(View view, List<SynergListBean> data) {
                            clearChildView();
                            String ids = "";

                            for (final SynergListBean synergListBean : data) {
                                //选中项的 id 以分号拼接上传
                                final ItemFileLayout itemFileLayout = bindItemFile(synergListBean.getTitle(), true, false);
                                itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                                    @Override
                                    public void onItemClick() {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // A selected record of a_type "3" opens its URL in the web
                                        // view. Other records open the native detail screen with
                                        // the content type this row was built with.
                                        if ("3".equals(synergListBean.getA_type())) {
                                            bundle.putString("url", synergListBean.getUrl());
                                            bundle.putBoolean("isVertical", true);
                                            bundle.putBoolean("isShowTitleBar", true);
                                            intent.putExtras(bundle);
                                            intent.setClass(mContext, ThirdWebViewActivity.class);
                                            mContext.startActivity(intent);
                                        } else {
                                            bundle.putString("id", synergListBean.getId());
                                            bundle.putString("a_type", synergListBean.getA_type());
                                            bundle.putInt("contentType", pContentType);
                                            intent.putExtras(bundle);
                                            intent.setClass(mContext, SynergDetailActivity.class);
                                            mContext.startActivity(intent);
                                        }

                                    }

                                    @Override
                                    public void onItemCancel() {

                                    }
                                });

                                if (StringUtils.isEmpty(ids)) {
                                    ids = synergListBean.getId();
                                } else if (!StringUtils.isEmpty(ids)) {
                                    ids = ids + ";" + synergListBean.getId();
                                }
                                updateBeanValueAndUpload(ids);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                mFileTviewList.add(itemFileLayout);
                                mLinearlayout.addView(itemFileLayout, lp);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Row backed by a server list. The picker is built from the bean's url, title and select_type,
     * and it opens only when the row is editable. Each chosen item becomes a row whose tap reopens
     * the same picker through mTextview.performClick.
     */
    private void initCommonRelativeListDialog(String placeholder) {
        showControlVisibilty(mTextview);
        if (isFromDeatil && !isEdit) {
            mTextview.setVisibility(GONE);
        }
        String value_name = mSynergyItemBean.getValue_name();
        mEdittext.setText(value_name);
        mTextview.setText(value_name);
        if (StringUtils.isEmpty(value_name)) {
            mEdittext.setHint(placeholder);
            mTextview.setText(placeholder);
        }
        if (isEdit) {
            mTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    CommonRelativeSynergyBean pDataBean = new CommonRelativeSynergyBean();
                    pDataBean.requestUrl = mSynergyItemBean.getUrl();
                    pDataBean.title = mSynergyItemBean.getTitle();
                    pDataBean.isSingle = "radio".equalsIgnoreCase(mSynergyItemBean.getSelect_type());
                    CommonRelativeSynergyDialog dialog = new CommonRelativeSynergyDialog(mContext, pDataBean);
                    dialog.show();
                    dialog.setOnEnsureListener(new CommonRelativeSynergyDialog.OnEnsureListener() {

                        @Override
                        public void onItemClik(View view, List<CommonRelativeData> data) {
                            clearChildView();
                            String ids = "";
                            for (final CommonRelativeData relativeData : data) {
                                final ItemFileLayout itemFileLayout = bindItemFile(relativeData.getName(), true, false);
                                if (isEdit) {
                                    itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                                        @Override
                                        public void onItemClick() {
                                            mTextview.performClick();
                                        }

                                        @Override
                                        public void onItemCancel() {

                                        }
                                    });
                                }

                                if (StringUtils.isEmpty(ids)) {
                                    ids = relativeData.getId();
                                } else if (!StringUtils.isEmpty(ids)) {
                                    ids = ids + ";" + relativeData.getId();
                                }
                                updateBeanValueAndUpload(ids);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                mFileTviewList.add(itemFileLayout);
                                mLinearlayout.addView(itemFileLayout, lp);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Web-picked row. A tap first notifies mOnItemWebClikListener, then opens the bean's
     * android_url with the ids of the current billBeans put in. The f_type and item name travel
     * along in the extras.
     */
    private void initWebRelativeListDialog(String placeholder) {
        showControlVisibilty(mTextview);
        if (isFromDeatil && !isEdit) {
            mTextview.setVisibility(GONE);
        }
        if (isEdit) {
            mTextview.setText(placeholder);
        }

        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemWebClikListener != null) {
                    mOnItemWebClikListener.onItemClik(ItemLinearLayout.this, 0);
                }
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                String android_url = "" + mSynergyItemBean.getAndroid_url();

                String ids = "";
                if (billBeans != null && billBeans.size() > 0) {
                    ids = com.rallerel.oa.utils.lib_mgson.util.StringUtils.listToString(billBeans);
                }
                if (!TextUtils.isEmpty(android_url)) {
                    android_url = com.rallerel.oa.utils.lib_mgson.util.StringUtils.replaceUrl(android_url, ids);
                }
                bundle.putString("url", android_url);
                bundle.putBoolean("isShowTitleBar", false);
                bundle.putString("mF_type", mF_type);
                if (mSynergyItemBean != null) {
                    bundle.putString("itemName", mSynergyItemBean.getName());
                }
                intent.putExtras(bundle);
                intent.setClass(getContext(), ThirdWebViewActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Detail-screen version of a webview_data row. billBeans is taken from the stored approval
     * list, each record gets a row that opens its own page, and the joined ids are written back
     * into the bean so the value matches the rows shown.
     */
    private void createWebRelativeListDialog(String placeholder) {
        if (isFromDeatil && !isEdit) {
            mTextview.setVisibility(GONE);
        } else {
            mTextview.setVisibility(VISIBLE);
        }
        List<ApprovalListBean> approval_list = mSynergyItemBean.getApproval_list();
        billBeans = mSynergyItemBean.getApproval_list();
        for (final ApprovalListBean approvalListBean : approval_list) {
            final ItemFileLayout itemFileLayout = bindItemFile(approvalListBean.getApproval_title(), true, false);
            itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                @Override
                public void onItemClick() {
                    final Intent intent = new Intent();
                    final Bundle bundle = new Bundle();
                    String android_url = "" + approvalListBean.getAndroid_url();
                    String id = approvalListBean.getId();
                    if (!TextUtils.isEmpty(android_url)) {
                        android_url = com.rallerel.oa.utils.lib_mgson.util.StringUtils.replaceUrl(android_url, id);
                    }
                    bundle.putString("url", android_url);
                    bundle.putBoolean("isShowTitleBar", false);
                    bundle.putString("mF_type", mF_type);
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), ThirdWebViewActivity.class);
                    getContext().startActivity(intent);
                }

                @Override
                public void onItemCancel() {

                }
            });
            mFileTviewList.add(itemFileLayout);
            mLinearlayout.addView(itemFileLayout);
        }
        String value_name = mSynergyItemBean.getValue_name();
        mEdittext.setText(value_name);
        mTextview.setText(value_name);
        if (StringUtils.isEmpty(value_name)) {
            mEdittext.setHint(placeholder);
            mTextview.setText(placeholder);
        }
        String ids = "";
        if (billBeans != null && billBeans.size() > 0) {
            ids = com.rallerel.oa.utils.lib_mgson.util.StringUtils.listToString(billBeans, ";");
        }
        updateBeanValueAndUpload(ids);
    }

    /**
     * Detail-screen version of a select_data row. The stored approvals are shown as rows, and when
     * the row is editable, tapping one opens the picker. The picked items replace the rows, and
     * tapping a new row reruns the picker through the original row's click.
     */
    private void createCommonRelativeListDialog(String placeholder) {
        if (isFromDeatil && !isEdit) {
            mTextview.setVisibility(GONE);
        } else {
            mTextview.setVisibility(VISIBLE);
        }

        List<ApprovalListBean> approval_list = mSynergyItemBean.getApproval_list();
        for (ApprovalListBean approvalListBean : approval_list) {
            final ItemFileLayout approvalRow = bindItemFile(approvalListBean.getApproval_title(), true, false);
            if (isEdit) {
                approvalRow.setFileItemClick(new ItemFileLayout.FileItemClick() {
                    @Override
                    public void onItemClick() {
                        CommonRelativeSynergyBean pDataBean = new CommonRelativeSynergyBean();
                        pDataBean.requestUrl = mSynergyItemBean.getUrl();
                        pDataBean.title = mSynergyItemBean.getTitle();
                        pDataBean.isSingle = "radio".equalsIgnoreCase(mSynergyItemBean.getSelect_type());
                        CommonRelativeSynergyDialog dialog = new CommonRelativeSynergyDialog(mContext, pDataBean);
                        dialog.show();
                        dialog.setOnEnsureListener(new CommonRelativeSynergyDialog.OnEnsureListener() {

                            @Override
                            public void onItemClik(View view, List<CommonRelativeData> data) {
                                clearChildView();
                                String ids = "";
                                for (final CommonRelativeData relativeData : data) {
                                    final ItemFileLayout itemFileLayout = bindItemFile(relativeData.getName(), true, false);
                                    if (isEdit) {
                                        itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                                            @Override
                                            public void onItemClick() {
                                                approvalRow.performClick();
                                            }

                                            @Override
                                            public void onItemCancel() {

                                            }
                                        });
                                    }

                                    if (StringUtils.isEmpty(ids)) {
                                        ids = relativeData.getId();
                                    } else if (!StringUtils.isEmpty(ids)) {
                                        ids = ids + ";" + relativeData.getId();
                                    }
                                    updateBeanValueAndUpload(ids);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    mFileTviewList.add(itemFileLayout);
                                    mLinearlayout.addView(itemFileLayout, lp);
                                }
                            }
                        });
                    }

                    @Override
                    public void onItemCancel() {

                    }
                });
            }
            mFileTviewList.add(approvalRow);
            mLinearlayout.addView(approvalRow);
        }
        String value_name = mSynergyItemBean.getValue_name();
        mEdittext.setText(value_name);
        mTextview.setText(value_name);
        if (StringUtils.isEmpty(value_name)) {
            mEdittext.setHint(placeholder);
            mTextview.setText(placeholder);
        }
    }


    /**
     * Options come from d_value split on ";". In radio mode chooseid is the index of the option
     * equal to the stored value, or -1 when none matches.
     */
    private void initCheckBoxOrRadiobutton(Drawable drawable) {
        final String[] split1 = mSynergyItemBean.getD_value().toString().split(";");
        final int length = split1.length;
        final String value = mSynergyItemBean.getValue();
        if ("radio".equals(mF_type)) {
            int chooseid = -1;
            for (int i = 0; i < split1.length; i++) {
                if (split1[i].equals(value)) {
                    chooseid = i;
                    break;
                }
            }
            showControlVisibilty(mRadiogroup);
            for (int i = 0; i < length; i++) {
                final RadioButton radioButton = new RadioButton(mContext);
                radioButton.setText(split1[i]);
                radioButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (radioButton.isChecked()) {
                            final CharSequence text = radioButton.getText();
                            ItemLinearLayout.this.value = (String) text;
                            updateBeanValueAndUpload(ItemLinearLayout.this.value);
                        }
                    }
                });

                // Without editing, a row that has a selection keeps only the chosen button, with
                // its indicator made transparent so it reads as plain text. With no match, every
                // disabled button stays visible.
                radioButton.setEnabled(isEdit);
                if (i == chooseid) {
                    radioButton.setChecked(true);
                    radioButton.setId(32197129 + i);
                }
                mRadiogroup.addView(radioButton);
                if (!isEdit) {
                    //不可编辑且已有选中项时，只保留选中项
                    if (chooseid != -1) {
                        if (chooseid == i) {
                            radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

                        } else {
                            mRadiogroup.removeView(radioButton);
                        }
                    }
                }

            }
        } else {
            for (int i = 0; i < length; i++) {
                final CheckBox checkBox = new CheckBox(mContext);
                // Each toggle adds or removes its label in mcheckBoxHashMap, and the whole value
                // is rebuilt from the map. For example, checking "A" and then "B" gives "A;B" or
                // "B;A" depending on HashMap order.
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String value = checkBox.getText().toString();
                        if (checkBox.isChecked()) {
                            mcheckBoxHashMap.put(value, value);
                        } else if (!checkBox.isChecked()) {
                            mcheckBoxHashMap.remove(value);
                        }
                        String valueFinished = "";
                        Set<String> strings = mcheckBoxHashMap.keySet();
                        if (strings == null) {
                            return;
                        }
                        int length = 0;
                        for (String s : strings) {
                            if (length == 0) {
                                valueFinished = mcheckBoxHashMap.get(s);
                                length++;
                            } else {
                                valueFinished = valueFinished + ";" + mcheckBoxHashMap.get(s);
                                length++;
                            }
                        }
                        ItemLinearLayout.this.value = valueFinished;
                        updateBeanValueAndUpload(ItemLinearLayout.this.value);

                    }
                });
                checkBox.setText(split1[i]);
                checkBox.setEnabled(isEdit);
                // Pre-checking tests whether the stored value contains the option text. For
                // example, option "A" is checked when the value is "A;B", and the label is seeded
                // into the map so later clicks keep it.
                if (value.contains(split1[i])) {
                    checkBox.setChecked(true);
                    mcheckBoxHashMap.put(split1[i], split1[i]);
                }
                mLinearlayout.addView(checkBox);
            }
        }

    }

    //edittext类型统一部分
    private void initEdittext(String placeholder) {
        showControlVisibilty(mLEdit);
        mEdittext.setHint(placeholder);

    }
    /**
     * Employee-number row. On a new form with is_show_default "1", it fills in the signed-in
     * user's number and writes it straight into the bean without calling the upload listener.
     */
    private void initEdittextWithDefault(String placeholder) {
        showControlVisibilty(mLEdit);
        mEdittext.setHint(placeholder);
        if (!isFromDeatil && mSynergyItemBean != null) {
            String is_show_default = mSynergyItemBean.getIs_show_default();
            if ("1".equalsIgnoreCase(is_show_default)) {
                String uSerEmpNo = UserInfoHelper.getUSerEmpNo();
                if (!TextUtils.isEmpty(uSerEmpNo)) {
                    mEdittext.setText(uSerEmpNo);
                    mSynergyItemBean.setValue(uSerEmpNo);

                }
            }
        }
    }

    /**
     * Replaces the bean value with tag without appending. It calls the listener whenever one is
     * set, regardless of isPostOnline, and passes the caller's isFile flag.
     */
    public void updateBeanValueAndUploadFile(String tag, boolean isFile) {
        boolean isCalculate = "1".equalsIgnoreCase(mSynergyItemBean.getIs_calculate());
        mSynergyItemBean.setValue(tag);

        if (valueEditListener != null) {
            if (mSynergyItemBean != null) {
                valueEditListener.uploadValue(isCalculate, isTabItem, mId, mSynergyItemBean, isFile);
            }
        }
    }

    /**
     * Writes tag into the bean. For attachment rows, tag is appended to the existing value: a
     * value "a" with tag "b" becomes "a;b". The listener is called only when isPostOnline is true;
     * otherwise the caller reads the new value later through getEntity.
     */
    public void updateBeanValueAndUpload(String tag) {
        final String value = mSynergyItemBean.getValue();
        boolean isCalculate = "1".equalsIgnoreCase(mSynergyItemBean.getIs_calculate());
        if ("upload_img".equals(mSynergyItemBean.getF_type()) || "upload_file".equals(mSynergyItemBean.getF_type())) {
            if (!TextUtils.isEmpty(value)) {
                tag = value + ";" + tag;
            }
        }
        mSynergyItemBean.setValue(tag);

        if (valueEditListener != null && isPostOnline) {
            if (mSynergyItemBean != null) {
                valueEditListener.uploadValue(isCalculate, isTabItem, mId, mSynergyItemBean, false);
            }
        }
    }

    public void updateFileList(AttachmentListBean attachment) {
        updateFileList(attachment, 0);
    }

    //flag为0代表添加一个文件
    public void updateFileList(AttachmentListBean attachment, int flag) {
        if (flag == 0) {
            attachmentListBeans.add(attachment);
        } else {
            Iterator<AttachmentListBean> iterator = attachmentListBeans.iterator();
            while (iterator.hasNext()) {
                AttachmentListBean next = iterator.next();
                if (next.getId().equalsIgnoreCase(attachment.getId())) {
                    iterator.remove();
                }
            }
        }
        showView();

    }

    /**
     * Removes every attachment whose id matches, ignoring case, and then reruns showView to redraw
     * the rows.
     */
    public void deletFile(String id) {
        Iterator<AttachmentListBean> iterator = attachmentListBeans.iterator();
        while (iterator.hasNext()) {
            AttachmentListBean next = iterator.next();
            if (next.getId().equalsIgnoreCase(id)) {
                iterator.remove();
            }
        }
        showView();
    }

    /**
     * 变换显示控件
     *
     * @param pcontrol 显示控件
     */
    private void showControlVisibilty(View pcontrol) {
        mRadiogroup.setVisibility(GONE);
        mLEdit.setVisibility(GONE);
        mTextview.setVisibility(GONE);
        pcontrol.setVisibility(VISIBLE);

    }

    public SynergyItemBean getEntity() {
        return mSynergyItemBean;
    }

    public void settvTitle(String text) {
        mTextview.setText(text);
    }

    public void setItemClikListener(OnItemClikListener itemClikListener) {
        mOnItemClikListener = itemClikListener;
    }

    public void setItemWebClikListener(OnItemClikListener itemClikListener) {
        mOnItemWebClikListener = itemClikListener;
    }

    public String getValue() {
        return value;
    }

    /**
     * Copies the value from another bean into this row. The stream is disposed first, so the
     * setText calls below are not uploaded as edits. value_name is shown when present, otherwise
     * the raw value, with the caret at the end. initIsEdit then resubscribes, and the value is
     * written into this row's own bean.
     */
    public void setValue(SynergyItemBean pSynergyItemBean) {
        if (pSynergyItemBean == null) {
            return;
        }
        this.value = pSynergyItemBean.getValue();
        if (disposable != null) {
            disposable.dispose();
        }
        mEdittext.setHint(pSynergyItemBean.getPlaceholder() + "");
        String value_name = pSynergyItemBean.getValue_name();
        if (!TextUtils.isEmpty(value_name)) {
            mEdittext.setText(value_name + "");
            mTextview.setText(value_name + "");
            mEdittext.setSelection(value_name.length());
        } else {
            mEdittext.setText(value + "");
            mTextview.setText(value + "");
            if (!TextUtils.isEmpty(value)) {
                mEdittext.setSelection(value.length());
            }
        }

        initIsEdit(isEdit);
        mSynergyItemBean.setValue(value);
    }

    /**
     * Replaces the web-picked approvals. A null list clears the rows and returns without
     * uploading. Otherwise each item gets a row that opens the page with the ids of the whole
     * list, and the growing id string is uploaded after each item, as in initRelativeDialog.
     */
    public void refreshBillsBean(final List<ApprovalListBean> pBillBeans) {
        billBeans = pBillBeans;
        clearChildView();
        if (pBillBeans == null) {
            return;
        }
        String ids = "";
        for (final ApprovalListBean billBean : pBillBeans) {
            final ItemFileLayout itemFileLayout = bindItemFile(billBean.getName(), true, false);
            itemFileLayout.setFileItemClick(new ItemFileLayout.FileItemClick() {
                @Override
                public void onItemClick() {
                    final Intent intent = new Intent();
                    final Bundle bundle = new Bundle();
                    String android_url = "" + mSynergyItemBean.getAndroid_url();

                    String ids = "";
                    if (pBillBeans != null && pBillBeans.size() > 0) {
                        ids = com.rallerel.oa.utils.lib_mgson.util.StringUtils.listToString(pBillBeans);
                    }
                    if (!TextUtils.isEmpty(android_url)) {
                        android_url = com.rallerel.oa.utils.lib_mgson.util.StringUtils.replaceUrl(android_url, ids);
                    }
                    bundle.putString("url", android_url);
                    bundle.putBoolean("isShowTitleBar", false);
                    bundle.putString("mF_type", mF_type);
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), ThirdWebViewActivity.class);
                    getContext().startActivity(intent);
                }

                @Override
                public void onItemCancel() {

                }
            });
            if (StringUtils.isEmpty(ids)) {
                ids = billBean.getId();
            } else if (!StringUtils.isEmpty(ids)) {
                ids = ids + ";" + billBean.getId();
            }
            updateBeanValueAndUpload(ids);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mFileTviewList.add(itemFileLayout);
            mLinearlayout.addView(itemFileLayout, lp);
        }

    }

    public void setOnItemFinishListener(OnItemFinishListener pOnItemFinishListener) {
        OnItemFinishListener = pOnItemFinishListener;
    }

    /**
     * Sibling rows for calculated fields. initCaculateControl and initCalculateCalendar read this
     * list when showView runs.
     */
    public void setSynergyItemBeanList(List<SynergyItemBean> pSynergyItemBeanList) {
        mSynergyItemBeanList = pSynergyItemBeanList;
    }

    public SynergyItemBean getSynergyItemBean() {
        return mSynergyItemBean;
    }

    /**
     * Guarded so repeated download callbacks neither show the dialog twice nor dismiss it when it
     * is not showing.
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

    /**
     * Opens an attachment through FileUtil. The progress dialog appears when a download starts and
     * is dismissed on both success and failure.
     */
    private void openFile(AttachmentListBean bean) {
        FileUtil.getInstance().openFileById(false, bean, getContext(), new FileUtil.Listener() {
            @Override
            public void openSuccess(AttachmentListBean bean) {
            }

            @Override
            public void getFilePath(String filePath) {
            }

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
        });
    }


    private void setViewPosition(final TextView tv, String content) {

    }


    /**
     * Row events for attachments and pickers. onItemClik receives this row (position 0 at every
     * call here), and onItemCancel receives the id of the attachment to remove.
     */
    public interface OnItemClikListener {

        public void onItemClik(View view, int position);

        public void onItemCancel(View view, String id);

    }

    /**
     * Receives the settled text after a debounced edit, or an empty string after either side of a
     * date range is picked.
     */
    public interface OnItemFinishListener {
        void Finish(String value);
    }
}
