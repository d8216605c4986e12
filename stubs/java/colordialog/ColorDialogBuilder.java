// Replacement for the colour-wheel picker dialog builder (unserved library): an AlertDialog.Builder whose view is a ColorWheelView.
package colordialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import colorwheel.ColorWheelView;

public class ColorDialogBuilder {
    /** The dialog's builder; callers set its title and buttons. */
    public final AlertDialog.Builder alertBuilder;
    /** The wheel shown in the dialog. */
    public final ColorWheelView colorWheel;
    /** Index 0 is the colour the wheel starts on. */
    public final Integer[] initialColors = new Integer[1];

    public ColorDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context);
        colorWheel = new ColorWheelView(context);
    }

    public AlertDialog build() {
        if (initialColors[0] != null) {
            colorWheel.setSelectedColor(initialColors[0]);
        }
        alertBuilder.setView(colorWheel);
        return alertBuilder.create();
    }
}
