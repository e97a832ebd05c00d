/*
 * Tests SwitchingProvider.get, which builds a different object depending on its id. Id 0 pairs the
 * listener and executor from its two providers. Id 1 builds an ExtrasSource from the module's
 * extras and the executor held in the static ExecutorHolder.
 */
package app.core;

import static org.junit.Assert.assertSame;

import android.os.Bundle;

import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchingProviderTest {
    private final AdEventListener listener = new AdEventListener() {};
    private final Executor executor = Runnable::run;
    private final Bundle extras = new Bundle();
    private final ModuleProvider module = new ModuleProvider(new ModuleProvider.Module(extras));

    @Test
    public void idZeroPairsListenerWithExecutor() {
        ListenerExecutorPair<?> pair =
                (ListenerExecutorPair<?>) new SwitchingProvider(() -> listener, () -> executor, 0).get();
        assertSame(listener, pair.listener);
        assertSame(executor, pair.executor);
    }

    @Test
    public void otherIdReadsModuleExtrasOnSharedExecutor() {
        // ExecutorHolder.executor is static, so each test sets it before use; here it wraps the
        // same-thread executor.
        ExecutorHolder.executor = new TaskExecutor(executor);
        ExtrasSource source = (ExtrasSource) new SwitchingProvider(null, module, 1).get();
        assertSame(ExecutorHolder.executor, source.executor);
        assertSame(extras, source.extras);
    }

    @Test(expected = NullPointerException.class)
    public void otherIdFailsWithoutSharedExecutor() {
        // With the shared executor cleared, building the id 1 object throws NullPointerException.
        ExecutorHolder.executor = null;
        new SwitchingProvider(null, module, 1).get();
    }
}
