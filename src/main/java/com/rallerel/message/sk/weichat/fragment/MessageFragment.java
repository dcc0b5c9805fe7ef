/*
 * Shows the current user's conversation list in views built in code, with a title bar, an
 * empty-state label and a ListView. mFriends is refilled from FriendDao.getNearlyFriendMsg on
 * every resume and whenever an ACTION_MSG_UI_UPDATE broadcast arrives. The receiver is registered
 * in onCreate and unregistered in onDestroy. Tapping a row chooses by kind: system entries are
 * marked read and opened through RouteUtil, rows with roomFlag 1 open MucChatActivity, and all
 * other rows open ChatActivity. The adapter and the click handler both index the shared mFriends
 * list.
 */
package com.rallerel.message.sk.weichat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.broadcast.MsgBroadcast;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.ui.message.ChatActivity;
import com.rallerel.message.sk.weichat.ui.message.MucChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页签：会话列表（OA 消息通道、单聊、群聊），按最后一条消息时间倒序
 */
public class MessageFragment extends Fragment {
    /**
     * Cleared and refilled in place by loadDatas, so the adapter and click positions always read
     * the current contents.
     */
    private final List<Friend> mFriends = new ArrayList<>();
    private FriendAdapter mAdapter;
    private TextView mEmptyView;

    /**
     * May fire before onCreateView has run; loadDatas then fills the list but skips touching
     * views.
     */
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadDatas();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(ctx);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        int pad = dp(ctx, 12);
        titleBar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(ctx);
        title.setText("消息");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        // A zero width with weight 1 lets the title take the spare space and pushes the action
        // text to the right end.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView add = new TextView(ctx);
        add.setText("发起聊天");
        add.setTextColor(Color.WHITE);
        add.setOnClickListener(v -> RouteUtil.startBook());
        titleBar.addView(add);
        root.addView(titleBar);

        mEmptyView = new TextView(ctx);
        mEmptyView.setText("暂无消息");
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setPadding(pad, pad * 2, pad, pad);
        // Sits above the list; loadDatas shows it only while mFriends is empty.
        root.addView(mEmptyView);

        ListView listView = new ListView(ctx);
        mAdapter = new FriendAdapter();
        listView.setAdapter(mAdapter);
        // The click position indexes mFriends directly, which holds because the ListView has no
        // header views.
        listView.setOnItemClickListener((parent, view, position, id) -> onFriendClick(mFriends.get(position)));
        // A zero height with weight 1 makes the list fill the height left below the title bar and
        // the empty label.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(MsgBroadcast.ACTION_MSG_UI_UPDATE);
        // From Android 13 (TIRAMISU), a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mUpdateReceiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    @Override
    public void onDestroy() {
        // Skipped when the fragment is no longer attached, since there is then no activity to
        // unregister from.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mUpdateReceiver);
        }
        super.onDestroy();
    }

    /**
     * With no self user, the list ends up empty. mEmptyView is assigned before mAdapter in
     * onCreateView, so a non-null adapter means the label exists too.
     */
    private void loadDatas() {
        User self = CoreManager.getSelf();
        mFriends.clear();
        if (self != null) {
            mFriends.addAll(FriendDao.getInstance().getNearlyFriendMsg(self.getUserId()));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(mFriends.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onFriendClick(Friend friend) {
        // A system channel entry is marked read first, then a broadcast resets the message count,
        // and the list reloads so its badge disappears.
        if (friend.getStatus() == FriendDao.STATUS_SYSTEM) {
            // OA 消息通道：已读后由 OA 的消息列表打开
            FriendDao.getInstance().markUserMessageRead(friend.getOwnerId(), friend.getUserId());
            MsgBroadcast.broadcastMsgNumReset(getActivity());
            RouteUtil.startMessage(friend.getUserId());
            loadDatas();
        } else if (friend.getRoomFlag() == 1) {
            // A group is identified to MucChatActivity by the friend's userId and nickname, along
            // with isGroupChat set to true.
            Intent intent = new Intent(getActivity(), MucChatActivity.class);
            intent.putExtra("userId", friend.getUserId());
            intent.putExtra("nickName", friend.getNickName());
            intent.putExtra("isGroupChat", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // A single chat receives the whole Friend object as one extra.
            intent.putExtra("friend", friend);
            startActivity(intent);
        }
    }

    /**
     * Scales by screen density and truncates toward zero; for example, 12 dp at density 2.75 gives
     * 33 px.
     */
    private static int dp(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density);
    }

    private class FriendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFriends.size();
        }

        @Override
        public Object getItem(int position) {
            return mFriends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context ctx = parent.getContext();
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(ctx, 12);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(ctx);
            texts.setOrientation(LinearLayout.VERTICAL);
            Friend friend = mFriends.get(position);
            TextView name = new TextView(ctx);
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            name.setText(friend.getShowName());
            texts.addView(name);
            TextView content = new TextView(ctx);
            content.setTextColor(Color.GRAY);
            content.setSingleLine(true);
            content.setText(TextUtils.isEmpty(friend.getContent()) ? "" : friend.getContent());
            texts.addView(content);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (friend.getUnReadNum() > 0) {
                TextView unread = new TextView(ctx);
                unread.setText(friend.getUnReadNum() > 99 ? "99+" : String.valueOf(friend.getUnReadNum()));
                unread.setTextColor(Color.WHITE);
                unread.setBackgroundColor(Color.rgb(0xe5, 0x39, 0x35));
                unread.setPadding(pad / 2, 0, pad / 2, 0);
                row.addView(unread);
            }
            return row;
        }
    }
}
