// Stand-in for the task body of FirebaseRemoteConfig.setConfigSettingsAsync: stores the settings.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class ConfigSettingsSetter implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsSetter(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Kept in memory only, whereas the library saves the settings to shared preferences.
        config.settings = settings;
        return null;
    }
}
