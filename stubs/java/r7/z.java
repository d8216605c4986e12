// Stand-in for Material's password-toggle end-icon delegate (r7.z, internal to the library): the field and the refresh ActionClickListener uses.
package r7;

import android.widget.EditText;

public class z {
    public EditText f;

    public void q() {
    }
}
