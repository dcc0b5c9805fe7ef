/*
 * Runs the account security screen, which holds a gesture-password switch and rows that open the
 * password screens. The switch state lives in SPUtils under the stored login account followed by
 * issignopen, and onResume reads it back into the switch. Turning the switch off writes false
 * right away. Turning it on opens a full-screen popup that asks for the login password. The popup
 * compares the SHA-1 of the trimmed input with the stored loginpassward, and on a match it opens
 * DrawSignPasswordActivity. The change-password and forget-password rows both open
 * EditPassWordActivity, with a type extra of 1 and 0.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.ui.loging_gesture.DrawSignPasswordActivity;
import com.rallerel.oa.ui.mine.EditPassWordActivity;
import com.oa.base.MgToastUtil;

public class YouAccountSecurityActivity extends CommonRecyclerViewHolder.BaseActivity {

	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.toolbar_me)
	RelativeLayout mToolbarMe;
	@BindView(R.id.toolbar_lefttitle)
	TextView mToolbarLefttitle;
	@BindView(R.id.switch_gesture_passward)
	Switch mSwitchGesturePassward;
	@BindView(R.id.ll_change_passward)
	LinearLayout mLlChangePassward;
	@BindView(R.id.account_manage)
	LinearLayout mAccountManage;
	@BindView(R.id.anchor)
	View anchor;

	private PopupWindow mSortPopupWindow;
	private FrameLayout mSortView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.you_account_security_layout);
		// Binding must come after setContentView and before initControl, because initControl uses
		// the bound switch.
		ButterKnife.bind(this);
		getLocalData();
		initControl();
		getNetData();
	}

	private void initControl() {

		final String keyAccount = SPUtils.getInstance().getString("loginaccount", "");

		// A click listener, unlike a checked-change listener, fires only on user taps. The
		// programmatic setChecked calls in onResume and the popup therefore do not reopen the
		// dialog.
		mSwitchGesturePassward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When this runs, the Switch has already toggled, so isChecked gives the new state
				// the user chose.
				if (mSwitchGesturePassward.isChecked()) {
					SPUtils.getInstance().getString(keyAccount + "signpassward", "");
					showDialog();
				} else {
					SPUtils.getInstance().put(keyAccount + "issignopen", false);

				}
			}
		});
	}

	private void showDialog() {
		final EditText tvTitle;
		final TextView ensureView, cancelView;
		final String keyAccount = SPUtils.getInstance().getString("loginaccount", "");
		// mToolbarMe serves only to supply layout parameters. The view is not attached to it.
		mSortView = (FrameLayout) LayoutInflater.from(YouAccountSecurityActivity.this).inflate(R.layout.ppwindow_center_signopen_layout, mToolbarMe, false);
		// A tap outside the dialog area dismisses it, unchecks the switch and stores false, just
		// as turning the switch off does.
		mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSortPopupWindow.dismiss();
				mSwitchGesturePassward.setChecked(false);
				SPUtils.getInstance().put(keyAccount + "issignopen", false);
			}
		});
		// The popup is focusable, so the EditText can take typing and the back key reaches the
		// popup.
		mSortPopupWindow = new PopupWindow(mSortView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mSortPopupWindow.showAsDropDown(anchor, 0, 0);

		ensureView = (TextView) mSortView.findViewById(R.id.tv_ensure);
		cancelView = (TextView) mSortView.findViewById(R.id.tv_cancel);
		tvTitle = (EditText) mSortView.findViewById(R.id.et_title);
		// Cancel dismisses the popup and unchecks the switch, but it writes no preference.
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mSortPopupWindow.dismiss();
				mSwitchGesturePassward.setChecked(false);
			}
		});
		// Read once when the popup is built. The ensure button compares against this value on
		// every tap.
		final String loginpassward = SPUtils.getInstance().getString("loginpassward", "");
		ensureView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String passward = tvTitle.getText().toString().trim();
				// The equals check is exact, so the stored value must be in the same hex form that
				// EncryptUtils produces.
				String encryptSHApassward = EncryptUtils.encryptSHA1ToString(passward);
				if (loginpassward.equals(encryptSHApassward)) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.putExtras(bundle);
					intent.setClass(YouAccountSecurityActivity.this, DrawSignPasswordActivity.class);
					YouAccountSecurityActivity.this.startActivity(intent);
					// A match does not write issignopen here. The switch state shown later comes
					// from whatever value onResume reads.
					mSortPopupWindow.dismiss();
				} else {
					// A wrong password leaves the popup open so the user can try again.
					MgToastUtil.showText("密码错误");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		String keyAccount = SPUtils.getInstance().getString("loginaccount", "");
		// Re-reading on each resume makes the switch match the stored flag after returning from
		// DrawSignPasswordActivity.
		mSwitchGesturePassward.setChecked(SPUtils.getInstance().getBoolean(keyAccount + "issignopen", false));
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void getLocalData() {

	}

	private void getNetData() {

	}

	@OnClick({ R.id.toolbar_lefttitle, R.id.ll_change_passward, R.id.ll_forget_passward, R.id.account_manage })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_change_passward: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// A type of 1 opens EditPassWordActivity for a password change, while the
			// forget-password row below passes 0.
			bundle.putInt("type", 1);
			intent.putExtras(bundle);
			intent.setClass(this.mActivity, EditPassWordActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.ll_forget_passward: {//忘记密码
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 0);
			intent.putExtras(bundle);
			intent.setClass(this.mActivity, EditPassWordActivity.class);
			startActivity(intent);

			break;
		}
		case R.id.account_manage:
			break;
		case R.id.toolbar_lefttitle:
			//返回
			finish();
			break;
		}
	}

	private void toNextPage() {

	}
}
