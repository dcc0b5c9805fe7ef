package com.rallerel.oa.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    // A reply that is not the server's JSON (empty, or a gateway's page) is no success.
    @Test
    public void aReplyThatIsNotJsonIsNoSuccess() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Util.processNetLog("{\"code\":0,\"msg\":\"\"}", context));
        assertFalse(Util.processNetLog("", context));
        assertFalse(Util.processNetLog("<html>502 Bad Gateway</html>", context));
    }
}
