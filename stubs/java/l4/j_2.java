// Stand-in for Google Mobile Ads LoadAdError: the error every ad load reports here (no ad network).
package l4;

public final class j_2 {
    public final String message;

    public j_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
