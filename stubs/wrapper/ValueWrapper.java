package wrapper;

/** Stand-in for the ads SDK's object wrapper passed across its remote calls. */
public class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
