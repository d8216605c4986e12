package app.home.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obvenex.edgelightpro.activity.HomeActivity;

/** Puts a star's drawable on its view and hands back the drawable for the next star. */
public final class StarIconHelper {
    public static Drawable applyStarIcon(ImageView star, Drawable drawable, HomeActivity activity, int nextResId) {
        star.setImageDrawable(drawable);
        return activity.getResources().getDrawable(nextResId);
    }
}
