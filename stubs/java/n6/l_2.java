// Stand-in for the Google Play services Tasks: call runs a callable on an executor and completes a task with its result.
package n6;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l_2 {
    public static <T> i_2<T> c(Callable<T> callable, Executor executor) {
        i_2<T> task = new i_2<>();
        executor.execute(() -> {
            try {
                task.finish(callable.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }
}
