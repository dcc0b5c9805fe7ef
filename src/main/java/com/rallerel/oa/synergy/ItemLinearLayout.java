/*
 * Builds one form row for an approval item and picks its input widget from the item's f_type. The
 * widget can be an edit box, read-only or tappable text, checkboxes or radio buttons, a date or
 * date-range picker, chooser dialogs, or lists of file and approval links. The constructor
 * inflates the row, runs showView to choose and wire the widget, then fills saved data for detail
 * screens and finally enables editing, in that order. Choices are written back into the shared
 * item bean, mostly through updateBeanValue, and in isEdit mode postValue also sends each change
 * to the server. Callers supply sibling items through setSynergyItemBeanList and uploaded files
 * through updateFileList, which redraws the row by calling showView again.
 */
package com.rallerel.oa.synergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.DownloadUtil;
import com.rallerel.oa.R;
import com.rallerel.oa.addressbook.ContractEntity;
import com.rallerel.oa.entity.SynergyEntity;
import com.rallerel.oa.expression.ExpressionEvaluator;
import com.rallerel.oa.message.MessageInfoEntity;
import com.rallerel.oa.other.AgentWebviewActivity;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.DocumentIntentUtils;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.synergy.SynergyDetail.SynergyDetailEntity;
import com.rallerel.oa.synergy.SynergyDetail.UserInfoBean;
import com.rallerel.oa.view.ExpandableTextView;
import com.rallerel.oa.wheel.ConvertUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A LinearLayout that holds one inflated item row; all widget lookups and state belong to that
 * single child view.
 */
public class ItemLinearLayout extends LinearLayout {
    Context mContext;
    private View mView;
    RadioGroup mRadiogroup;
    LinearLayout mLinearlayout;
    EditText mEdittext;
    ExpandableTextView mTextview;
    //标题
    TextView mTvTitle;
    private View mTvIsRequired;
    private View mLlPicker;
    private TextView mtitle01;
    private TextView mtitle02;
    private View mLl2tv;
    //区间选择器
    TextView mTvBetweenTitle;
    TextView mTvBetweenHint;
    private View mLlbottom;
    /**
     * The item being shown; its value field is the row's current answer and is changed in place,
     * so any other holder of the same bean object sees the edits.
     */
    SynergyEntity.DataBean.SynergyItemBean mSynergyItemBean;
    private TimeChooseDialog mTimeChooseDialog;

    private String mF_type;
    /**
     * Ticked checkbox options, with the option text as both key and value; its key set is joined
     * into the stored value, and ticking the same option twice just overwrites the same entry.
     */
    HashMap<String, String> mcheckBoxHashMap = new HashMap<>();
    /**
     * isDetailActivity means a saved record is shown; isEdit makes each change post to the server;
     * isAllEdit enables the widgets but, unlike isEdit, triggers no posting from this class.
     */
    private boolean isDetailActivity = false;
    private boolean isEdit = false;
    private boolean isAllEdit = false;
    /**
     * Record id sent as the id parameter with every postValue request.
     */
    private String mId = "";
    /**
     * Range ends as epoch seconds in text form; each range pick rewrites one end and fills the
     * other with 0 if it is still unset.
     */
    private String mCalendar0Value;
    private String mCalendar1value;
    private String mUploadFileValue = "";
    /**
     * Parallel lists: index i of the path list and of the name list describe the same uploaded
     * file, and updateFileList appends to both together.
     */
    private List<String> mFilePathList = new ArrayList<>();
    private List<String> mFileNameList = new ArrayList<>();

    private ItemLinearLayout(Context context) {
        super(context);
    }

    private LinearLayout parent;
    /**
     * Link views added for uploads or related approvals, kept so a rebuild can remove exactly
     * these from mLinearlayout before adding new ones.
     */
    private List<TextView> mFileTviewList = new ArrayList<>();
    private DepartmentSelectDialog mDepartmentSelectDialog;
    /**
     * Last value chosen through the select, department, people, checkbox or radio widgets or typed
     * into the edit box; getValue returns it.
     */
    String value;
    String name;
    private OnItemFinishListener OnItemFinishListener;
    /**
     * When true together with read-only mode, radio rows lose their button drawable and stop
     * listing options after the checked one.
     */
    private boolean isFromDeatil = false;
    /**
     * Sibling items of the same form, searched by name for calculated fields; null until
     * setSynergyItemBeanList is called.
     */
    private List<SynergyEntity.DataBean.SynergyItemBean> mSynergyItemBeanList;

    /**
     * Order matters: initView must run first because the other two steps work on the views it
     * looks up, and initIsEdit runs last so its enabling overrides the disabling done by
     * initIsDetail.
     */
    public ItemLinearLayout(Context context, SynergyEntity.DataBean.SynergyItemBean synergyItemBean, LinearLayout parent
            , boolean isDetailActivity, boolean isEdit, boolean isAllEdit, String id, boolean isFromDetail) {
        this(context);
        this.parent = parent;
        mContext = context;
        mSynergyItemBean = synergyItemBean;
        this.isDetailActivity = isDetailActivity;
        this.isEdit = isEdit;
        this.isAllEdit = isAllEdit;
        mId = id;
        isFromDeatil = isFromDetail;

        initView();
        initIsDetail(isDetailActivity);
        initIsEdit(isEdit, isAllEdit);
    }

    /**
     * Fills the widgets from a saved record, branching on f_type and mostly showing value_name,
     * the display form of the value. One Intent and one Bundle are shared by every link listener
     * created in this call, so extras put by one tap remain in the bundle for later taps.
     */
    private void initIsDetail(boolean isDetailActivity) {
        if (isDetailActivity) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            mTextview.setEnabled(false);
            mEdittext.setEnabled(false);
            String value = mSynergyItemBean.getValue();
            String value_name = mSynergyItemBean.getValue_name();
            String f_type = mSynergyItemBean.getF_type();
            String placeholder = mSynergyItemBean.getPlaceholder();
            // These types display the server's text unchanged in both widgets.
            if ("log".equals(f_type) || "checkbox".equals(f_type) || "radio".equals(f_type) || "calender_calculate".equals(f_type)) {
                mEdittext.setText(value_name);
                mTextview.setText(value_name);
            } else if ("upload_img".equals(f_type) || "upload_file".equals(f_type)) {
                List<MessageInfoEntity.MessageInfoBean.AttachmentListBean> attachmentList = mSynergyItemBean.getAttachment_list();
                // Read-only rows show a blank text for an empty list and otherwise hide the text
                // so only links remain; editable rows keep the placeholder as a tap target.
                if (!isEdit && !isAllEdit) {
                    if (attachmentList.size() == 0) {
                        mTextview.setText("");
                    } else {
                        mTextview.setVisibility(GONE);
                    }
                } else {
                    mTextview.setText(mSynergyItemBean.getPlaceholder());
                }
                // Each attachment becomes a blue link; images open in the photo viewer, other
                // files open from Constants.FILEPATH when a file of the same name is already there
                // and are downloaded first otherwise.
                for (MessageInfoEntity.MessageInfoBean.AttachmentListBean attachmentListBean : attachmentList) {
                    TextView textview_links = new TextView(mContext);
                    textview_links.setTextColor(Color.parseColor("#4d77f1"));
                    String name = attachmentListBean.getName();
                    textview_links.setText(name);
                    textview_links.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ImageUtils.isImage(name)) {
                                bundle.putString("filepath", attachmentListBean.getObject());
                                intent.setClass(mContext, PhotoViewActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                String path = attachmentListBean.getObject();
                                String fileName = name;
                                List<File> files = FileUtils.listFilesInDir(Constants.FILEPATH);
                                // A null listing is treated like no match and falls through to the
                                // download.
                                if (files != null) {
                                    for (File file : files) {
                                        if (file.getName().equals(name)) {
                                            openFilebyApp(file.getAbsolutePath(), file.getAbsolutePath(), "");
                                            return;
                                        }
                                    }
                                }
                                downFileOpen(path, fileName);
                            }
                        }
                    });
                    mLinearlayout.addView(textview_links);
                }
            } else if ("select_approval".equals(f_type)) {
                mTextview.setVisibility(VISIBLE);

                // Each related approval becomes a link: a_type 3 opens the web view with only
                // a_type, all others open the detail screen with id, a_type, ptype and tab
                // position 4.
                for (SynergyDetailEntity.DataBean.InfoBean.ItemBeanX.ItemBean.ApprovalListBean approvalListBean : mSynergyItemBean.getApproval_list()) {
                    String approval_title = approvalListBean.getApproval_title();
                    TextView textview_links = new TextView(mContext);
                    textview_links.setTextColor(Color.parseColor("#4d77f1"));
                    textview_links.setText(approval_title);
                    textview_links.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("3".equals(approvalListBean.getA_type())) {
                                bundle.putString("a_type", "" + approvalListBean.getA_type());
                                intent.putExtras(bundle);
                                intent.setClass(mContext, AgentWebviewActivity.class);
                                mContext.startActivity(intent);
                            } else {

                                bundle.putString("id", approvalListBean.getId());
                                bundle.putString("a_type", "" + approvalListBean.getA_type());
                                bundle.putString("ptype", "" + approvalListBean.getPtype());
                                bundle.putInt("mTabPosition", 4);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, SynergDetailActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    mLinearlayout.addView(textview_links);
                }
                mTextview.setText(placeholder);
            } else if ("select_user".equals(f_type)) {
                mTextview.setText(value_name);
            } else if ("calender_between".equals(f_type)) {
                // value_name holds start;end in epoch seconds, multiplied by 1000 to milliseconds;
                // 86400;172800 yields two dates one day apart. If a part is not numeric the inner
                // fallback shows the raw parts; text without a semicolon fails both ways and
                // leaves the range titles as showView set them, though disabled.
                if (value_name != null) {
                    try {
                        mtitle01.setEnabled(false);
                        mtitle02.setEnabled(false);
                        String[] split = value_name.split(";");
                        Long calendar0Value = Long.valueOf(split[0]) * 1000;
                        Long calendar1value = Long.valueOf(split[1]) * 1000;

                        initBetweenCalendar(ConvertUtil.dateToStringYYYYDDMM(new Date(calendar0Value)),
                                ConvertUtil.dateToStringYYYYDDMM(new Date(calendar1value)));
                    } catch (Exception e) {
                        try {
                            mtitle01.setEnabled(false);
                            mtitle02.setEnabled(false);
                            String[] split = value_name.split(";");
                            initBetweenCalendar(split[0], split[1]);
                        } catch (Exception e2) {
                        }
                    }
                }
            } else if ("calender".equals(f_type)) {
                // An empty saved date keeps the prompt text showView set.
                if (StringUtils.isEmpty(value_name)) {
                    return;
                }
                try {
                    // Stored as epoch seconds, so 60 becomes 60000 ms before formatting;
                    // non-numeric text is shown unchanged by the catch.
                    Long aLong = Long.valueOf(value_name);
                    Long millis = aLong * 1000;
                    mTextview.setText(ConvertUtil.dateToStringYYYYDDMM(new Date(millis)));
                } catch (Exception e) {
                    mTextview.setText(value_name);
                    e.printStackTrace();
                    LogUtils.d("崩溃");
                }
            } else {
                // All other types show value_name, falling back to the placeholder as hint and
                // text when it is empty.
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
     * Re-enables the widgets initIsDetail disabled. The added watcher posts the whole edit-box
     * text after every change, but only for isEdit. Text types already have the watcher from
     * initEdittext, so both run on each keystroke.
     */
    private void initIsEdit(boolean isEdit, boolean isAllEdit) {
        if (isEdit || isAllEdit) {
            mtitle01.setEnabled(true);
            mtitle02.setEnabled(true);
            mTextview.setEnabled(true);
            mEdittext.setEnabled(true);
            mEdittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = mEdittext.getText().toString();
                    if (isEdit) {
                        postValue(value);
                    }
                }
            });
        }
    }

    public String getValue() {
        return value;
    }

    /**
     * Writes one value into both text widgets and the bean directly, bypassing the upload append
     * rule in updateBeanValue. Setting the edit box text also fires its TextWatchers, which may
     * store the value again or post it.
     */
    public void setValue(String value) {
        this.value = value;
        mEdittext.setText(value);
        mTextview.setText(value);
        mSynergyItemBean.setValue(value);
    }

    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    /**
     * Starts as a no-op so the upload rows always attach their click handler; the handler reads
     * this field at tap time, so a listener set after construction is still the one called.
     */
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(View view, int position) {

        }
    };

    /**
     * This class always passes itself as the view and 0 as the position.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int position);
    }

    /**
     * Inflates against parent for layout params without attaching, then adds the row to this
     * layout; showView has to follow because it uses every field looked up here.
     */
    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.item_linearlayout, parent, false);
        mRadiogroup = mView.findViewById(R.id.radiogroup);
        mEdittext = mView.findViewById(R.id.edittext);
        mTextview = mView.findViewById(R.id.expand_text_view);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mTvBetweenTitle = mView.findViewById(R.id.tv_between_title);
        mTvBetweenHint = mView.findViewById(R.id.tv_between_hint);
        mtitle01 = mView.findViewById(R.id.tv_title01);
        mtitle02 = mView.findViewById(R.id.tv_title02);
        mTvIsRequired = mView.findViewById(R.id.tv_is_required);
        mLinearlayout = mView.findViewById(R.id.linearlayout);
        mLl2tv = mView.findViewById(R.id.ll_2tv);
        mLlbottom = mView.findViewById(R.id.ll_bottom);
        addView(mView);

        showView();
    }

    /**
     * Chooses and wires the widget for the item's f_type. It is public and also re-run by
     * updateFileList, so a second call wires listeners and hints again on the same views. The
     * outer catch swallows any exception, leaving the row only partly set up; an f_type with no
     * case keeps the plain inflated layout.
     */
    public void showView() {
        try {
            mF_type = mSynergyItemBean.getF_type();
            String title = mSynergyItemBean.getTitle();
            mTvTitle.setText(title);
            int is_required = mSynergyItemBean.getIs_required();
            // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether
            // or not the item is required.
            mTvIsRequired.setVisibility(is_required == 1 ? VISIBLE : INVISIBLE);
            String placeholder = mSynergyItemBean.getPlaceholder();
            mTextview.setText(placeholder);
            mEdittext.setHint(placeholder);
            Drawable drawable_no = mContext.getResources().getDrawable(R.drawable.checkbox_oval_selector);
            switch (mF_type) {
                case "text":
                case "textarea":
                    // Detail screens show text items as read-only text, which initIsDetail fills
                    // afterwards.
                    if (isDetailActivity) {
                        showControlVisibilty(mTextview);
                    } else {
                        initEdittext(placeholder);
                    }
                    break;
                case "create_new_emp_no":
                case "contract_no":
                case "emp_no":
                    initEdittext(placeholder);
                    break;
                case "number":
                    // Restricts the keyboard to digits before the shared edit-box setup adds the
                    // watcher.
                    mEdittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    initEdittext(placeholder);
                    break;
                case "sequence":
                    showControlVisibilty(mTextview);
                    mTextview.setText(placeholder);
                    break;
                case "checkbox":
                case "radio":
                    initCheckBoxOrRadiobutton(drawable_no);
                    break;
                case "select_user":
                    if (isDetailActivity) {
                        initPeopleChoose(placeholder);
                    } else {
                        // A single-choice user field defaults to the signed-in user read from
                        // SPUtils, stores that user's uid and still lets another person be picked
                        // by tapping.
                        if ("radio".equals(mSynergyItemBean.getSelect_type())) {
                            showControlVisibilty(mTextview);
                            String username = SPUtils.getInstance().getString("username", "");
                            String useruid = SPUtils.getInstance().getString("useruid", "");
                            mTextview.setText(username);
                            initPeopleChoose(username);
                            updateBeanValue(useruid);
                        } else {
                            initPeopleChoose(placeholder);
                        }
                    }
                    break;
                case "select":
                    initSelectChoose(placeholder);
                    break;
                case "contract_department_code":
                case "contract_type":
                    initContractChoose(placeholder);
                    break;
                case "select_depart":
                    initDepartChoose(placeholder, false);
                    break;
                case "select_approval":
                    initRelativeDialog(placeholder);
                    break;
                case "calender":
                    // Shown until a date is picked; initIsDetail replaces it when a saved date
                    // exists.
                    mTextview.setText("点击选择时间");
                    initCalendarType();
                    break;
                case "calender_between":
                    initBetweenCalendar(String.format("选择%s", mSynergyItemBean.getTitle1()), String.format("选择%s", mSynergyItemBean.getTitle2()));
                    break;
                case "calender_calculate":
                    initCalculateCalendar(placeholder);
                    break;
                case "calculate":
                    initCaculateControl(placeholder);
                    break;
                case "upload_img":
                    inituploadimg(placeholder);
                    break;
                case "upload_file":
                    inituploadfile(placeholder);
                    break;
                // Tables get no widget in this row.
                case "table":
                    break;
                case "log":
                    try {
                        // Logs only exist on detail screens; this return leaves showView entirely.
                        if (!isDetailActivity) {
                            return;
                        }
                        // Only the first log group is shown; an empty list throws here and is
                        // caught below, leaving the row without entries.
                        SynergyDetailEntity.DataBean.LogBean.LogCommonBean logCommonBean = mSynergyItemBean.getLogCommonBeanList().get(0);
                        String logTitle = logCommonBean.getTitle();
                        int type = logCommonBean.getType();
                        mTvTitle.setText(logTitle);
                        List<UserInfoBean> user_info = logCommonBean.getUser_info();
                        if (user_info == null || user_info.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < user_info.size(); i++) {
                            // Type 1 adds an action line with remark and a name line with update
                            // time; type 2 adds a remark line and a creation-time line; any other
                            // type adds nothing.
                            if (type == 1) {
                                TextView txtActionName = new TextView(mContext);
                                txtActionName.setText(String.format("【%s】  %s", user_info.get(i).getAction_name(), user_info.get(i).getRemark()));
                                txtActionName.setTextColor(mContext.getResources().getColor(R.color.commonblack));
                                mLinearlayout.addView(txtActionName);
                                TextView textView = new TextView(mContext);
                                String name = user_info.get(i).getName();
                                // Times arrive as epoch seconds in text and are multiplied by
                                // 1000; a zero time prints just the bracketed name, for example
                                // [Name].
                                Long updateTime = Long.valueOf(user_info.get(i).getUpdate_time()) * 1000;
                                if (updateTime != 0) {
                                    textView.setText(String.format("[%s %s]", name, ConvertUtil.dateToStringYMDHm(new Date(updateTime))));
                                } else {
                                    textView.setText(String.format("[%s]", name));
                                }
                                mLinearlayout.addView(textView);
                            } else if (type == 2) {
                                TextView txtActionName = new TextView(mContext);
                                txtActionName.setText(String.format("[%s]", user_info.get(i).getRemark()));
                                txtActionName.setTextColor(mContext.getResources().getColor(R.color.commonblack));
                                mLinearlayout.addView(txtActionName);
                                TextView textView = new TextView(mContext);
                                Long createTime = Long.valueOf(user_info.get(i).getCreate_time()) * 1000;
                                if (createTime != 0) {
                                    textView.setText(String.format("%s", ConvertUtil.dateToStringYMDHm(new Date(createTime))));
                                }
                                mLinearlayout.addView(textView);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the file upload row. Tapping the text asks the host through mOnItemClikListener to
     * add a file, and every entry of the parallel path and name lists becomes a link. Removing the
     * previous links first keeps repeated showView calls from duplicating them.
     */
    private void inituploadfile(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        if (mOnItemClikListener != null) {
            mTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(ItemLinearLayout.this, 0);
                }
            });
        }

        for (TextView textView : mFileTviewList) {
            mLinearlayout.removeView(textView);
        }
        mFileTviewList.clear();
        for (int i = 0; i < mFileNameList.size(); i++) {
            TextView textview_links = new TextView(mContext);
            textview_links.setTextColor(Color.parseColor("#4d77f1"));
            textview_links.setText(mFileNameList.get(i));
            // finalI fixes each link to its own index in the two lists, since the listener runs
            // long after the loop.
            int finalI = i;
            textview_links.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = mFilePathList.get(finalI);
                    String fileName = mFileNameList.get(finalI);
                    // Image paths open in the photo viewer; other files open from the local folder
                    // when a same-named file exists, otherwise they are downloaded and then
                    // opened.
                    if (ImageUtils.isImage(path)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("filepath", path);
                        intent.setClass(mContext, PhotoViewActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        List<File> files = FileUtils.listFilesInDir(Constants.FILEPATH);
                        for (File file : files) {
                            if (file.getName().equals(fileName)) {
                                openFilebyApp(file.getAbsolutePath(), file.getAbsolutePath(), "");
                                return;
                            }
                        }
                        downFileOpen(path, fileName);
                    }
                }
            });
            mFileTviewList.add(textview_links);
            mLinearlayout.addView(textview_links);
        }
    }

    /**
     * Same rebuild as the file row, except every link opens its path in the photo viewer.
     */
    private void inituploadimg(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        if (mOnItemClikListener != null) {
            mTextview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClikListener.onItemClik(ItemLinearLayout.this, 0);
                }
            });
        }

        for (TextView textView : mFileTviewList) {
            mLinearlayout.removeView(textView);
        }
        mFileTviewList.clear();
        for (int i = 0; i < mFileNameList.size(); i++) {
            TextView textview_links = new TextView(mContext);
            textview_links.setTextColor(Color.parseColor("#4d77f1"));
            textview_links.setText(mFileNameList.get(i));
            int finalI = i;
            textview_links.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath", mFilePathList.get(finalI));
                    intent.setClass(mContext, PhotoViewActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            mFileTviewList.add(textview_links);
            mLinearlayout.addView(textview_links);
        }
    }

    /**
     * Fills a read-only calculated field. format is an expression template with %s slots, and
     * related_setting lists sibling names separated by semicolons; each matching sibling's value
     * replaces the next remaining slot. Example: format %s*%s with related a;b holding 3 and 4
     * becomes 3*4. The result is stored and, in edit mode, posted.
     */
    private void initCaculateControl(String placeholder) {
        showControlVisibilty(mEdittext);
        // Not focusable, so the user cannot type over the computed value.
        mEdittext.setFocusable(false);
        mEdittext.setHint(placeholder);
        String format = mSynergyItemBean.getFormat();
        String[] s = mSynergyItemBean.getRelated_setting().split(";");
        if (s == null || s.length == 0) {
            return;
        }
        for (int i = 0; i < s.length; i++) {
            String id = s[i];
            for (SynergyEntity.DataBean.SynergyItemBean bean : mSynergyItemBeanList) {
                if (bean.getName().equals(id)) {
                    String value = bean.getValue();
                    if (StringUtils.isEmpty(value)) {
                        continue;
                    }
                    format = format.replaceFirst("%s", value);
                }
            }
        }
        String result = "";
        // Any unfilled slot, such as a sibling with no value yet, leaves the result empty with
        // only the hint shown.
        if (format.contains("%s")) {
            mEdittext.setHint(placeholder);
        } else {
            Object expression = ExpressionEvaluator.eval(format);
            String valueText = expression.toString();
            int length = valueText.length();
            // Drops the last two characters of the evaluated text, so a text of 12.0 becomes 12.
            result = valueText.substring(0, length - 2);
        }
        mEdittext.setText(result);
        if (isEdit) {
            postValue(result);
        }
        updateBeanValue(result);
    }

    /**
     * Switches the row to the two-title range layout, where the titles are either prompts or
     * formatted dates from initIsDetail. The text view and bottom part are hidden after
     * showControlVisibilty, so only the range row stays visible.
     */
    private void initBetweenCalendar(String title1, String title2) {
        int is_required = mSynergyItemBean.getIs_required();
        mTvBetweenHint.setVisibility(is_required == 1 ? VISIBLE : INVISIBLE);
        mLl2tv.setVisibility(VISIBLE);
        mtitle01.setText(title1);
        mtitle02.setText(title2);

        //设置日期选择监听
        initBetweenCalendarClick();
        showControlVisibilty(mTextview);
        mTextview.setVisibility(GONE);
        mLlbottom.setVisibility(GONE);
    }

    /**
     * Counts days in a related date range: related_setting is tested with contains against each
     * sibling name, and the matching value start;end in seconds gives (end-start)/86400. Example:
     * 86400;345600 gives 3. Integer division drops partial days, a same-day or reversed range
     * becomes 1, an end of 0 gives 0, and a reversed range with both ends set shows a toast and
     * gives 0.
     */
    private void initCalculateCalendar(String placeholder) {
        mTextview.setText(placeholder);
        String related_setting = mSynergyItemBean.getRelated_setting();
        // Without siblings, because the list is unset or empty, only the placeholder is shown.
        if (mSynergyItemBeanList != null && mSynergyItemBeanList.size() > 0) {
            for (SynergyEntity.DataBean.SynergyItemBean bean : mSynergyItemBeanList) {
                if (related_setting.contains(bean.getName())) {
                    // A value without a semicolon has no second part, so reading split[1] throws
                    // and showView's catch ends the setup.
                    String[] split = bean.getValue().split(";");
                    if (split == null || split.length < 1) {
                        return;
                    }
                    Long stop = Long.valueOf(split[1]);
                    Long start = Long.valueOf(split[0]);
                    Long value = (stop - start) / 86400;
                    if (value <= 0) {
                        value = 1L;
                    }
                    if (stop == 0) {
                        value = 0L;
                    }
                    if (start == 0) {
                        value = 0L;
                    }
                    if (stop < start && start > 0 && stop > 0) {
                        ToastUtils.showShort("结束日期不能早于开始日期");
                        value = 0L;
                    }

                    // Writes the day count straight into the bean rather than through
                    // updateBeanValue; when several siblings match, the last one wins.
                    mSynergyItemBean.setValue(value + "");
                    if (isEdit) {
                        postValue(value + "");
                    }
                    mTextview.setText(value + "");
                }
            }
        }
        showControlVisibilty(mTextview);
    }

    /**
     * Each end opens its own TimeChooseDialog. A pick stores that end as epoch seconds and fills
     * an unset other end with 0, so the bean always gets start;end, for example S;0 after picking
     * only the start. Each pick then posts in edit mode and calls OnItemFinishListener with an
     * empty string.
     */
    private void initBetweenCalendarClick() {
        mtitle01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeChooseDialog timeChooseDialog = new TimeChooseDialog(mContext);
                timeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String time) {
                        // StringTodate parses the dialog's time text, and dividing getTime() by
                        // 1000 turns milliseconds into seconds.
                        mCalendar0Value = ConvertUtil.StringTodate(time).getTime() / 1000 + "";

                        if (mCalendar0Value == null || mCalendar0Value == "") {
                            mCalendar0Value = "0";
                        }
                        if (mCalendar1value == null || mCalendar1value == "") {
                            mCalendar1value = "0";
                        }
                        mtitle01.setText(time);
                        mSynergyItemBean.setValue(mCalendar0Value + ";" + mCalendar1value);
                        if (isEdit) {
                            postValue(mCalendar0Value + ";" + mCalendar1value);
                        }
                        if (OnItemFinishListener != null) {
                            OnItemFinishListener.Finish("");
                        }
                    }
                });
                timeChooseDialog.show();

            }
        });

        mtitle02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeChooseDialog timeChooseDialog = new TimeChooseDialog(mContext);
                timeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String time) {
                        mCalendar1value = ConvertUtil.StringTodate(time).getTime() / 1000 + "";
                        if (mCalendar0Value == null || mCalendar0Value == "") {
                            mCalendar0Value = "0";
                        }
                        if (mCalendar1value == null || mCalendar1value == "") {
                            mCalendar1value = "0";
                        }
                        mtitle02.setText(time);
                        mSynergyItemBean.setValue(mCalendar0Value + ";" + mCalendar1value);
                        if (isEdit) {
                            postValue(mCalendar0Value + ";" + mCalendar1value);
                        }
                        if (OnItemFinishListener != null) {
                            OnItemFinishListener.Finish("");
                        }
                    }
                });
                timeChooseDialog.show();
            }
        });
    }

    /**
     * Single date picker: the picked text is shown as-is while the bean and server receive epoch
     * seconds, so a time whose millis are 5000 stores 5. A fresh dialog is created on every tap.
     */
    private void initCalendarType() {
        showControlVisibilty(mTextview);
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeChooseDialog = new TimeChooseDialog(mContext);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String time) {
                        mTextview.setText(time);
                        String s = ConvertUtil.StringTodate(time).getTime() / 1000 + "";
                        if (isEdit) {
                            postValue(s);
                        }
                        updateBeanValue(s);
                    }
                });
                mTimeChooseDialog.show();
            }
        });

    }

    /**
     * D_value maps codes to labels; it is reserialized with MGson and read as JSON so keys and
     * labels land in two lists with matching indexes. The wheel shows labels and the chosen index
     * picks the key, which is stored and posted; for {"A":"Sales"} picking Sales stores A. A parse
     * failure is only logged, leaving both lists empty.
     */
    private void initContractChoose(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        value = "";
        List<String> listKey = new ArrayList<>();
        List<String> listValue = new ArrayList<>();

        try {
            //解析D_value，把key、value分别放到列表中
            JSONObject jsonObject = new JSONObject(MGson.newGson().toJson(mSynergyItemBean.getD_value()));
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                listKey.add(key);
                listValue.add(jsonObject.getString(key));
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }

        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelViewDialog wvd = new WheelViewDialog(mContext, listValue);
                wvd.show();
                // With more than three options the wheel starts on the third one, index 2.
                if (listKey.size() > 3) wvd.setDefaultChoose(2);
                wvd.setItemClikListener(new WheelViewDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(int id, String value) {
                        mTextview.setText(value); // id 为 下标
                        updateBeanValue(listKey.get(id));
                        if (isEdit) {
                            postValue(listKey.get(id));
                        }
                    }

                    @Override
                    public void onItemCancel(String name) {
                    }
                });
            }
        });
    }

    /**
     * Options are D_value's text split on semicolons, rebuilt on every tap, and the chosen label
     * itself is stored.
     */
    private void initSelectChoose(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        value = "";
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] data = mSynergyItemBean.getD_value().toString().split(";");
                List<String> mList = new ArrayList();
                mList.addAll(Arrays.asList(data));
                WheelViewDialog wvd = new WheelViewDialog(mContext, mList);
                wvd.show();
                // Lists of one to four items start in the middle: size 3 gives index 1 and size 4
                // gives index 2.
                if (mList.size() > 0 && mList.size() < 5) wvd.setDefaultChoose(mList.size() / 2);
                wvd.setItemClikListener(new WheelViewDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(int id, String value) {
                        mTextview.setText(value);
                        updateBeanValue(value);
                        if (isEdit) {
                            postValue(value);
                        }
                    }

                    @Override
                    public void onItemCancel(String name) {
                    }
                });
            }
        });
    }

    /**
     * isPeople is passed straight to the dialog. Selected names are joined with a full-width
     * semicolon for display while ids use an ASCII semicolon, so two departments show Sales；HR and
     * store 3;7. A null or empty selection returns early and keeps the previous value.
     */
    private void initDepartChoose(String placeholder, Boolean isPeople) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        value = "";
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDepartmentSelectDialog = new DepartmentSelectDialog(mContext, isPeople, false);
                mDepartmentSelectDialog.setItemClikListener(new DepartmentSelectDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(View view, List<DepartmentSelectinoEntity.DepartmentSelectionBean> datalist) {
                        if (datalist == null || datalist.size() == 0) {
                            return;
                        }
                        String name = "";
                        value = "";
                        int i = 0;
                        for (DepartmentSelectinoEntity.DepartmentSelectionBean bean : datalist) {
                            i++;
                            if (i != datalist.size()) {
                                name += bean.getName() + "；";
                                value += bean.getId() + ";";
                            } else {
                                name += bean.getName();
                                value += bean.getId();
                            }

                        }
                        mTextview.setText(name);
                        updateBeanValue(value);
                        if (isEdit) {
                            postValue(value);
                        }
                    }
                });
                mDepartmentSelectDialog.show();
            }
        });
    }

    /**
     * Names and ids of the picked contacts are joined with semicolons, such as 12;15, and each
     * confirm replaces the previous selection rather than adding to it; an empty list clears the
     * text and stores an empty value.
     */
    private void initPeopleChoose(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PeopleSelectDialog01 peopleSelectDialog01 = new PeopleSelectDialog01(mContext);
                peopleSelectDialog01.setDefaultFirstPageTitle("选择人员");
                peopleSelectDialog01.setOnEnsureListener(new PeopleSelectDialog01.OnEnsureListener() {
                    @Override
                    public void onItemClik(View view, List<ContractEntity.ContractBean> datalist) {
                        value = "";
                        name = "";
                        for (ContractEntity.ContractBean contractEntity : datalist) {
                            if (StringUtils.isEmpty(value)) {
                                name = contractEntity.getName();
                                value = contractEntity.getId();
                            } else if (!StringUtils.isEmpty(value)) {
                                name = name + ";" + contractEntity.getName();
                                value = value + ";" + contractEntity.getId();
                            }
                        }
                        mTextview.setText(name);
                        updateBeanValue(value);
                        if (isEdit) {
                            postValue(value);
                        }
                    }
                });
                peopleSelectDialog01.show();
            }
        });
    }

    /**
     * Each confirm replaces the previous related-approval links. ids grows by one entry per item,
     * and the bean is updated and, in edit mode, posted inside the loop, so picking items 5 and 9
     * writes 5 and then 5;9. An empty list removes the links but leaves the bean untouched.
     */
    private void initRelativeDialog(String placeholder) {
        showControlVisibilty(mTextview);
        mTextview.setText(placeholder);
        mTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeSynergyDialog relativeSynergyDialog = new RelativeSynergyDialog(mContext);
                relativeSynergyDialog.show();
                relativeSynergyDialog.setOnEnsureListener(new RelativeSynergyDialog.OnEnsureListener() {
                    @Override
                    public void onItemClik(View view, List<SynergListBean> list) {
                        for (TextView textView : mFileTviewList) {
                            mLinearlayout.removeView(textView);
                        }
                        mFileTviewList.clear();

                        String ids = "";

                        for (SynergListBean synergListBean : list) {
                            TextView textview_links = new TextView(mContext);
                            textview_links.setTextColor(Color.parseColor("#4d77f1"));
                            textview_links.setText(synergListBean.getTitle());
                            textview_links.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();

                                    // a_type 3 entries open their url in the web view; all others
                                    // open the approval detail by id.
                                    if ("3".equals(synergListBean.getA_type())) {
                                        bundle.putString("url", synergListBean.getUrl());
                                        bundle.putString("a_type", synergListBean.getA_type());
                                        intent.putExtras(bundle);
                                        intent.setClass(mContext, AgentWebviewActivity.class);
                                        mContext.startActivity(intent);
                                    } else {
                                        bundle.putString("id", synergListBean.getId());
                                        bundle.putString("a_type", synergListBean.getA_type());
                                        intent.putExtras(bundle);
                                        intent.setClass(mContext, SynergDetailActivity.class);
                                        mContext.startActivity(intent);
                                    }

                                }
                            });
                            if (StringUtils.isEmpty(ids)) {
                                ids = synergListBean.getId();
                            } else if (!StringUtils.isEmpty(ids)) {
                                ids = ids + ";" + synergListBean.getId();
                            }
                            updateBeanValue(ids);
                            if (isEdit) {
                                postValue(ids);
                            }
                            mFileTviewList.add(textview_links);
                            mLinearlayout.addView(textview_links);
                        }
                    }
                });

            }
        });
    }

    /**
     * Options come from D_value split on semicolons. Checkboxes go into mLinearlayout and radio
     * buttons into mRadiogroup. On detail screens the saved value preselects options and the
     * widgets are enabled only when isEdit or isAllEdit is set.
     */
    private void initCheckBoxOrRadiobutton(Drawable drawable_no) {
        String[] split = mSynergyItemBean.getD_value().toString().split(";");
        int length = split.length;

        String detail_value = mSynergyItemBean.getValue();
        if (!"radio".equals(mF_type)) {
            for (int i = 0; i < length; i++) {
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map is updated on every click and re-joined from scratch; the order
                        // follows HashMap iteration, not tick order, so ticking A then B may store
                        // B;A.
                        String text = checkBox.getText().toString();
                        if (checkBox.isChecked()) {
                            mcheckBoxHashMap.put(text, text);
                        } else if (!checkBox.isChecked()) {
                            mcheckBoxHashMap.remove(text);
                        }
                        String value = "";
                        Set<String> strings = mcheckBoxHashMap.keySet();
                        if (strings == null) {
                            return;
                        }
                        int position = 0;
                        for (String val : strings) {
                            if (position == 0) {
                                value = mcheckBoxHashMap.get(val);
                                position += 1;
                            } else {
                                value = value + ";" + mcheckBoxHashMap.get(val);
                                position += 1;
                            }
                        }
                        ItemLinearLayout.this.value = value;
                        updateBeanValue(ItemLinearLayout.this.value);
                        if (isEdit) {
                            postValue(ItemLinearLayout.this.value);
                        }
                    }
                });
                checkBox.setText(split[i]);
                if (isDetailActivity) {
                    checkBox.setEnabled(isEdit || isAllEdit);
                    // An option is ticked when its text occurs anywhere in the saved value, and it
                    // is put into the map so later clicks keep it in the joined result.
                    if (detail_value.contains(split[i])) {
                        checkBox.setChecked(true);
                        mcheckBoxHashMap.put(split[i], split[i]);
                    }
                }
                mLinearlayout.addView(checkBox);
            }
        } else {
            // Radio preselection needs the whole saved value to equal one option exactly; -1 means
            // no option matches.
            int checkId = -1;
            if (isDetailActivity) {
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals(detail_value)) {
                        checkId = i;
                        break;
                    }
                }
            }
            showControlVisibilty(mRadiogroup);
            for (int i = 0; i < length; i++) {
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setText(split[i]);
                radioButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (radioButton.isChecked()) {
                            // The button's own text is the stored value.
                            value = (String) radioButton.getText();
                            updateBeanValue(value);
                            if (isEdit) {
                                postValue(value);
                            }
                        }
                    }
                });
                if (isDetailActivity) {
                    // Read-only rows opened from a detail screen hide the radio circle, so options
                    // read as plain text.
                    if (!isEdit && !isAllEdit && isFromDeatil) {
                        radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                    }
                    radioButton.setEnabled(isEdit || isAllEdit);
                    if (i == checkId) {
                        radioButton.setChecked(true);
                        // The checked button gets an id from a fixed base plus its index; in the
                        // read-only detail case the loop stops after adding it, so later options
                        // are not listed.
                        radioButton.setId(32197129 + i);
                        if (!isEdit && !isAllEdit && isFromDeatil) {
                            mRadiogroup.addView(radioButton);
                            break;
                        }
                    }
                }
                mRadiogroup.addView(radioButton);
            }
        }
    }

    /**
     * Every change stores the full text as value and in the bean and passes it to
     * OnItemFinishListener. This watcher never posts; edit-mode posting comes from the watcher
     * added in initIsEdit.
     */
    private void initEdittext(String placeholder) {
        showControlVisibilty(mEdittext);
        mEdittext.setHint(placeholder);
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                value = s.toString();
                updateBeanValue(value);
                if (OnItemFinishListener != null) {
                    OnItemFinishListener.Finish(mEdittext.getText().toString());
                }
            }
        });
    }

    /**
     * Sends one item update to /api/approval/updateItemInfo with the record id, item name, f_type
     * and value, plus whatever Util.addTestParam adds. The request is asynchronous and callers do
     * not wait, so a failure only logs or shows a toast and the bean keeps the new value.
     */
    private void postValue(String value) {
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        params.put("id", mId);
        params.put("name", mSynergyItemBean.getName());
        params.put("f_type", mSynergyItemBean.getF_type());
        params.put("value", value);
        OkHttpUtil.post(Util.getHost() + "/api/approval/updateItemInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-200 response is closed here; on the other path string() reads the body
                // fully, which also releases it.
                if (response.code() != 200) {
                    ToastUtils.showLong("修改失败");
                    response.close();
                    return;
                }
                // processNetLog decides from the body text whether the update counts as
                // successful.
                if (!Util.processNetLog(response.body().string(), mContext)) {
                    ToastUtils.showLong("修改失败");
                    return;
                }
            }
        });
    }

    /**
     * Returns the same bean object as getSynergyItemBean.
     */
    public SynergyEntity.DataBean.SynergyItemBean getEntity() {
        return mSynergyItemBean;
    }

    @OnClick({R.id.expand_text_view, R.id.linearlayout, R.id.edittext, R.id.tv_title01, R.id.tv_title02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expand_text_view:
                break;
        }
    }

    /**
     * Writes into the value text view mTextview, not into mTvTitle.
     */
    public void settvTitle(String value) {
        mTextview.setText(value);
    }


    /**
     * Upload items accumulate: a non-empty stored value gets the new one appended after a
     * semicolon, so a.png then b.png gives a.png;b.png, and in edit mode the whole list is posted
     * here. Other types are simply replaced and never posted by this method.
     */
    public void updateBeanValue(String value) {
        String detail_value = mSynergyItemBean.getValue();
        if ("upload_img".equals(mSynergyItemBean.getF_type())) {
            if (detail_value == "" || detail_value == null) {
                mSynergyItemBean.setValue(value);
                if (isEdit) {
                    postValue(value);
                }
                return;
            }
            String s = detail_value + ";" + value;
            mSynergyItemBean.setValue(s);
            if (isEdit) {
                postValue(s);
            }
        } else if ("upload_file".equals(mSynergyItemBean.getF_type())) {
            if (detail_value == "" || detail_value == null) {
                mSynergyItemBean.setValue(value);
                if (isEdit) {
                    postValue(value);
                }
                return;
            }
            String s = detail_value + ";" + value;
            mSynergyItemBean.setValue(s);
            if (isEdit) {
                postValue(s);
            }
        } else {
            mSynergyItemBean.setValue(value);
        }
    }

    /**
     * Records one uploaded file and re-runs showView so the upload link list is rebuilt; the
     * bean's value is not changed here and is left to updateBeanValue.
     */
    public void updateFileList(String path, String fileName) {
        mFilePathList.add(path);
        mFileNameList.add(fileName);
        showView();
    }

    /**
     * Hides the three main widgets and shows only the given one, so the last call in a setup path
     * decides which widget appears.
     */
    private void showControlVisibilty(View view) {
        mRadiogroup.setVisibility(GONE);
        mEdittext.setVisibility(GONE);
        mTextview.setVisibility(GONE);
        view.setVisibility(VISIBLE);
    }

    public void setOnItemFinishListener(OnItemFinishListener listener) {
        OnItemFinishListener = listener;
    }

    /**
     * Called with the whole edit-box text after each change, or with an empty string after a range
     * pick.
     */
    public interface OnItemFinishListener {
        void Finish(String value);
    }

    /**
     * The constructor's showView runs before this can be called, so calculated fields see siblings
     * only when showView runs again afterwards.
     */
    public void setSynergyItemBeanList(List<SynergyEntity.DataBean.SynergyItemBean> mSynergyItemBeanList) {
        this.mSynergyItemBeanList = mSynergyItemBeanList;
    }

    public SynergyEntity.DataBean.SynergyItemBean getSynergyItemBean() {
        return mSynergyItemBean;
    }

    /**
     * Runs on a new thread. The name must resolve inside Constants.FILEPATH, otherwise a failure
     * toast shows and nothing is fetched. Relative paths get the host prefixed, so /files/a.doc
     * becomes the host followed by /files/a.doc. On success the file is opened from FILEPATH/name;
     * the pdf type passed along is replaced by openFilebyApp when the name has a known extension.
     */
    private void downFileOpen(final String path, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isInsideDir(Constants.FILEPATH, name)) {
                    LogUtils.d("失败");
                    ToastUtils.showShort("下载失败");
                    return;
                }
                String url = path;
                if (!path.startsWith("http")) {
                    url = Util.getHost() + path;
                }
                DownloadUtil.get().download(url, Constants.FILEPATH, name, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        LogUtils.d("成功");
                        String filePath = Constants.FILEPATH + "/" + name;
                        openFilebyApp(filePath, filePath, "application/pdf");
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        LogUtils.d("失败");
                        ToastUtils.showShort("下载失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Resolves both paths canonically, following .. segments and links, and accepts only a target
     * strictly below dir: ../x, or a name resolving to dir itself, returns false, as do null,
     * empty or unresolvable input.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (dir == null || name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The extension of fileName overrides the given type for pdf, Word-style and Excel files;
     * other names keep the argument, which is empty for files opened from the local folder. Every
     * call in this class passes the same path as both filePath and fileName.
     */
    private void openFilebyApp(String filePath, String fileName, String mimetype) {
        if (fileName.endsWith(".pdf")) {
            mimetype = "application/pdf";
        } else if (fileName.endsWith(".docx") || fileName.endsWith(".doc") || fileName.endsWith(".word") || fileName.endsWith(".rtf")) {
            mimetype = "application/msword";
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            mimetype = "application/vnd.ms-excel";
        }
        DocumentIntentUtils.startDocumentIntent(mimetype, filePath, mContext);
    }
}
