// Stand-in for Google Mobile Ads' flag store: a flag reads as its own default value.
package s4;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return flag;
        }
    }
}
