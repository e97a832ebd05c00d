package app.core;

/** Stand-in for the ads SDK's holder of its client-side singletons. */
public class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final AdUtil adUtil = new AdUtil();
}
