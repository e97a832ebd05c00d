package app.core;

/** Stand-in for the ads SDK's banner core: the manager, null until the first load. */
public class AdViewCore {
    public AdManagerRemote manager;
}
