// Stand-in for the Getui push SDK client (com.igexin.sdk.PushManager).
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * No push server is reached: the service keeps its on/off state, hands out a client id made from
 * the package name at initialize, and records feedback messages.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** Feedback calls as "taskid,messageid,actionid", oldest first (read by tests). */
    public final List<String> feedbacks = new ArrayList<>();

    private String clientId;
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the service: push is on and the client id (32 hex digits) is set. */
    public void initialize(Context context) {
        clientId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
        pushOn = true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        feedbacks.add(taskid + "," + messageid + "," + actionid);
        return true;
    }
}
