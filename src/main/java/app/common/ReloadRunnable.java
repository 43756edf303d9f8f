/*
 * Reloads the home list's native ad on a timer. Each run reloads once, then reposts itself on the
 * fragment's handler after interval ms, so removing it from that handler ends the cycle.
 */
package app.common;

import app.docs.FileListFragment;

/**
 * Kind 1: reloads the home list's native ad every interval ms while the list is resumed (the list
 * removes it on pause).
 */
public final class ReloadRunnable implements Runnable {
    public final FileListFragment fragment;
    public final long interval;
    public final int kind;

    public ReloadRunnable(FileListFragment fragment, long interval, int kind) {
        this.fragment = fragment;
        this.interval = interval;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileListFragment.reloadNativeAd(fragment);
        // An unset interval (0) reloads once per resume instead of spinning.
        if (interval > 0) {
            fragment.handler.postDelayed(this, interval);
        }
    }
}
