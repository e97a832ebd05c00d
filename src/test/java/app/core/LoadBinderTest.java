/*
 * Tests LoadBinder.load against plain state objects. When SharedLoadState does not defer loads,
 * the loader is called at once. When it does, load returns a PendingLoad holding the params and
 * the factory instead. On both paths the state is marked as load requested, and the settings of
 * the held LoadConfig are copied into the params.
 */
package app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class LoadBinderTest {
    private final SharedLoadState state = new SharedLoadState();
    private final ConfigHolder config = new ConfigHolder();
    private final RequestLoader loader = new RequestLoader();
    private final RequestFactory factory = new RequestFactory();
    private final LoadRequestParams params = new LoadRequestParams();
    private final Object settings = new Object();

    /**
     * Runs before each test so the ConfigHolder already holds a LoadConfig, whose settings object
     * the assertions compare by identity.
     */
    @Before
    public void setUp() {
        LoadConfig loadConfig = new LoadConfig();
        loadConfig.settings = settings;
        config.value = loadConfig;
    }

    @Test
    public void immediateLoadCallsLoaderWithConfigSettings() throws Exception {
        // On the immediate path the future completes with null, and the loader keeps the request
        // and the params it was given.
        assertNull(new LoadBinder(state, config, loader, factory).load(params).get());
        assertTrue(state.loadRequested);
        assertNotNull(loader.lastRequest);
        assertSame(params, loader.lastParams);
        assertSame(settings, params.settings);
    }

    @Test
    public void deferredLoadCallsNothingAndHandsBackPendingLoad() throws Exception {
        state.deferLoads = true;
        PendingLoad<?> pending = (PendingLoad<?>) new LoadBinder(state, config, loader, factory).load(params).get();
        assertTrue(state.loadRequested);
        // With deferLoads set the loader never receives the params, so its lastParams stays null.
        assertNull(loader.lastParams);
        assertSame(params, pending.params);
        assertSame(factory, pending.factory);
        assertSame(settings, params.settings);
    }
}
