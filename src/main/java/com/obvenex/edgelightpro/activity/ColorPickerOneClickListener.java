/*
 * Opens the first custom color dialog. Each click builds a new ColorDialogBuilder and sets its
 * title, starting color, wheel renderer and density. It then attaches the ok and cancel handlers,
 * and only after that builds and shows the dialog. A confirmed color reaches HomeActivity through
 * ColorConfirmListener and ColorPickerChangeListener; cancel does nothing.
 */
package com.obvenex.edgelightpro.activity;

import android.view.View;


import com.obvenex.edgelightpro.R;

import colordialog.ColorConfirmListener;
import colordialog.ColorDialogBuilder;
import rendering.RendererFactory;

//A Listener for showing color picker
public final class ColorPickerOneClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ColorPickerOneClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    //A Listener for showing color picker
    @Override
    public final void onClick(View view) {
        ColorDialogBuilder dialogBuilder = new ColorDialogBuilder(this.activity);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = dialogBuilder.alertBuilder;
        alertBuilder.setTitle("Choose color");
        Integer initialColor = this.activity.getResources().getColor(R.color.red);
        // Slot 0 of initialColors holds the wheel's starting color, here the red color resource.
        dialogBuilder.initialColors[0] = initialColor;
        dialogBuilder.colorWheel.setRenderer(RendererFactory.create(1));
        dialogBuilder.colorWheel.setDensity(12);
        dialogBuilder.colorWheel.listeners.add(new ColorPickerDismissListener());
        // The chosen color goes to customColor1 and customColorOneText through this listener.
        ColorConfirmListener positiveListener = new ColorConfirmListener(dialogBuilder, new ColorPickerChangeListener(this));
        alertBuilder.setPositiveButton("ok", positiveListener);
        alertBuilder.setNegativeButton("cancel", new ColorPickerCancelListener());
        // The title and buttons must be set before this call, because the alert builder applies
        // them when the dialog is built.
        dialogBuilder.build().show();
    }
}
