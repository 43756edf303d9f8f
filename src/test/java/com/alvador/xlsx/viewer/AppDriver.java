package com.alvador.xlsx.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import com.welvora.library.Utils.RemoteConfigHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app under Robolectric as a user would: starts activities the way Android would (the
 * launcher, or an intent the app started), and taps, types, goes back and waits. Used by the
 * start command (StartApp) and the tests.
 */
public final class AppDriver {
    /**
     * The back stack, bottom first; the last entry is the foreground activity, and launch,
     * dropFinished and backgroundAndReturn keep it in line with the lifecycle calls they make.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started for other apps (choosers, links, mail), oldest first; describe() prints and clears them. */
    public final List<Intent> outside = new ArrayList<>();
    /** AsyncTasks run one at a time on a background thread, as on a device, counted so settle() can wait for them. */
    private static final AtomicInteger PENDING_TASKS = new AtomicInteger();
    /**
     * A daemon thread, so a stuck task cannot keep the JVM alive; with a single thread, tasks run
     * strictly one after another.
     */
    private static final ExecutorService TASK_THREAD = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "AsyncTask");
        thread.setDaemon(true);
        return thread;
    });

    public AppDriver() {
        // The counter goes up before the hand-off, so settle() sees a task as pending before the
        // thread picks it up; the finally keeps the count right when a task throws.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            PENDING_TASKS.incrementAndGet();
            TASK_THREAD.execute(() -> {
                try {
                    task.run();
                } finally {
                    PENDING_TASKS.decrementAndGet();
                }
            });
        });
        // FileProvider keeps each authority's roots in a static cache, but every test has its own storage folder.
        try {
            // Reads the private static cache by reflection; if the field cannot be reached, the
            // constructor throws IllegalStateException instead of going on with cached roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants or withholds the storage permissions, including all-files access. */
    public static void grantStorage(boolean granted) {
        ShadowApplication shadow = shadowOf(app());
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (granted) shadow.grantPermissions(permissions); else shadow.denyPermissions(permissions);
        // Environment.isExternalStorageManager() reads the first external storage volume.
        ShadowEnvironment.addExternalDir("storage");
        AppOpsManager appOps = app().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // Maps this process's uid to the app's package, since the app-op mode above is keyed by
        // both.
        shadowOf(app().getPackageManager()).setPackagesForUid(Process.myUid(), app().getPackageName());
    }

    /** Sets remote-config values: "true"/"false" as switches, numbers as longs. */
    public static void config(String key, String value) {
        // Any value other than exactly "true" or "false" must parse as a long, or
        // NumberFormatException is thrown.
        if (value.equals("true") || value.equals("false")) {
            RemoteConfigHelper.getInstance().set_config(app(), key, Boolean.parseBoolean(value));
        } else {
            RemoteConfigHelper.getInstance().set_config_long(app(), key, Long.parseLong(value));
        }
    }

    /** Copies a file into the external storage root (or a folder under it) and returns the copy. */
    public static File putFile(File source, String folder) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File target = new File(dir, source.getName());
        // REPLACE_EXISTING lets a test copy the same file twice without failing.
        Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    /**
     * Unlike launchOnly, this runs posted work and follow-up launches before returning the
     * activity it created, which may no longer be on top.
     */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> controller = launch(intent);
        settle();
        return controller.get();
    }

    /** Creates and shows the intent's activity without running the work it posts. */
    public Activity launchOnly(Intent intent) {
        return launch(intent).get();
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> launch(Intent intent) {
        try {
            // The intent must name an explicit component; with a null component, getClassName is
            // called on null and throws.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // CLEAR_TASK only marks the existing activities as finishing; the next dropFinished in
            // settle() removes and destroys them.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> old : stack) old.get().finish();
            }
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                // A finishing top is not paused here, because dropFinished tears it down instead.
                if (!top.get().isFinishing()) top.pause();
            }
            stack.add(controller);
            // setup() takes the new activity through create, start, post-create, resume and
            // becoming visible.
            controller.setup();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and background work until the app is idle, starting any activity it asked for. */
    public void settle() {
        // Capped at 50 rounds, so an app that keeps posting work or launching activities cannot
        // hang a test; reaching the cap simply returns.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            // Only intents for this package are launched in-process; all others, such as choosers
            // or links, are kept in outside for describe().
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app().getPackageName())) {
                launch(next);
                continue;
            }
            if (next != null) {
                outside.add(next);
                continue;
            }
            boolean changed = dropFinished();
            // Returns only after a round with no launch, no finished activity and no outstanding
            // background work.
            if (!changed && !waitBackground()) return;
        }
    }

    private boolean waitBackground() {
        // Waits (up to 5 s) for the AsyncTasks the app started, then runs what they posted.
        for (int i = 0; i == 0 || (i < 500 && PENDING_TASKS.get() > 0); i++) {
            try {
                // The first pass always sleeps 30 ms, even when nothing is pending, and later
                // passes sleep 10 ms each, so the limit is about 30 + 499 × 10 ms ≈ 5 s. An
                // interrupt only ends that one sleep early.
                Thread.sleep(i == 0 ? 30 : 10);
            } catch (InterruptedException ignored) {
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // True tells settle() to run another round: tasks are still running, or the idle pass
        // queued more messages.
        return PENDING_TASKS.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private boolean dropFinished() {
        boolean changed = false;
        // Walks from the top down, so removing an entry does not shift the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                stop(controller);
                controller.destroy();
                changed = true;
                // After a removal, i equal to the size means the removed entry was the top, so the
                // new top is resumed. For example, with stack [A, B] and B finishing, B at index 1
                // is removed, the size becomes 1 and A resumes. Removing a lower entry leaves the
                // top as it is.
                if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).resume();
            }
        }
        return changed;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public void waitMs(long ms) {
        // idleFor moves the scheduler's clock forward, so posts delayed by up to ms run; settle
        // then handles anything they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Sends the app to the background (every started activity stops) and brings the top one back. */
    public void backgroundAndReturn() {
        // Stops every activity that is still started, then restarts and resumes only the top one,
        // as returning from the launcher would; the others stay stopped.
        for (ActivityController<? extends Activity> controller : stack) stop(controller);
        stack.get(stack.size() - 1).restart().resume();
        settle();
    }

    /** Pauses and stops the activity where it is still resumed or started. */
    private static void stop(ActivityController<? extends Activity> controller) {
        // The cast requires every activity driven here to be a LifecycleOwner.
        Lifecycle.State state = ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
        // The state is read once before pausing: a resumed activity is paused and then stopped,
        // while one that is only started is just stopped.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
    }

    /** The view with that id name, in the dialog, then the popup, then the screen; "name#n" is the n-th such view (from 0), as in a list. */
    public View view(String idName) {
        // Split with limit 2: "row#1" gives the id name "row" and index 1, and a name without "#"
        // uses index 0.
        String[] parts = idName.split("#", 2);
        // An unknown id name resolves to 0; then normally no view matches and the lookup fails
        // below.
        int id = app().getResources().getIdentifier(parts[0], "id", app().getPackageName());
        List<View> found = new ArrayList<>();
        // The collection order gives the index its meaning: dialog views first, then the popup,
        // then the activity, so "#n" counts across all three in that order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), id, found);
        if (popup() != null) collect(popup().getContentView(), id, found);
        if (top() != null) collect(top().getWindow().getDecorView(), id, found);
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= index) throw new IllegalArgumentException("no view " + idName + " on screen");
        return found.get(index);
    }

    /**
     * Depth-first with parents before children, so indices follow layout order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The showing popup window (a row's options menu), or null. */
    public static PopupWindow popup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // A dismissed popup counts as absent.
        return popup != null && popup.isShowing() ? popup : null;
    }

    public void tap(String idName) {
        view(idName).performClick();
        settle();
    }

    /** Types text into a text box, or sets a rating bar to that many stars. */
    public void type(String idName, String text) {
        View view = view(idName);
        // Rating text must parse as a float; any other view must be a TextView, or the cast fails.
        if (view instanceof RatingBar) ((RatingBar) view).setRating(Float.parseFloat(text));
        else ((TextView) view).setText(text);
        settle();
    }

    /** Scrolls the view by dy pixels, as a finger drag would. */
    public void scroll(String idName, int dy) {
        // scrollBy moves the content directly and sends no touch events.
        view(idName).scrollBy(0, dy);
        settle();
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes back before the activity, as it does on a device.
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The screen as text: foreground activity, dialog, toast and the visible views. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("activity: ").append(top == null ? "none" : top.getClass().getName()).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            describe(dialog.getWindow().getDecorView(), out, "  ");
        }
        if (popup() != null) {
            out.append("popup:\n");
            describe(popup().getContentView(), out, "  ");
        }
        // Only the latest outside intent gets this short summary, with the wrapped intent's
        // action, type and stream extra; the full list follows below.
        if (!outside.isEmpty()) {
            Intent started = outside.get(outside.size() - 1);
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            out.append("started: ").append(started.getAction());
            if (inner != null) out.append(" of ").append(inner.getAction()).append(' ').append(inner.getType())
                    .append(' ').append(inner.getExtras() == null ? null : inner.getExtras().get(Intent.EXTRA_STREAM));
            out.append('\n');
        }
        if (ShadowToast.getLatestToast() != null) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        for (Intent intent : outside) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            out.append("started outside: ").append(intent.toUri(0)).append(inner == null ? "" : " with " + inner.toUri(0)).append('\n');
        }
        // Clearing here means each outside intent is reported once, by the first describe() after
        // it was started.
        outside.clear();
        if (top != null) describe(top.getWindow().getDecorView(), out, "  ");
        return out.toString();
    }

    private static void describe(View view, StringBuilder out, String indent) {
        // An invisible or gone view hides its whole subtree as well.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids above 0x7f000000, the app's own resource range, are printed, so framework and
        // generated ids are skipped and only named app views appear.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            out.append(indent).append(app().getResources().getResourceEntryName(view.getId()))
                    .append(" (").append(view.getClass().getSimpleName()).append(')');
            if (view instanceof TextView) out.append(": ").append(((TextView) view).getText());
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the parent's indent, so the output is a flat list and not an indented
            // tree.
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out, indent);
        }
    }
}
