// Stand-in for the Getui SDK's PushService (com.igexin.sdk), the base of the app's own push service.
// There is no push connection here, so it binds nothing and does no work.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
