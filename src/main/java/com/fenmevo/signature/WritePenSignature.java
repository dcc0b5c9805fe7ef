/*
 * Runs a freehand signing screen on a NewDrawPenView where the user picks one of six pen colors
 * and a pen size, both kept in the "preferenceTest" preferences, then taps complete to return the
 * drawing. onCreate opens the preferences before initView reads the saved size and color, and
 * initView runs before initData, which gives paintSize to the pad. On complete, a worker thread
 * crops and encodes the drawing and posts the bytes to myHandler. On the main thread, myHandler
 * cancels the waiting dialog and either shows a reason or returns the bytes as "handWrittenData"
 * and finishes.
 */
package com.fenmevo.signature;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.signature.pen.NewDrawPenView;
import com.fenmevo.tool.BitmapUtils;
import com.fenmevo.tool.ToastUtils;
import com.fenmevo.view.dialog.WaitingDialog;
import com.yqt.autolayout.AutoLayoutActivity;
import com.yqt.autolayout.config.AutoLayoutConifg;

public class WritePenSignature extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * WriteSignature opens the same file, so the "WriteSignature_painColorFlag" key is shared as
     * well, and a swatch chosen on either screen is restored on the other.
     */
    private static String DATASTORAGE_Preference_FILE_NAME = "preferenceTest";
    private NewDrawPenView mSignaturePad;
    private TextView backImgBtn,cleanImgBtn,completeImgBtn;
    private Button functionShowBtn;
    private TranslateAnimation mShowAction, mHiddenAction;
    /**
     * True while the function bar is shown; it starts false, so the first tap on the toggle slides
     * the bar in.
     */
    private Boolean showBool = false;
    private LinearLayout showLin;
    private RelativeLayout functionRelative;
    private Dialog loadDialog;
    private View color1;
    private View color2;
    private View color3;
    private View color4;
    private View color5;
    private View color6;

    private View color1_big;
    private View color2_big;
    private View color3_big;
    private View color4_big;
    private View color5_big;
    private View color6_big;

    private TextView textSize;
    private SeekBar textSizeSeekbar;

    /**
     * Read from the "isAZTPDFControlSDK" extra; when true the result bytes come from
     * BitmapUtils.writeSmall with LimitHeight instead of a plain conversion.
     */
    private boolean isSDK;
    /**
     * Handed to setResult as the result code, so the caller sees 5 when the extra is missing.
     */
    private int requestCodeSig;
    /**
     * Height passed to writeSmall in SDK mode, 150 when the extra is missing.
     */
    private int LimitHeight;

    private int paintSize;//画笔大小  用于应用的保存
    /**
     * Read only once in initView; later swatch taps store the flag in preferences without updating
     * this field.
     */
    private int painColorFlag;//画笔颜色标记

    /**
     * Opened in onCreate before initView, which needs it; every size and color change is committed
     * here synchronously.
     */
    SharedPreferences mPre = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up AutoLayout with a 1920 by 1080 design size before the layout is inflated.
        AutoLayoutConifg.getInstance().useDynamicDesignSize(1920, 1080).init(this);
        setContentView(R.layout.azt_writesignature_pen_activity);
        // WriteSignature uses the same file and the same
        // "WriteSignature_maxSize" key, but stores the pen size on a different scale, so a value
        // saved there is read here as a raw size.
        mPre = getSharedPreferences(DATASTORAGE_Preference_FILE_NAME, MODE_PRIVATE);
        initView();
        initData();
    }

    private void initView(){
        mSignaturePad = (NewDrawPenView) findBaseViewById(R.id.signature_pad);
        backImgBtn = (TextView) findBaseViewById(R.id.signature_back);
        cleanImgBtn = (TextView) findBaseViewById(R.id.signature_clear_button);
        completeImgBtn = (TextView) findBaseViewById(R.id.signature_completeButton);
        functionShowBtn=(Button) findBaseViewById(R.id.signature_function_show_btn);
        showLin = (LinearLayout) findViewById(R.id.signature_function_show_lin);
        functionRelative = (RelativeLayout) findBaseViewById(R.id.signature_function_bar);
        textSize = (TextView) findBaseViewById(R.id.signature_paint_size);
        textSizeSeekbar = (SeekBar) findBaseViewById(R.id.signature_paint_size_seekbar);

        color1 = findBaseViewById(R.id.signature_color_1);
        color2 = findBaseViewById(R.id.signature_color_2);
        color3 = findBaseViewById(R.id.signature_color_3);
        color4 = findBaseViewById(R.id.signature_color_4);
        color5 = findBaseViewById(R.id.signature_color_5);
        color6 = findBaseViewById(R.id.signature_color_6);

        color1_big = findBaseViewById(R.id.signature_color_1_big);
        color2_big = findBaseViewById(R.id.signature_color_2_big);
        color3_big = findBaseViewById(R.id.signature_color_3_big);
        color4_big = findBaseViewById(R.id.signature_color_4_big);
        color5_big = findBaseViewById(R.id.signature_color_5_big);
        color6_big = findBaseViewById(R.id.signature_color_6_big);

        // Every swatch and button routes to onClick, which tells them apart by view id.
        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        color5.setOnClickListener(this);
        color6.setOnClickListener(this);

        backImgBtn.setOnClickListener(this);
        cleanImgBtn.setOnClickListener(this);
        completeImgBtn.setOnClickListener(this);
        functionShowBtn.setOnClickListener(this);
        showLin.setOnClickListener(this);

        // Saved size s maps to progress s - 1 and label s, matching the listener below; the
        // default 5 gives progress 4 and label "5".
        paintSize = mPre.getInt("WriteSignature_maxSize", 5);
        textSize.setText("" + paintSize);
        // Called before the listener is attached, so restoring the progress does not fire
        // onProgressChanged or rewrite the preference.
        textSizeSeekbar.setProgress(paintSize - 1);
        //修改手写签名保存的笔宽
        textSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p becomes size p + 1, so progress 0 still gives a 1-wide pen; the size
                // is committed on every progress change, drags included.
                textSize.setText(progress + 1 + "");
                paintSize = progress + 1;
                mPre.edit().putInt("WriteSignature_maxSize", paintSize).commit();
                mSignaturePad.setPenSize(paintSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Defaults to flag 1, black; changeColorSmall also writes the flag back and gives the
        // color to the pad.
        painColorFlag = mPre.getInt("WriteSignature_painColorFlag", 1);
        changeColorSmall(painColorFlag);
    }

    private void initData(){
        // Built here, so loadDialogcancel's null check only matters before initData has run.
        loadDialog = new Dialog(this, R.style.loading_dialog);
        WaitingDialog.createCustomDialog(this, loadDialog);
        isSDK = getIntent().getBooleanExtra("isAZTPDFControlSDK", false);
        requestCodeSig = getIntent().getIntExtra("requestCodeSig", 5);
        LimitHeight = getIntent().getIntExtra("LimitHeight", 150);

        // Slides the function bar from one of its own heights above into place over 500 ms;
        // mHiddenAction runs the same path in reverse.
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

        // Applies the size restored in initView; the seekbar listener repeats this call on later
        // changes.
        mSignaturePad.setPenSize(paintSize);
    }

    /**
     * Makes all six small swatches visible and hides all six large ones, then for flag 1 to 6
     * swaps in that large swatch and picks its color. Any other flag leaves every small swatch
     * showing, keeps black, and still stores the flag.
     */
    private void changeColorSmall(int flag) {
        color1.setVisibility(View.VISIBLE);
        color2.setVisibility(View.VISIBLE);
        color3.setVisibility(View.VISIBLE);
        color4.setVisibility(View.VISIBLE);
        color5.setVisibility(View.VISIBLE);
        color6.setVisibility(View.VISIBLE);

        color1_big.setVisibility(View.GONE);
        color2_big.setVisibility(View.GONE);
        color3_big.setVisibility(View.GONE);
        color4_big.setVisibility(View.GONE);
        color5_big.setVisibility(View.GONE);
        color6_big.setVisibility(View.GONE);
        //获取颜色
        String color = "#000000";//默认颜色
        if (flag == 1) {
            color1.setVisibility(View.GONE);
            color1_big.setVisibility(View.VISIBLE);
            color = "#000000";
        } else if (flag == 2) {
            color2.setVisibility(View.GONE);
            color2_big.setVisibility(View.VISIBLE);
            color = "#fe0000";
        } else if (flag == 3) {
            color3.setVisibility(View.GONE);
            color3_big.setVisibility(View.VISIBLE);
            color = "#ff9900";
        } else if (flag == 4) {
            color4.setVisibility(View.GONE);
            color4_big.setVisibility(View.VISIBLE);
            color = "#66cc66";
        }  else if (flag == 5) {
            color5.setVisibility(View.GONE);
            color5_big.setVisibility(View.VISIBLE);
            color = "#3366ff";
        } else if (flag == 6) {
            color6.setVisibility(View.GONE);
            color6_big.setVisibility(View.VISIBLE);
            color = "#999999";
        }
        mPre.edit().putInt("WriteSignature_painColorFlag", flag).commit();
        //设置颜色
        mSignaturePad.setPenColor(Color.parseColor(color));
    }


    @Override
    public void onClick(View v) {
        // The checks are not chained with else, but each tests a different id, so one click runs
        // at most one branch.
        if (v.getId() == R.id.signature_back) {
            finish();
        }
        if (v.getId() == R.id.signature_clear_button) {
            // Handled by the pad's setCanvasCode(0); the saved size and color stay as they are.
            mSignaturePad.setCanvasCode(0);
        }
        if (v.getId() == R.id.signature_function_show_lin || v.getId() == R.id.signature_function_show_btn) {
            if (showBool) {
                functionShowBtn.setBackgroundResource(R.drawable.azt_signature_down_btn_setting);
                // A parent still draws a child that has a running animation, so setting INVISIBLE
                // right after startAnimation lets the slide-out play.
                functionRelative.startAnimation(mHiddenAction);
                functionRelative.setVisibility(View.INVISIBLE);
                showBool = false;
            } else {
                functionShowBtn.setBackgroundResource(R.drawable.azt_signature_upward_btn);
                functionRelative.startAnimation(mShowAction);
                functionRelative.setVisibility(View.VISIBLE);
                showBool = true;
            }
        }
        if (v.getId() == R.id.signature_completeButton) {
            // Checked on the main thread before any work, so an empty pad only shows a toast and
            // never opens the waiting dialog.
            if (!mSignaturePad.getHasDraw()) {
                ToastUtils.showToast(WritePenSignature.this, "没有签名，请签名");
                return;
            }
            // Shown before the worker starts; each path through run() sends message 1, and the
            // handler cancels the dialog for it.
            loadDialog.show();
                new Thread() {
                    @Override
                    public void run() {
                        // Cropping and encoding run off the main thread; their result reaches the
                        // handler only through the message bundle.
                        Bitmap signatureBitmap = mSignaturePad.clearBlank(0);
                        Message message = myHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        message.what = 1;
                        // The handler shows the reason only when the byte array is null, so the
                        // reason is set only on this branch.
                        if (signatureBitmap == null) {
                            bundle.putByteArray("signatureBitmap", null);
                            bundle.putString("reason", "没有签名，请签名");
                            message.setData(bundle);
                            myHandler.sendMessage(message);
                        } else {
                            // In SDK mode writeSmall takes the cropped Bitmap and LimitHeight, 150
                            // by default; otherwise the Bitmap is converted to bytes without
                            // shrinking.
                            if (isSDK) {
                                bundle.putByteArray("signatureBitmap", BitmapUtils.writeSmall(signatureBitmap, LimitHeight));
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                            } else {
                                bundle.putByteArray("signatureBitmap", BitmapUtils.convertBitmap2Bytes(signatureBitmap));
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                            }
                        }
                    }
                }.start();
        }
        if (v.getId() == R.id.signature_color_1) {
            changeColorSmall(1);
        }
        if (v.getId() == R.id.signature_color_2) {
            changeColorSmall(2);
        }
        if (v.getId() == R.id.signature_color_3) {
            changeColorSmall(3);
        }
        if (v.getId() == R.id.signature_color_4) {
            changeColorSmall(4);
        }
        if (v.getId() == R.id.signature_color_5) {
            changeColorSmall(5);
        }
        if (v.getId() == R.id.signature_color_6) {
            changeColorSmall(6);
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler binds
     * to that thread's looper and handleMessage may touch views.
     */
    Handler myHandler = new Handler() {
        // 重写消息处理函数
        public void handleMessage(Message msg) {
            // 判断发送的消息
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                byte[] byteArraySign = bundle.getByteArray("signatureBitmap");
                String reason = bundle.getString("reason");
                // Cancelled before either outcome, so after a failure the screen stays usable for
                // another try.
                loadDialogcancel();
                if (byteArraySign == null) {
                    ToastUtils.showToast(WritePenSignature.this, reason);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("handWrittenData", byteArraySign);
                    // The caller gets requestCodeSig as the result code and the bytes under
                    // "handWrittenData".
                    setResult(requestCodeSig, intent);
                    finish();
                }
            }
        }
    };

    /**
     * Cancels only a dialog that exists and is showing, so calling it twice or before initData
     * does nothing.
     */
    public void loadDialogcancel() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.cancel();
        }
    }
}
