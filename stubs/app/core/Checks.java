package app.core;

/** Stand-in for the ads SDK's argument checks. */
public class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
