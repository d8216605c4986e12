// Stand-in for Firebase's remote-config component: one remote config per namespace (only "firebase" is asked for).
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {
    private final FirebaseRemoteConfig config = new FirebaseRemoteConfig();

    public FirebaseRemoteConfig get(String namespace) {
        return config;
    }
}
