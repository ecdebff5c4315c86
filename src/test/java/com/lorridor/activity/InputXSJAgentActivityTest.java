package com.lorridor.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InputXSJAgentActivityTest extends BackendCase {

    @Before
    public void resetBackend() {
        // Clears the recorded requests and the server's data, so requests(...).get(0) and the poll
        // counts see only this test's calls.
        StubServer.reset();
    }

    /**
     * Builds the activity from its route, types the id and taps apply. The activity is returned so
     * a test can retype and tap again.
     */
    private static InputXSJAgentActivity apply(String wechat) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://xsj_agent_input"));
        InputXSJAgentActivity activity = Robolectric.buildActivity(InputXSJAgentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_wechat)).setText(wechat);
        activity.findViewById(R.id.tv_apply_agent).performClick();
        return activity;
    }

    private static List<Map<String, String>> requests(String path) {
        return StubServer.requests().stream().filter(r -> r.get("path").equals(path)).collect(Collectors.toList());
    }

    /** How often the result page (xsj://apply_result, no screen here, so UIHelper logs it) was opened. */
    private static long resultOpened() {
        // Counts log lines, not screens, so the message must match UIHelper's text exactly. Each
        // opening of the result page adds one line.
        return ShadowLog.getLogsForTag("UIHelper").stream().filter(l -> l.msg.equals("no screen for xsj://apply_result")).count();
    }

    /** The application is sent, the status polled until approved, then the result page opens once. */
    @Test
    public void applyPollsUntilApprovedThenOpensResult() {
        Host.signIn("demo-sign");
        apply("wx_demo");
        Host.waitUntil(() -> resultOpened() > 0);
        Map<String, String> sent = requests("1/probation/apply").get(0);
        assertEquals("wx_demo", sent.get("wechat"));
        assertEquals("demo-sign", sent.get("sign"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Waiting longer must add no poll. Polling ends at the poll that reports approval, which
        // here is the second one.
        Host.settle(2500);
        assertEquals(2, requests("1/probation/appResult").size());
        assertEquals(1, resultOpened());
    }

    /** Without approval polling stops after three polls and the result page opens anyway, once. */
    @Test
    public void pollingStopsAfterThreePolls() {
        Host.signIn("demo-sign");
        apply("wx_demo");
        Host.waitUntil(() -> !requests("1/probation/apply").isEmpty());
        // This also empties the request log, so the count of 3 below covers only polls made after
        // the reset.
        StubServer.reset(); // the stand-in forgets the application: every poll answers 0
        Host.waitUntil(() -> resultOpened() > 0);
        assertEquals(3, requests("1/probation/appResult").size());
        // The page must not open a second time after the third poll.
        Host.settle(500);
        assertEquals(1, resultOpened());
    }

    /** An empty WeChat id is refused before any request; without a user the server's message shows. */
    @Test
    public void applyNeedsWechatIdAndUser() {
        InputXSJAgentActivity activity = apply("");
        // An empty id is refused on the spot, so the request log is still empty after the toast.
        Host.settle(50);
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.requests().isEmpty());

        ((EditText) activity.findViewById(R.id.et_wechat)).setText("wx_demo");
        activity.findViewById(R.id.tv_apply_agent).performClick();
        // No Host.signIn here, so the server's login-required message is what the toast shows.
        Host.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Host.settle(2500);
        // A refused application starts no polling.
        assertTrue(requests("1/probation/appResult").isEmpty());
    }
}
