// Replacement for the colour-wheel dialog's OK handler (unserved library): hands the wheel's colour to a ColorSelectionListener.
package colordialog;

import android.content.DialogInterface;

public final class ColorConfirmListener implements DialogInterface.OnClickListener {
    private final ColorDialogBuilder builder;
    private final ColorSelectionListener listener;

    public ColorConfirmListener(ColorDialogBuilder builder, ColorSelectionListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorSelected(builder.colorWheel.getSelectedColor());
    }
}
