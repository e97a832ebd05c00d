package app.core;

/** Stand-in for the ads SDK's parameters of one load: the settings it runs with. */
public class LoadRequestParams {
    public Object settings;
}
