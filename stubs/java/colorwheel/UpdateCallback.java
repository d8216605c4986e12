// Replacement for the colour wheel's change callback (unserved library): told each time a touch picks a colour.
package colorwheel;

public interface UpdateCallback {
    void onDone();
}
