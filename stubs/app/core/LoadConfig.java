package app.core;

/** Stand-in for the ads SDK's load configuration: the settings each load carries. */
public class LoadConfig {
    public Object settings;
}
