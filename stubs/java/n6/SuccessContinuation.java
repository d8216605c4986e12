// Stand-in for the Google Play services SuccessContinuation (onSuccessTask's argument).
package n6;

public interface SuccessContinuation<T, R> {
    i_2<R> then(T result) throws Exception;
}
