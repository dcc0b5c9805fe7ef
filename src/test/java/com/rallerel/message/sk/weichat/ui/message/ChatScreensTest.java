/*
 * Runs the message tab and the chat screens end to end against a stub server. setUp loads the IM
 * config through the load service and waits until an XMPP port is known. login performs a real OA
 * login over HTTP, stores the reply the way the app does, derives the IM user, and starts
 * CoreService from the intent that CoreManager.login recorded. Screens are read by walking view
 * trees and by asking list adapters for each row's TextViews. Navigation is seen through the
 * activities Robolectric records as started, and OpenMessage events posted on EventBus are
 * collected in opened.
 */
package com.rallerel.message.sk.weichat.ui.message;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.im.OAIMHelper;
import com.rallerel.message.sk.bridge.ImDataLoadService;
import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.bridge.event.OpenMessage;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.db.dao.ChatMessageDao;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.fragment.MessageFragment;
import com.rallerel.message.sk.weichat.helper.LoginHelper;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.xmpp.CoreService;
import com.rallerel.oa.testsupport.StubServerSession;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.ImArea;
import stubserver.OaStubServer;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 消息 tab and the chat screens against the stand-in OA server, whose /im/ is the IM server:
 * the IM account of each OA login logs in with that login's oatoken.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    private OaStubServer server;
    /**
     * The running CoreService; each login replaces it, and tearDown destroys the last one.
     */
    private ServiceController<CoreService> service;
    private CoreManager coreManager;
    /**
     * OpenMessage events received by onOpenMessage, in arrival order.
     */
    private final List<OpenMessage> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServerSession.serve();
        coreManager = new CoreManager(Utils.getApp());
        // IM 配置从 OA 服务器地址 + /im/config 加载
        ImDataLoadService.startLoadConfig(Utils.getApp());
        // startLoadConfig only records a service start. The recorded intent is run through a built
        // IntentService so the load actually happens.
        Robolectric.buildIntentService(ImDataLoadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Waits until a bean exists and its XMPP port is above zero; the chat tests connect to
        // that port.
        waitFor(() -> CoreManager.readConfigBean(Utils.getApp()) != null
                && CoreManager.readConfigBean(Utils.getApp()).getXmppPort() > 0);
        // Pairs with the unregister in tearDown, so the default bus drops this test object
        // afterwards.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    @Subscribe
    public void onOpenMessage(OpenMessage event) {
        opened.add(event);
    }

    /** The OA login as the app keeps it, then the IM user and connection that follow it. */
    private JSONObject oaLogin(String account, String password) throws Exception {
        // Posts account and password as a form and returns the data object of the JSON reply. A
        // failed login with no data yields null, and the callers' next reads would then throw.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/api/login/doLogin")
                .post(new FormBody.Builder().add("account", account).add("password", password).build())
                .build()).execute().body().string();
        return JSON.parseObject(reply).getJSONObject("data");
    }

    private void login(String account, String password) throws Exception {
        JSONObject user = oaLogin(account, password);
        // Stores the id, name and token the way the app's OA login does; the oatoken is read from
        // the stub's session for that token.
        SPUtils.getInstance().put("userid", user.getString("id"));
        SPUtils.getInstance().put("username", user.getString("name"));
        SPUtils.getInstance().put("token_param", user.getString("token"));
        SPUtils.getInstance().put("oatoken", server.state().session(user.getString("token")).oatoken());
        // logout comes first, so prepareUser builds a fresh IM user for the new account rather
        // than keeping the previous one.
        coreManager.logout();
        LoginHelper.prepareUser(Utils.getApp(), coreManager);
        coreManager.login();
        // coreManager.login records a service start. Robolectric does not run it, so the service
        // is built from that intent here, replacing any service from an earlier login.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            service.destroy();
        }
        service = Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);
        // Returns only once CoreManager reports the XMPP login complete.
        waitFor(coreManager::isLogin);
    }

    /**
     * Depth-first collection in tree order, root included, so get(0) is the first matching view in
     * layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of each row of the list, as the list's adapter draws them. */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        // Each row is drawn fresh from the adapter with no convertView, so the texts are what the
        // adapter produces for that position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (TextView t : views(list.getAdapter().getView(i, null, list), TextView.class)) {
                texts.add(t.getText().toString());
            }
            rows.add(texts);
        }
        return rows;
    }

    private static int rowStartingWith(ListView list, String name) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Matches only a row's first text, the name; a row with no TextView makes get(0)
            // throw.
            if (rows.get(i).get(0).equals(name)) {
                return i;
            }
        }
        // The failure message lists every row, to show what the list held.
        throw new AssertionError(name + " not in " + rows);
    }

    private ChatActivity startedChat() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        // The class named in the started intent decides whether a group chat or a single chat
        // activity is built.
        Class<? extends ChatActivity> type = MucChatActivity.class.getName().equals(intent.getComponent().getClassName())
                ? MucChatActivity.class : ChatActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView messageList(FragmentActivity host) {
        // The first ListView in the window is taken as the message list.
        return views(host.getWindow().getDecorView(), ListView.class).get(0);
    }

    private static FragmentActivity messageTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list exists when the method
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        return host;
    }

    @Test
    public void messageOfOneUserIsTheOthersUnreadConversation() throws Exception {
        // 李四选了同事张三发起单聊
        login("lisi", "123456");
        // Expected to start the single chat with user 1; startedChat reads that recorded start.
        OAIMHelper.createChat("1", "张三");
        ChatActivity chat = startedChat();
        EditText input = views(chat.getWindow().getDecorView(), EditText.class).get(0);
        Button send = views(chat.getWindow().getDecorView(), Button.class).get(0);
        // Whitespace-only input must store no message.
        input.setText("   ");
        send.performClick();
        assertTrue(ChatMessageDao.getInstance().getSingleChatMessages("2", "1").isEmpty());
        input.setText("明天开会");
        send.performClick();
        // A successful send clears the input box.
        assertEquals("", input.getText().toString());
        // The chat is stored under the sender's id 2 as owner and user 1 as peer.
        assertEquals("明天开会", ChatMessageDao.getInstance().getSingleChatMessages("2", "1").get(0).getContent());

        // 张三登录：消息与协同通知成了未读会话
        login("zhangsan", "123456");
        // Creates the system channels for user 1, so the notice has a conversation to count in.
        FriendDao.getInstance().checkSystemFriend("1");
        ImArea.notify(server.state(), RouteUtil.XT_MESSAGE_TYPE, "协同", "1", "您有一条待审批");
        // Two unread messages: the chat message and the notice.
        waitFor(() -> FriendDao.getInstance().getMsgUnReadNumTotal("1") == 2);
        FragmentActivity host = messageTab();
        ListView list = messageList(host);
        // A conversation row reads name, last message, unread count.
        assertEquals(Arrays.asList("李四", "明天开会", "1"), rows(list).get(rowStartingWith(list, "李四")));
        assertEquals(Arrays.asList("协同", "您有一条待审批", "1"), rows(list).get(rowStartingWith(list, "协同")));

        // 协同通知打开 OA 的消息列表
        int xt = rowStartingWith(list, "协同");
        // Clicking the channel posts an OpenMessage instead of opening a chat; its unread count is
        // then cleared, so the row keeps only two texts.
        list.performItemClick(list.getAdapter().getView(xt, null, list), xt, xt);
        assertEquals("2", opened.get(0).getOaType());
        assertEquals(Arrays.asList("协同", "您有一条待审批"), rows(list).get(rowStartingWith(list, "协同")));

        // 打开单聊：看到消息，未读清零
        int ls = rowStartingWith(list, "李四");
        list.performItemClick(list.getAdapter().getView(ls, null, list), ls, ls);
        // The click opens the single chat, whose list holds only the one stored message; opening
        // it brings the unread total to zero.
        ChatActivity reply = startedChat();
        List<List<String>> messages = rows(views(reply.getWindow().getDecorView(), ListView.class).get(0));
        assertEquals(Collections.singletonList(Collections.singletonList("明天开会")), messages);
        assertEquals(0, FriendDao.getInstance().getMsgUnReadNumTotal("1"));
    }

    @Test
    public void groupOfThreePickedColleagues() throws Exception {
        login("zhangsan", "123456");
        // 只选了自己：没有可拉的人，不建群
        OAIMHelper.createGroupChat(coreManager, "张三", new ArrayList<>());
        // An empty pick is refused with a toast, and no activity is started.
        assertEquals("请至少选择一位同事", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 选了张三（自己）、李四、王五：群名是自己加上其他人
        OAIMHelper.createGroupChat(coreManager, "张三、李四、王五", Arrays.asList("2", "3"));
        // Room creation completes asynchronously, so the test waits for a recorded activity start
        // before reading it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatActivity room = startedChat();
        assertTrue(room instanceof MucChatActivity);
        // mToUserId holds the room jid, which is also the friend id of the room's row.
        String jid = room.mToUserId;
        Friend friend = FriendDao.getInstance().getFriend("1", jid);
        // The room's row carries roomFlag 1 and the group name that was passed in.
        assertEquals(1, friend.getRoomFlag());
        assertEquals("张三、李四、王五", friend.getNickName());

        // 服务器上李四、王五都是群成员
        oaLogin("lisi", "123456");
        // Logging both members in on the OA side creates sessions whose oatokens the stub uses to
        // answer as them below.
        oaLogin("wangwu", "654321");
        for (String id : new String[]{"2", "3"}) {
            Map<String, String> p = new HashMap<>();
            p.put("access_token", server.state().sessionOf(id).oatoken());
            // Each member's room history must list the new room's jid first.
            JSONArray rooms = ImArea.im(server.state()).answer("room/list/his", p).getJSONArray("data");
            assertEquals(jid, rooms.getJSONObject(0).getString("jid"));
        }

        // 群出现在消息页签
        ListView list = messageList(messageTab());
        assertFalse(rows(list).get(rowStartingWith(list, "张三、李四、王五")).isEmpty());
    }

    @Test
    public void aForwardIsSentOnceThoughTheChatIsRecreated() throws Exception {
        login("zhangsan", "123456");
        OAIMHelper.createChat("2", "李四");
        ChatActivity chat = startedChat();
        views(chat.getWindow().getDecorView(), EditText.class).get(0).setText("明天开会");
        views(chat.getWindow().getDecorView(), Button.class).get(0).performClick();
        // 长按消息转发，选了王五：选人界面把来源交给王五的单聊
        ListView list = views(chat.getWindow().getDecorView(), ListView.class).get(0);
        // Calls the long-click listener directly with the first row, which must start the
        // selection screen recorded next.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        // The selection screen's intent carries fromUserId and messageId, which identify the
        // message to forward.
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OAIMHelper.addFriend("3", "王五");
        // Builds by hand the chat intent the selection screen would start for the chosen contact,
        // with the forward source attached.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("friend", FriendDao.getInstance().getFriend("1", "3"))
                .putExtra("fromUserId", select.getStringExtra("fromUserId"))
                .putExtra("messageId", select.getStringExtra("messageId"));
        // recreate rebuilds the activity with the same intent. Exactly one message in the new chat
        // shows the second onCreate did not forward again.
        Robolectric.buildActivity(ChatActivity.class, intent).setup().recreate();
        assertEquals(1, ChatMessageDao.getInstance().getSingleChatMessages("1", "3").size());
    }
}
