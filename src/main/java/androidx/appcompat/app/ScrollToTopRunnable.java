/*
 * Scrolls the home list's no-permission page to the top. Target is held as Object and cast on
 * every run, so it must be a FileListFragment whatever the kind.
 */
package androidx.appcompat.app;

import app.docs.FileListFragment;

/** Kind 18: brings the home list's no-permission page back to its top once it is laid out. */
public final class ScrollToTopRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScrollToTopRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((FileListFragment) target).scrollNoPermission.scrollTo(0, 0);
    }
}
