/*
 * Lets the user add a server entry (address, port, note) or edit one already saved, keeping the
 * whole list as one JSON string under the preferences key "serveraddress". On create, getLocalData
 * reads the "isedit" and "index" intent extras. In edit mode it parses the stored list and fills
 * the three fields from the chosen entry. The save click then either rewrites that edited list or
 * appends a new entry to the stored one. Both save paths pass the address through addHttp, set
 * result 0 and finish.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.os.Bundle;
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
import com.rallerel.oa.R;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置服务器地址
 */
public class SetServeraddressActivity extends BaseLifeActivity {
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
    @BindView(R.id.bt_save)
    Button mBtSave;

    /**
     * Holds the entry built on save. In add mode this list either becomes the stored list itself
     * or is appended to the parsed one.
     */
    List<ServerEntity.Serverbean> mList = new ArrayList<>();
    /**
     * The entry being edited. It is an element of mEditServerEntity's list, so setting its fields
     * changes what is serialised from that entity.
     */
    private ServerEntity.Serverbean mServerbean;
    private boolean mIsedit;
    private ServerEntity mEditServerEntity;
    /**
     * Position of the entry to edit in the stored list, taken from the "index" extra with a
     * default of 0.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_serveraddress_layout);
        // Binding must come before getLocalData, which writes into the bound EditTexts.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {

    }

    private void getLocalData() {
        mIsedit = getIntent().getBooleanExtra("isedit", false);
        // Only edit mode reads preferences here. In add mode the fields start blank and the stored
        // list is read on save instead.
        if (mIsedit) {
            mIndex = getIntent().getIntExtra("index", 0);
            String json = SPUtils.getInstance().getString("serveraddress");
            mEditServerEntity = MGson.newGson().fromJson(json, ServerEntity.class);
            // Example: with three saved entries and index 1, the second entry's port, note and
            // address fill the fields.
            mServerbean = mEditServerEntity.getServerbeans().get(mIndex);
            mEtPort.setText(mServerbean.getPort());
            mEtNote.setText(mServerbean.getNote());
            mEtServeraddress.setText(mServerbean.getServerAddress());

        }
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
                // Back in the toolbar finishes with result 0 without saving, the same result code
                // a successful save uses.
                setResult(0);
                finish();
                break;
            case R.id.bt_save:
                // Address and port are required, and an empty value stops the save before any
                // preference is touched. The note may stay empty.
                if (StringUtils.isEmpty(mEtServeraddress.getText().toString())) {
                    MgToastUtil.showText("服务器地址必填");
                    return;
                }
                if (StringUtils.isEmpty(mEtPort.getText().toString())) {
                    MgToastUtil.showText("端口地址必填");
                    return;
                }
                if (mIsedit) {
                    // Editing changes the entry object in place and re-serialises the whole
                    // entity, so the other entries and their order are kept.
                    mServerbean.setNote(mEtNote.getText().toString());
                    mServerbean.setPort(mEtPort.getText().toString());
                    mServerbean.setServerAddress(addHttp(mEtServeraddress.getText().toString(),false));
                    String json = MGson.newGson().toJson(mEditServerEntity);
                    SPUtils.getInstance().put("serveraddress", json);
                    MgToastUtil.showText("保存成功");
                    setResult(0);
                    finish();
                    return;
                }
                // In add mode an empty stored string is taken to mean there is no list yet.
                String json = SPUtils.getInstance().getString("serveraddress");
                try {
                    ServerEntity.Serverbean serverbean = new ServerEntity.Serverbean();
                    serverbean.setServerAddress(addHttp(mEtServeraddress.getText().toString(),false));
                    serverbean.setPort(mEtPort.getText().toString());
                    serverbean.setNote(mEtNote.getText().toString());
                    mList.add(serverbean);
                    ServerEntity serverEntity_new;
                    // With nothing saved yet, mList becomes the list of a new entity, so the first
                    // saved entry sits at index 0.
                    if ("".equals(json)) {
                        serverEntity_new = new ServerEntity();
                        serverEntity_new.setServerbeans(mList);
                        String myjson = MGson.newGson().toJson(serverEntity_new);
                        LogUtils.d("myjson " + myjson);
                        SPUtils.getInstance().put("serveraddress", myjson);

                    } else {
                        // Otherwise the new entry is appended at the end of the parsed list, so
                        // indices of existing entries used by edit mode still point at the same
                        // entries.
                        ServerEntity serverEntity_old = MGson.newGson().fromJson(json, ServerEntity.class);
                        serverEntity_old.getServerbeans().addAll(mList);
                        String myjson = MGson.newGson().toJson(serverEntity_old);
                        SPUtils.getInstance().put("serveraddress", myjson);
                        LogUtils.d("myjson_save " + myjson);

                    }
                    MgToastUtil.showText("保存成功");
                    setResult(0);
                    finish();

                } catch (Exception e) {
                    // An exception while building or saving is only printed. The activity then
                    // stays open and no toast is shown.
                    e.printStackTrace();
                }
                break;
        }
    }


    public String addHttp(String str, boolean useHttp) {
        if (!str.contains("http://") && !str.contains("https://")) {
            str = useHttp ? "http://" + str : "https://" + str;
        }
        return str;
    }

    private void showDialog() {

    }

    private void toNextPage() {

    }
}
