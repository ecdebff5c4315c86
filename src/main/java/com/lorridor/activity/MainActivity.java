package com.lorridor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.base.BaseActivity;
import com.lorridor.fragment.FindCouponFragment;
import com.lorridor.fragment.HomeIndexFragment;
import com.lorridor.fragment.MineFragment;

/**
 * Launcher screen (xsj://index): home, search and mine tabs. A tab's fragment is added the first
 * time it is selected and then only shown or hidden. The init data (654) the app keeps is fetched
 * by the mine tab (MineFragment).
 */
public class MainActivity extends BaseActivity implements HomeIndexFragment.JumpToSearchListener,
        View.OnClickListener {

    private static final int TAB_HOME = 0;
    private static final int TAB_SEARCH = 1;
    private static final int TAB_MINE = 2;
    private static final String TAB_TAG = "main_tab_";

    private TextView[] tabs;
    /**
     * -1 means no tab is chosen yet; onCreate makes it TAB_HOME.
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_search),
                (TextView) findViewById(R.id.tab_mine)
        };
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        // Any id other than home or search counts as the mine tab.
        int index = v.getId() == R.id.tab_home ? TAB_HOME : v.getId() == R.id.tab_search ? TAB_SEARCH : TAB_MINE;
        // Tapping the home tab while it is shown asks the home page to scroll up and refresh.
        if (index == TAB_HOME && currentTab == TAB_HOME) {
            sendBroadcast(new Intent("on_tab_index_click_action"));
        } else {
            selectTab(index);
        }
    }

    /**
     * Opens the search tab and hands it the home page's key (FindCouponFragment reads extra "1").
     */
    @Override
    public void jumpToSearch(String key) {
        selectTab(TAB_SEARCH);
        Intent intent = new Intent("jump_to_search_action");
        intent.putExtra("1", key);
        sendBroadcast(intent);
    }

    /**
     * Shows the tab's fragment and hides the others. The transaction runs at once, so a new search
     * tab has registered its receiver before jumpToSearch broadcasts.
     */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The tags "main_tab_0" to "main_tab_2" let fragments that the FragmentManager
            // restores after recreation be found and reused, not added a second time.
            Fragment fragment = fm.findFragmentByTag(TAB_TAG + i);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.main_container, newTabFragment(i), TAB_TAG + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabs[i].setTextColor(i == index ? 0xFFFF5000 : 0xFF666666);
        }
        // Runs at once, even after onSaveInstanceState, when the state can be lost. currentTab is
        // updated only after the commit.
        ft.commitNowAllowingStateLoss();
        currentTab = index;
    }

    private Fragment newTabFragment(int index) {
        if (index == TAB_HOME) {
            return new HomeIndexFragment();
        } else if (index == TAB_SEARCH) {
            return new FindCouponFragment();
        }
        // Any index other than home or search gives the mine fragment.
        return new MineFragment();
    }
}
