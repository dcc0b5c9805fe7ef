/*
 * Robolectric test of two overlapping certificate-list calls. A local server accepts and at once
 * closes each connection, so both requests fail; once both connections and a reply are seen, the
 * test waits, drains the main looper and expects a reply from the second call alone.
 */
package azt.com.aztmobilesslsdk;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import azt.com.bean.EasySignSafetyObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.rallerel.oa.testsupport.StubServerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasySignSafetyAPITest {

    /**
     * Accounts differ only in service URL and user id.
     */
    private static EasySignSafetyObject account(String serviceUrl, String userId) {
        EasySignSafetyObject bean = new EasySignSafetyObject();
        bean.setServiceUrl(serviceUrl);
        bean.setUserId(userId);
        bean.setAccout("sdk");
        bean.setPassword("sdk");
        bean.setVersion("1.0");
        return bean;
    }

    @Test
    public void aCallMadeWhileAnotherIsPendingGetsOnlyItsOwnReply() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 证书服务：收下请求就断开，两次查询都以网络错误结束
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free port; closing the socket at the end of try makes accept throw,
        // ending the accept thread.
        try (ServerSocket server = new ServerSocket(0)) {
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        requests.incrementAndGet();
                        socket.close();
                    }
                } catch (Exception closed) {
                    // 测试结束
                }
            });
            accept.start();
            String url = "http://127.0.0.1:" + server.getLocalPort();
            // Synchronized because replies may be added off the test thread.
            List<String> replies = Collections.synchronizedList(new ArrayList<>());
            EasySignSafetyAPI.userCertList(activity, account(url, "a"), (code, msg, list) -> replies.add("a" + code));
            EasySignSafetyAPI.userCertList(activity, account(url, "b"), (code, msg, list) -> replies.add("b" + code));
            waitFor(() -> requests.get() >= 2 && !replies.isEmpty());
            // The pause and looper drain give any late reply to the first call time to land before
            // the assertion.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one entry: the second call's reply with code 1001, and nothing for the
            // first.
            assertEquals(Collections.singletonList("b1001"), replies);
        }
    }
}
