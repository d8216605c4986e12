// Stand-in for FirebaseRemoteConfigSettings (its Builder is l_2.a_2): the default settings.
package u9;

public final class l_2 {
    public l_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
