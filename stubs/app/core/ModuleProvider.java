package app.core;

import android.os.Bundle;

/** Stand-in for the ads SDK's provider of a module, which carries its extras. */
public class ModuleProvider implements DependencyProvider {
    public final Module module;

    public ModuleProvider(Module module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module;
    }

    /** Stand-in for the ads SDK's module: its extras. */
    public static class Module {
        public final Bundle extras;

        public Module(Bundle extras) {
            this.extras = extras;
        }
    }
}
