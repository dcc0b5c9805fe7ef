/*
 * Lets the user add a server entry (address, port, note) or edit one, keeping every entry in a
 * single JSON string stored under the "serveraddress" key through SPUtils. onCreate binds the
 * views, then getLocalData reads the "isedit" and "index" intent extras. In edit mode it parses
 * the stored JSON into a ServerEntity and fills the three fields from the entry at that index. On
 * save, address and port must be non-empty and the address gets a scheme from addHttp. The whole
 * entity is then serialized with MGson, written back under the same key, and the screen finishes
 * with result 0.
 */
package com.rallerel.oa.loging_gesture;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.lib_mgson.MGson;

import java.util.ArrayList;
import java.util.List;

public class SetServeraddressActivity extends AppCompatActivity {


    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.et_serveraddress)
    EditText mEtServeraddress;
    @BindView(R.id.et_port)
    EditText mEtPort;
    @BindView(R.id.et_note)
    EditText mEtNote;


    /**
     * Set once from the "isedit" extra; on save it chooses between changing mServerbean in place
     * and appending a new entry.
     */
    private boolean mIsedit;
    private int mIndex;
    /**
     * Holds the whole parsed list in edit mode. mServerbean is one element of its list, so
     * serializing this object after changing mServerbean writes the edit.
     */
    private ServerEntity mEditServerEntity;

    private ServerEntity.Serverbean mServerbean;
    /**
     * Entries waiting to be appended. Each add-mode save adds one entry here before the list is
     * merged into the stored one.
     */
    List<ServerEntity.Serverbean> mList = new ArrayList<>();

    private CusProgress mProgress;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_serveraddress_layout);
        ButterKnife.bind(this);

        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {

        mIsedit = getIntent().getBooleanExtra("isedit",false);
        if (mIsedit){
            // The index must point into the stored list, or get(mIndex) below throws; it defaults
            // to 0 when the extra is absent.
            mIndex = getIntent().getIntExtra("index", 0);
            // SPUtils returns "" for a missing key; the add path relies on that at the "".equals
            // check.
            String serverseraddress = SPUtils.getInstance().getString("serveraddress");
            mEditServerEntity = MGson.newGson().fromJson(serverseraddress, ServerEntity.class);
            mServerbean = mEditServerEntity.getServerbeans().get(mIndex);
            mEtPort.setText(mServerbean.getPort());
            mEtNote.setText(mServerbean.getNote());
            mEtServeraddress.setText(mServerbean.getServerAddress());
        }

    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);


    }

    private void getNetData() {



    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                // Back and save both return result 0, so a caller cannot tell them apart by result
                // code.
                setResult(0);
                finish();
                break;
            case R.id.bt_save:
                // The address is checked first, so if both fields are empty only the address toast
                // shows; the note is optional.
                if(StringUtils.isEmpty(mEtServeraddress.getText().toString())){
                    ToastUtils.showShort("服务器地址必填");
                    return;
                }

                if(StringUtils.isEmpty(mEtPort.getText().toString())){
                    ToastUtils.showShort("端口地址必填");
                    return;
                }
                if (mIsedit){
                    mServerbean.setNote(mEtNote.getText().toString());
                    mServerbean.setPort(mEtPort.getText().toString());
                    mServerbean.setServerAddress(addHttp(mEtServeraddress.getText().toString(),false));// 是否https

                    // Serializing the parent entity, not the bean, keeps every other stored entry
                    // and the edit's position in the list.
                    String serserver = MGson.newGson().toJson(mEditServerEntity);

                    SPUtils.getInstance().put("serveraddress",serserver);
                    ToastUtils.showShort("保存成功");

                    setResult(0);
                    finish();
                }else{
                    String serverseraddress = SPUtils.getInstance().getString("serveraddress");
                    try{
                        ServerEntity.Serverbean serverbean1 = new ServerEntity.Serverbean();
                        serverbean1.setServerAddress(addHttp(mEtServeraddress.getText().toString(),false));// 是否https
                        serverbean1.setPort(mEtPort.getText().toString());
                        serverbean1.setNote(mEtNote.getText().toString());
                        // The new entry goes into mList before the branch, so both branches save
                        // it.
                        mList.add(serverbean1);

                        // Nothing stored yet: the new entity's list is exactly mList.
                        if ("".equals(serverseraddress)){
                            ServerEntity serverEntity = new ServerEntity();
                            serverEntity.setServerbeans(mList);
                            String json = MGson.newGson().toJson(serverEntity);
                            LogUtils.d("myjson " + json);
                            SPUtils.getInstance().put("serveraddress",json);
                        }else{
                            // Otherwise the stored list is parsed and mList is appended at its
                            // end, so new entries follow existing ones.
                            ServerEntity serverEntity1 = MGson.newGson().fromJson(serverseraddress, ServerEntity.class);
                            List<ServerEntity.Serverbean> serverbeans1 = serverEntity1.getServerbeans();
                            serverbeans1.addAll(mList);
                            String json = MGson.newGson().toJson(serverEntity1);
                            SPUtils.getInstance().put("serveraddress",json);
                            LogUtils.d("myjson_save " + json);
                        }
                        ToastUtils.showShort("保存成功");

                        setResult(0);
                        finish();

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }




                break;
        }
    }

    public  String addHttp(String url,boolean isOpenHttp){
        if (!url.contains("http://") && !url.contains("https://")){
            if (isOpenHttp){
                url = "http://" + url;
            }else{
                url = "https://" + url;
            }


        }
        return url;
    }







    private void showDialog() {
    }

    private void toNextPage() {
    }
}
