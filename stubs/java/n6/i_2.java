// Stand-in for the Google Play services Task: a result or a failure, handed to the listeners once it completes.
package n6;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class i_2<T> {
    private boolean complete;
    private T result;
    private Exception failure;
    private final ArrayList<d_2<T>> listeners = new ArrayList<>();

    public static <T> i_2<T> forResult(T result) {
        i_2<T> task = new i_2<>();
        task.finish(result, null);
        return task;
    }

    public static <T> i_2<T> forException(Exception failure) {
        i_2<T> task = new i_2<>();
        task.finish(null, failure);
        return task;
    }

    public void finish(T result, Exception failure) {
        ArrayList<d_2<T>> waiting;
        synchronized (this) {
            this.result = result;
            this.failure = failure;
            this.complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2<T> listener : waiting) {
            listener.a(this);
        }
    }

    /** isSuccessful */
    public synchronized boolean p() {
        return complete && failure == null;
    }

    /** getResult */
    public synchronized T l() {
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    /** addOnCompleteListener */
    public i_2<T> c(d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.a(this);
        return this;
    }

    /** addOnCompleteListener(Activity, listener) */
    public i_2<T> e(Activity activity, d_2<T> listener) {
        return c(listener);
    }

    /** onSuccessTask */
    public <R> i_2<R> q(Executor executor, SuccessContinuation<? super T, R> continuation) {
        i_2<R> next = new i_2<>();
        c(task -> executor.execute(() -> {
            if (!task.p()) {
                next.finish(null, task.failure);
                return;
            }
            try {
                continuation.then(task.result).c(done -> next.finish(done.result, done.failure));
            } catch (Exception e) {
                next.finish(null, e);
            }
        }));
        return next;
    }

    /** continueWith */
    public <R> i_2<R> h(Continuation<T, R> continuation) {
        i_2<R> next = new i_2<>();
        c(task -> {
            try {
                next.finish(continuation.then(task), null);
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }
}
