/*
 * Builds its ListView in code inside a FrameLayout and fills it with FriendDao's rooms for the
 * user that coreManager reports, ordered and grouped by DepartmentHelper. Nothing loads until
 * setCoreManager is called; after that the list reloads each time the view becomes visible again.
 * The adapter draws each row on the fly, adding a grey letter header before the first room of each
 * group, and a tap opens MucChatActivity for that room.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.sortlist.BaseSortModel;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.ui.message.MucChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录“群聊”页：已加入的群，部门群在前；点击进入群聊
 */
public class RoomListView extends FrameLayout {
    private final List<BaseSortModel<Friend>> mRooms = new ArrayList<>();
    private final RoomAdapter mAdapter = new RoomAdapter();
    private CoreManager coreManager;

    public RoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = new ListView(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes mRooms directly: headers live inside rows rather than as
            // separate list items, and the ListView has no header views.
            Friend room = mRooms.get(position).getBean();
            Intent intent = new Intent(getContext(), MucChatActivity.class);
            intent.putExtra("userId", room.getUserId());
            intent.putExtra("nickName", room.getNickName());
            intent.putExtra("isGroupChat", true);
            getContext().startActivity(intent);
        });
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCoreManager(CoreManager coreManager) {
        this.coreManager = coreManager;
        loadRooms();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The null check also keeps this from loading before setCoreManager, including calls made
        // during construction.
        if (visibility == VISIBLE && coreManager != null) {
            loadRooms();
        }
    }

    private void loadRooms() {
        User self = coreManager == null ? null : coreManager.getSelf();
        // Cleared first so each reload replaces rather than appends; with no current user the list
        // simply ends up empty.
        mRooms.clear();
        if (self != null) {
            // getView compares the first letters of neighbouring rooms, so equal letters must sit
            // next to each other in the order DepartmentHelper returns.
            mRooms.addAll(DepartmentHelper.toSortedModelList(FriendDao.getInstance().getAllRooms(self.getUserId())));
        }
        mAdapter.notifyDataSetChanged();
    }

    private class RoomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRooms.size();
        }

        @Override
        public Object getItem(int position) {
            return mRooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever a reload reorders the rooms.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a fresh row is built each time, since whether a header is
            // present differs by position.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp in pixels: at density 2.0 this is 24 px, giving headers 12 px of vertical
            // padding.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            BaseSortModel<Friend> model = mRooms.get(position);
            // 每组第一项前显示组名
            if (position == 0 || !mRooms.get(position - 1).getFirstLetter().equals(model.getFirstLetter())) {
                // Example: first letters A, A, B give headers at positions 0 and 2 only.
                TextView header = new TextView(parent.getContext());
                header.setText(model.getFirstLetter());
                header.setTextColor(Color.GRAY);
                header.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
                header.setPadding(pad, pad / 2, pad, pad / 2);
                row.addView(header);
            }
            TextView name = new TextView(parent.getContext());
            name.setText(model.getBean().getNickName());
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            name.setPadding(pad, pad, pad, pad);
            row.addView(name);
            return row;
        }
    }
}
