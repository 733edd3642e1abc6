// Stand-in for firebase-auth's executor factory (not served): hands out the executor that a task
// is submitted to.
package authcore;

import java.util.concurrent.ExecutorService;

public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public ExecutorService withExecutor(ExecutorService executor) {
        return executor;
    }
}
