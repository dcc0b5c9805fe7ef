/*
 * Exercises the conversation store through the friend and chat-message DAOs, with u1 logged in.
 * The first test follows one chat: adding a friend, saving incoming messages with duplicate
 * detection, counting unread messages, sending without a connection, marking the chat read and
 * clearing it. The second test checks that the system channels are listed once and that rooms are
 * stored through addRooms, which reports completion through a main-thread Handler. Every DAO call
 * is keyed by the owner id ME and the peer's id.
 */
package com.rallerel.message.sk.weichat.db.dao;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.bean.message.MucRoom;
import com.rallerel.message.sk.weichat.bean.message.NewFriendMessage;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationDaoTest {
    /**
     * Owner id for every DAO call; setUp saves a login with the same id, so CoreManager.getSelf
     * matches the owner of the stored rows.
     */
    private static final String ME = "u1";

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        User self = new User();
        self.setUserId(ME);
        self.setNickName("我");
        // Saves the login that getSelf returns in the first test and that sendChatMessage sends
        // as.
        CoreManager.saveLogin(self, "token");
    }

    private static ChatMessage message(String from, String to, String packetId, String text) {
        ChatMessage m = new ChatMessage();
        m.setType(1);
        m.setFromUserId(from);
        m.setToUserId(to);
        m.setPacketId(packetId);
        m.setContent(text);
        // The send time is the current time in seconds as a double; dividing the milliseconds by
        // 1000.0 keeps the fraction.
        m.setDoubleTimeSend(System.currentTimeMillis() / 1000.0);
        return m;
    }

    @Test
    public void incomingMessagesCountAsUnreadUntilTheChatIsRead() {
        FriendDao friends = FriendDao.getInstance();
        ChatMessageDao messages = ChatMessageDao.getInstance();
        // 在个人信息页加好友后即可发消息
        User self = CoreManager.getSelf();
        // A local new-friend message is raised to friend status, which must create a friend row
        // with the given nickname, checked next.
        NewFriendDao.getInstance().ascensionNewFriend(NewFriendMessage.createLocalMessage(self, 508, null, "u2", "张三"), FriendDao.STATUS_FRIEND);
        assertEquals("张三", friends.getFriend(ME, "u2").getNickName());

        assertTrue(messages.saveNewSingleChatMessage(ME, "u2", message("u2", ME, "p1", "你好")));
        // 同一条消息再次收到不重复计数
        assertFalse(messages.saveNewSingleChatMessage(ME, "u2", message("u2", ME, "p1", "你好")));
        assertEquals(1, friends.getMsgUnReadNumTotal(ME));
        // The friend row previews the last message's content.
        assertEquals("你好", friends.getFriend(ME, "u2").getContent());

        // 自己发出的消息不算未读；没有连接时标为发送失败
        new CoreManager(Utils.getApp()).sendChatMessage("u2", message(ME, "u2", "p2", "在吗"));
        assertEquals(1, friends.getMsgUnReadNumTotal(ME));
        List<ChatMessage> chat = messages.getSingleChatMessages(ME, "u2");
        // The received message and the sent one are both in the chat, the sent one at index 1
        // after the received one.
        assertEquals(2, chat.size());
        assertEquals("在吗", chat.get(1).getContent());
        // The test expects state 2 for a message sent while there is no connection.
        assertEquals(2, chat.get(1).getMessageState());

        friends.markUserMessageRead(ME, "u2");
        assertEquals(0, friends.getMsgUnReadNumTotal(ME));

        // Clearing takes two calls: the message table is dropped and the friend's message data
        // reset. After both, the peer is gone from the recent list.
        messages.deleteMessageTable(ME, "u2");
        friends.resetFriendMessage(ME, "u2");
        assertTrue(messages.getSingleChatMessages(ME, "u2").isEmpty());
        assertFalse(containsUser(friends.getNearlyFriendMsg(ME), "u2"));
    }

    @Test
    public void systemChannelsAreListedOnceAndRoomsAreStored() {
        FriendDao friends = FriendDao.getInstance();
        // Called twice on purpose: the second call must add no duplicates, so the asserted count
        // stays at nine.
        friends.checkSystemFriend(ME);
        friends.checkSystemFriend(ME);
        List<Friend> list = friends.getNearlyFriendMsg(ME);
        assertEquals(9, list.size());
        assertTrue(containsUser(list, RouteUtil.XT_MESSAGE_TYPE));

        MucRoom room = new MucRoom();
        room.setId("r1");
        room.setJid("jid1");
        room.setName("项目群");
        AtomicBoolean completed = new AtomicBoolean();
        // Completion is posted to the main-looper Handler passed in, so onCompleted runs only when
        // that looper is drained.
        friends.addRooms(new Handler(Looper.getMainLooper()), ME, Arrays.asList(room), new OnCompleteListener2() {
            @Override
            public void onLoading(int total, int current) {
            }

            @Override
            public void onCompleted() {
                completed.set(true);
            }
        });
        // Busy loop with a 5 s deadline. Each pass drains the paused main looper so posted
        // callbacks run; the assertTrue after it fails if completion never came.
        long end = System.currentTimeMillis() + 5000;
        while (!completed.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(completed.get());
        List<Friend> rooms = friends.getAllRooms(ME);
        assertEquals(1, rooms.size());
        assertEquals("项目群", rooms.get(0).getNickName());
        // A room is stored as a friend row whose userId is the room's jid, and it can be found by
        // the room id.
        assertEquals("jid1", friends.getMucFriendByRoomId(ME, "r1").getUserId());
    }

    /**
     * Returns true at the first Friend whose userId equals the given id, and false for an empty
     * list.
     */
    private static boolean containsUser(List<Friend> list, String userId) {
        for (Friend f : list) {
            if (f.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }
}
