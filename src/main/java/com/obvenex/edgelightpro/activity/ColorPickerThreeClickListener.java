/*
 * Opens the third custom color dialog. Each click builds a fresh ColorDialogBuilder and sets its
 * title, starting color, wheel renderer and density. It then adds the ok and cancel handlers, and
 * only then builds and shows it. Confirming passes the color through
 * ColorPickerThreeChangeListener to HomeActivity.
 */
package com.obvenex.edgelightpro.activity;

import android.view.View;


import com.obvenex.edgelightpro.R;

import colordialog.ColorConfirmListener;
import colordialog.ColorDialogBuilder;
import rendering.RendererFactory;

public final class ColorPickerThreeClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ColorPickerThreeClickListener(HomeActivity homeActivity) {
        this.activity =  homeActivity;
    }
    @Override
    public final void onClick(View view) {
        ColorDialogBuilder dialogBuilder = new ColorDialogBuilder(this.activity);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = dialogBuilder.alertBuilder;
        alertBuilder.setTitle("Choose color");
        Integer initialColor = this.activity.getResources().getColor(R.color.cat_selected);
        // Slot 0 of initialColors is the wheel's starting color, taken from the cat_selected
        // resource.
        dialogBuilder.initialColors[0] = initialColor;
        dialogBuilder.colorWheel.setRenderer(RendererFactory.create(1));
        dialogBuilder.colorWheel.setDensity(12);
        dialogBuilder.colorWheel.listeners.add(new ColorPickerThreeDismissListener());
        // The chosen color goes to customColor3 and customColorThreeText through this listener.
        ColorConfirmListener positiveListener = new ColorConfirmListener(dialogBuilder, new ColorPickerThreeChangeListener(this));
        alertBuilder.setPositiveButton("ok", positiveListener);
        alertBuilder.setNegativeButton("cancel", new ColorPickerThreeCancelListener());
        // The title and buttons are set before build, since the alert builder applies them only at
        // build time.
        dialogBuilder.build().show();
    }
}
