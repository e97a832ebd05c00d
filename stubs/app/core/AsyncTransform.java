package app.core;

/** Stand-in for the ads SDK's asynchronous step: turns an argument into a future result. */
public interface AsyncTransform {
    ResultFuture<?> load(Object argument);
}
