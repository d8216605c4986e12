// Stand-in for Google Mobile Ads InterstitialAdLoadCallback: f = loaded, d = failed to load.
package v4;

public abstract class b_2 {
    public void f(Object ad) {
    }

    public void d(l4.j_2 error) {
    }
}
