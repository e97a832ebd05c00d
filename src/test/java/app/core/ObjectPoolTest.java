/*
 * Checks how ObjectPool refills and hands out objects. It uses a counter as the factory and an
 * executor that only collects tasks, so nothing is made until the test runs a task.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ObjectPoolTest {
    @Test
    public void submitsShortfallAndHandsOutOldestFirst() throws Exception {
        AtomicInteger made = new AtomicInteger();
        List<Runnable> submitted = new ArrayList<>();
        ObjectPool<Integer> pool = new ObjectPool<>(made::incrementAndGet, new TaskExecutor(submitted::add));
        pool.ensureCapacity(1);
        // Capacity requests do not add up: asking for 3 after 1 leaves 3 submitted tasks in all,
        // not 4.
        pool.ensureCapacity(3);
        assertEquals(3, submitted.size());
        submitted.forEach(Runnable::run);
        assertEquals(1, (int) pool.acquire().get());
        assertEquals(2, (int) pool.acquire().get());
        assertEquals(3, (int) pool.acquire().get());
        // With the pool drained, acquire submits one more task and returns a future that completes
        // only once that task runs, yielding 4.
        Future<Integer> topUp = pool.acquire();
        assertEquals(4, submitted.size());
        submitted.get(3).run();
        assertEquals(4, (int) topUp.get());
    }
}
