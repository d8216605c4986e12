// Stand-in for Firebase's direct executor: runs a task on the calling thread.
package e8;

import java.util.concurrent.Executor;

public enum v_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
