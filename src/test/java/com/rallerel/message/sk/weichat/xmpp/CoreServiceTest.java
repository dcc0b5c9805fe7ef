/*
 * Exercises CoreService against a stub IM server that speaks XMPP and answers the IM HTTP API.
 * setUp registers two users, saves u1 as the login, points the config URL at the stub, and runs
 * the config load so the XMPP port is known. Each test starts the service from the intent
 * CoreManager.login records, then uses a second Smack connection, logged in as u2 or again as u1,
 * to send and receive as another client would. Results are read from the DAOs and from application
 * broadcasts, with waitFor polling until each expected state appears.
 */
package com.rallerel.message.sk.weichat.xmpp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.bridge.ImDataLoadService;
import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.weichat.AppConfig;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.db.dao.ChatMessageDao;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.helper.LoginHelper;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import imstub.ImStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    private ImStubServer im;
    /**
     * Smack client acting as the other party; tearDown disconnects it only when a test opened one.
     */
    private XMPPTCPConnection peer;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        im = ImStubServer.start();
        im.addUser("u1", "我", "tok1");
        im.addUser("u2", "张三", "tok2");
        User self = new User();
        self.setUserId("u1");
        self.setNickName("我");
        // The password equals the token registered for u1 on the stub.
        self.setPassword("tok1");
        CoreManager.saveLogin(self, "tok1");
        // 服务器地址页选择了 IM 所在的服务器，配置从那里加载
        AppConfig.saveConfigUrl(Utils.getApp(), im.baseUrl());
        ImDataLoadService.startLoadConfig(Utils.getApp());
        Robolectric.buildIntentService(ImDataLoadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> CoreManager.readConfigBean(Utils.getApp()) != null);
    }

    @After
    public void tearDown() {
        if (peer != null) {
            peer.disconnect();
        }
        im.stop();
    }

    private CoreService startService(CoreManager coreManager) throws Exception {
        coreManager.login();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records the service start, so the intent is used to build and start
        // CoreService. Waiting on isLogin makes sure the XMPP login is done before the test sends.
        CoreService service = Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1).get();
        waitFor(coreManager::isLogin);
        return service;
    }

    private XMPPTCPConnection connectPeer() throws Exception {
        // The peer uses the port from the loaded config, the same one the app connects to.
        int port = CoreManager.readConfigBean(Utils.getApp()).getXmppPort();
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(ImStubServer.DOMAIN).setHost("127.0.0.1").setPort(port)
                .setUsernameAndPassword("u2", "tok2").setResource("peer")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        connection.connect();
        connection.login();
        return connection;
    }

    @Test
    public void chatsWithAnotherUserThroughTheServer() throws Exception {
        CoreManager coreManager = new CoreManager(Utils.getApp());
        startService(coreManager);
        peer = connectPeer();
        // Auto receipts make the peer acknowledge each message, which drives the delivered state
        // checked at the end.
        DeliveryReceiptManager.getInstanceFor(peer).setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        BlockingQueue<Message> peerInbox = new LinkedBlockingQueue<>();
        // Only stanzas with a body enter the inbox, so receipts and other body-less messages are
        // skipped.
        peer.addAsyncStanzaListener(s -> {
            Message m = (Message) s;
            if (m.getBody() != null) {
                peerInbox.add(m);
            }
        }, StanzaTypeFilter.MESSAGE);

        // 对方发来一条消息：新会话、未读 1
        Message incoming = new Message("u1@" + ImStubServer.DOMAIN, Message.Type.chat);
        incoming.setStanzaId("m1");
        // The body is a JSON message in the form the app exchanges, not plain text.
        incoming.setBody("{\"type\":1,\"content\":\"你好\",\"fromUserName\":\"张三\",\"timeSend\":1}");
        peer.sendStanza(incoming);
        // A new conversation with one unread message; the friend row takes its nickname from
        // fromUserName.
        waitFor(() -> FriendDao.getInstance().getMsgUnReadNumTotal("u1") == 1);
        assertEquals("张三", FriendDao.getInstance().getFriend("u1", "u2").getNickName());

        // 回复：对方收到，回执后标为已送达
        ChatMessage reply = new ChatMessage();
        reply.setType(1);
        reply.setContent("收到");
        reply.setFromUserId("u1");
        reply.setToUserId("u2");
        reply.setPacketId("m2");
        reply.setDoubleTimeSend(2);
        coreManager.sendChatMessage("u2", reply);
        // Waits up to 10 s for the peer to receive the reply.
        Message got = peerInbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("收到", JSON.parseObject(got.getBody()).getString("content"));
        // Polls until the reply, second in the chat, reaches state 1.
        waitFor(() -> {
            List<ChatMessage> list = ChatMessageDao.getInstance().getSingleChatMessages("u1", "u2");
            return list.size() == 2 && list.get(1).getMessageState() == 1;
        });
    }

    @Test
    public void messagesSentWhileOfflineArriveAtLogin() throws Exception {
        // The peer sends before u1 has any connection, so the stub must hold the message until u1
        // logs in.
        peer = connectPeer();
        Message incoming = new Message("u1@" + ImStubServer.DOMAIN, Message.Type.chat);
        incoming.setStanzaId("m3");
        incoming.setBody("{\"type\":1,\"content\":\"在吗\",\"fromUserName\":\"张三\",\"timeSend\":3}");
        peer.sendStanza(incoming);

        startService(new CoreManager(Utils.getApp()));
        waitFor(() -> ChatMessageDao.getInstance().getSingleChatMessages("u1", "u2").size() == 1);
        assertEquals("在吗", ChatMessageDao.getInstance().getSingleChatMessages("u1", "u2").get(0).getContent());
    }

    @Test
    public void roomIsCreatedOnlyWhenLoggedInAndCarriesGroupMessages() throws Exception {
        CoreManager coreManager = new CoreManager(Utils.getApp());
        // Without a login, createMucRoom returns null.
        assertNull(coreManager.createMucRoom("项目群"));
        startService(coreManager);
        String jid = coreManager.createMucRoom("项目群");
        // The generated room jid is 32 characters long.
        assertEquals(32, jid.length());

        peer = connectPeer();
        // The room address is the jid at the muc subdomain of the stub's domain.
        MultiUserChat room = MultiUserChatManager.getInstanceFor(peer).getMultiUserChat(jid + "@muc." + ImStubServer.DOMAIN);
        BlockingQueue<Message> peerInbox = new LinkedBlockingQueue<>();
        room.addMessageListener(peerInbox::add);
        // The peer joins as u2 and then sends a group message, which must be stored in u1's chat
        // for the room.
        room.join("u2");
        room.sendMessage(groupMessage(room, "g1", "大家好"));
        waitFor(() -> ChatMessageDao.getInstance().getSingleChatMessages("u1", jid).size() == 1);
        // A received group message creates a friend row for the room with roomFlag 1.
        assertEquals(1, FriendDao.getInstance().getFriend("u1", jid).getRoomFlag());

        // sendToRoom skips earlier inbox messages such as g1 until the one with id g2 arrives.
        Message got = sendToRoom(coreManager, jid, peerInbox, "g2", "欢迎", 6);
        assertNotNull(got);
        assertEquals("欢迎", JSON.parseObject(got.getBody()).getString("content"));
        // 自己的消息被群回显后不重复保存
        waitFor(() -> ChatMessageDao.getInstance().getSingleChatMessages("u1", jid).size() == 2);
    }

    @Test
    public void roomsAreJoinedAgainAfterTheConnectionDrops() throws Exception {
        CoreManager coreManager = new CoreManager(Utils.getApp());
        CoreService service = startService(coreManager);
        String jid = coreManager.createMucRoom("项目群");
        peer = connectPeer();
        MultiUserChat room = MultiUserChatManager.getInstanceFor(peer).getMultiUserChat(jid + "@muc." + ImStubServer.DOMAIN);
        BlockingQueue<Message> peerInbox = new LinkedBlockingQueue<>();
        room.addMessageListener(peerInbox::add);
        room.join("u2");
        room.sendMessage(groupMessage(room, "g1", "开会了"));
        // findMsgById waits for a specific packet id, not a message count.
        waitFor(() -> ChatMessageDao.getInstance().findMsgById("u1", jid, "g1") != null);

        // 网络断开：界面收到 ping_failed 后重连，如首页所做；断线期间群里的消息在重新加入时补收
        im.drop("u1");
        waitFor(() -> broadcast("com.rallerel.oaping_failed"));
        room.sendMessage(groupMessage(room, "g2", "会议改到三点"));
        // autoReconnect records a new service start; it is delivered to the same service instance
        // as a second start command with startId 2.
        coreManager.autoReconnect(null);
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        waitFor(coreManager::isLogin);
        // g2 was sent while u1 was disconnected and must be stored after the room is rejoined.
        waitFor(() -> ChatMessageDao.getInstance().findMsgById("u1", jid, "g2") != null);

        // Sending works again after the reconnect, and later group messages keep arriving.
        assertNotNull(sendToRoom(coreManager, jid, peerInbox, "g3", "我回来了", 7));
        room.sendMessage(groupMessage(room, "g4", "欢迎回来"));
        waitFor(() -> ChatMessageDao.getInstance().findMsgById("u1", jid, "g4") != null);
    }

    @Test
    public void messagesOfTheSameMillisecondKeepTheirOrder() throws Exception {
        startService(new CoreManager(Utils.getApp()));
        peer = connectPeer();
        // All twenty messages share timeSend 9, so only arrival order can keep them sorted.
        for (int i = 0; i < 20; i++) {
            Message m = new Message("u1@" + ImStubServer.DOMAIN, Message.Type.chat);
            m.setStanzaId("s" + i);
            m.setBody("{\"type\":1,\"content\":\"第" + i + "条\",\"fromUserName\":\"张三\",\"timeSend\":9}");
            peer.sendStanza(m);
        }
        waitFor(() -> ChatMessageDao.getInstance().getSingleChatMessages("u1", "u2").size() == 20);
        List<ChatMessage> list = ChatMessageDao.getInstance().getSingleChatMessages("u1", "u2");
        for (int i = 0; i < 20; i++) {
            // Stored order must match sending order, s0 through s19.
            assertEquals("s" + i, list.get(i).getPacketId());
        }
        // 消息列表预览最后一条
        assertEquals("第19条", FriendDao.getInstance().getFriend("u1", "u2").getContent());
    }

    /** u1 sends to the room through the app; what the peer in the room gets of it (null after 10 s). */
    private static Message sendToRoom(CoreManager coreManager, String jid, BlockingQueue<Message> peerInbox,
                                      String id, String content, double time) throws InterruptedException {
        ChatMessage mine = new ChatMessage();
        mine.setType(1);
        mine.setContent(content);
        mine.setFromUserId("u1");
        mine.setToUserId(jid);
        mine.setPacketId(id);
        mine.setDoubleTimeSend(time);
        coreManager.sendMucChatMessage(jid, mine);
        Message got;
        // Discards inbox messages with another stanza id; a 10 s gap with nothing arriving returns
        // null and ends the loop.
        do {
            got = peerInbox.poll(10, TimeUnit.SECONDS);
        } while (got != null && !id.equals(got.getStanzaId()));
        return got;
    }

    private static Message groupMessage(MultiUserChat room, String id, String content) {
        Message m = room.createMessage();
        m.setStanzaId(id);
        // Built by string concatenation, with content inserted unescaped, so content must contain
        // no quote or backslash.
        m.setBody("{\"type\":1,\"content\":\"" + content + "\",\"fromUserId\":\"u2\",\"fromUserName\":\"张三\",\"timeSend\":"
                + System.currentTimeMillis() / 1000.0 + "}");
        return m;
    }

    private boolean broadcast(String action) {
        // Every broadcast the application has sent so far counts, including those from earlier
        // steps of the test.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serverNoticesReachTheApp() throws Exception {
        CoreManager coreManager = new CoreManager(Utils.getApp());
        startService(coreManager);
        // Creates the system channels first, so the notice has a conversation to count in.
        FriendDao.getInstance().checkSystemFriend("u1");

        // OA 协同通道的通知：未读加一
        im.notify(RouteUtil.XT_MESSAGE_TYPE, "协同", "u1", "您有一条待审批");
        waitFor(() -> FriendDao.getInstance().getMsgUnReadNumTotal("u1") == 1);
        // The channel's row previews the notice text.
        assertEquals("您有一条待审批", FriendDao.getInstance().getFriend("u1", RouteUtil.XT_MESSAGE_TYPE).getContent());

        // 被别人拉进群：通知首页重新拉取群列表
        Map<String, String> add = new HashMap<>();
        add.put("access_token", "tok2");
        add.put("jid", "room1");
        add.put("name", "项目群");
        // Acting as u2, creates a room through the HTTP API and reads its id from the reply data.
        String roomId = im.answer("room/add", add).getJSONObject("data").getString("id");
        Map<String, String> members = new HashMap<>();
        members.put("access_token", "tok2");
        members.put("roomId", roomId);
        // text holds a JSON array of the user ids to add.
        members.put("text", "[\"u1\"]");
        im.answer("room/member/update", members);
        // Adding u1 must lead to the room-update broadcast.
        waitFor(() -> broadcast("com.rallerel.oaupdate_room"));

        // 同一账号在别处登录
        peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(ImStubServer.DOMAIN).setHost("127.0.0.1")
                .setPort(CoreManager.readConfigBean(Utils.getApp()).getXmppPort())
                .setUsernameAndPassword("u1", "tok1").setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        // A second login as u1 under the same resource name is expected to make the app broadcast
        // a login conflict.
        peer.connect();
        peer.login();
        waitFor(() -> broadcast(LoginHelper.ACTION_CONFLICT));
    }
}
