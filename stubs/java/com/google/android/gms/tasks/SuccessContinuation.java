// Stand-in for the Google Play services SuccessContinuation (onSuccessTask's argument).
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
