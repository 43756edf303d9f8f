/*
 * Closes the whole app once the review flow's task completes, whether it succeeded or failed,
 * since the task's result is never read.
 */
package app.core;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Kind 0: the in-app review flow that the exit rating started is over; the app closes. */
public final class HomeTaskCompleteListener implements OnCompleteListener {
    public final HomeScreenActivity activity;
    public final int kind;

    public HomeTaskCompleteListener(HomeScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // finishAffinity ends this screen and every screen below it in its task.
        activity.finishAffinity();
    }
}
