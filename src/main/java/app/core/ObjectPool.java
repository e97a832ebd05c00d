/*
 * Keeps a FIFO of futures for objects that the factory builds on the allocator, so acquire hands
 * out work that is already under way; both synchronized methods guard the pool.
 */
package app.core;

import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

import javax.annotation.concurrent.GuardedBy;

public final class ObjectPool<T> {
  @GuardedBy("this")
  public final Deque<ResultFuture<T>> pool;

  public final Callable<T> factory;
  public final TaskExecutor allocator;

  public ObjectPool(Callable<T> factory, TaskExecutor allocator) {
    pool = new LinkedBlockingDeque<>();
    this.factory = factory;
    this.allocator = allocator;
  }

  public synchronized void ensureCapacity(int minimumCount) {
    // Tops the pool up to minimumCount: a size of 1 with a minimum of 3 submits 2 tasks, and a
    // pool already at or above the minimum submits none.
    int count = minimumCount - pool.size();
    for (int i = 0; i < count; ++i) {
      pool.add(allocator.submit(factory));
    }
  }

  public synchronized ResultFuture<T> acquire() {
    ensureCapacity(/* minimumCount= */ 1);

    return pool.poll();
  }
}
