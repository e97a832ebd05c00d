package app.core;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's pairing of a listener with the executor it is called on. */
public class ListenerExecutorPair<T> {
    public final T listener;
    public final Executor executor;

    public ListenerExecutorPair(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
