// Stand-in for the future internals (a trusted future running a task) that TaskRunnable completes.
package e8;

public class n_2 extends r.b_2 {
    public interface b_2 {
    }
}
