/*
 * Container that draws one AgreementItemLinearlayout per entry of an item's list and lets the user
 * append a copy of the first entry or drop the last one. Each add or remove edits that list in
 * place, clears the container and redraws every row from it, so the list and not the views holds
 * the state between redraws. getData gathers AddPlanInfo records from all rows, and getTotalMoney
 * reads the amount typed into the first offset parent row.
 */
package com.rallerel.oa.ui.module.agreement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.bean.AddPlanInfo;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditItem;
import com.rallerel.oa.ui.module.agreement.listerner.ClickChooseListener;
import com.rallerel.oa.utils.ViewUtil;
import com.oa.base.MgToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AgreementLinearlayout extends LinearLayout {

	/**
	 * Appends a clone of the first entry.
	 */
	private TextView add;

	private LinearLayout parent;

	/**
	 * Bound to the view with id plus; removes the last entry.
	 */
	private TextView cut;

	private View mView;

	private AgreementEditItem mData;
	private int modelType;
	private String fund_type;
	private ClickChooseListener clickChooseListener;
	private LinearLayout ll_add_plus;
	/**
	 * Rows from the last drawItem; replaced on each redraw, null before the first non-empty draw.
	 */
	private List<AgreementItemLinearlayout> itemLinearlayout;


	/**
	 * Concatenates each row's getData in display order; empty when no rows were drawn.
	 */
	public List<AddPlanInfo> getData() {
		List<AddPlanInfo> list=new ArrayList<>();
		if(itemLinearlayout!=null&&itemLinearlayout.size()>0){
			for(AgreementItemLinearlayout data:itemLinearlayout){
				List<AddPlanInfo> infos = data.getData();
				list.addAll(infos);
			}
		}


		return list;
	}

	public AgreementLinearlayout(Context context) {
		super(context);
	}

	/**
	 * Order matters: views first, then data, then click handlers on the inflated add and cut
	 * views.
	 */
	public AgreementLinearlayout(Context context, AgreementEditItem mData, int modelType, String fund_type, ClickChooseListener clickChooseListener) {
		this(context);
		this.mData=mData;
		this.modelType=modelType;
		this.fund_type=fund_type;
		this.clickChooseListener=clickChooseListener;
		initView();
		initData();
		initListener();
	}

	private void initView(){
		mView = LayoutInflater.from(getContext()).inflate(R.layout.agreement_linearlayout, null, false);
		this.parent= (LinearLayout) mView.findViewById(R.id.parent);
		this.add= (TextView) mView.findViewById(R.id.add);
		this.cut= (TextView) mView.findViewById(R.id.plus);
		this.ll_add_plus= (LinearLayout) mView.findViewById(R.id.ll_add_plus);


		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		this.addView(mView,lp);
	}

	private void initData() {
		if(mData==null){
			return;
		}
		ll_add_plus.setVisibility(VISIBLE);

		// With amount_type "2" the add and remove controls are hidden; otherwise they show only
		// when s_add is 1.
		if("2".equalsIgnoreCase(mData.getAmount_type())){
			ll_add_plus.setVisibility(GONE);
		}else if(mData.getS_add()==1){
			ll_add_plus.setVisibility(VISIBLE);
		}else{
			ll_add_plus.setVisibility(GONE);
		}


		drawItem(mData.getList(), parent);
	}

	private void initListener() {
		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A clone failure is printed and ignored, leaving the list and rows unchanged.
				try {
					AgreementEditItem child = generationChild();
					addChild(child);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		cut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				removeLastChild();
			}
		});
	}

	/**
	 * Returns the amount text of the first row that is an offset parent, or "" when none is; later
	 * qualifying rows are not read.
	 */
	public String getTotalMoney(){
		if(itemLinearlayout!=null&&itemLinearlayout.size()!=0){
			for(AgreementItemLinearlayout child:itemLinearlayout){
				boolean showChongdiParent = child.isShowChongdiParent();

				if(showChongdiParent){
					LogUtils.d("冲抵总金额:"+child.getEditTotalMoney());
					return child.getEditTotalMoney();
				}
			}
		}
		return "";
	}

	/**
	 * A null item, a null list or a list of one entry only shows a toast and changes nothing.
	 */
	private void removeLastChild() {
		if(mData==null||mData.getList()==null||mData.getList().size()==1){
			MgToastUtil.showText("不能删除最后一条数据");
			return;
		}
		int size=mData.getList().size();
		// Only the last element is removed: at i equal to size-1 it is removed, and decrementing
		// size and i ends the loop. Example: with A, B, C, C goes at i 2, size drops to 2 and i
		// returns to 2, so the loop stops.
		for(int i = 0; i < size; i++){
			if(i==mData.getList().size()-1){
				mData.getList().remove(i);
				size--;
				i--;
			}
		}
		parent.removeAllViews();
		drawItem(mData.getList(),parent);
	}

	/**
	 * Appends to the shared list and redraws; a null child, returned when there is no entry to
	 * copy, is ignored.
	 */
	private void addChild(AgreementEditItem child){
		if(child==null||mData==null){
			return;
		}

		parent.removeAllViews();
		mData.getList().add(child);
		drawItem(mData.getList(),parent);
	}

	/**
	 * Every row gets the offset flag true, so parent rows may show the offset button. A null or
	 * empty list returns before clearing, leaving the old rows and itemLinearlayout in place.
	 */
	private void drawItem(List<AgreementEditItem> list, LinearLayout parent) {
		if(list==null||list.size()==0){
			return;
		}
		if(parent==null){
			return;
		}
		parent.removeAllViews();
		itemLinearlayout=new ArrayList<>();
		for(AgreementEditItem data:list){
			AgreementItemLinearlayout view=new AgreementItemLinearlayout(getContext(),data,modelType,fund_type,clickChooseListener,true);
			LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			ViewUtil.addView(parent,view,lp);
			itemLinearlayout.add(view);
		}
	}


	/**
	 * 生成子项
	 */
	private AgreementEditItem generationChild() throws CloneNotSupportedException {
		if(mData==null||mData.getList()==null||mData.getList().size()==0){
			return null;
		}
		AgreementEditItem bean = mData.getList().get(0);
		bean= (AgreementEditItem) bean.clone();
		bean.setId("0");
		return bean;
	}


}
