// Replacement for the colour-wheel dialog's OK handler (unserved library): hands the wheel's colour to a ColorChosenListener.
package colordialog;

import android.content.DialogInterface;

public final class ChosenColorClickListener implements DialogInterface.OnClickListener {
    private final ColorDialogBuilder builder;
    private final ColorChosenListener listener;

    public ChosenColorClickListener(ColorDialogBuilder builder, ColorChosenListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorChosen(builder.wheelView.getSelectedColor());
    }
}
