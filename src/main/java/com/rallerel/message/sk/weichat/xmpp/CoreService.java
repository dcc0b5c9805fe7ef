/*
 * Keeps one XMPP connection alive as a foreground service. onStartCommand stores the credentials
 * and queues doConnect on a single-thread executor, which connects, logs in and rejoins the
 * remembered groups, retrying through the main-thread handler after a failure. Incoming chat and
 * groupchat stanzas pass through onMessage into FriendDao and ChatMessageDao, followed by UI
 * broadcasts. sendMessage and delivery receipts update stored message states, and other classes
 * reach the running service through getInstance.
 */
package com.rallerel.message.sk.weichat.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallerel.message.sk.weichat.bean.ConfigBean;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.broadcast.MsgBroadcast;
import com.rallerel.message.sk.weichat.db.dao.ChatMessageDao;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.helper.LoginHelper;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.xdata.packet.DataForm;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IM 核心服务（前台服务）：XMPP 连接、登录、断线重连，单聊/群聊消息的收发与回执。
 * 用户 jid 为 userId@XMPPDomain，群 jid 为 群id@muc.XMPPDomain；消息体是 ChatMessage 的 JSON。
 */
public class CoreService extends Service {
    private static final String TAG = "CoreService";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_PASSWORD = "password";
    private static final String EXTRA_NICK_NAME = "nickName";
    private static final String CHANNEL_ID = "im_core";
    private static final int NOTIFICATION_ID = 0x1001;
    private static final int DEFAULT_PORT = 5222;
    /**
     * Pause between a failed connect or login and the next attempt: 10 s.
     */
    private static final long RETRY_DELAY = 10000;
    private static final long JOIN_TIMEOUT = 5000;
    /**
     * 服务器通知：被拉进了群（objectId 为群 jid），不进聊天记录
     */
    public static final int TYPE_ROOM_MEMBER_ADDED = 920;

    /**
     * Set in onCreate and cleared in onDestroy; null while no service instance is alive.
     */
    private static volatile CoreService sInstance;

    /**
     * 连接的操作都在这一个线程上依次执行
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Carries only retries, so scheduleRetry clearing it keeps at most one pending.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because isAuthenticated and createMucRoom read it from other threads while the
     * executor replaces it.
     */
    private volatile XMPPTCPConnection mConnection;
    private String mDomain;
    private String mUserId;
    private String mPassword;
    /**
     * 已加入的群 jid（本地部分）-> 拉取历史的起始时间（秒）
     */
    private final Map<String, Long> mJoinedRooms = new ConcurrentHashMap<>();

    public static Intent getIntent(Context ctx, String userId, String password, String nickName) {
        Intent intent = new Intent(ctx, CoreService.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        return intent;
    }

    public static CoreService getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the intent is checked, so even a null intent from a sticky restart goes
        // foreground.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent != null && intent.getStringExtra(EXTRA_USER_ID) != null) {
            final String userId = intent.getStringExtra(EXTRA_USER_ID);
            final String password = intent.getStringExtra(EXTRA_PASSWORD);
            mExecutor.execute(() -> {
                // Compared on the executor so it never races doConnect; an unchanged user and
                // password keep the current connection and its joined rooms.
                if (!userId.equals(mUserId) || !TextUtils.equals(password, mPassword)) {
                    // 换了用户或令牌，重新建立连接
                    closeConnection();
                    // Forget the previous account's groups so the rejoin loop skips them.
                    mJoinedRooms.clear();
                    mUserId = userId;
                    mPassword = password;
                }
                doConnect();
            });
        }
        return START_STICKY;
    }

    private void scheduleRetry() {
        mHandler.removeCallbacksAndMessages(null);
        // The delay runs on the main thread, then doConnect is queued back onto the executor.
        mHandler.postDelayed(() -> mExecutor.execute(this::doConnect), RETRY_DELAY);
    }

    private void doConnect() {
        if (mUserId == null || isAuthenticated()) {
            return;
        }
        ConfigBean bean = CoreManager.readConfigBean(this);
        // Without host and domain, nothing is built and no retry is scheduled.
        if (bean == null || TextUtils.isEmpty(bean.getXMPPHost()) || TextUtils.isEmpty(bean.getXMPPDomain())) {
            Log.e(TAG, "没有 XMPP 服务器配置");
            return;
        }
        try {
            // Built once and reused across reconnects; a changed domain or host in the config only
            // applies after closeConnection drops it.
            if (mConnection == null) {
                mDomain = bean.getXMPPDomain();
                mConnection = createConnection(bean);
            }
            if (!mConnection.isConnected()) {
                mConnection.connect();
            }
            // 断线后 connect() 已自动重新登录
            if (!mConnection.isAuthenticated()) {
                mConnection.login();
            }
            // 登录后重新加入群：Smack 4.1 断线后仍把群记为已加入，所以不看 isJoined；
            // 从群里最后一条消息的时间起拉取，补收断线期间的消息
            for (Map.Entry<String, Long> room : mJoinedRooms.entrySet()) {
                Friend friend = FriendDao.getInstance().getFriend(mUserId, room.getKey());
                join(room.getKey(), friend != null ? friend.getTimeSend() : room.getValue(), true);
            }
        } catch (Exception e) {
            Log.e(TAG, "XMPP 登录失败", e);
            // Any connect or login exception brings another attempt after RETRY_DELAY.
            scheduleRetry();
        }
    }

    private XMPPTCPConnection createConnection(ConfigBean bean) {
        // A port of 0 or less falls back to 5222; TLS is required; the resource is android.
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setServiceName(bean.getXMPPDomain())
                .setHost(bean.getXMPPHost())
                .setPort(bean.getXmppPort() > 0 ? bean.getXmppPort() : DEFAULT_PORT)
                .setUsernameAndPassword(mUserId, mPassword)
                .setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .build();
        XMPPTCPConnection connection = new XMPPTCPConnection(config);
        // 同步监听器按到达顺序逐条处理消息
        connection.addSyncStanzaListener(stanza -> onMessage((Message) stanza), StanzaTypeFilter.MESSAGE);
        connection.addConnectionListener(new AbstractConnectionListener() {
            @Override
            public void connectionClosedOnError(Exception e) {
                // Only closes on error arrive here; a stream conflict gets the conflict broadcast,
                // and any other error gets the ping_failed one.
                if (e instanceof XMPPException.StreamErrorException
                        && ((XMPPException.StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
                    // 同一账号在其他设备登录
                    sendBroadcast(new Intent(LoginHelper.ACTION_CONFLICT).setPackage(getPackageName()));
                } else {
                    // 连接异常断开，交给界面重连
                    sendBroadcast(new Intent(getPackageName() + "ping_failed").setPackage(getPackageName()));
                }
            }
        });
        DeliveryReceiptManager receipts = DeliveryReceiptManager.getInstanceFor(connection);
        // Reply to every incoming receipt request so peers see delivery.
        receipts.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        receipts.addReceiptReceivedListener((fromJid, toJid, receiptId, receipt) -> {
            // The receipt id is the stanza id that sendMessage set to the packet id, and the peer
            // is the sender's local part, e.g. 42@domain/android gives 42, matching sendMessage's
            // key.
            ChatMessageDao.getInstance().updateMessageState(mUserId, localPart(fromJid), receiptId, 1);
            MsgBroadcast.broadcastMsgUiUpdate(this);
        });
        return connection;
    }

    public boolean isAuthenticated() {
        // Read once into a local so the null check and the call see the same connection if
        // closeConnection runs meanwhile.
        XMPPTCPConnection connection = mConnection;
        return connection != null && connection.isAuthenticated();
    }

    private String userJid(String userId) {
        return userId + "@" + mDomain;
    }

    private String roomJid(String room) {
        return room + "@muc." + mDomain;
    }

    private static String localPart(String jid) {
        // e.g. 42@domain/android gives 42; a jid without @ is returned whole.
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }

    private static String resourcePart(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? "" : jid.substring(slash + 1);
    }

    /**
     * Parses the body, sends member-added notices to a broadcast, fills the sender, adds a Friend
     * for an unknown peer and stores the message.
     */
    private void onMessage(Message stanza) {
        String body = stanza.getBody();
        // Stanzas with no body or no sender, and types other than chat and groupchat such as
        // headline or error, are dropped.
        if (TextUtils.isEmpty(body) || stanza.getFrom() == null
                || (stanza.getType() != Message.Type.chat && stanza.getType() != Message.Type.groupchat)) {
            return;
        }
        ChatMessage message;
        try {
            // A body that fastjson cannot read as an object is logged and dropped.
            message = fromJson(body);
        } catch (RuntimeException e) {
            Log.e(TAG, "无法解析的消息: " + body);
            return;
        }
        // toJson leaves the packet id out, so it comes only from the stanza id.
        message.setPacketId(stanza.getStanzaId());
        if (message.getType() == TYPE_ROOM_MEMBER_ADDED) {
            // 重新拉取群列表并加入
            sendBroadcast(new Intent(getPackageName() + "update_room").setPackage(getPackageName()));
            return;
        }
        boolean isGroup = stanza.getType() == Message.Type.groupchat;
        // For groupchat this is the room id, so group messages and their Friend row are keyed by
        // room.
        String peer = localPart(stanza.getFrom());
        if (isGroup) {
            // 群里自己发的消息会被服务器回显，已经保存过
            String sender = resourcePart(stanza.getFrom());
            if (mUserId.equals(sender)) {
                return;
            }
            message.setFromUserId(sender);
        } else {
            message.setFromUserId(peer);
        }
        // An unknown peer gets a Friend row, named by room id for a group or by the JSON sender
        // name otherwise.
        if (FriendDao.getInstance().getFriend(mUserId, peer) == null) {
            Friend friend = new Friend();
            friend.setOwnerId(mUserId);
            friend.setUserId(peer);
            friend.setNickName(isGroup ? peer : message.getFromUserName());
            friend.setRoomFlag(isGroup ? 1 : 0);
            friend.setStatus(FriendDao.STATUS_FRIEND);
            FriendDao.getInstance().createOrUpdateFriend(friend);
        }
        // Broadcasts go out only when the DAO reports the message as saved.
        if (ChatMessageDao.getInstance().saveNewSingleChatMessage(mUserId, peer, message)) {
            MsgBroadcast.broadcastMsgUiUpdate(this);
            sendBroadcast(new Intent(MsgBroadcast.ACTION_MSG_NUM_UPDATE).setPackage(getPackageName()));
        }
    }

    public void joinMucChat(final String roomJid, final long lastSeconds) {
        // Recorded before the task runs, so a room added while offline is joined by the rejoin
        // loop after login.
        mJoinedRooms.put(roomJid, lastSeconds);
        mExecutor.execute(() -> {
            if (isAuthenticated()) {
                join(roomJid, lastSeconds, false);
            }
        });
    }

    /**
     * Uses mConnection and is only called on the executor; rejoin false skips rooms Smack counts
     * as joined.
     */
    private void join(String room, long lastSeconds, boolean rejoin) {
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(mConnection).getMultiUserChat(roomJid(room));
            if (muc.isJoined() && !rejoin) {
                return;
            }
            DiscussionHistory history = new DiscussionHistory();
            // Seconds are converted to milliseconds, e.g. 1500 gives 1,500,000 ms after the epoch.
            if (lastSeconds > 0) {
                history.setSince(new Date(lastSeconds * 1000));
            } else {
                history.setMaxStanzas(0);
            }
            // The user id is the nickname, which onMessage reads back as the sender.
            muc.join(mUserId, null, history, JOIN_TIMEOUT);
        } catch (Exception e) {
            Log.e(TAG, "加入群失败 " + room, e);
        }
    }

    /**
     * 在服务器上创建群（立即可用），返回群 jid 的本地部分；未登录或失败返回 null
     */
    public String createMucRoom(String room) {
        // Runs on the caller's thread, not the executor.
        if (!isAuthenticated()) {
            return null;
        }
        try {
            MultiUserChat muc = MultiUserChatManager.getInstanceFor(mConnection).getMultiUserChat(roomJid(room));
            muc.create(mUserId);
            // An empty submit form accepts the default configuration, which makes the new room
            // usable.
            muc.sendConfigurationForm(new org.jivesoftware.smackx.xdata.Form(DataForm.Type.submit));
            mJoinedRooms.put(room, 0L);
            return room;
        } catch (Exception e) {
            Log.e(TAG, "创建群失败", e);
            return null;
        }
    }

    public void sendMessage(final String to, final ChatMessage message, final boolean isGroup) {
        mExecutor.execute(() -> {
            // Stored state: 1 sent to a group, 0 single chat awaiting its receipt, 2 failed.
            int state;
            try {
                Message stanza = new Message(isGroup ? roomJid(to) : userJid(to),
                        isGroup ? Message.Type.groupchat : Message.Type.chat);
                stanza.setStanzaId(message.getPacketId());
                stanza.setBody(toJson(message));
                if (isGroup) {
                    // Joins with no history when not yet in the room.
                    join(to, 0, false);
                } else {
                    // 单聊等对方回执后才算送达
                    stanza.addExtension(new DeliveryReceiptRequest());
                }
                // A null mConnection or any send error ends in the catch with state 2.
                mConnection.sendStanza(stanza);
                state = isGroup ? 1 : 0;
            } catch (Exception e) {
                Log.e(TAG, "发送失败", e);
                state = 2;
            }
            // Keyed by peer and packet id, the pair the receipt listener later sets to 1.
            ChatMessageDao.getInstance().updateMessageState(mUserId, to, message.getPacketId(), state);
            MsgBroadcast.broadcastMsgUiUpdate(this);
        });
    }

    /**
     * The packet id travels as the stanza id, not in the body; timeSend goes as a double.
     */
    private static String toJson(ChatMessage message) {
        JSONObject json = new JSONObject();
        json.put("type", message.getType());
        json.put("content", message.getContent());
        json.put("fromUserId", message.getFromUserId());
        json.put("fromUserName", message.getFromUserName());
        json.put("toUserId", message.getToUserId());
        json.put("timeSend", message.getDoubleTimeSend());
        json.put("objectId", message.getObjectId());
        json.put("filePath", message.getFilePath());
        json.put("isEncrypt", message.getIsEncrypt());
        return json.toJSONString();
    }

    private static ChatMessage fromJson(String body) {
        JSONObject json = JSON.parseObject(body);
        ChatMessage message = new ChatMessage();
        message.setType(json.getIntValue("type"));
        message.setContent(json.getString("content"));
        message.setFromUserId(json.getString("fromUserId"));
        message.setFromUserName(json.getString("fromUserName"));
        message.setToUserId(json.getString("toUserId"));
        message.setDoubleTimeSend(json.getDoubleValue("timeSend"));
        message.setObjectId(json.getString("objectId"));
        message.setFilePath(json.getString("filePath"));
        message.setIsEncrypt(json.getIntValue("isEncrypt"));
        return message;
    }

    private void closeConnection() {
        // Cleared before disconnecting so isAuthenticated turns false at once and the next
        // doConnect builds a connection with the current credentials.
        XMPPTCPConnection connection = mConnection;
        mConnection = null;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM核心", NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("IM核心")
                .setContentText("消息服务运行中")
                .setSmallIcon(getApplicationInfo().icon)
                .build();
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        mHandler.removeCallbacksAndMessages(null);
        // Queued behind pending work; shutdown still lets queued tasks run, but later execute
        // calls are rejected.
        mExecutor.execute(this::closeConnection);
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
