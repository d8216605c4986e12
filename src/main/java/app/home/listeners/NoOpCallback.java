package app.home.listeners;

import colorwheel.UpdateCallback;

/**
 * Does nothing when called; used where a callback must be registered but no reaction is wanted.
 */
public final class NoOpCallback implements UpdateCallback {
    @Override
    public final void onDone() { }
}
