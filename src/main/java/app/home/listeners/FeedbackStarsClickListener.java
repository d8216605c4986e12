/*
 * Handles a tap on the rating stars. It sets backgroundColorHex to "1" and puts the feed_back
 * string in the label. It then chains StarIconHelper.applyStarIcon through the first four stars,
 * each call returning the drawable handed to the next star, and star5 gets the last result.
 */
package app.home.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class FeedbackStarsClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final TextView feedbackLabel;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public FeedbackStarsClickListener(HomeActivity activity, TextView feedbackLabel, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.feedbackLabel = feedbackLabel;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is never read, so every tap on any view sharing this listener has
        // exactly the same effect.
        activity.backgroundColorHex = "1";
        String string = activity.getResources().getString(R.string.feed_back);
        feedbackLabel.setText(string);
        // Star one starts from the filled icon. From star two onward, each drawable is whatever
        // the previous applyStarIcon call returned, so changing the call order changes which star
        // gets which icon.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_star_icon_fill);
        Drawable drawable2 = StarIconHelper.applyStarIcon(star1, drawable, activity, R.drawable.ic_star_icon_white);
        Drawable drawable3 = StarIconHelper.applyStarIcon(star2, drawable2, activity, R.drawable.ic_star_icon_white);
        Drawable drawable4 = StarIconHelper.applyStarIcon(star3, drawable3, activity, R.drawable.ic_star_icon_white);
        Drawable drawable5 = StarIconHelper.applyStarIcon(star4, drawable4, activity, R.drawable.ic_star_icon_white);
        // star5 receives the fourth returned drawable directly, not through applyStarIcon.
        star5.setImageDrawable(drawable5);
    }

}
