package app.core;

/** Stand-in for the ads SDK's shared executor, null until set up. */
public class ExecutorHolder {
    public static TaskExecutor executor;
}
