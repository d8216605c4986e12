/*
 * Handles clicks in two ways chosen by mode: mode 0 dismisses the home screen's confirmDialog, and
 * any other mode switches a text field between masked and plain display. The target is cast
 * according to mode, so each constructor call must pair a mode with the matching target type.
 */
package app.home.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.obvenex.edgelightpro.activity.HomeActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A target that does not match its mode fails here with ClassCastException.
        switch (mode) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                homeActivity.confirmDialog.dismiss();
                break;

            default:
                // Toggles password visibility while keeping the cursor position
                r7.z toggleDelegate = (r7.z) target;
                TextView inputField = toggleDelegate.f;
                if (inputField != null) {
                    int selectionEnd = inputField.getSelectionEnd();
                    boolean isPasswordMode = toggleDelegate.f != null &&
                            toggleDelegate.f.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // A null transformation method shows the text plain, and
                    // PasswordTransformationMethod masks it.
                    toggleDelegate.f.setTransformationMethod(isPasswordMode ? null : PasswordTransformationMethod.getInstance());
                    // getSelectionEnd returns -1 when there is no selection, so the saved position
                    // is put back only when it is valid.
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                }
                break;
        }
    }
}
