/*
 * An AppCompatImageView for XML layouts that records the screen's pixel width and height; the
 * field initializers run after the super constructor, so getContext() is already set.
 */
package com.obvenex.edgelightpro.edgelight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EdgeBackgroundImage extends AppCompatImageView {

    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    public EdgeBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
