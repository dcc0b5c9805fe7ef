/*
 * Shows the meeting rooms returned by POST /api/meeting/list, or a no-data view when none come
 * back. initControl must run before getNetData, because the reply handler feeds the adapter it
 * creates. Tapping a room sends that room bean to ApplyMeetingroomActivity as the
 * "meetingroomlistbean" extra. The toolbar's left title closes the screen and the right title
 * opens HasApplyListActivity.
 */
package com.rallerel.oa.ui.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.rallerel.oa.R;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 会议室列表: tap a room to see its day timeline and book it; "我的预定" lists my bookings.
 */
public class MeetingroomListActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;

    /**
     * The list given to the adapter at creation; the click handler looks rooms up in it by
     * position.
     */
    private List<MeetingroomlistEntity.MeetingroomlistBean> mRooms = new ArrayList<>();
    private MeetinglistAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetingroom_list_layout);
        ButterKnife.bind(this);
        initControl();
        getNetData();
    }

    private void initControl() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MeetinglistAdapter(this, mRooms);
        mAdapter.setItemClikListener(new MeetinglistAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Bundle bundle = new Bundle();
                // putSerializable requires MeetingroomlistBean to be Serializable for this to
                // compile.
                bundle.putSerializable("meetingroomlistbean", mRooms.get(position));
                Intent intent = new Intent(MeetingroomListActivity.this, ApplyMeetingroomActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRecyclerview.setAdapter(mAdapter);
    }

    private void getNetData() {
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        showProgress();
        // The request carries only what Util.addTestParam adds to the map.
        OkHttpUtil.post(Util.getHost() + "/api/meeting/list", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport failure only hides the progress dialog and shows "网络异常"; the list
                // keeps what it had.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        MgToastUtil.showText("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress dialog is hidden for every reply, before the status code is
                // checked.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // The response is closed on this path because its body is never read.
                if (response.code() != 200) {
                    response.close();
                    MgToastUtil.showText("请求失败");
                    return;
                }
                String s = response.body().string();
                // When Util.processNetLog returns false, nothing more is done and the list is left
                // unchanged.
                if (!Util.processNetLog(s, MeetingroomListActivity.this)) {
                    return;
                }
                // Parsing happens on the callback thread, and only the view updates are posted to
                // mHandler.
                final MeetingroomlistEntity entity = MGson.newGson().fromJson(s, MeetingroomlistEntity.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<MeetingroomlistEntity.MeetingroomlistBean> rooms = entity.getData();
                        // A reply without data is shown as an empty list, not passed on as null.
                        mAdapter.updateData(rooms == null ? new ArrayList<MeetingroomlistEntity.MeetingroomlistBean>() : rooms);
                        // The same emptiness check decides both views, so exactly one of the list
                        // and the no-data layout is visible.
                        boolean empty = mRooms.isEmpty();
                        mRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
                        mRlNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right_title://我的预定
                startActivity(new Intent(this, HasApplyListActivity.class));
                break;
            default:
                break;
        }
    }
}
