package app.core;

/** Stand-in for the ads SDK's holder of the current configuration. */
public class ConfigHolder {
    public Object value;
}
