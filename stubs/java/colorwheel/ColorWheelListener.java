// Replacement for the colour wheel's change listener (unserved library): told each time a touch picks a colour.
package colorwheel;

public interface ColorWheelListener {
    void onChange();
}
