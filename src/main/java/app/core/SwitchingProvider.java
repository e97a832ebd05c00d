/*
 * get() builds a new object on each call, and id decides which kind. Id 0 pairs the listener from
 * first with the executor from second. Any other id wraps a static executor and the extras of
 * second's module.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class SwitchingProvider implements DependencyFactory {

  /**
   * id selects which dependency get() builds.
   */
  public SwitchingProvider(DependencyProvider first,
                           DependencyProvider second,
                           int id) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        AdEventListener listener = (AdEventListener) this.first.get();
        Executor defaultExecutor = (Executor) this.second.get();
        return new ListenerExecutorPair<>(listener, defaultExecutor);
      default:
        TaskExecutor executor = ExecutorHolder.executor;
        Checks.checkNotNull(executor);
        // This path ignores first and needs second to be a ModuleProvider; otherwise the cast
        // throws ClassCastException.
        Bundle extras = ((ModuleProvider) this.second).module.extras;
        return new ExtrasSource(executor, extras);
    }
  }

  // Selects which dependency get() creates.
  public final int id;

  public final DependencyProvider first;

  public final DependencyProvider second;
}
