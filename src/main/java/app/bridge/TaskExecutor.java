/*
 * One shared instance owns a single worker thread, so submitted tasks run one at a time, in the
 * order they were submitted.
 */
package app.bridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs SDK background work on its own thread. */
public class TaskExecutor {
    public static TaskExecutor instance = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
