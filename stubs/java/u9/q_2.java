// Stand-in for Firebase's remote-config component: one remote config per namespace (only "firebase" is asked for).
package u9;

public final class q_2 {
    private final g_2 config = new g_2();

    public g_2 a(String namespace) {
        return config;
    }
}
