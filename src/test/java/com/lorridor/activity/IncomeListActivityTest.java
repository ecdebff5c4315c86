/*
 * Tests the income ranking screen. open() resets StubServer, opens the activity by URI and waits
 * for the first rows. shown() cuts the visible texts down to the header and five rows. The tab
 * test checks that switching tabs swaps the list and the tab colours without sending another
 * request.
 */
package com.lorridor.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorridor.BackendCase;
import com.lorridor.Host;
import com.lorridor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class IncomeListActivityTest extends BackendCase {

    /**
     * ARGB values as getCurrentTextColor returns them.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int RED = 0xFFFF4A3D;

    private static IncomeListActivity open() {
        StubServer.reset();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://income_list"));
        IncomeListActivity activity = Robolectric.buildActivity(IncomeListActivity.class, intent).setup().get();
        // Rows arrive after the response is handled, so waiting for the first child avoids reading
        // an empty list.
        Host.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() > 0);
        return activity;
    }

    /** The header (leader's money and account) and then the rows: rank, account, money. */
    private static List<String> shown(IncomeListActivity activity) {
        // Skips the first two visible texts and keeps the next 17: two header texts plus five rows
        // of three (rank, account, money). If fewer texts are shown, subList throws.
        return Host.visibleTexts(activity.findViewById(R.id.base_content)).subList(2, 19);
    }

    private static int color(IncomeListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** The today ranking by money, its leader in the header. */
    @Test
    public void showsTodayRanking() {
        IncomeListActivity activity = open();
        assertEquals(Arrays.asList("¥210.00", "张**",
                "1", "张**", "¥210.00", "2", "王**", "¥128.50", "3", "李**", "¥96.20",
                "4", "陈**", "¥77.10", "5", "赵**", "¥45.80"), shown(activity));
    }

    /** The tabs switch between the two lists of the one 691 answer and swap the tab colours. */
    @Test
    public void tabsSwitchListsAndColours() {
        IncomeListActivity activity = open();
        activity.findViewById(R.id.tv_7day).performClick();
        // The switch needs no request, so a short settle is enough.
        Host.settle(100);
        assertEquals(Arrays.asList("¥1020.40", "李**",
                "1", "李**", "¥1020.40", "2", "陈**", "¥930.60", "3", "王**", "¥860.00",
                "4", "张**", "¥740.30", "5", "赵**", "¥512.00"), shown(activity));
        assertEquals(WHITE, color(activity, R.id.tv_7day));
        assertEquals(RED, color(activity, R.id.tv_today));

        activity.findViewById(R.id.tv_today).performClick();
        Host.settle(100);
        // Only the header and the first row's rank and account are compared after switching back.
        assertEquals(Arrays.asList("¥210.00", "张**", "1", "张**"), shown(activity).subList(0, 4));
        assertEquals(WHITE, color(activity, R.id.tv_today));
        assertEquals(RED, color(activity, R.id.tv_7day));
        // One agentRank request over both switches shows the tabs reuse the first answer instead
        // of fetching again.
        assertEquals(1, StubServer.requests().stream().filter(r -> r.get("path").equals("1/distribute/agentRank")).count());
    }
}
