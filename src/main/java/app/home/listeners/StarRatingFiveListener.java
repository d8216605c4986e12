/*
 * Handles a tap on the fifth star of the rating dialog. It records "5" in
 * activity.backgroundColorHex, which RateDialogSubmitListener sends to the store link, sets the
 * rate-us prompt and passes the filled icon id for every star. The four sibling listeners follow
 * the same steps with a lower value and fewer filled ids.
 */
package app.home.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

public final class StarRatingFiveListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final TextView rateText;
    public final ImageView star1, star2, star3, star4, star5;

    public StarRatingFiveListener(HomeActivity activity, TextView rateText,
                                  ImageView star1, ImageView star2, ImageView star3,
                                  ImageView star4, ImageView star5) {
        this.activity = activity;
        this.rateText = rateText;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View view) {
        // remember the chosen rating
        activity.backgroundColorHex = "5";
        rateText.setText(activity.getResources().getString(R.string.rate_us));
        Drawable starIcon = activity.getResources().getDrawable(R.drawable.ic_star_icon_fill);
        // Each helper call takes the drawable the previous call returned, so the calls must stay
        // in star order; star5 gets the star4 call's return rather than a fresh lookup.
        starIcon = StarIconHelper.applyStarIcon(star1, starIcon, activity, R.drawable.ic_star_icon_fill);
        starIcon = StarIconHelper.applyStarIcon(star2, starIcon, activity, R.drawable.ic_star_icon_fill);
        starIcon = StarIconHelper.applyStarIcon(star3, starIcon, activity, R.drawable.ic_star_icon_fill);
        starIcon = StarIconHelper.applyStarIcon(star4, starIcon, activity, R.drawable.ic_star_icon_fill);
        star5.setImageDrawable(starIcon);
    }
}
