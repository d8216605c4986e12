// Replacement for the colour-wheel picker dialog builder (unserved library): an AlertDialog.Builder whose view is a ColorWheelView.
package colordialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import colorwheel.ColorWheelView;

public class ColorDialogBuilder {
    /** The dialog's builder; callers set its title and buttons. Both names are one builder. */
    public final AlertDialog.Builder dialogBuilder;
    public final AlertDialog.Builder alertBuilder;
    /** The wheel shown in the dialog. Both names are one view. */
    public final ColorWheelView colorWheel;
    public final ColorWheelView wheelView;
    /** Index 0 is the colour the wheel starts on. */
    public final Integer[] initialColors = new Integer[1];

    public ColorDialogBuilder(Context context) {
        dialogBuilder = alertBuilder = new AlertDialog.Builder(context);
        colorWheel = wheelView = new ColorWheelView(context);
    }

    public AlertDialog create() {
        if (initialColors[0] != null) {
            colorWheel.setSelectedColor(initialColors[0]);
        }
        dialogBuilder.setView(colorWheel);
        return dialogBuilder.create();
    }

    public AlertDialog build() {
        return create();
    }
}
