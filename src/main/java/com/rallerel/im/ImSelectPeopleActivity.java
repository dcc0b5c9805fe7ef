/*
 * Lets the user pick contacts from a dialog that opens as soon as the screen starts, then starts a
 * chat with them. Empty ids and the id stored under "userid" are dropped from the picks. Exactly
 * one remaining pick leads to a single chat, or to an EventMoreSelected post when forwarding one
 * by one. Any other count goes to OAIMHelper.createGroupChat, which shows a toast when none are
 * left. The screen closes when the dialog is dismissed, when the back icon is tapped, or when a
 * CreateGroupSuccess event arrives over EventBus.
 */
package com.rallerel.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.message.sk.bridge.event.CreateGroupSuccess;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.db.InternationalizationHelper;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.ui.base.BaseActivity;
import com.rallerel.message.sk.weichat.ui.message.ChatActivity;
import com.rallerel.message.sk.weichat.ui.message.EventMoreSelected;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ImSelectPeopleActivity extends BaseActivity {
    /**
     * When true, a single pick posts EventMoreSelected and closes instead of opening ChatActivity;
     * both flags are also passed into group creation.
     */
    private boolean isMoreSelected;
    private boolean isSingleOrMerge;
    /**
     * fromUserId and messageId come from the intent without a default, so they are null when the
     * caller sets no such extras; they are only passed on.
     */
    private String fromUserId;
    private String messageId;
    private String mLoginUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_person_selected);
        // Must happen before any group can be created, so helloEventBus receives
        // CreateGroupSuccess; onDestroy undoes it.
        EventBus.getDefault().register(this);

        isMoreSelected = getIntent().getBooleanExtra("IS_MORE_SELECTED_INSTANT", false);
        isSingleOrMerge = getIntent().getBooleanExtra("IS_SINGLE_OR_MERGE", false);
        fromUserId = getIntent().getStringExtra("fromUserId");
        messageId = getIntent().getStringExtra("messageId");

        mLoginUserId = coreManager.getSelf().getUserId();
        initActionBar();

        //选择联系人
        PeopleChooseDialog peopleChooseDialog = new PeopleChooseDialog(this, new OnEnsureListener() {
            @Override
            public void onItemClick(View view, List<ContractBean> dataBean) {
                if (dataBean == null) {
                    return;
                }
                String constactName = "";
                // Picks whose id is empty or equal to this stored id are skipped and add neither a
                // name nor an id.
                String mId = SPUtils.getInstance().getString("userid");
                List<String> selectedUserIds = new ArrayList<>();
                for (ContractBean data : dataBean) {
                    String userId = data.getId();//通讯录用户的id
                    if (!StringUtils.isEmpty(userId) && !userId.equals(mId)) {
                        constactName = constactName + "、" + data.getName();//格式“、x、x”
                        selectedUserIds.add(userId);
                    }
                }
                // Counts the kept ids only, so picking only yourself ends in the toast of the
                // group path, not in a chat with yourself.
                int num = selectedUserIds.size();
                if (num == 1) {
                    String toUserId = selectedUserIds.get(0);
                    // Removing every "、" turns "、A" into "A" before it is stored with the friend
                    // operation.
                    OAIMHelper.addFriend(toUserId, constactName.replace("、", ""));
                    // The Friend is read after addFriend has recorded the operation, and it is
                    // what ChatActivity receives.
                    Friend friend = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), toUserId);
                    // The false flag marks a single-chat target; the group path in OAIMHelper
                    // posts the same event with true.
                    if (isMoreSelected) {

                        EventBus.getDefault().post(new EventMoreSelected(toUserId, isSingleOrMerge, false));
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("friend", friend);
                        // Where the forwarded message came from, not the chosen contact.
                        intent.putExtra("fromUserId", fromUserId);
                        intent.putExtra("messageId", messageId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // With own nickname Me and picks A and B, the group title becomes "Me、A、B".
                    String title = coreManager.getSelf().getNickName() + constactName;
                    OAIMHelper.createGroupChat(isMoreSelected, isSingleOrMerge, messageId, fromUserId, coreManager, title, selectedUserIds);
                }
            }
        });
        peopleChooseDialog.show();
        peopleChooseDialog.setDefaultTitle("选择联系人");
        // Dismissing the dialog, even without picking anyone, ends the activity, since the screen
        // has no other content.
        peopleChooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });


    }

    private void initActionBar() {
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) findViewById(R.id.tv_title_center);
        mTitle.setText(InternationalizationHelper.getString("SELECT_CONTANTS"));
    }

    /**
     * OAIMHelper posts CreateGroupSuccess once the member invite request answers, and this closes
     * the picker on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public
    void helloEventBus(CreateGroupSuccess message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
