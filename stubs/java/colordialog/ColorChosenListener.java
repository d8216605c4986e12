// Replacement for the colour-wheel dialog's result listener (unserved library): receives the colour chosen with OK.
package colordialog;

public interface ColorChosenListener {
    void onColorChosen(int color);
}
