/*
 * Checks the footer row that BaseRecyclerViewAdapter adds after its own rows. It drives a minimal
 * two-row subclass inside a real RecyclerView and lays the list out by hand after each change.
 * Between layouts the test flips the adapter's end flag, its tip flag and its row count. It counts
 * load-more calls and reads the footer's tip text and progress-bar visibility.
 */
package com.lorridor.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {

    /** A list of n text rows. */
    private static class Rows extends BaseRecyclerViewAdapter {
        /**
         * Read on each getCustomItemCount, so the test resizes the list by assigning it and then
         * calling notifyDataSetChanged.
         */
        int n;

        Rows(Activity activity, int n) {
            super(activity);
            this.n = n;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateCustomItemViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; a bare
            // TextView lets later checks cast a row child straight to TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void onBindCustomItemView(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getCustomItemCount() {
            return n;
        }
    }

    /**
     * The footer after the rows: loading (with the load-more call) until the end, then the
     * no-more tip, or a blank when the tip is off; it moves when the list grows; an empty list
     * has no footer.
     */
    @Test
    public void footerFollowsEndAndTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no children, and every child count
        // would be zero.
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        Rows rows = new Rows(activity, 2);
        // A one-element array so the lambda can increment a count it cannot reassign.
        int[] loads = new int[1];
        rows.setOnLoadMoreListener(() -> loads[0]++);
        list.setAdapter(rows);
        layout(list);
        // Two rows plus the footer give three children, so child 2 is the footer.
        assertEquals(3, list.getChildCount());
        assertEquals("正在加载更多…", tip(list));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.pb_footer).getVisibility());
        // Binding the loading footer fired the listener exactly once.
        assertEquals(1, loads[0]);

        // setEnd alone changes nothing on screen; the rebind and layout that follow are what
        // redraw the footer.
        rows.setEnd(true);
        rows.notifyDataSetChanged();
        layout(list);
        assertEquals("没有更多了", tip(list));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.pb_footer).getVisibility());
        rows.isShowTip(false);
        rows.notifyDataSetChanged();
        layout(list);
        assertEquals("", tip(list));

        // grown by a page: the old footer position is a row again
        rows.n = 4;
        rows.notifyDataSetChanged();
        layout(list);
        assertEquals("row 2", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals(5, list.getChildCount());

        rows.n = 0;
        rows.notifyDataSetChanged();
        layout(list);
        assertEquals(0, list.getChildCount());
        // Still one: neither the end-state footer nor the empty list asked for more.
        assertEquals(1, loads[0]);
    }

    /**
     * Measures at an exact 480×800 and lays out, so the children match the adapter before they are
     * read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Assumes the last child is the footer; on a plain row, findViewById finds no tip view.
     */
    private static String tip(RecyclerView list) {
        return ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_footer_tip)).getText().toString();
    }
}
