/*
 * A ColorWheelListener whose onChange has an empty body, so registering it adds no behavior.
 */
package app.home.listeners;

import colorwheel.ColorWheelListener;

public final class NoOpCallback implements ColorWheelListener {
    @Override
    public final void onChange() { }
}
