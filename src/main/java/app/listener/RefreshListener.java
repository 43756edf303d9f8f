/*
 * One swipe-refresh listener serves two screens, and the kind chosen at construction decides how
 * target is cast and reloaded.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvador.xlsx.viewer.ui.SearchActivity;

import app.docs.FileListFragment;

/** Pull-to-refresh of the lists: kind 25 rescans the search screen, kind 26 the home list. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // Any other kind means the home list; a target of the wrong type fails the cast with
        // ClassCastException.
        if (kind == 25) {
            SearchActivity activity = (SearchActivity) target;
            activity.loadFiles();
            // The spinner is cleared as soon as loadFiles returns.
            activity.refreshLayout.setRefreshing(false);
        } else {
            FileListFragment fragment = (FileListFragment) target;
            fragment.startScan();
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
