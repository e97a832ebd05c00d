package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's task executor: runs tasks on the executor it wraps. */
public class TaskExecutor implements Executor {
    public final Executor backing;

    public TaskExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        backing.execute(command);
    }

    public <T> ResultFuture<T> submit(Callable<T> task) {
        ResultFuture<T> future = new ResultFuture<>(task);
        backing.execute(future);
        return future;
    }
}
