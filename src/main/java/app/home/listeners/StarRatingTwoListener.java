/*
 * Handles a tap on the second star. It records "2" in activity.backgroundColorHex, a low rating
 * that RateDialogSubmitListener sends to feedback email. It then shows the feedback prompt and
 * redraws the five star images.
 */
package app.home.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class StarRatingTwoListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final TextView feedbackText;
    public final ImageView star1, star2, star3, star4, star5;

    public StarRatingTwoListener(HomeActivity activity, TextView feedbackText,
                                 ImageView star1, ImageView star2, ImageView star3,
                                 ImageView star4, ImageView star5) {
        this.activity = activity;
        this.feedbackText = feedbackText;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        // remember the chosen rating
        activity.backgroundColorHex = "2";
        feedbackText.setText(activity.getResources().getString(R.string.feed_back));
        Drawable starIcon = activity.getResources().getDrawable(R.drawable.ic_star_icon_fill);
        starIcon = StarIconHelper.applyStarIcon(star1, starIcon, activity, R.drawable.ic_star_icon_fill);
        // The white icon id is passed from the star2 call onward, one call earlier than in the
        // three-star listener. Each call receives the drawable the previous one returned, and
        // star5 is set to the last return.
        starIcon = StarIconHelper.applyStarIcon(star2, starIcon, activity, R.drawable.ic_star_icon_white);
        starIcon = StarIconHelper.applyStarIcon(star3, starIcon, activity, R.drawable.ic_star_icon_white);
        starIcon = StarIconHelper.applyStarIcon(star4, starIcon, activity, R.drawable.ic_star_icon_white);
        star5.setImageDrawable(starIcon);
    }
}
