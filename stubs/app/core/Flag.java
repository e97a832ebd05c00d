package app.core;

/** Stand-in for one of the ads SDK's client flags: a key and its default value. */
public class Flag<T> {
    public final String key;
    public final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
