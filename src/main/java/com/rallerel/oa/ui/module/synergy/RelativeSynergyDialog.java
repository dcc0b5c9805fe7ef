/*
 * Shows a full-screen list of approval items fetched from the server, lets the user tick several,
 * and hands the ticked ones to an OnEnsureListener when confirm is pressed. onCreate binds the
 * views, sets up the adapter and listeners, then starts the request. The response is parsed on the
 * network callback thread, and the list is then shown through a Handler on the thread that created
 * the dialog. Check changes rebuild currentChoosedList and update the button count. A row tap
 * opens either a web page or a detail screen for that item.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RelativeSynergyDialog extends Dialog {
    private LinearLayout contentView;
    Context mContext;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.bt_ensure)
    Button mBtEnsure;

    private RelativeSynergyAdapter mAdapter;
    /**
     * Replaced by each parsed response. The adapter copies its items, but the bean objects are
     * shared, so check states set in the adapter can be read here.
     */
    private List<SynergListBean> currentList = new ArrayList<>();
    /**
     * Created in initControl on the thread running onCreate, so Runnables posted from the network
     * callback run on that thread.
     */
    private Handler mHandler;

    public RelativeSynergyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog02);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.relative_synergy_layout, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initControl();
        // initControl must come first because the response handler uses mHandler and mAdapter.
        getNetData();
    }

    /**
     * Rebuilt on every check change, so it holds only the beans that are checked at that moment.
     */
    private List<SynergListBean> currentChoosedList = new ArrayList<>();

    private void initControl() {
        mHandler = new Handler();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRvSynergy.setLayoutManager(manager);
        mAdapter = new RelativeSynergyAdapter(getContext(), new ArrayList<>());
        mRvSynergy.setAdapter(mAdapter);
        mAdapter.setOnCheckListener(new RelativeSynergyAdapter.onCheckListener() {
            @Override
            public void onChecked() {
                // Recomputes the whole selection from currentList instead of adding or removing
                // one item. For example, ticking two rows and then unticking one leaves one bean,
                // and the button reads 确认 (1).
                currentChoosedList.clear();
                for (SynergListBean synergListBean : currentList) {
                    if (synergListBean.isChecked()) currentChoosedList.add(synergListBean);
                }
                setBtEnsureText(currentChoosedList.size() + "");
            }
        });
        mAdapter.setItemClikListener(new RelativeSynergyAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes currentList, which holds the same items in the same order as
                // the adapter's list after updateData.
                SynergListBean synergListBean1 = currentList.get(position);
                // a_type "3" opens the item's url in ThirdWebViewActivity. Any other value, null
                // included, opens SynergDetailActivity with the item id and mTabPosition 4.
                if ("3".equals(synergListBean1.getA_type())) {
                    bundle.putString("url", synergListBean1.getUrl());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ThirdWebViewActivity.class);
                    mContext.startActivity(intent);
                } else {
                    bundle.putInt("mTabPosition", 4);
                    bundle.putString("id", synergListBean1.getId());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SynergDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void getNetData() {
        Map<String, String> mapParams = new HashMap<>();
        // Asks for type create. Only data.create_list.list of the reply is used below.
        mapParams.put("type", "create");

        Util.addTestParam(mapParams);
        OkHttpUtil.post(Util.getHost() + "/api/approval/getList", mapParams, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Any status other than 200 closes the body unread and stops with a failure toast,
                // leaving the views unchanged.
                if (code != 200) {
                    response.body().close();
                    ToastUtils.showLong("请求失败");
                    return;
                }
                String string = response.body().string();
                // When processNetLog returns false, this method stops without touching currentList
                // or the views.
                if (!Util.processNetLog(string, mContext)) return;
                SynergListEntity mNewEntity = MGson.newGson().fromJson(string, SynergListEntity.class);
                // Assigned on the network thread and read later by the posted Runnable and by the
                // listeners. A missing data or create_list object in the JSON makes this line
                // throw a NullPointerException.
                currentList = mNewEntity.getData().getCreate_list().getList();
                // View changes are posted through mHandler because this callback does not run on
                // the thread that owns the views.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null or empty list shows the no-data layout in place of the
                            // RecyclerView.
                            if (currentList == null || currentList.size() == 0) {
                                Llnodata.setVisibility(View.VISIBLE);
                                mRvSynergy.setVisibility(View.GONE);
                            } else {
                                Llnodata.setVisibility(View.GONE);
                                mRvSynergy.setVisibility(View.VISIBLE);
                            }
                            // Mode 2 makes the adapter hide every row's tag image. With a null
                            // list, addAll inside updateData throws, and the catch below logs it.
                            mAdapter.updateData(currentList,2);

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.d("崩溃");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        // Applied after super.show(), once the window exists. Width and height both fill the
        // screen, with the dialog anchored to the bottom.
        super.show();
        //设置窗口宽高
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.bt_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                dismiss();
                break;
            case R.id.bt_ensure:
                // Hands over the live currentChoosedList, not a copy, then dismisses.
                mOnEnsureListener.onItemClik(mBtEnsure, currentChoosedList);
                dismiss();
                break;
        }
    }

    public void setBtEnsureText(String text) {
        // Puts the selected count into the label. For example, text "3" gives 确认 (3).
        this.mBtEnsure.setText(String.format("确认 (%s)", text));
    }

    /**
     * Default no-op so pressing confirm works before setOnEnsureListener is called.
     */
    private OnEnsureListener mOnEnsureListener = new OnEnsureListener() {
        @Override
        public void onItemClik(View view, List<SynergListBean> SynergListBeans) {

        }
    };

    public void setOnEnsureListener(OnEnsureListener onEnsureListener) {
        this.mOnEnsureListener = onEnsureListener;
    }

    public interface OnEnsureListener {
        void onItemClik(View view, List<SynergListBean> SynergListBeans);
    }
}
