// Stand-in for the Google Play services OnCompleteListener.
package n6;

public interface d_2<T> {
    void a(i_2<T> task);
}
