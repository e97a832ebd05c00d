package app.core;

/** Stand-in for the ads SDK's factory of load requests. */
public class RequestFactory {
    public LoadRequest create() {
        return new LoadRequest();
    }
}
