package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * On failure, logs and closes the task; on success, runs the review flow and then
 * HomeTaskCompleteListener 0.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final HomeScreenActivity activity;
    public final Context context;
    public final o3.b_2 reviewManager;

    public ReviewCompleteListener(HomeScreenActivity homeScreenActivity, o3.b_2 reviewManager, HomeScreenActivity homeScreenActivity2) {
        this.activity = homeScreenActivity;
        this.reviewManager = reviewManager;
        this.context = homeScreenActivity2;
    }

    @Override
    public final void onComplete(Task task) {
        RelativeLayout relativeLayout = HomeScreenActivity.favTab;
        HomeScreenActivity homeScreenActivity = this.activity;
        if (task.isSuccessful()) {
            h8.a_2 result = (h8.a_2) task.getResult();
            Log.e("ReviewInfo", "" + result.toString());
            // The constructor takes a HomeScreenActivity as context, so this cast holds.
            Activity hostActivity = (Activity) this.context;
            o3.b_2 manager = this.reviewManager;
            h8.b_2 reviewInfo = (h8.b_2) result;
            Task flowTask;
            // When b is true, nothing is launched and the flow task completes at once with null.
            if (reviewInfo.b) {
                flowTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(hostActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a);
                // Carries the host window's current system UI flags.
                intent.putExtra("window_flags", hostActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                Handler handler = (Handler) manager.b;
                intent.putExtra("result_receiver", new h8.c_2(handler, taskCompletionSource));
                hostActivity.startActivity(intent);
                // This task completes only when taskCompletionSource is set, through the receiver
                // built on manager's handler.
                flowTask = taskCompletionSource.getTask();
            }
            flowTask.addOnCompleteListener(new HomeTaskCompleteListener(homeScreenActivity, 0));
        } else {
            Log.e("ReviewError", "" + task.getException().toString());
            homeScreenActivity.finishAffinity();
        }
    }
}
