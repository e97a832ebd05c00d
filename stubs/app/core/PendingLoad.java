package app.core;

/** Stand-in for the ads SDK's deferred load: the params and request factory to run it later. */
public class PendingLoad<P> {
    public final P params;
    public final RequestFactory factory;

    public PendingLoad(P params, RequestFactory factory) {
        this.params = params;
        this.factory = factory;
    }
}
