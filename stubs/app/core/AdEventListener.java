package app.core;

/** Stand-in for the ads SDK's ad event listener. */
public interface AdEventListener {
}
