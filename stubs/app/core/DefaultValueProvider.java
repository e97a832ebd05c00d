package app.core;

/** Stand-in for the ads SDK's source of an "unset" marker value. */
public interface DefaultValueProvider {
    Object getUnsetValue();
}
