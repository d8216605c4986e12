// Stand-in for the future internals (an abstract future) that TaskRunnable completes: holds a value that is set once.
package r;

public class b_2 {
    public static final Object v = new Object();
    public static final Helper u = new Helper();

    public volatile Object value;

    public static void s(b_2 future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class Helper {
        public boolean b(b_2 future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
