/*
 * Receives the result of requesting review info from the Play review API. On success it logs the
 * info and launches the in-app review flow on the stored context. Completion of that flow is then
 * handed to a HomeTaskCompleteListener with index 0. On failure it logs the exception and finishes
 * every activity in the task.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final HomeScreenActivity activity;
    public final Context context;
    public final ReviewManager reviewManager;

    /**
     * Both fields are set from HomeScreenActivity arguments, which may be the same instance;
     * context must be an Activity for the cast in onComplete.
     */
    public ReviewCompleteListener(HomeScreenActivity homeScreenActivity, ReviewManager reviewManager, HomeScreenActivity reviewActivity) {
        this.activity = homeScreenActivity;
        this.reviewManager = reviewManager;
        this.context = reviewActivity;
    }

    @Override
    public final void onComplete(Task task) {
        HomeScreenActivity homeScreenActivity = this.activity;
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, because a failed task throws from
            // getResult.
            ReviewInfo result = (ReviewInfo) task.getResult();
            Log.e("ReviewInfo", "" + result.toString());
            Activity hostActivity = (Activity) this.context;
            // The review flow completes when the Play review dialog is done, or at once when
            // Play shows none.
            Task flowTask = this.reviewManager.launchReviewFlow(hostActivity, result);
            flowTask.addOnCompleteListener(new HomeTaskCompleteListener(homeScreenActivity, 0));
        } else {
            Log.e("ReviewError", "" + task.getException().toString());
            // A failed request closes the task instead of showing a review.
            homeScreenActivity.finishAffinity();
        }
    }
}
