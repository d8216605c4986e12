// Stand-in for the task body of FirebaseRemoteConfig.setConfigSettingsAsync: stores the settings.
package u9;

import java.util.concurrent.Callable;

public final class d_2 implements Callable<Void> {
    private final g_2 config;
    private final l_2 settings;

    public d_2(g_2 config, l_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
