/*
 * Sends the broadcast the Getui SDK uses for pass-through messages and checks what the
 * manifest-registered receiver does with it: the notification it posts, the intent that
 * notification opens, the feedback it reports to PushManager and the next notification id it keeps
 * in preferences. Ids start at 4321 and step by one for each posted notification.
 */
package com.lorridor.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.lorridor.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // feedbacks lives on the PushManager singleton, so it is cleared to keep one test's
        // entries out of the other's.
        PushManager.getInstance().feedbacks.clear();
    }

    /** Getui's pass-through broadcast: the manifest receiver posts the notification and sends the feedback. */
    @Test
    public void passThroughPushPostsNotification() {
        push("{\"title\":\"今日爆款\",\"msg\":\"限时五折\",\"link\":\"xsj://item_detail?itemId=1001\"}", "t1", "m1");

        // The first notification of a test gets id 4321.
        Notification n = notifications.getNotification(4321);
        assertEquals("今日爆款", shadowOf(n).getContentTitle().toString());
        assertEquals("限时五折", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("xsj://item_detail?itemId=1001", open.getDataString());
        // A link in the app's own scheme is opened with the package set, so it stays in this app;
        // the push's task and message ids ride along as extras.
        assertEquals("com.lorridor", open.getPackage());
        assertTrue(open.getBooleanExtra("from_push", false));
        assertEquals("t1", open.getStringExtra("taskid"));
        assertEquals("m1", open.getStringExtra("messageid"));
        assertEquals("[t1,m1,90001]", PushManager.getInstance().feedbacks.toString());
        // One push used 4321, so the stored next id is 4322.
        assertEquals(4322, SharedPreferencesUtils.getInt("notify_id", 0));
    }

    /** Only xsj:// links and typed pushes stay inside the app; each push takes the next id; bad JSON posts nothing. */
    @Test
    public void linkPackageRuleAndBadPayload() {
        push("{\"title\":\"活动\",\"msg\":\"夏日会场\",\"link\":\"http://m.shopapp.example/h5/activity/summer\"}", "t2", "m2");
        push("{\"title\":\"通知\",\"msg\":\"hello\",\"type\":\"1\"}", "t3", "m3");
        push("not json {", "t4", "m4");

        Intent web = shadowOf(notifications.getNotification(4321).contentIntent).getSavedIntent();
        assertEquals("http://m.shopapp.example/h5/activity/summer", web.getDataString());
        // An http link gets no package, so any app able to view it may open it.
        assertNull(web.getPackage());
        Intent typed = shadowOf(notifications.getNotification(4322).contentIntent).getSavedIntent();
        // A typed push without a link opens a URI built from its message as the alert parameter.
        assertEquals("sqb://push?alert=hello", typed.getDataString());
        assertEquals("com.lorridor", typed.getPackage());
        // The bad JSON push posted nothing, sent no feedback and took no id, hence two
        // notifications and a next id of 4323.
        assertEquals(2, notifications.size());
        assertEquals("[t2,m2,90001, t3,m3,90001]", PushManager.getInstance().feedbacks.toString());
        assertEquals(4323, SharedPreferencesUtils.getInt("notify_id", 0));
    }

    /**
     * Builds the broadcast as the SDK would, with an action extra, the payload as bytes and the
     * task and message ids; idling the main looper lets the receiver finish before the assertions
     * run.
     */
    private void push(String payload, String taskId, String messageId) {
        Intent intent = new Intent("com.igexin.sdk.action.lorridor");
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes());
        intent.putExtra("taskid", taskId);
        intent.putExtra("messageid", messageId);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }
}
