/*
 * Handles taps on the home screen's tabs by index. Each tap stores the index in the static
 * HomeScreenActivity.selectedTab and calls HomeScreenActivity.disableTabs. It then swaps the
 * fragment in home_frame and marks the tab through selectTab. Indices 0 and 1 load a
 * FileListFragment, and any other index loads a SettingsFragment.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.docs.FileListFragment;
import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;

public final class HomeTabClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the switch only distinguishes 0 and 1, so every other value,
     * including negatives, goes to settings.
     */
    public final int index;
    public final HomeScreenActivity activity;

    public HomeTabClickListener(HomeScreenActivity homeScreenActivity, int n) {
        this.index = n;
        this.activity = homeScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeScreenActivity homeScreenActivity = this.activity;
        switch (this.index) {
            case 0: {
                // Tabs 0 and 1 build the same fragment class and differ here only in the value
                // stored, which is set before the fragment is created.
                HomeScreenActivity.selectedTab = 0;
                HomeScreenActivity.disableTabs();
                FileListFragment fragment = new FileListFragment();
                FragmentManager fragmentManager = homeScreenActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment home_frame holds, and commit schedules the
                // change instead of running it at once.
                transaction.replace(R.id.home_frame, fragment, null);
                transaction.commit();
                homeScreenActivity.selectTab(0);
                return;
            }
            case 1: {
                HomeScreenActivity.selectedTab = 1;
                HomeScreenActivity.disableTabs();
                FileListFragment fragment = new FileListFragment();
                FragmentManager fragmentManager = homeScreenActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.home_frame, fragment, null);
                transaction.commit();
                homeScreenActivity.selectTab(1);
                return;
            }
            default: {
                // Unlike the other branches, this one calls selectTab before disableTabs and
                // before the transaction.
                HomeScreenActivity.selectedTab = 2;
                homeScreenActivity.selectTab(2);
                HomeScreenActivity.disableTabs();
                SettingsFragment fragment = new SettingsFragment();
                FragmentManager fragmentManager = homeScreenActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.home_frame, fragment, null);
                transaction.commit();
                return;
            }
        }
    }
}
