/*
 * A screen that lists saved server entries, lets the user pick, edit, add or delete one, and
 * applies the chosen entry as the app's host. The entries and the chosen index live together in
 * one ServerEntity that is stored as JSON under the "serveraddress" preference. Every change
 * rewrites that JSON, and it is read back at start and after returning from
 * SetServeraddressActivity. Applying or clearing a choice writes "hosturl", saves the AppConfig
 * URL and restarts the IM config load.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.bridge.ImDataLoadService;
import com.rallerel.message.sk.weichat.AppConfig;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.ui.loging_gesture.slidingmenu.ServerAddressAdapter;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseServeraddressActivity extends BaseLifeActivity {


    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.rv_choose_serveraddress)
    RecyclerView mRvChooseServeraddress;
    @BindView(R.id.bt_ensure)
    Button mButton;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;

    /**
     * mlist is the same list object that mServerEntity holds after loading. Removals therefore
     * change both, and the adapter is then handed that list again.
     */
    private ServerAddressAdapter mMyAdapter;
    List<ServerEntity.Serverbean> mlist = new ArrayList<>();
    private ServerEntity mServerEntity = new ServerEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_serveraddress_layout);
        ButterKnife.bind(this);
        // The stored data must be loaded before initControl, because initControl gives the adapter
        // mlist and the chosen position.
        getLocalData();

        initControl();
        getNetData();
    }

    /**
     * 从本地获取数据
     */
    private void getLocalData() {

        // An empty string means nothing is stored: the "no data" panel is shown and the confirm
        // button is hidden, while mlist and mServerEntity keep their defaults.
        String serverjson = SPUtils.getInstance().getString("serveraddress");
        if (!"".equals(serverjson)) {
            mServerEntity = MGson.newGson().fromJson(serverjson, ServerEntity.class);
            mlist = mServerEntity.getServerbeans();
            Llnodata.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            Llnodata.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
        }

    }

    private void initControl() {

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        mRvChooseServeraddress.setLayoutManager(wrapContentLinearLayoutManager);
        mMyAdapter = new ServerAddressAdapter(mlist,this);
        // The adapter is told which row is selected, using the index saved in the stored entity.
        mMyAdapter.setPosition(mServerEntity.getChoosedPosition());

        mRvChooseServeraddress.setAdapter(mMyAdapter);

        mMyAdapter.setOnClickListener(new ServerAddressAdapter.OnClickListener() {
            @Override
            public void onMenuClick(int position, boolean wasChecked) {
                // Delete removes the row, then fixes the chosen index so it still points to the
                // same entry. For example, with chosen 3 and row 1 deleted, chosen becomes 2.
                // Deleting the chosen row itself sets -1 and clears the host settings.
                mlist.remove(position);
                if(mServerEntity.getChoosedPosition() == position){
                    mServerEntity.setChoosedPosition(-1);
                    SPUtils.getInstance().put("hosturl","");
                    AppConfig.saveConfigUrl(mActivity,"");
                    ImDataLoadService.startLoadConfig(Utils.getApp());
                } else if (mServerEntity.getChoosedPosition() > position) {
                    mServerEntity.setChoosedPosition(mServerEntity.getChoosedPosition() - 1);
                }
                mMyAdapter.setPosition(mServerEntity.getChoosedPosition());
                // After the index is adjusted, the list and index are saved together so the stored
                // JSON stays consistent.
                mServerEntity.setServerbeans(mlist);
                String json = MGson.newGson().toJson(mServerEntity);
                SPUtils.getInstance().put("serveraddress", json);

                LogUtils.d("删除" + json);

                mMyAdapter.updateData(mlist);
            }

            @Override
            public void onContentClick(int position) {
                // Edit opens SetServeraddressActivity with "isedit" true and the row index, and
                // onActivityResult then reloads the stored list.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isedit",true);
                bundle.putInt("index",position);
                intent.putExtras(bundle);
                intent.setClass(ChooseServeraddressActivity.this, SetServeraddressActivity.class);
                startActivityForResult(intent,0);
            }
        });

        mMyAdapter.setOnCheckListener(new ServerAddressAdapter.OnCheckListener() {
            @Override
            public void onCheckPosition(int position) {
                // Checking a row only saves it as the choice; the host is applied when the confirm
                // button is pressed.
                mServerEntity.setChoosedPosition(position);
                String json = MGson.newGson().toJson(mServerEntity);
                SPUtils.getInstance().put("serveraddress", json);
            }
        });

        mRvChooseServeraddress.setAdapter(mMyAdapter);
        mRvChooseServeraddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change tells the adapter to drop its open-menu reference.
                mMyAdapter.setScrollingMenu(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title,R.id.bt_ensure})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The same handler serves back, add (the right toolbar title, which opens
        // SetServeraddressActivity with no extras) and confirm.
        if (id == R.id.toolbar_lefttitle) {
            finish();
        } else if (id == R.id.toolbar_right_title) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            intent.putExtras(bundle);
            intent.setClass(this, SetServeraddressActivity.class);
            startActivityForResult(intent,0);
        } else if (id == R.id.bt_ensure) {
            String choosedServerAddress = mServerEntity.toString();
            LogUtils.d("choosed Serveraddress",choosedServerAddress);
            int position = mServerEntity.getChoosedPosition();
            // -1 means no entry is chosen, so a toast is shown and nothing is applied.
            if(position == -1){
                MgToastUtil.showText("还没有选择");
                return;
            }
            String choosedaddress  = mServerEntity.getServerbeans().get(position).getServerAddress() + ":" + mServerEntity.getServerbeans().get(position).getPort();
            SPUtils.getInstance().put("hosturl",choosedaddress);
            AppConfig.saveConfigUrl(mActivity,choosedaddress);
            ImDataLoadService.startLoadConfig(Utils.getApp());
            finish();

        }
    }

    private void toNextPage() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The store is reloaded whatever the request and result codes are, because the edit screen
        // saves its changes there.
        String serverjson = SPUtils.getInstance().getString("serveraddress");
        if (!"".equals(serverjson)) {
            mServerEntity = MGson.newGson().fromJson(serverjson, ServerEntity.class);
            mlist = mServerEntity.getServerbeans();
            Llnodata.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            Llnodata.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
        }

        mServerEntity = MGson.newGson().fromJson(serverjson, ServerEntity.class);

        // When nothing usable was parsed, the method returns early and the adapter keeps showing
        // its previous rows.
        if (mServerEntity == null || mServerEntity.getServerbeans() == null || mServerEntity.getServerbeans().size() == 0) {
                return;
        }
        // The adapter gets the freshly parsed list; mlist now points to the new entity's list, so
        // later deletes work on this data.
        mlist = mServerEntity.getServerbeans();
        mMyAdapter.updateData(mlist);
        LogUtils.d("返回来了");
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getNetData() {

    }

    private void showDialog() {
    }
}
