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

/**
 * Border view that redraws itself through drawer and takes style changes through controller.
 */
public class BorderAnimationView extends View {
    public AppPreferences styleStore;

    public PathProgressView drawer;
    public Canvas canvas;
    public BackgroundRenderer controller;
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
        // controller receives the display size at construction; it is not updated on rotation.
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
            // Keeps a redraw loop running about every 30 ms (about 33 frames per second) as long
            // as drawer exists.
            postInvalidateDelayed(30);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(drawer!=null){
            // drawer gets the laid-out view size, which can differ from the display size given to
            // controller.
            drawer.onSizeChanged(getWidth(),getHeight());
            invalidate();
        }
    }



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
    public void setShape(String styleName){
        try {
            controller.applyShape();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls controller.applyNotch only, whatever the method name says.
     */
    public final void pauseAnimation (){
        controller.applyNotch();
    }

    public final void updateHole(
                     String style,
                     int width,
                     int speed,
                     int strokeCount,
                     int offset,
                     int gradient){
        drawer.setShape(style,width, speed, strokeCount, offset, gradient);
    }

    /**
     * Calls controller.applyHole only.
     */
    public final void startAnimation() {
        controller.applyHole();
    }

    public final void updateInfinity(
            String color,
            int width,
            int speed,
            int strokeCount
            ,int offset
    ){
        drawer.setPattern(color,width,speed,strokeCount,offset);
    }
    /**
     * Calls controller.applyInfinity only.
     */
    public final void stopAnimation() {
        controller.applyInfinity();
    }

    public final void setNotchStyle(boolean isNotch,int margin,int height,int width,int gap,int color){
        drawer.setCurve(isNotch,margin,height,width,gap,color);
    }

}
