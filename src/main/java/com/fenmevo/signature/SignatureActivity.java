/*
 * Lets the user draw a signature on a SignaturePad, choose one of nine pen colors and change
 * stroke thickness, then returns the drawing to the calling activity as PNG bytes. onCreate binds
 * the views, builds the two oval sizes and the color row, and applies the saved thickness; onClick
 * handles the clear, cancel, complete and thickness buttons. The thickness button starts
 * PaintSizeActivity, and its answer arrives in onActivityResult, which saves it and applies it to
 * the pad. Thickness lives in the private preferences file under "maxSize" with a default of 8, so
 * a chosen size carries over to later launches.
 */
package com.fenmevo.signature;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.signature.views.SignaturePad;
import com.esa2000.azt.handnote.PaintSizeActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;

import org.ebookdroid.ui.viewer.HintMessage;

public class SignatureActivity extends Activity implements View.OnClickListener{
    private SignaturePad mSignaturePad;
    private Button mClearButton;
    private LinearLayout cancelButton;
    private LinearLayout completeButton;
    private Button color_button;
    private Button thickness_button;
    private LinearLayout color_group;
    private LinearLayout selectColorLinear;
    private View Oval000000;
    private View Ovalff0000;
    private View Ovalff9600;
    private View Ovalffff00;
    private View Oval00ff00;
    private View Oval00ff96;
    private View Oval0000ff;
    private View Ovalff00ff;
    private View Oval8F8F8F;
    private View OvalSelected;
    /**
     * Ten opaque ARGB values, each with alpha byte 0xff; some repeat, for example 0xff0A9341
     * appears twice.
     */
    public int[] styleColors={
            Color.BLACK,
            0xff4491DF, //蓝色
            0xffBE3522, //红色
            0xff0A9341, //绿色
            0xff00BFFF, //蓝色
            0xff0A9341, //绿色
            0xff27408B, //蓝色
            0xffCD6600, //橙色
            0xff53868B, //蓝色
            0xffA020F0  //紫色
    };
    /**
     * Handle to the preferences file; it is fetched again before each read or write of "maxSize".
     */
    SharedPreferences mPre = null;
    /**
     * Lp is the normal size for unselected color ovals and LpBig the enlarged size that marks the
     * selected one.
     */
    private LinearLayout.LayoutParams Lp;
    private LinearLayout.LayoutParams LpBig;

    /**
     * Name of the private preferences file; the only key this class reads or writes in it is
     * "maxSize".
     */
    private static String DATASTORAGE_Preference_FILE_NAME="preferenceTest";

    /**
     * Slide animations of 500 ms each, built in onCreate.
     */
    private TranslateAnimation mHiddenAction, mShowAction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.azt_signature_activity);
        mPre=getSharedPreferences(DATASTORAGE_Preference_FILE_NAME, MODE_PRIVATE);
        color_group = (LinearLayout) findViewById(R.id.color_group);
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        mClearButton = (Button) findViewById(R.id.clear_button);
        thickness_button =(Button)findViewById(R.id.thickness_button);
        cancelButton = (LinearLayout) findViewById(R.id.cancelButton);
        completeButton = (LinearLayout) findViewById(R.id.completeButton);
        mClearButton.setOnClickListener(this);
        thickness_button.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // Both layout params must exist before createColorLinear runs, because createOval and the
        // color listeners assign these objects to the ovals; building them later would leave the
        // ovals with null params.
        LpBig =new LinearLayout.LayoutParams(
                (int)this.getResources().getDimension(R.dimen.color_circle_size),
                (int)this.getResources().getDimension(R.dimen.color_circle_size));
        LpBig.gravity= Gravity.CENTER;
        Lp = new LinearLayout.LayoutParams(
                (int)this.getResources().getDimension(R.dimen.color_circle_size1),
                (int)this.getResources().getDimension(R.dimen.color_circle_size1));
        Lp.gravity= Gravity.CENTER;
        // RELATIVE_TO_SELF makes the distance the view's own height, so mShowAction slides a view
        // up from one height below into place and mHiddenAction slides it down by one height.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,  //fromYDelta
                Animation.RELATIVE_TO_SELF, 0); //toYDelta
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(500);
        createColorLinear();
        mPre=getSharedPreferences(DATASTORAGE_Preference_FILE_NAME, MODE_PRIVATE);
        // Min width is a third of the max by integer division, so the default 8 gives a min of 2
        // and a max of 8.
        int maxSize=mPre.getInt("maxSize",8);
        mSignaturePad.setMinWidth(maxSize/3);
        mSignaturePad.setMaxWidth(maxSize);
        // Keeps the clear button enabled only while the pad holds strokes: onSigned enables it and
        // onClear disables it; onStartSigning does nothing.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mClearButton.setEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if, but the ids differ, so at most one branch runs per
        // click; oval taps never reach this method because their listeners are replaced in
        // createColorLinear.
        if (v.getId() == R.id.cancelButton) {
            finish();
        }
        if (v.getId() == R.id.clear_button) {
            mSignaturePad.clear();
        }
        if(v.getId()==R.id.completeButton){
            // A null bitmap from the pad is treated as no signature: a hint is shown and the
            // activity stays open.
            Bitmap billCaptureMapNew = mSignaturePad.getSignatureBitmap();   //画笔内容转成bitmap
            if(billCaptureMapNew == null){
                HintMessage.presentation(this,"你没有签名，请签名");
            }else{
                Intent localIntent = new Intent();
                // The extra holds the PNG bytes from convertBitmap2Bytes, not the Bitmap object.
                localIntent.putExtra("handWrittenData", convertBitmap2Bytes(billCaptureMapNew)); //装载内容，一个是类型，一个是数据
                // The caller must check result code 5; this is not RESULT_OK, which is -1.
                setResult(5, localIntent); // 好比一个连接两个activity的通道
                finish(); // 结束后会最终调用到Activiy的onActivityResult方法中
            }
        }
        if(v.getId()==R.id.thickness_button){ //如果点击了粗细按钮
            mPre=getSharedPreferences(DATASTORAGE_Preference_FILE_NAME, MODE_PRIVATE);
            int maxSize=mPre.getInt("maxSize",8);
            // A stored 0 is replaced with 8 so PaintSizeActivity never receives a zero size.
            if(maxSize==0) maxSize=8;
            Intent intent_=new Intent();
            intent_.setClass(this, PaintSizeActivity.class);
            intent_.putExtra("maxSize",maxSize);                        //设置粗细度
            // Request code 0; onActivityResult ignores the request code and acts only on result
            // code 1.
            startActivityForResult(intent_,0);
        }
    }

    /**
     * 颜色选择按钮 事件监听
     */
    public void createColorLinear(){
        // The null check makes repeated calls add nothing, so color_group never gets duplicate
        // ovals.
        if(Oval000000==null){
            // Black is created enlarged, so it starts as the selected oval; the other eight start
            // at normal size.
            Oval000000 = createOval(1,"#000000",true);
            Ovalff0000 = createOval(2,"#ff0000",false);
            Ovalff9600 = createOval(3,"#ff9600",false);
            Ovalffff00 = createOval(4,"#ffff00",false);
            Oval00ff00 = createOval(5,"#00ff00",false);
            Oval00ff96 = createOval(6,"#00ff96",false);
            Oval0000ff = createOval(7,"#0000ff",false);
            Ovalff00ff = createOval(8,"#ff00ff",false);
            Oval8F8F8F = createOval(9,"#8F8F8F",false);
            // These registrations are overwritten below, since a View holds a single
            // OnClickListener; oval taps run the anonymous listeners, not this class's onClick.
            Oval000000.setOnClickListener(this);
            Ovalff0000.setOnClickListener(this);
            Ovalff9600.setOnClickListener(this);
            Ovalffff00.setOnClickListener(this);
            Oval00ff00.setOnClickListener(this);
            Oval00ff96.setOnClickListener(this);
            Oval0000ff.setOnClickListener(this);
            Ovalff00ff.setOnClickListener(this);
            Oval8F8F8F.setOnClickListener(this);
            // The addView order sets the order of the ovals inside color_group.
            color_group.addView(addColorView(Oval000000));
            color_group.addView(addColorView(Ovalff0000));
            color_group.addView(addColorView(Ovalff9600));
            color_group.addView(addColorView(Ovalffff00));
            color_group.addView(addColorView(Oval00ff00));
            color_group.addView(addColorView(Oval00ff96));
            color_group.addView(addColorView(Oval0000ff));
            color_group.addView(addColorView(Ovalff00ff));
            color_group.addView(addColorView(Oval8F8F8F));
            // 黑色
            Oval000000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#000000"));
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 红色
            Ovalff0000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#ff0000"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 橙色
            Ovalff9600.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#ff9600"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 黄色
            Ovalffff00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#ffff00"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 绿色
            Oval00ff00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#00ff00"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 白绿色
            Oval00ff96.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#00ff96"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 蓝色
            Oval0000ff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#0000ff"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 紫色
            Ovalff00ff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#ff00ff"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Oval8F8F8F.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }
            });
            // 灰色
            Oval8F8F8F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.setPenColor(Color.parseColor("#8F8F8F"));
                    Oval000000.setLayoutParams(Lp);
                    Ovalff0000.setLayoutParams(Lp);
                    Ovalff9600.setLayoutParams(Lp);
                    Ovalffff00.setLayoutParams(Lp);
                    Oval00ff00.setLayoutParams(Lp);
                    Oval00ff96.setLayoutParams(Lp);
                    Oval0000ff.setLayoutParams(Lp);
                    Ovalff00ff.setLayoutParams(Lp);
                    v.setLayoutParams(LpBig);
                }

            });
        }
    }

    /**
     * Wraps an oval in a centered LinearLayout so each oval sits in the middle of its share of
     * color_group, whatever its current size.
     */
    public LinearLayout addColorView(View view){
        LinearLayout lLinear= new LinearLayout(this);
        // Weight 1 gives each wrapper an equal share of color_group.
        LinearLayout.LayoutParams layoutparams =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1f);
        layoutparams.gravity=Gravity.CENTER;
        lLinear.setGravity(Gravity.CENTER);
        lLinear.setLayoutParams(layoutparams);
        lLinear.addView(view);
        return lLinear;
    }
    /**
     * Builds a plain View whose background is a filled oval in strColor; ifselected picks LpBig or
     * Lp. Because ifselected is a boxed Boolean, a null value would throw when unboxed in the if.
     */
    public View createOval(int id,String strColor,Boolean ifselected){
        View view=new View(this);
        if(ifselected)
            view.setLayoutParams(LpBig);
        else
            view.setLayoutParams(Lp);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        // Color.parseColor accepts strings like "#8F8F8F" and throws IllegalArgumentException for
        // malformed ones.
        background.getPaint().setColor(Color.parseColor(strColor));
        StateListDrawable stateDrawable = new StateListDrawable();
        // The enabled state and the empty state set map to the same drawable, so the oval looks
        // the same whether or not it is enabled; new int[0] matches any state.
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, background);
        stateDrawable.addState(new int[0], background);
        view.setBackground(stateDrawable);
        // Every oval gets the same tag value 1.
        view.setTag(1);
        return view;
    }

    /**
     * Encodes the bitmap as PNG in memory and returns the bytes; a null bitmap throws at getWidth.
     */
    public static byte[] convertBitmap2Bytes(Bitmap bm) {
        byte[] result = null;
        // Pixel count, for example 600 × 300 = 180000; it is used only as the BufferedOutputStream
        // buffer size.
        int size = bm.getWidth() * bm.getHeight();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(byteArrayOutputStream, size);
        // PNG is lossless, so the quality argument 100 does not change the output; compress writes
        // straight into byteArrayOutputStream, so toByteArray returns the complete image.
        bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);//将图片压缩到流中
        result = byteArrayOutputStream.toByteArray();
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from PaintSizeActivity is acted on; in that case data must be
        // non-null and carry its extras, or the next line throws.
        if (resultCode == 1){
            int maxSize=data.getExtras().getInt("maxSize");
            // Same fallback as the thickness button: a returned 0 becomes 8.
            if(maxSize==0) maxSize=8;
            mPre=getSharedPreferences(DATASTORAGE_Preference_FILE_NAME, MODE_PRIVATE);
            // commit writes synchronously, so the next onCreate reads the new size; the widths are
            // then applied at once, for example 12 gives a min of 4 and a max of 12.
            mPre.edit().putInt("maxSize",maxSize).commit();
            mSignaturePad.setMinWidth(maxSize/3);
            mSignaturePad.setMaxWidth(maxSize);
        }
    }
}
