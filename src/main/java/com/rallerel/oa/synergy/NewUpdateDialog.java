/*
 * Shows a centred, full-width update prompt with cancel, delay and download buttons. Each button
 * reports through OnItemClikListener and then closes the dialog. setTvTitle and setTvContent write
 * to views bound in onCreate, so they work only after onCreate has run, which Dialog does on the
 * first show. The listener starts as an object whose methods do nothing, so clicks made before
 * setItemClikListener only dismiss the dialog.
 */
package com.rallerel.oa.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

public class NewUpdateDialog extends Dialog {
  @BindView(R.id.tv_cancel)
  TextView mTvCancel;
  @BindView(R.id.tv_delay)
  TextView mTvDelay;
  @BindView(R.id.tv_download)
  TextView mTvDownload;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  private LinearLayout contentView;
  Context mContext;
  /**
   * This default listener does nothing, which lets onViewClicked call it without a listener having
   * been set.
   */
  private OnItemClikListener mOnItemClikListener=new OnItemClikListener() {
    @Override
    public void onItemCancel(String preNumber) {

    }

    @Override
    public void onItemDelay(String preNumber) {

    }

    @Override
    public void onItemEnsure(String preNumber) {

    }
  };

  public NewUpdateDialog(@NonNull Context context) {
    super(context, R.style.MyDialog04);
    mContext = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated with a null parent, so its root layout params are not applied; show
    // sets the window's size instead.
    contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.new_update_layout_dialog, null);
    setContentView(contentView);
    ButterKnife.bind(this,contentView);

  }



  @Override
  public void show() {
    // The attributes are changed after super.show, when the window exists, and the decor padding
    // is zeroed so the content can reach the window's edges.
    super.show();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.gravity = Gravity.CENTER;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getWindow().setAttributes(params);
  }

  @OnClick({R.id.tv_cancel, R.id.tv_delay, R.id.tv_download})
  public void onViewClicked(View view) {
    // If the listener is set to null, a click only closes the dialog.
    if (mOnItemClikListener==null){
      dismiss();
      return;
    }
    // Each button passes an empty string as preNumber. Any other id skips the callback but still
    // dismisses.
    switch (view.getId()) {
      case R.id.tv_cancel:
        mOnItemClikListener.onItemCancel("");
        break;
      case R.id.tv_delay:
        mOnItemClikListener.onItemDelay("");
        break;
      case R.id.tv_download:
        mOnItemClikListener.onItemEnsure("");
        break;
    }
    dismiss();
  }

  public void setItemClikListener(OnItemClikListener ensureListener) {
    mOnItemClikListener = ensureListener;
  }
  public void setTvTitle(String title) {
    // For example, a title of 2.1 is shown as 新版本可用(2.1).
    mTvTitle.setText(String.format("新版本可用(%s)",title));
  }
  public void setTvContent(String content) {
    mTvContent.setText(content);
  }

  public interface OnItemClikListener {
    public void onItemCancel(String preNumber);
    public void onItemDelay(String preNumber);
    public void onItemEnsure(String preNumber);
  }
}
