// Stand-in for FirebaseApp: the default app, which hands out the remote-config component. (The served firebase-common
// needs an app initialised with a Firebase project's options, which there is none of here.)
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public <T> T get(Class<T> component) {
        return component.cast(remoteConfigComponent);
    }
}
