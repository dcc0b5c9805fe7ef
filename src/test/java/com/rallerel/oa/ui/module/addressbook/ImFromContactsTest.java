/*
 * Sets up one logged-in user for both OA and IM, then starts chats from the contacts screens.
 * setUp runs the IM config loader by hand and waits for a positive XMPP port. It then logs in to
 * OA over HTTP and stores the same session values the login screen keeps. Next it logs in to IM
 * through CoreManager and runs the CoreService whose start was recorded, waiting until the session
 * is up. The tests cover the group-chat tab, a profile's message and voice-call buttons, the
 * unread dot on Home's message tab and the chat people picker.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.im.OAIMHelper;
import com.rallerel.message.sk.bridge.ImDataLoadService;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.helper.LoginHelper;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.rallerel.message.sk.weichat.ui.message.ChatActivity;
import com.rallerel.message.sk.weichat.ui.message.MucChatActivity;
import com.rallerel.message.sk.weichat.xmpp.CoreService;
import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.oa.R;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.widget.AppRadioButton;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.testsupport.StubServerSession;
import com.rallerel.oa.ui.mine.MeTestHelp;
import com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.ui.teamwork.TeamworkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.ImArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chats started from the contacts screens: my group chats, a colleague's profile and the people picker of 协同's "+". */
@RunWith(RobolectricTestRunner.class)
public class ImFromContactsTest {

    private StubServerSession stub;
    private ServiceController<CoreService> service;
    private CoreManager coreManager;

    @Before
    public void setUp() throws Exception {
        stub = StubServerSession.start();
        coreManager = new CoreManager(Utils.getApp());
        // Robolectric records started services without running them, so the recorded intent is
        // taken and the service is run by hand.
        ImDataLoadService.startLoadConfig(Utils.getApp());
        Robolectric.buildIntentService(ImDataLoadService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The config loads asynchronously; the XMPP port being above zero marks it as ready for
        // the IM login.
        StubServerSession.waitFor(() -> CoreManager.readConfigBean(Utils.getApp()) != null
                && CoreManager.readConfigBean(Utils.getApp()).getXmppPort() > 0);
        // 张三 logs in to OA as the login screen does, which makes him an IM user, then to IM
        String reply = new OkHttpClient().newCall(new Request.Builder().url(stub.server.baseUrl() + "/api/login/doLogin")
                .post(new FormBody.Builder().add("account", "zhangsan").add("password", "123456").build())
                .build()).execute().body().string();
        // The reply's data object holds the id, name and token stored below.
        JSONObject user = JSON.parseObject(reply).getJSONObject("data");
        SPUtils.getInstance().put("userid", user.getString("id"));
        SPUtils.getInstance().put("username", user.getString("name"));
        SPUtils.getInstance().put("token_param", user.getString("token"));
        SPUtils.getInstance().put("oatoken", stub.server.state().session(user.getString("token")).oatoken());
        // Logout comes first, then prepareUser and login; the login records a CoreService start,
        // which the next lines pick up.
        coreManager.logout();
        LoginHelper.prepareUser(Utils.getApp(), coreManager);
        coreManager.login();
        service = Robolectric.buildService(CoreService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The IM connection comes up asynchronously, so the test polls until CoreManager reports
        // it is logged in.
        StubServerSession.waitFor(coreManager::isLogin);
    }

    @After
    public void tearDown() {
        // The service is destroyed before the server stops.
        service.destroy();
        stub.stop();
    }

    /**
     * Reads from the application shadow, so it sees starts from any context; it returns null when
     * nothing was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // The 群聊 tab of 通讯录 lists the rooms 张三 is in; a tap opens the group chat.
    @Test
    public void myGroupChatsOpenFromContactsTab() throws Exception {
        OAIMHelper.createGroupChat(coreManager, "张三、李四、王五", Arrays.asList("2", "3"));
        // Room creation is asynchronous and ends by opening the room, so the test polls for that
        // start and takes its userId as the room's jid.
        StubServerSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String jid = nextStarted().getStringExtra("userId");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookFragment fragment = new BookFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View tab = fragment.getView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.horizontal_navigation)).getChildAt(0);
        // The second tab, index 1, shows the room list in place of the department list.
        tabs.getChildAt(1).performClick();
        RoomListView rooms = tab.findViewById(R.id.rl_center);
        assertEquals(View.VISIBLE, rooms.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_left).getVisibility());

        ListView list = (ListView) rooms.getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        List<String> texts = new ArrayList<>();
        // A null convertView makes the adapter build a fresh row; every child is read as a
        // TextView, and the room name is the last one.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        assertEquals("张三、李四、王五", texts.get(texts.size() - 1));
        // Position 0 with id 0 must open the same room, with the same jid, created above.
        list.performItemClick(row, 0, 0);
        Intent open = nextStarted();
        assertEquals(MucChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(jid, open.getStringExtra("userId"));
        // Building the chat activity from the intent checks that it starts with these extras.
        Robolectric.buildActivity(MucChatActivity.class, open).setup();
    }

    // 发消息 on 李四's profile opens the chat with 李四; the call button starts the call screen.
    @Test
    public void profileOpensChatAndCall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInformationActivity.class);
        intent.putExtra(Constants.UID, "2");
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
        StubServerSession.waitFor(() -> ((TextView) profile.findViewById(R.id.tv_name)).getText().toString().equals("李四"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.im_op).getVisibility());

        // Each poll clicks again and stops once a start is recorded; only the first recorded start
        // is read afterwards.
        StubServerSession.waitFor(() -> {
            profile.findViewById(R.id.sendMsg).performClick();
            return shadowOf(profile).peekNextStartedActivity() != null;
        });
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", ((Friend) chat.getSerializableExtra("friend")).getUserId());
        Robolectric.buildActivity(ChatActivity.class, chat).setup();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.sendMsgAudio).performClick();
        StubServerSession.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The voice option of the call dialog starts the call screen with isvoice true.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_voice_ll).performClick();
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.rallerel.message.sk.weichat.call.Jitsi_pre", call.getComponent().getClassName());
        assertEquals("2", call.getStringExtra("touserid"));
        assertEquals(true, call.getBooleanExtra("isvoice", false));
    }

    // A message that arrives while Home is open puts the red dot on its 消息 tab.
    @Test
    public void arrivedMessageDotsTheMessageTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // The dot state sits in a private field with no getter, so it is read by reflection.
        Field dot = AppRadioButton.class.getDeclaredField("mShowSmallDot");
        dot.setAccessible(true);
        AppRadioButton messages = home.findViewById(R.id.rb_message);
        StubServerSession.waitFor(() -> true);
        assertFalse(dot.getBoolean(messages));

        // Checks the system friend for user 1 before the notice is sent.
        FriendDao.getInstance().checkSystemFriend("1");
        // The server pushes a notice of the teamwork message type to user 1 over IM.
        ImArea.notify(stub.server.state(), RouteUtil.XT_MESSAGE_TYPE, "协同", "1", "您有一条待审批");
        StubServerSession.waitFor(() -> {
            try {
                // An access failure fails the test as an AssertionError.
                return dot.getBoolean(messages);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** 协同's "+" › 发起聊天 on Home, by a finger: the people picker it opens, once it lists 总部. */
    private static Dialog openChatPicker(HomeActivity home) throws Exception {
        View teamwork = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last TeamworkFragment found; with none it stays null and the
            // tap below throws.
            teamwork = f instanceof TeamworkFragment ? f.getView() : teamwork;
        }
        MeTestHelp.tap(teamwork, teamwork.findViewById(R.id.toolbar_right_title));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The "+" menu's rows use a different list and text id than the picker's, hence the
        // explicit ids.
        tapRows(menu.getContentView(), R.id.rv_pop, R.id.tv_name, "发起聊天");
        Dialog picker = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the picker shows its loading dialog over it
            // Keeps the last PeopleChooseDialog still showing, skipping the loading dialog and
            // pickers from earlier calls.
            picker = d instanceof PeopleChooseDialog && d.isShowing() ? d : picker;
        }
        RecyclerView departments = picker.findViewById(R.id.rv_depart);
        // The picker loads the directory asynchronously; one top department listed means it is
        // ready to tap.
        StubServerSession.waitFor(() -> departments.getAdapter().getItemCount() == 1);
        return picker;
    }

    /** A finger on each named row in turn, in the list that {@code window} shows (the picker's people once a department is open). */
    private static void tapRows(View window, int list, int text, String... titles) {
        for (String title : titles) {
            // Once a department with people is open, names are searched in the shown people list;
            // otherwise the list named by the caller is used.
            RecyclerView rows = window.findViewById(R.id.rv_people);
            rows = rows != null && rows.isShown() ? rows : window.findViewById(list);
            View seen = null;
            // Only attached children are searched, so a title must be on screen; if several rows
            // match, the last one is tapped.
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView t = rows.getChildAt(i).findViewById(text);
                seen = t.getText().toString().equals(title) ? t : seen;
            }
            assertNotNull("no row " + title, seen);
            MeTestHelp.tap(window, seen);
        }
    }

    // From Home: 协同 "+" › 发起聊天; one colleague picked opens the chat with him, two a group
    // chat named after the three.
    @Test
    public void chatAndGroupChatStartFromTeamworkPlus() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Starts recorded while Home was set up are dropped, so nextStarted below sees only the
        // picker's result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View picker = openChatPicker(home).getWindow().getDecorView();
        // Top department, then a child department, then one person: a single colleague, user 2,
        // opens a one-to-one chat.
        tapRows(picker, R.id.rv_depart, R.id.tv_title, "总部", "财务部", "李四");
        MeTestHelp.tap(picker, picker.findViewById(R.id.bt_ensure));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", ((Friend) chat.getSerializableExtra("friend")).getUserId());
        Robolectric.buildActivity(ChatActivity.class, chat).setup();

        picker = openChatPicker(home).getWindow().getDecorView();
        tapRows(picker, R.id.rv_depart, R.id.tv_title, "总部", "财务部", "李四");
        // Returns from the people list to the departments, keeping the first pick, so a second
        // colleague can be added from another department.
        MeTestHelp.tap(picker, picker.findViewById(R.id.toolbar_lefttitle)); // 返回 from 财务部's people
        tapRows(picker, R.id.rv_depart, R.id.tv_title, "信息部", "王五");
        MeTestHelp.tap(picker, picker.findViewById(R.id.bt_ensure));
        // A group chat needs a room created on the server first, so the test polls for the start.
        StubServerSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent group = nextStarted();
        assertEquals(MucChatActivity.class.getName(), group.getComponent().getClassName());
        // The room is named after the three members, self included, joined with "、".
        assertEquals("张三、李四、王五", group.getStringExtra("nickName"));
        Robolectric.buildActivity(MucChatActivity.class, group).setup();

        // 张三 picking only himself opens no chat with himself; he is asked for a colleague
        picker = openChatPicker(home).getWindow().getDecorView();
        tapRows(picker, R.id.rv_depart, R.id.tv_title, "总部", "行政部", "张三");
        MeTestHelp.tap(picker, picker.findViewById(R.id.bt_ensure));
        // Picking only oneself starts nothing, and the toast asks for at least one colleague.
        assertNull(nextStarted());
        assertEquals("请至少选择一位同事", ShadowToast.getTextOfLatestToast());
    }
}
