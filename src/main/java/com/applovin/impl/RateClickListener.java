/*
 * Turns a tap on the rate button into one of three outcomes, decided only by the RatingBar's value
 * at click time: stay in the dialog, request the Play review, or thank the user and close.
 */
package com.applovin.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.alvador.xlsx.viewer.R;
import com.alvador.xlsx.viewer.ui.HomeScreenActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.core.ReviewCompleteListener;

/**
 * Kind 1: the exit rating dialog's rate button. With no star chosen it asks for one; otherwise the
 * user counts as rated: four stars or more go to the Play in-app review, which then closes the
 * app, and fewer thank the user and close it.
 */
public final class RateClickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;
    public final RatingBar ratingBar;
    public final Dialog dialog;
    public final int kind;

    public RateClickListener(HomeScreenActivity activity, RatingBar ratingBar, Dialog dialog, int kind) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        float rating = ratingBar.getRating();
        // Zero is the RatingBar's value when no star is set; returning before the preference write
        // and the dismiss keeps the dialog open for another try.
        if (rating == 0f) {
            Toast.makeText(activity, R.string.choose_rating, Toast.LENGTH_SHORT).show();
            return;
        }
        // Written for any nonzero rating, before the branch, so a low score counts as rated too;
        // apply writes asynchronously.
        activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
        dialog.dismiss();
        // The boundary is inclusive: exactly 4.0 takes the review path, while 3.5 takes the thanks
        // path.
        if (rating >= 4f) {
            ReviewManager manager = ReviewManagerFactory.create(activity);
            manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(activity, manager, activity));
        } else {
            Toast.makeText(activity, R.string.thanks_rating, Toast.LENGTH_SHORT).show();
            activity.finishAffinity();
        }
    }
}
