/*
 * Decouples navigation from its callers by posting event objects on the default EventBus. Each
 * start method builds one event, optionally carrying a message type or a user id, and registered
 * subscribers decide what to open. The string constants are message-type codes.
 */
package com.rallerel.message.sk.bridge;

import com.rallerel.message.sk.bridge.event.OpenBookDialog;
import com.rallerel.message.sk.bridge.event.OpenMessage;
import com.rallerel.message.sk.bridge.event.OpenOPDialog;
import com.rallerel.message.sk.bridge.event.OpenPersonal;

import de.greenrobot.event.EventBus;

public class RouteUtil {

    public static String JD_MESSAGE_TYPE = "10000020";
    public static String WORK_ORDER_MESSAGE_TYPE = "10000021";
    public static String FORM_DESIGN_MESSAGE_TYPE = "10000022";
    public static String HR_MESSAGE_TYPE = "10000023";
    public static String UNI_APP_MESSAGE_TYPE = "10000024";
    public static String GG_MESSAGE_TYPE = "10000015";
    public static String MEETING_MESSAGE_TYPE = "10000019";
    public static String SYS_MESSAGE_TYPE = "10000017";
    public static String XT_MESSAGE_TYPE = "10000018";

    public static void startOpDialog() {
        EventBus.getDefault().post(new OpenOPDialog());
    }

    public static void startBook() {
        EventBus.getDefault().post(new OpenBookDialog());
    }

    /**
     * Nothing ties messageType to the constants above; any string is posted as is.
     */
    public static void startMessage(String messageType) {
        EventBus.getDefault().post(new OpenMessage(messageType));
    }

    public static void startPersonal(String userId) {
        EventBus.getDefault().post(new OpenPersonal(userId));
    }
}
