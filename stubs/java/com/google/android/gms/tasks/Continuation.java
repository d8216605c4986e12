// Stand-in for the Google Play services Continuation (continueWith's argument).
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
