package app.core;

/** Stand-in for the ads SDK's future helpers. */
public class ResultFutures {
    /** A future already completed with value. */
    public static <V> ResultFuture<V> immediate(V value) {
        ResultFuture<V> future = new ResultFuture<>(() -> value);
        future.run();
        return future;
    }
}
