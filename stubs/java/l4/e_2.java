// Stand-in for Google Mobile Ads AdRequest (l4.e_2; its Builder is e_2.a_2): a request carries nothing, as there is no ad network.
package l4;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
