/*
 * Editable row for one AgreementEditItem and its nested items: the six-argument constructor
 * inflates agreement_edit_item, fills the amount, remark, opposite, contract, date and
 * offset-button sections from the item, and builds one child row per entry of cont_list. Typed
 * amount and remark and a picked date are written back into the item, while a picked date or
 * opposite also lands in a text view's tag. getData later turns this row and its direct children
 * into AddPlanInfo records from those tags and field texts. modelType sets behaviour: CHECK
 * disables editing, EDIT submits the outer fund_type, REGISTER enables the offset button.
 */
package com.rallerel.oa.ui.module.agreement.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.agreement.AgreementChooseListDialog;
import com.rallerel.oa.ui.module.agreement.bean.AddPlanInfo;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditItem;
import com.rallerel.oa.ui.module.agreement.bean.ButtonBean;
import com.rallerel.oa.ui.module.agreement.listerner.ClickChooseListener;
import com.rallerel.oa.ui.module.synergy.TimeChooseDialog;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;
import com.rallerel.oa.utils.ViewUtil;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;

import java.util.ArrayList;
import java.util.List;

public class AgreementItemLinearlayout extends LinearLayout {
	private TextView tvTitle;
	private TextView tvTitleContent;//第一行右边的textinfo

	private TextView tag1;
	private EditText tag1Content;

	private TextView tag2;
	private EditText tag2Content;

	private TextView tag3;
	/**
	 * Shows the chosen opposite's name; its tag holds the id that getPlanInfo submits as
	 * opposite_id, and stays null when the item has no opposite.
	 */
	private TextView tag3Content;

	private TextView tagTime;//时间
	/**
	 * Shows the date; its tag holds the trade date in seconds as a String, and stays null until a
	 * date is loaded or picked.
	 */
	private TextView tagTimeContent;

	private TextView tv_offset;//冲抵


	private View mView;

	private LinearLayout ll_data;

	private LinearLayout ll_1;
	private LinearLayout ll_2;
	private LinearLayout ll_3;
	private LinearLayout ll_time;
	/**
	 * Item backing this row; the text watchers and the date picker write edits back into it.
	 */
	private AgreementEditItem mData;
	/**
	 * One of the ButtonBean type constants; child rows receive the same value.
	 */
	private int modelType;
	private LinearLayout ll_title;
	/**
	 * Submitted as the amount type when modelType is EDIT, and passed unchanged to child rows.
	 */
	private String fund_type;
	/**
	 * Child rows built from cont_list; stays null when that list is null or empty.
	 */
	private List<AgreementItemLinearlayout> itemLinearlayout;
	private ClickChooseListener clickChooseListener;
	/**
	 * Parent rows built by AgreementLinearlayout get true; rows built by drawOffsetItem get false.
	 */
	private boolean isShowOffsetButton;//是否显示冲抵按钮

	/**
	 * Inflates nothing and leaves mData null; a usable row comes only from the six-argument
	 * constructor.
	 */
	public AgreementItemLinearlayout(Context context) {
		super(context);
	}

	/**
	 * Fields are assigned before initView and initData because initData reads all of them and
	 * needs the views initView looks up.
	 */
	public AgreementItemLinearlayout(Context context, AgreementEditItem mData,int modelType,String fund_type,ClickChooseListener clickChooseListener,boolean isShowOffsetButton) {
		this(context);
		this.mData = mData;
		this.modelType=modelType;
		this.fund_type=fund_type;
		this.clickChooseListener=clickChooseListener;
		this.isShowOffsetButton=isShowOffsetButton;
		initView();
		initData();
	}


	/**
	 * Returns null for an offset parent when modelType is REGISTER. Otherwise it returns a new info,
	 * left empty when mData is null.
	 */
	public AddPlanInfo getPlanInfo() {

		//显示冲抵按钮的父条目在modelType为REGISTER时不提交数据 返回null
		if(isShowChongdiParent()&&modelType==ButtonBean.REGISTER){
			return null;
		}

		AddPlanInfo info=new AddPlanInfo();
		if(mData!=null){
			// The tag is null when no date was loaded or picked, so trade_date is then null.
			info.setTrade_date((String) tagTimeContent.getTag());
			info.setSn(mData.getSn());
			info.setRemark(tag2Content.getText().toString());
			info.setId(mData.getId());
			// Model type EDIT submits the outer fund_type in place of the row's own amount type.
			if(modelType==ButtonBean.EDIT){
				info.setAmount_type(fund_type);
			}else{
				info.setAmount_type(mData.getAmount_type());
			}

			info.setAmount(tag1Content.getText().toString());
			info.setOpposite_id((String) tag3Content.getTag());
		}
		return info;
	}

	/**
	 * Collects this row's info, skipped when getPlanInfo returns null, followed by each direct
	 * child's info in cont_list order; grandchildren are not read since children are asked for
	 * getPlanInfo, not getData. Example: an offset parent in REGISTER mode with two children
	 * yields two records.
	 */
	public List<AddPlanInfo> getData() {
		List<AddPlanInfo> list=new ArrayList<>();

		AddPlanInfo planInfo = getPlanInfo();
		if(planInfo!=null){
			list.add(planInfo);
		}
		if(itemLinearlayout!=null&&itemLinearlayout.size()>0){
			for(AgreementItemLinearlayout child:itemLinearlayout){
				AddPlanInfo planInfo1 = child.getPlanInfo();
				if(planInfo1!=null){
					list.add(planInfo1);
				}
			}
		}
		return list;
	}

	private void initView() {
		// Inflated without a parent and added below with match-parent width and wrap-content
		// height; ll_data, the ll_child1 container, later receives the child rows.
		mView = LayoutInflater.from(getContext()).inflate(R.layout.agreement_edit_item, null, false);
		tv_offset = (TextView) mView.findViewById(R.id.tv_offset);
		tvTitle = (TextView) mView.findViewById(R.id.title);
		tvTitleContent = (TextView) mView.findViewById(R.id.titleContent);
		tag1 = (TextView) mView.findViewById(R.id.tag1);
		tag1Content = (EditText) mView.findViewById(R.id.tag1Content);
		tag2 = (TextView) mView.findViewById(R.id.tag2);
		tag2Content = (EditText) mView.findViewById(R.id.tag2Content);
		tag3 = (TextView) mView.findViewById(R.id.tag3);
		tag3Content = (TextView) mView.findViewById(R.id.tag3Content);
		tagTimeContent = (TextView) mView.findViewById(R.id.tagTimeContent);

		ll_title = (LinearLayout) mView.findViewById(R.id.ll_title);
		ll_1 = (LinearLayout) mView.findViewById(R.id.ll_1);
		ll_2 = (LinearLayout) mView.findViewById(R.id.ll_2);
		ll_3 = (LinearLayout) mView.findViewById(R.id.ll_3);
		ll_time = (LinearLayout) mView.findViewById(R.id.ll_time);

		tagTime = (TextView) mView.findViewById(R.id.tagTime);
		ll_data = (LinearLayout) mView.findViewById(R.id.ll_child1);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(mView, lp);
	}

	/**
	 * Returns the raw amount text, unparsed, or "" when the amount field was not found.
	 */
	public String getEditTotalMoney() {
		if (tag1Content != null) {
			return tag1Content.getText().toString();
		}
		return "";
	}

	private void initData() {
		if (mData == null) {
			return;
		}
		// The amount row appears only when the item has a title.
		if (!TextUtils.isEmpty(mData.getTitle())) {
			tag1.setText(mData.getTitle() + "");
			tag1Content.setText(mData.getAmount() + "");
			ll_1.setVisibility(VISIBLE);
		} else {
			ll_1.setVisibility(GONE);
		}

		//日期和合同编号 的父布局 不确定关系
		ll_title.setVisibility(VISIBLE);
		// These defaults are overridden below: ll_title by the cont_title check and ll_time by the
		// date_title check.
		ll_time.setVisibility(VISIBLE);

		if (!TextUtils.isEmpty(mData.getRemark_title())) {
			ll_2.setVisibility(VISIBLE);
			tag2.setText(mData.getRemark_title());
			tag2Content.setText(mData.getRemark());
		} else {
			ll_2.setVisibility(GONE);
		}

		// The tag starts as the item's stored value; choosing in the dialog replaces text and tag
		// with the first selected bean's title and id.
		if (mData.getOpposite() != null) {
			tag3.setText(mData.getOpposite().getTitle() + "");

			if (!TextUtils.isEmpty(mData.getOpposite().getValue_name())) {
				tag3Content.setText(mData.getOpposite().getValue_name() + "");
			} else {
				tag3Content.setText("请选择");
			}
			tag3Content.setTag(mData.getOpposite().getValue() + "");
			tag3Content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The dialog gets Constants.AGREEMENTRELEVANCECONTENT, 1 and the item's lid;
					// an empty or null selection leaves text and tag unchanged.
					AgreementChooseListDialog dialog = new AgreementChooseListDialog(getContext(), Constants.AGREEMENTRELEVANCECONTENT,1,mData.getLid());
					dialog.show();
					dialog.setOnClickSubmit(new AgreementChooseListDialog.OnClickSubmit() {
						@Override
						public void summit(List<ApprovalListBean> beans) {
							if (beans != null && beans.size() > 0) {
								ApprovalListBean bean = beans.get(0);
								if (bean != null) {
									tag3Content.setText("" + bean.getApproval_title());
									tag3Content.setTag("" + bean.getId());
								}
							}
						}
					});
				}
			});
			ll_3.setVisibility(VISIBLE);
		} else {
			ll_3.setVisibility(GONE);
		}

		// The contract row shows cont_title with the item's sn beside it.
		if (!TextUtils.isEmpty(mData.getCont_title())) {
			ll_title.setVisibility(VISIBLE);
			tvTitle.setText(mData.getCont_title() + "");
			tvTitleContent.setText(mData.getSn() + "");
		} else {
			ll_title.setVisibility(GONE);
		}
		if (!TextUtils.isEmpty(mData.getDate_title())) {
			ll_time.setVisibility(VISIBLE);
			tagTime.setText(mData.getDate_title() + "");
			if (!TextUtils.isEmpty(mData.getTrade_date())) {
				// The tag stores seconds: an all-digit date as given, otherwise the milliseconds from
				// the MM/dd/yyyy parse divided by 1000. For example, 1,700,000,000,000 ms becomes 1700000000.
				String timestamp = TextUtils.isDigitsOnly(mData.getTrade_date()) ? mData.getTrade_date() : "" + ConvertUtil.StringTodate(mData.getTrade_date() + "", "MM/dd/yyyy").getTime() / 1000;
				tagTimeContent.setTag(timestamp);
				// Display: an all-digit date is read as seconds, multiplied by 1000 and formatted
				// by longToStringYMDH1; other text is shown as given. Example: "1700000000"
				// becomes 1,700,000,000,000 ms before formatting.
				if (TextUtils.isDigitsOnly(mData.getTrade_date())) {
					tagTimeContent.setText(ConvertUtil.longToStringYMDH1(Long.parseLong(mData.getTrade_date())*1000));
				} else {
					tagTimeContent.setText(mData.getTrade_date());
				}
			}
		} else {
			ll_time.setVisibility(GONE);
		}


		//冲抵按钮显示逻辑
		if(isShowChongdiParent()){
			// The button appears only in modelType REGISTER. With a null listener, taps do nothing.
			if(modelType==ButtonBean.REGISTER){
				tv_offset.setVisibility(VISIBLE);
				tv_offset.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (clickChooseListener != null) {
							clickChooseListener.choose();
						}
					}
				});
			}else{
				tv_offset.setVisibility(GONE);
			}
		}else{
			tv_offset.setVisibility(GONE);
		}

		//添加数据
		drawOffsetItem(mData.getCont_list(), ll_data);
		// Model type CHECK is read-only: there is no date picker and both edit fields are disabled.
		if (modelType != ButtonBean.CHECK) {
			initListener();
		} else {
			tag1Content.setEnabled(false);
			tag2Content.setEnabled(false);
		}

		// Added after the initial setText calls, so filling the fields does not write back.
		// AgreementLinearlayout rebuilds rows from the items on add and remove, so this write-back
		// is what keeps a typed amount across a redraw.
		tag1Content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mData.setAmount(s.toString());
			}
		});

		// Same write-back for the remark.
		tag2Content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mData.setRemark(s.toString());
			}
		});
	}

	/**
	 * 是否是一对多显示冲抵按钮的父布局是否显示冲抵按钮
	 */
	public boolean isShowChongdiParent() {
		// Needs a non-null mData whenever the flag is true. amount_type is compared to "2"
		// ignoring case, and a null amount_type gives false.
		return isShowOffsetButton && "2".equalsIgnoreCase(mData.getAmount_type());
	}

	private void initListener() {
		// The whole date row is the tap target that opens the picker; it is only wired when
		// modelType is not CHECK.
		ll_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimeDialog();
			}
		});
	}

	/**
	 * 渲染子项
	 */
	private void drawOffsetItem(List<AgreementEditItem> cont_list, LinearLayout ll_data) {
		// Returns before touching itemLinearlayout or ll_data, so a row with no children keeps
		// both as they were.
		if (cont_list == null || cont_list.size() == 0) {
			return;
		}
		itemLinearlayout = new ArrayList<>();
		ll_data.removeAllViews();
		for (AgreementEditItem child : cont_list) {
			// Children share this row's mode, fund_type and listener but get false for the offset
			// flag, so they never show the offset button and getPlanInfo never returns null for
			// them.
			AgreementItemLinearlayout childView = new AgreementItemLinearlayout(getContext(), child,modelType,fund_type,clickChooseListener,false);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ViewUtil.addView(ll_data, childView, params);
			itemLinearlayout.add(childView);
		}
	}

	/**
	 * The picker runs in year-month-day mode and the chosen text is shown as given. Unless it is
	 * empty or "null", it is parsed as yyyy-MM-dd and stored in seconds in both the tag and the
	 * item, so a date whose midnight is 1,700,000,000,000 ms is stored as "1700000000". An empty
	 * or "null" choice changes only the text.
	 */
	private void showTimeDialog() {
		TimeChooseDialog cd = new TimeChooseDialog(getContext());
		cd.setmType(WheelTime.Type.YEAR_MONTH_DAY);
		cd.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
			@Override public void onItemClik(String str) {
				tagTimeContent.setText("" + str);
				if (!TextUtils.isEmpty(str) && !str.equalsIgnoreCase("null")) {
					String timestamp = "" + ConvertUtil.StringTodate(str + "", "yyyy-MM-dd").getTime() / 1000;
					tagTimeContent.setTag(timestamp);
					mData.setTrade_date(timestamp);
				}
			}
		});
		cd.show();
	}
}
