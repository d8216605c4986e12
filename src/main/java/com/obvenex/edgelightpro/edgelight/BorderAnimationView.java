/*
 * Draws the edge-light border by handing each draw pass to a PathProgressView and scheduling the
 * next pass 30 ms later. onLayout passes the view's size to that drawer. A BackgroundRenderer,
 * built around the same drawer and the screen size, applies stored settings (gradient, animation,
 * shape, notch, hole, infinity), which is how BorderAnimationService drives it. The update and set
 * methods instead pass explicit values straight to the drawer.
 */
package com.obvenex.edgelightpro.edgelight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.prefs.BackgroundRenderer;
import app.prefs.PathProgressView;

import config.AppPreferences;
import config.AppConstants;

public class BorderAnimationView extends View {
    /**
     * Preference store where setBorderStyle saves the style name.
     */
    public AppPreferences styleStore;

    public PathProgressView drawer;
    public Canvas canvas;
    public BackgroundRenderer controller;
    /**
     * Both constructors end in initViews, so drawer and controller are set before first use.
     */
    public BorderAnimationView(BorderAnimationService borderAnimationService) {
        super(borderAnimationService);
        initViews();
    }


    public BorderAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        styleStore = new AppPreferences(getContext());

        drawer  = new PathProgressView(getContext());
        // The controller gets the screen size at creation time, not the view's size, and it is not
        // updated on rotation.
        controller = new BackgroundRenderer(drawer, getContext()
                , getContext().getResources().getDisplayMetrics().widthPixels
                , getContext().getResources().getDisplayMetrics().heightPixels);

    }
    @Override
    public final void onDraw(Canvas canvas) {
        // The canvas of the last draw pass; it is null until the first draw.
        this.canvas = canvas;
        if(drawer!=null){
            drawer.draw(canvas);
            // Each pass schedules the next, so the border keeps redrawing at about 33 frames per
            // second (1000 / 30).
            postInvalidateDelayed(30);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(drawer!=null){
            // The drawer receives the laid-out size before the invalidated draw uses it.
            drawer.onSizeChanged(getWidth(),getHeight());
            invalidate();
        }
    }



    /**
     * Only stores the name under BORDER_STYLE; the drawer itself is not given the style.
     */
    public void setBorderStyle(String styleName) {
        try {
            Log.e("setBorderStyle", styleName + "_");
            if (drawer != null) {
                if (styleStore != null) {
                    styleStore.putString(AppConstants.BORDER_STYLE, styleName);
                }
                // The next draw pass draws in the new style.
                postInvalidateDelayed(30);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * styleName is not used; only controller.applyShape runs.
     */
    public void setShape(String styleName){
        try {
            controller.applyShape();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls controller.applyNotch only.
     */
    public final void applyNotch (){
        controller.applyNotch();
    }

    public final void updateHole(
                     String shape,
                     int centerX,
                     int centerY,
                     int radiusX,
                     int radiusY,
                     int radius){
        drawer.setShape(shape,centerX, centerY, radiusX, radiusY, radius);
    }

    public final void applyHole() {
        controller.applyHole();
    }

    public final void updateInfinity(
            String pattern,
            int knotWidth,
            int knotCurve,
            int knotHeight
            ,int knotOffset
    ){
        drawer.setPattern(pattern,knotWidth,knotCurve,knotHeight,knotOffset);
    }
    public final void applyInfinity() {
        controller.applyInfinity();
    }

    public final void setNotchStyle(boolean notchEnabled,int notchTop,int notchBottom,int notchHeight,int notchRadiusTop,int notchRadiusBottom){
        drawer.setCurve(notchEnabled,notchTop,notchBottom,notchHeight,notchRadiusTop,notchRadiusBottom);
    }

}
