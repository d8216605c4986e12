// Stand-in for the Google Play services Continuation (continueWith's argument).
package n6;

public interface Continuation<T, R> {
    R then(i_2<T> task) throws Exception;
}
