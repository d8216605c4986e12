// Stand-in for Google Mobile Ads InitializationStatus: no adapters, as there is no ad network.
package q4;

public final class a_2 {
    @Override
    public String toString() {
        return "InitializationStatus{no adapters}";
    }
}
