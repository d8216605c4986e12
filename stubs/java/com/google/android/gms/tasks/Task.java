// Stand-in for the Google Play services Task: a result or a failure, handed to the listeners once it completes.
// The served play-services-tasks calls a listener added without an executor later, through the main looper; the start
// screen reads the remote config on a background thread right after asking for it, so listeners run here as soon as the
// task completes.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class Task<T> {
    private boolean complete;
    private T result;
    private Exception failure;
    private final ArrayList<OnCompleteListener<T>> listeners = new ArrayList<>();

    void finish(T result, Exception failure) {
        ArrayList<OnCompleteListener<T>> waiting;
        synchronized (this) {
            this.result = result;
            this.failure = failure;
            this.complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : waiting) {
            listener.onComplete(this);
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && failure == null;
    }

    public synchronized T getResult() {
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super T, R> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(task -> executor.execute(() -> {
            if (!task.isSuccessful()) {
                next.finish(null, task.failure);
                return;
            }
            try {
                continuation.then(task.result).addOnCompleteListener(done -> next.finish(done.result, done.failure));
            } catch (Exception e) {
                next.finish(null, e);
            }
        }));
        return next;
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(task -> {
            try {
                next.finish(continuation.then(task), null);
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }
}
