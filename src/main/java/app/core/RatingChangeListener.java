/*
 * Updates a rating view's picture and text as the RatingBar changes. Each whole value from 0 to 4
 * loads its own star drawable through Glide, and anything else loads the five-star one. A rating
 * of 0 shows "Rate us" and makes thanksView visible; every other rating shows "Thank you!" and
 * hides it.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvador.xlsx.viewer.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * Used only to scope the Glide requests to this view.
     */
    public final View rootView;
    public final ImageView starImage;
    public final TextView ratingText;
    public final TextView thanksView;

    public RatingChangeListener(View rootView, ImageView starImage, TextView ratingText, TextView thanksView) {
        this.rootView = rootView;
        this.starImage = starImage;
        this.ratingText = ratingText;
        this.thanksView = thanksView;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The bar's current rating is read instead of the rating parameter and compared exactly. A
        // half-step value such as 2.5 therefore matches none of the branches and lands in the
        // five-star case.
        if (ratingBar.getRating() == 0.0f) {
            // Glide.with(rootView) ties the image load to that view's lifecycle.
            Glide.with(this.rootView).load(R.drawable.ic_star_0).into(this.starImage);
            this.ratingText.setText("Rate us");
            this.thanksView.setVisibility(View.VISIBLE);
        } else if (ratingBar.getRating() == 1.0f) {
            Glide.with(this.rootView).load(R.drawable.ic_star_1).into(this.starImage);
            this.ratingText.setText("Thank you!");
            this.thanksView.setVisibility(View.GONE);
        } else if (ratingBar.getRating() == 2.0f) {
            Glide.with(this.rootView).load(R.drawable.ic_star_2).into(this.starImage);
            this.ratingText.setText("Thank you!");
            this.thanksView.setVisibility(View.GONE);
        } else if (ratingBar.getRating() == 3.0f) {
            Glide.with(this.rootView).load(R.drawable.ic_star_3).into(this.starImage);
            this.ratingText.setText("Thank you!");
            this.thanksView.setVisibility(View.GONE);
        } else if (ratingBar.getRating() == 4.0f) {
            Glide.with(this.rootView).load(R.drawable.ic_star_4).into(this.starImage);
            this.ratingText.setText("Thank you!");
            this.thanksView.setVisibility(View.GONE);
        } else {
            Glide.with(this.rootView).load(R.drawable.ic_star_5).into(this.starImage);
            this.ratingText.setText("Thank you!");
            this.thanksView.setVisibility(View.GONE);
        }
    }
}
