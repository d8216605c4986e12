/*
 * On each click, builds a new color dialog through ColorDialogBuilder, so no dialog state carries
 * over between clicks. It titles the dialog, seeds the first initial color from the red resource
 * and sets the wheel's renderer and density. OK is wired to a ColorConfirmListener that hands the
 * result to a ColorSaveListener for this activity, and cancel goes to a DismissClickListener.
 */
package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvenex.edgelightpro.R;
import com.obvenex.edgelightpro.activity.HomeActivity;

import colordialog.ColorConfirmListener;
import colordialog.ColorDialogBuilder;
import colorwheel.ColorWheelView;
import rendering.RendererFactory;
import wheelrenderer.WheelRenderer;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ColorPickerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ColorDialogBuilder builder = new ColorDialogBuilder(activity);
        AlertDialog.Builder dialogBuilder = builder.alertBuilder;
        dialogBuilder.setTitle("Choose color");
        Integer initialColor = activity.getResources().getColor(R.color.red);
        // Only the first slot of initialColors is filled here.
        builder.initialColors[0] = initialColor;
        WheelRenderer renderer = RendererFactory.create(1);
        ColorWheelView colorWheel = builder.colorWheel;
        colorWheel.setRenderer(renderer);
        colorWheel.setDensity(12);
        NoOpCallback noOpCallback = new NoOpCallback();
        // NoOpCallback ignores onChange, so wheel updates trigger nothing here.
        colorWheel.listeners.add(noOpCallback);
        ColorSaveListener colorSaveListener = new ColorSaveListener(activity);
        // The confirm listener receives both the builder and the save listener, linking the
        // dialog's state to the code that applies the chosen color.
        ColorConfirmListener confirmListener = new ColorConfirmListener(builder, colorSaveListener);
        dialogBuilder.setPositiveButton("ok", confirmListener);
        dialogBuilder.setNegativeButton("cancel", new DismissClickListener());
        // build() runs only after the title, wheel settings and both buttons are in place, so the
        // shown dialog carries all of them.
        builder.build().show();
    }
}
