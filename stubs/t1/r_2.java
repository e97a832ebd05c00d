package t1;

/** Stand-in for the billing client's timeout of an acknowledge call. */
public class r_2 implements Runnable {
    private final b_2 listener;

    /** The int the caller passes selects nothing here. */
    public r_2(b_2 listener, int unused) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(n_2.m);
    }
}
