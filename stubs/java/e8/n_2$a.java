// Stand-in for the future internals: the completer of an e8.n_2; a failure is stored as the future's value.
package e8;

public class n_2$a implements n_2.b_2 {
    public final n_2 this$0;

    public n_2$a(n_2 future) {
        this.this$0 = future;
    }

    public void a(Exception failure) {
        if (r.b_2.u.b(this$0, null, failure)) {
            r.b_2.s(this$0);
        }
    }
}
