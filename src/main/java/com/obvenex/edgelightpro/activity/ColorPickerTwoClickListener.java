/*
 * Opens the second custom color dialog. Each click builds a new ColorDialogBuilder and sets its
 * title, starting color, wheel renderer and density. It then attaches the ok and cancel handlers,
 * and only after that builds and shows it. Confirming routes the color through
 * ColorPickerTwoChangeListener to HomeActivity.
 */
package com.obvenex.edgelightpro.activity;

import android.view.View;


import com.obvenex.edgelightpro.R;

import colordialog.ColorConfirmListener;
import colordialog.ColorDialogBuilder;
import rendering.RendererFactory;

public final class ColorPickerTwoClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ColorPickerTwoClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        ColorDialogBuilder dialogBuilder = new ColorDialogBuilder(this.activity);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = dialogBuilder.alertBuilder;
        alertBuilder.setTitle("Choose color");
        Integer initialColor = this.activity.getResources().getColor(R.color.text_view_all);
        // Slot 0 of initialColors is the wheel's starting color, here the text_view_all resource.
        dialogBuilder.initialColors[0] = initialColor;
        dialogBuilder.colorWheel.setRenderer(RendererFactory.create(1));
        dialogBuilder.colorWheel.setDensity(12);
        dialogBuilder.colorWheel.listeners.add(new ColorPickerTwoDismissListener());
        // The chosen color goes to customColor2 and customColorTwoText through this listener.
        ColorConfirmListener positiveListener = new ColorConfirmListener(dialogBuilder, new ColorPickerTwoChangeListener(this));
        alertBuilder.setPositiveButton("ok", positiveListener);
        alertBuilder.setNegativeButton("cancel", new ColorPickerTwoCancelListener());
        // The title and buttons must already be set here, because the alert builder applies them
        // when building.
        dialogBuilder.build().show();
    }
}
