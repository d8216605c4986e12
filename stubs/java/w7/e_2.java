// Stand-in for FirebaseApp: the default app, which hands out the remote-config component.
package w7;

public final class e_2 {
    private static final e_2 DEFAULT = new e_2();

    private final u9.q_2 remoteConfigComponent = new u9.q_2();

    /** getInstance */
    public static e_2 c() {
        return DEFAULT;
    }

    /** get(component class) */
    public <T> T b(Class<T> component) {
        return component.cast(remoteConfigComponent);
    }
}
