package app.core;

/** Stand-in for the ads SDK's dependency provider: hands out one dependency. */
public interface DependencyProvider {
    Object get();
}
