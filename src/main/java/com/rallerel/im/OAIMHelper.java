/*
 * Static helpers for the chat module: recording a friend operation, opening a single chat,
 * creating a group room, clearing unread counts, and opening or joining a group by its server room
 * id. Group creation runs as a chain: a jid from coreManager.createMucRoom, the ROOM_ADD request,
 * local Friend and opening-message records, the ROOM_MEMBER_UPDATE invite, then MucChatActivity.
 * Joining runs ROOM_GET, then either a verify dialog or ROOM_JOIN, then the chat screen after a
 * delay. IMProxy.mRoomKeyLastCreate is set to the jid before the add and join requests and set to
 * "compatible" when they fail. Each request that shows a progress dialog dismisses it in both of
 * its callbacks.
 */
package com.rallerel.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.bridge.event.CreateGroupSuccess;
import com.rallerel.message.sk.weichat.bean.Area;
import com.rallerel.message.sk.weichat.bean.EventCreateGroupFriend;
import com.rallerel.message.sk.weichat.bean.EventRedPoint;
import com.rallerel.message.sk.weichat.bean.EventSendVerifyMsg;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.bean.message.MucRoom;
import com.rallerel.message.sk.weichat.broadcast.MsgBroadcast;
import com.rallerel.message.sk.weichat.broadcast.MucgroupUpdateUtil;
import com.rallerel.message.sk.weichat.db.InternationalizationHelper;
import com.rallerel.message.sk.weichat.db.dao.ChatMessageDao;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.db.dao.NewFriendDao;
import com.rallerel.message.sk.weichat.helper.DialogHelper;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.ui.message.ChatActivity;
import com.rallerel.message.sk.weichat.ui.message.EventMoreSelected;
import com.rallerel.message.sk.weichat.ui.message.MucChatActivity;
import com.rallerel.message.sk.weichat.util.AsyncUtils;
import com.rallerel.message.sk.weichat.util.PreferenceUtils;
import com.rallerel.message.sk.weichat.util.TimeUtils;
import com.rallerel.message.sk.weichat.util.ToastUtil;
import com.rallerel.message.sk.weichat.view.VerifyDialog;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.oa.base.MgToastUtil;
import com.oa.im.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import okhttp3.Call;

public class OAIMHelper {
    /**
     * 添加好友
     */
    public static void addFriend(String toUserId, String message) {
        // An empty or null id records nothing; otherwise the message is saved as the text of the
        // friend operation.
        if (!TextUtils.isEmpty(toUserId)) {
            NewFriendDao.getInstance().addFriendOperating(toUserId, message, "");
        }
    }

    /**
     * 创建单聊
     */
    public static void createChat(String toUserId, String nickName) {

        // nickName must be non-null, since replace is called on it; every "、" is removed.
        OAIMHelper.addFriend(toUserId, nickName.replace("、", ""));
        Friend friend = FriendDao.getInstance().getFriend(CoreManager.getSelf().getUserId(), toUserId);
        Intent intent = new Intent(Utils.getApp(), ChatActivity.class);
        intent.putExtra("friend", friend);
        // The activity is started from the application context, not from an Activity, so Android
        // requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);

    }

    /**
     * 根据聊天内容创建群聊
     */
    public static void createGroupChat(boolean isMoreSelected, boolean isSingleOrMerge, String messageId, String fromUserId,
                                       CoreManager coreManager, String title, List<String> memberIds) {
        // memberIds must be non-null; an empty list shows a toast and creates no room.
        if (memberIds.size() <= 0) {
            MgToastUtil.showText(StringUtils.getString(R.string.tip_create_group_at_lease_one_friend));
            return;
        } else {
            // isTransfer is true: messageId and fromUserId are handed to the group chat screen once
            // members are invited.
            createGroupChat(true, isMoreSelected, isSingleOrMerge, messageId, fromUserId, coreManager, memberIds, title, "", 0, 1, 0, 1, 1);
        }
    }

    /**
     * 通讯录群创建组
     */
    public static void createGroupChat(CoreManager coreManager, String title, List<String> memberIds) {
        if (memberIds.size() <= 0) {
            MgToastUtil.showText(StringUtils.getString(R.string.tip_create_group_at_lease_one_friend));
            return;
        } else {
            // isTransfer is false here, so no forwarding extras and no EventMoreSelected; the
            // trailing values give showRead 0, isLook 1, isNeedVerify 0, showMember 1,
            // allowSendCard 1, the same as the forwarding overload.
            createGroupChat(false, false, false, "", "", coreManager, memberIds, title, "", 0, 1, 0, 1, 1);
        }
    }


    //main function创建群
    private static void createGroupChat(final boolean isTransfer, final boolean isMoreSelected, final boolean isSingleOrMerge, final String messageId,
                                        final String fromUserId, final CoreManager coreManager, final List<String> memberIds, final String title,
                                        final String description, int showRead, int isLook, int isNeedVerify, int showMember, int allowSendCard) {


        String mucRoomName = title;


        // Any exception from createMucRoom becomes null, which the check below handles as a failed
        // creation.
        String newJid = AsyncUtils.forceAsync(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    return coreManager.createMucRoom(mucRoomName);
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // Returns before mRoomKeyLastCreate is touched or any request is sent.
        if (TextUtils.isEmpty(newJid)) {
            MgToastUtil.showText(StringUtils.getString(R.string.create_room_failed));
            return;
        }

        // Marks this jid as the room being created; the failure callbacks below replace it with
        // "compatible".
        IMProxy.getInstance().mRoomKeyLastCreate = newJid;
        Map<String, String> params = new HashMap<>();
        params.put("access_token", CoreManager.getSelfStatus().accessToken);
        params.put("jid", newJid);
        params.put("name", title);
        params.put("desc", description);

        params.put("countryId", String.valueOf(Area.getDefaultCountyId())); // 国家
        // showRead is also stored locally under "is_show_read" plus the jid, so the client keeps
        // what was sent.
        params.put("showRead", "" + showRead);
        // Only 1 maps to true; the value 0 passed by both public overloads stores false.
        PreferenceUtils.putBoolean(Utils.getApp(), "is_show_read" + newJid, showRead == 1 ? true : false); // 群聊时是否显示消息已读
        params.put("isLook", "" + isLook);
        params.put("isNeedVerify", "" + isNeedVerify);
        params.put("showMember", "" + showMember);
        params.put("allowSendCard", "" + allowSendCard);

        // These four permissions are always sent as 1, whatever the caller passes.
        params.put("allowInviteFriend", "" + 1);// 允许任何人拉人，
        params.put("allowUploadFile", "" + 1);// 允许群成员上传下载文件，
        params.put("allowConference", "" + 1);// 允许普通成员发起会议
        params.put("allowSpeakCourse", "" + 1);

        // With allowSendCard 1, as both overloads pass, true is stored under "is_send_card" plus
        // the jid.
        PreferenceUtils.putBoolean(Utils.getApp(), "is_send_card" + newJid,
                allowSendCard == 1 ? true : false); // 该群是否允许发送名片

        // Province, city and district are optional and are sent only when found; the district is
        // looked up by the city's id, so it is only tried when a city exists.
        Area province = Area.getDefaultProvince(); // 省或者直辖市
        if (province != null) {
            params.put("provinceId", String.valueOf(province.getId()));
        }
        Area city = Area.getDefaultCity(); // 城市
        if (city != null) {
            params.put("cityId", String.valueOf(city.getId()));
            Area district = Area.getDefaultDistrict(city.getId()); // 区域
            if (district != null) {
                params.put("areaId", String.valueOf(district.getId()));
            }
        }

        // The dialog is shown on the application context and is dismissed in both callbacks.
        DialogHelper.showDefaulteMessageProgressDialog(Utils.getApp());
        HttpUtils.get().url(coreManager.getConfig().ROOM_ADD).params(params).build().execute(new BaseCallback<MucRoom>(
                MucRoom.class) {

            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                DialogHelper.dismissProgressDialog();
                // Result code 1 is success; the server's room id and the local jid are both
                // carried forward, since the invite request needs the id and the chat screen needs
                // the jid.
                if (result.getResultCode() == 1) {
                    MucRoom mucRoom = result.getData();
                    createRoomSuccess(isTransfer, isMoreSelected, isSingleOrMerge, messageId, fromUserId, coreManager, memberIds, mucRoom.getId(), newJid, title,
                            description);
                } else {
                    // The server's own message is shown when present, otherwise a generic
                    // server-error text.
                    IMProxy.getInstance().mRoomKeyLastCreate = "compatible";
                    if (!TextUtils.isEmpty(result.getResultMsg())) {
                        MgToastUtil.showText(result.getResultMsg());
                    } else {
                        MgToastUtil.showText(StringUtils.getString(R.string.tip_server_error));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                DialogHelper.dismissProgressDialog();
                IMProxy.getInstance().mRoomKeyLastCreate = "compatible";
                ToastUtil.showErrorNet(Utils.getApp());
            }
        });
    }

    /**
     * Stores the room locally as a Friend whose userId is the jid, with roomFlag 1 and status
     * STATUS_FRIEND, saves a type 10 opening message, then invites the members.
     */
    private static void createRoomSuccess(boolean isTransfer, boolean isMoreSelected, boolean isSingleOrMerge, String messageId,
                                          String fromUserId, CoreManager coreManager, List<String> memberIds, String id, String jid, String title, String description) {
        // Friend表中存储一条新纪录
        User loginUser = CoreManager.getSelf();
        Friend friend = new Friend();
        friend.setOwnerId(loginUser.getUserId());
        friend.setUserId(jid);
        friend.setNickName(title);
        friend.setDescription(description);
        friend.setRoomFlag(1);
        friend.setRoomId(id); // 存储创建成功后的群id
        friend.setRoomCreateUserId(loginUser.getUserId());
        friend.setTimeSend(TimeUtils.sk_time_current_time());
        friend.setStatus(FriendDao.STATUS_FRIEND);

        // Notifies the group list to refresh once the room record exists.
        FriendDao.getInstance().createOrUpdateFriend(friend);
        MucgroupUpdateUtil.broadcastUpdateUi(Utils.getApp());

        // 同时消息来中插入一条消息记录
        ChatMessage message = new ChatMessage();
        message.setType(10);
        message.setFromUserId(loginUser.getUserId());
        message.setFromUserName(CoreManager.getSelf().getNickName());
        message.setToUserId(jid);
        message.setContent(InternationalizationHelper.getString("NEW_FRIEND_CHAT"));
        message.setPacketId(CoreManager.getSelf().getNickName());
        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());

        // The UI update broadcast is sent only when the message row was actually saved.
        boolean isSave = ChatMessageDao.getInstance().saveNewSingleChatMessage(loginUser.getUserId(), jid, message);
        if (isSave) {// 保存成功之后，通知聊天界面，更新界面
            MsgBroadcast.broadcastMsgUiUpdate(Utils.getApp());
        }

        // memberName runs parallel to memberIds and falls back to the raw id: ids [u1, u2] with
        // only u1 stored locally as "A" give ["A", "u2"].
        String[] memberName = new String[memberIds.size()];
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < memberIds.size(); i++) {
            String str = memberIds.get(i);
            mList.add(str);
            Friend member = FriendDao.getInstance().getFriend(loginUser.getUserId(), str);
            memberName[i] = member != null ? member.getNickName() : str;
        }

        // mList serializes to a JSON array such as ["u1","u2"], which is sent as the "text"
        // parameter.
        inviteFriend(isTransfer, isMoreSelected, isSingleOrMerge, messageId, fromUserId, coreManager, memberIds, JSON
                .toJSONString(mList), id, jid, title, memberName);

    }

    private static void inviteFriend(final boolean isTransfer, final boolean isMoreSelected, final boolean isSingleOrMerge, final String messageId,
                                     final String fromUserId, CoreManager coreManager, List<String> memberIds, String invitation, String id,
                                     final String jid, final String title, final String[] memberName) {
        // An empty list sends no request and opens no chat screen.
        if (memberIds.size() <= 0) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", CoreManager.getSelfStatus().accessToken);
        params.put("roomId", id);
        params.put("text", invitation);

        DialogHelper.showDefaulteMessageProgressDialog(Utils.getApp());
        HttpUtils.get().url(coreManager.getConfig().ROOM_MEMBER_UPDATE).params(params).build().execute(new BaseCallback<Void>
                (Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                DialogHelper.dismissProgressDialog();
                // Only a one-by-one forward posts EventMoreSelected, with the group jid and true
                // to mark a group target.
                if (isTransfer) {//转发消息
                    if (isMoreSelected) {
                        //如果是逐条转发
                        EventBus.getDefault().post(new EventMoreSelected(jid, isSingleOrMerge, true));
                    }
                }
                // Closes ImSelectPeopleActivity through its EventBus subscriber.
                EventBus.getDefault().post(new CreateGroupSuccess());
                Intent intent = new Intent(Utils.getApp(), MucChatActivity.class);
                intent.putExtra("userId", jid);
                intent.putExtra("nickName", title);
                intent.putExtra("isGroupChat", true);
                // The display names built in createRoomSuccess travel to the chat screen under
                // this key.
                intent.putExtra("group_join_notice", memberName);
                // Forwarding extras are added only on the chat-content path; the contacts path
                // passes empty strings that are never used.
                if (isTransfer) {//转发消息
                    intent.putExtra("fromUserId", fromUserId);
                    intent.putExtra("messageId", messageId);
                }
                // Needed because the activity is started from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Unlike the room-add failure, this failure leaves mRoomKeyLastCreate at the new
                // jid.
                DialogHelper.dismissProgressDialog();
                ToastUtil.showErrorNet(Utils.getApp());
            }
        });
    }

    /**
     * Does nothing for an empty id, a missing logged-in user, or a contact with no local Friend
     * record.
     */
    public static void clearMsgNum(String toUserId) {
        if (TextUtils.isEmpty(toUserId)) {
            return;
        }
        User self = CoreManager.requireSelf(Utils.getApp());
        if (self == null) {
            return;
        }
        String loginUserId = self.getUserId();
        Friend friend = FriendDao.getInstance().getFriend(loginUserId, toUserId);
        if (friend == null) {
            return;
        }

        //更新该单聊对话所有消息未读状态为已读
        friend.setUnReadNum(0);
        FriendDao.getInstance().markUserMessageRead(loginUserId, friend.getUserId());
        EventBus.getDefault().post(new EventRedPoint(0, 0, 0));
    }


    /**
     * channelId is the server room id, not the jid; a local group with groupStatus 0 is opened at
     * once without any request.
     */
    public static void getRoomInfo(Context context, String channelId) {
        // requireSelf's result is used without a null check, so this needs a logged-in user.
        String mLoginUserId = CoreManager.requireSelf(IMProxy.getInstance().getContext()).getUserId();
        //1 找一下本地有没有这个群 没有去服务器请求访问一下群的最新详情 有去服务器加群 加入群成功之后 进入群聊天窗口
        Friend mucFriendByRoomId = FriendDao.getInstance().getMucFriendByRoomId(mLoginUserId,
                channelId);
        if (mucFriendByRoomId != null){
            if (mucFriendByRoomId.getGroupStatus() == 0) {
                interMucChat(context, mucFriendByRoomId.getUserId(), mucFriendByRoomId.getNickName());
                return;
            } else {
                // Any other groupStatus drops the local record and its message table, so the room
                // is fetched and joined again from scratch.
                FriendDao.getInstance().deleteFriend(mLoginUserId, mucFriendByRoomId.getUserId());
                ChatMessageDao.getInstance().deleteMessageTable(mLoginUserId, mucFriendByRoomId.getUserId());
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", CoreManager.requireSelfStatus().accessToken);
        params.put("roomId", channelId);
        HttpUtils.get().url(CoreManager.requireConfig(IMProxy.getInstance().getContext()).ROOM_GET)
                .params(params)
                .build()
                .execute(new BaseCallback<MucRoom>(MucRoom.class) {

                    @Override
                    public void onResponse(ObjectResult<MucRoom> result) {
                        // Success needs both result code 1 and non-null data; anything else shows
                        // a data-error toast.
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            //加入群聊
                            final MucRoom mucRoom = result.getData();
                            // Rooms with isNeedVerify 1 are not joined here; the verify dialog
                            // only posts EventSendVerifyMsg with the room's userId, jid and typed
                            // text, and cancel does nothing.
                            if (mucRoom.getIsNeedVerify() == 1) {
                                VerifyDialog verifyDialog = new VerifyDialog(IMProxy.getInstance().getContext());
                                verifyDialog.setVerifyClickListener(IMProxy.getInstance().getContext().getString(R.string.tip_reason_invite_friends), new VerifyDialog.VerifyClickListener() {
                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public void send(String text) {
                                        EventBus.getDefault().post(new EventSendVerifyMsg(mucRoom.getUserId(), mucRoom.getJid(), text));
                                    }
                                });
                                verifyDialog.show();
                            } else {
                                joinRoom(context,mucRoom,mLoginUserId);
                            }
                        } else {
                            ToastUtil.showErrorData(IMProxy.getInstance().getContext());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showNetError(IMProxy.getInstance().getContext());
                    }
                });
    }

    private static void joinRoom(final Context context,final MucRoom mucRoom,String mLoginUserId) {
        DialogHelper.showDefaulteMessageProgressDialog(context);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", CoreManager.requireSelfStatus().accessToken);
        params.put("roomId", mucRoom.getId());
        // Type "1" is sent when the room's userId equals the logged-in user's id, "2" otherwise.
        if (mucRoom.getUserId().equals(mLoginUserId)) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        // Set before the join request, like the jid during group creation; both failure callbacks
        // reset it to "compatible".
        IMProxy.getInstance().mRoomKeyLastCreate = mucRoom.getJid();
        HttpUtils.get().url(CoreManager.requireConfig(IMProxy.getInstance().getContext()).ROOM_JOIN)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        DialogHelper.dismissProgressDialog();
                        if (result.getResultCode() == 1) {
                            //加入成功
                            //通知我的群验证列表刷新数据
                            EventBus.getDefault().post(new EventCreateGroupFriend(mucRoom));
                            // The chat opens 500 ms after the join succeeds, on the Timer's own
                            // thread; cancel in finally ends that thread even if starting the
                            // activity throws.
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        interMucChat(context, mucRoom.getJid(), mucRoom.getName());
                                    } finally {
                                        timer.cancel();
                                    }
                                }
                            };
                            timer.schedule(task, 500);
                        } else {
                            IMProxy.getInstance().mRoomKeyLastCreate = "compatible";
                            ToastUtil.showToast(context, "" + result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        DialogHelper.dismissProgressDialog();
                        IMProxy.getInstance().mRoomKeyLastCreate = "compatible";
                        ToastUtil.showErrorNet(IMProxy.getInstance().getContext());
                    }
                });
    }

    /**
     * Adds no new-task flag, unlike createChat, so the given context has to be one that can start
     * an activity; the group list refresh is broadcast afterwards.
     */
    private static void interMucChat(Context context, String jid, String name) {
        Intent intent = new Intent(context, MucChatActivity.class);
        intent.putExtra("userId", jid);
        intent.putExtra("nickName", name);
        intent.putExtra("isGroupChat", true);
        context.startActivity(intent);
        MucgroupUpdateUtil.broadcastUpdateUi(context);

    }
}
