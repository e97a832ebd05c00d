package t1;

/** Stand-in for the billing client's timeout of a SKU details query. */
public class x implements Runnable {
    private final i_2 listener;

    /** The int the caller passes selects nothing here. */
    public x(i_2 listener, int unused) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(n_2.m, null);
    }
}
