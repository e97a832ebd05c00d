package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Stand-in for the ads SDK's future result: completes with what its task gives. */
public class ResultFuture<V> extends FutureTask<V> {
    public ResultFuture(Callable<V> task) {
        super(task);
    }
}
