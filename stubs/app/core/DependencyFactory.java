package app.core;

/** Stand-in for the ads SDK's dependency factory: builds one dependency from its providers. */
public interface DependencyFactory {
    Object get();
}
