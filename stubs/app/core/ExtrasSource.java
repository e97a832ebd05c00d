package app.core;

import android.os.Bundle;

/** Stand-in for the ads SDK's source of a module's extras, read on a task executor. */
public class ExtrasSource {
    public final TaskExecutor executor;
    public final Bundle extras;

    public ExtrasSource(TaskExecutor executor, Bundle extras) {
        this.executor = executor;
        this.extras = extras;
    }
}
