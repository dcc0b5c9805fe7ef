/*
 * Activity screen that wires five buttons to navigation, a department dialog and a photo-source
 * popup, and holds static text helpers exercised by a plain Java main. Clicks arrive through
 * onViewClicked. Button 5 opens a PopupWindow that is built once and reused; its pick and capture
 * choices launch PhotoViedoFileUtil with request codes 4 and 22, and onActivityResult dispatches
 * on those same codes. Capturing stores the target path in imagePath first, so the result branch
 * can check that the file exists. The progress helpers do nothing until initControl has created
 * mProgress.
 */
package com.rallerel.oa.testdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.MainPresenter;
import com.rallerel.oa.R;
import com.rallerel.oa.ViewProbelmActivity;
import com.rallerel.oa.ui.loging_gesture.LoginActivity;
import com.rallerel.oa.other.Constants;
import com.oa.base.CusProgress;
import com.oa.baselibrary.PhotoViedoFileUtil;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectDialog;
import com.rallerel.oa.widget.wheel.ConvertUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

public class MainActivity01 extends AppCompatActivity {


    @BindView(R.id.toolbar_lefticon)
    ImageView mToolbarLefticon;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_righticon)
    ImageView mToolbarRighticon;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    EditText mIncludeEdittext;
    /**
     * Stays null until initControl runs; showProgress and dismissProgress check for null and do
     * nothing before then.
     */
    private CusProgress mProgress;
    /**
     * Inflated on the first showDialog call and then reused, together with mSortPopupWindow, on
     * later opens.
     */
    private FrameLayout mSortView;
    private Handler mHandler;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    private PopupWindow mSortPopupWindow;
    @BindView(R.id.button_1)
    Button button_1;
    @BindView(R.id.button_2)
    Button button_2;
    @BindView(R.id.button_3)
    Button button_3;

    /**
     * Set by the take-photo handler: photoId is a random UUID with its dashes removed (32 hex
     * characters), and imagePath is Constants.SD_PHOTO_IMG_PATH plus photoId plus ".jpg". The case
     * 22 branch of onActivityResult reads imagePath.
     */
    private String photoId;
    private String imagePath;
    private View mViewblank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_01);
        ButterKnife.bind(this);

        MainPresenter mainPresenter = new MainPresenter();

    }

    /**
     * Console check of the string helpers that can run without Android; it only prints results.
     */
    public static void main(String[] args) throws ParseException {
        String sss="3,4,5,";

        // String.split drops trailing empty strings, so "3,4,5," gives three tokens, [3, 4, 5],
        // not four.
        String[] toKens=sss.split(",");
        System.out.println(java.util.Arrays.toString(toKens));
        String resVal= "%s+%s-%s";

        // Each pass fills the leftmost remaining %s, so the three tokens turn "%s+%s-%s" into
        // "3+4-5". replaceFirst reads its replacement as regex replacement syntax, so a token
        // containing $ or a backslash is treated as a group reference or an escape.
        for (int i=0; i<toKens.length; i++){
            resVal = resVal.replaceFirst("%s", toKens[i]);
        }

        System.out.println(resVal.toString());
        // Drops the last two characters: "test.1" has length 6, so substring(0, 4) prints "test".
        System.out.println( "test.1".substring(0,"test.1".length()-2));

        System.out.println(""+ConvertUtil.dateToStringYMDHm(new Date()));
        System.out.println(""+ConvertUtil.dateToStringYMDHm(new Date(1543714130000l)));
        System.out.println(""+Html2Text(test));

    }
    /**
     * Removes tags, then collapses any run of the bracketed characters directly before a newline
     * into the newline alone, then deletes &nbsp; in any letter case. Unlike Html2Text, it keeps
     * the text inside script and style elements and does not trim. Example: "<p>a </p>\n" becomes
     * "a \n" after the first pass and "a\n" after the second. A null argument throws
     * NullPointerException.
     */
    public static String removeHTMLTag(String htmlStr) {
            String regEx_html = "</?[^>]*>";//定义html标签的正则表达式
            String regEx_space_s = "[ | ]*\\n";//去除多余的回车换行符
            String regex_nbsp = "(?i)&nbsp;";//去除多余空格
            htmlStr=htmlStr.replaceAll(regEx_html, "");
            htmlStr=htmlStr.replaceAll(regEx_space_s, "\n");
            htmlStr=htmlStr.replaceAll(regex_nbsp, "");
            return htmlStr;
    }
    /**
     * Works in a fixed order: whole script elements with their contents, then whole style
     * elements, then every remaining tag, then the entities, then a trim. Script and style must go
     * before the generic tag pass; otherwise only their tags would be dropped and the code or CSS
     * between them would stay. The block patterns are lazy, so each match ends at the nearest
     * closing tag. Example: "<style>p{}</style><b>Hi</b>&quot;" becomes "<b>Hi</b>&quot;", then
     * "Hi&quot;", then "Hi".
     */
    public static String Html2Text(String inputString) {
        String htmlStr = inputString; //含html标签的字符串
        // Returned unchanged if anything in the try throws; a null input makes matcher throw, so
        // the result is an empty string after the stack trace is printed.
        String textStr ="";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;
        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script> }
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style> }
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
            String regNbsp="&nbsp;";//空格

            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签

            // The entity is deleted, not turned into a space, so words separated only by &nbsp;
            // run together. Entities other than &nbsp; and &quot; stay as written.
            htmlStr =htmlStr.replace(regNbsp, "");

            // String.replace is literal and case-sensitive, so &QUOT; or &NBSP; survive here,
            // whereas removeHTMLTag matches &nbsp; in any case.
            String quot="&quot;";
            htmlStr =htmlStr.replace(quot, "");

            textStr=htmlStr.trim();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return textStr;
    }
    /**
     * Must run before showProgress or dismissProgress can have any effect.
     */
    public void initControl(){
        mHandler = new Handler();
        mProgress = new CusProgress(this);
    }

    /**
     * Shared handler for all five buttons; the binding class forwards every click here, and the
     * view id picks the branch.
     */
    @OnClick({R.id.button_1,R.id.button_2, R.id.button_3,R.id.button_4, R.id.button_5})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.button_1:
                break;
            case R.id.button_2:
                // Buttons 2 and 3 start their screens with an empty extras Bundle.
                mIntent = new Intent();
                Bundle bundle = new Bundle();
                mIntent.putExtras(bundle);
                mIntent.setClass(this, ViewProbelmActivity.class);
                startActivity(mIntent);
                break;
            case R.id.button_3:
                mIntent = new Intent();
                Bundle bundle2 = new Bundle();
                mIntent.putExtras(bundle2);
                mIntent.setClass(this, LoginActivity.class);
                startActivity(mIntent);
                break;
            case R.id.button_4:


                new DepartmentSelectDialog(this,true,false,false).show();
                break;
            case R.id.button_5:

                showDialog();


                break;
        }
    }
    /**
     * Shows a full-screen popup under anchor with pick, take and cancel choices. The child lookups
     * and listeners are redone on each call, and setOnClickListener replaces the earlier listener
     * rather than adding one.
     */
    private void showDialog() {
        if (mSortView == null) {
            // mToolbarMe only supplies layout parameters; with attachToRoot false the inflated
            // view is not added to the toolbar.
            mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout,mToolbarMe,false);
            // The final true makes the popup focusable, so it takes input focus while shown.
            mSortPopupWindow = new PopupWindow(mSortView, ActionBar. LayoutParams. MATCH_PARENT, ActionBar. LayoutParams.MATCH_PARENT, true);
        }

        // Zero offsets put the popup's top-left corner at the bottom-left of anchor.
        mSortPopupWindow.showAsDropDown(anchor,
                0,0);


        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        TextView choose = (TextView) mSortView.findViewById(R.id.tv_choose_photo);
        TextView take = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView cancel = (TextView) mSortView.findViewById(R.id.tv_cancel);

        // Tapping view_blank or cancel only closes the popup.
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 must match the case 4 branch of onActivityResult, which reads the
                // SELECTED_PHOTOS list.
                PhotoViedoFileUtil.pickPhoto(MainActivity01.this, 4);
                mSortPopupWindow.dismiss();
            }
        });
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imagePath is set before the camera starts because the code 22 result checks this
                // field, not the returned Intent, to see whether a photo was written.
                String localPath = Constants.SD_PHOTO_IMG_PATH;
                photoId = java.util.UUID.randomUUID().toString().replace("-",
                        "");
                String photoName = photoId + ".jpg";
                imagePath = localPath + photoName;
                PhotoViedoFileUtil.createMkdir(localPath);
                File file = new File(localPath, photoName);
                PhotoViedoFileUtil.takePhoto(MainActivity01.this, file, 22);
                mSortPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 1:
                try {
                    String imgPath = data.getStringExtra("filepath");
                    if (FileUtils.isFileExists(imgPath)){
                        LogUtils.d("上传文件",imgPath);
                    }else{
                        ToastUtils.showLong( "上传失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    ArrayList<String> imgPath = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first selected path is checked; an empty list, or a first entry
                    // that isImg rejects, is logged as a failure. A null list throws on size() and
                    // ends in the catch.
                    if (imgPath.size() == 0 || !PhotoViedoFileUtil.isImg(imgPath.get(0).toString())) {
                        LogUtils.d("选择照片","失败");
                    }else {
                        LogUtils.d(imgPath.get(0).toString());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 22:
                try {
                    // Shows a failure toast when no file exists at the stored path.
                    if (FileUtils.isFileExists(imagePath)){
                        LogUtils.d("拍照完成",imagePath);
                    }else{
                        ToastUtils.showLong( "拍照失败");
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shows only when not already showing, so repeated calls do not stack dialogs.
     */
    public void showProgress() {
        if (mProgress != null) {
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        }

    }
    /**
     * Dismisses only an existing dialog that is showing, so it can be called repeatedly.
     */
    public void dismissProgress() {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
    }
    /**
     * Sample markup for main's Html2Text call: HTML with inline style attributes, <br /> tags and
     * many &nbsp; entities, plus &quot; outside tags, so the output exercises both the tag pass
     * and the entity deletion.
     */
    private static String  test="<html>\n" +
            " <head></head>\n" +
            " <body>\n" +
            "  &quot;\n" +
            "  <p style=\"\\&quot;margin-top:\" 0px;=\"\" margin-bottom:=\"\" padding:=\"\" font-size:=\"\" 16px;=\"\" line-height:=\"\" 1.6;=\"\" word-break:=\"\" normal;\\\"=\"\">活动时间：2018年7月13—14日</p>\n" +
            "  <p style=\"\\&quot;margin-top:\" 0px;=\"\" margin-bottom:=\"\" padding:=\"\" font-size:=\"\" 16px;=\"\" line-height:=\"\" 1.6;=\"\" word-break:=\"\" normal;\\\"=\"\"><br />" +
            "活动地点：长沙学院天健体育场</p>\n" +
            "  <p style=\"\\&quot;margin-top:\" 0px;=\"\" margin-bottom:=\"\" padding:=\"\" font-size:=\"\" 16px;=\"\" line-height:=\"\" 1.6;=\"\" word-break:=\"\" normal;\\\"=\"\"><br />" +
            "运动会项目：<br />" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; 男子个人全能：“100M、实心球、沙包掷准、个人跳绳”或“1500M、实心球、沙包掷准、个人跳绳”<br />" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;女子个人全能：“100M、实心球、沙包掷准、个人跳绳”或“800M、实心球、沙包掷准、个人跳绳”<br />" +
            "&nbsp; &nbsp; &nbsp; &nbsp;团体项目：齐心协力、迎面接力、集体跳绳、波涛翻滚、南水北调、15&times;400M接力<br />" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;只要你能跑会跳，就可以在运动场上挥斥方遒，一展示例公司人风采。欢迎大家踊跃报名，为公司夺取荣誉。<br />" +
            "活动报名：RTX联系公共事务部王小明<br />" +
            "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;" +
            "</p>\n" +
            "  <p style=\"\\&quot;margin-top:\" 0px;=\"\" margin-bottom:=\"\" padding:=\"\" font-size:=\"\" 16px;=\"\" line-height:=\"\" 1.6;=\"\" word-break:=\"\" normal;=\"\" text-align:=\"\" right;\\\"=\"\">&nbsp; &nbsp; &nbsp; &nbsp;工会、公共事务部&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&nbsp;" +
            "</p>\n" +
            "  <p style=\"\\&quot;margin-top:\" 0px;=\"\" margin-bottom:=\"\" padding:=\"\" font-size:=\"\" 16px;=\"\" line-height:=\"\" 1.6;=\"\" word-break:=\"\" normal;=\"\" text-align:=\"\" right;\\\"=\"\"><span style=\"\\&quot;text-align:\" right;\\\"=\"\">2018年6月8日&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&nbsp;</span>" +
            "</p>\n" +
            "  <p><br />" +
            "</p>&quot;\n" +
            " </body>\n" +
            "</html>";
}
