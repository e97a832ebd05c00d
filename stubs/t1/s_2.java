/*
 * A token the store does not own yields n_2.i, an owned one code 0, posted through client.c.
 */
package t1;

import java.util.concurrent.Callable;

/** Stand-in for the billing client's acknowledge call to the store. */
public class s_2 implements Callable<Void> {
    private final com.android.billingclient.api.b_2 client;
    private final a_2 params;
    private final b_2 listener;

    public s_2(com.android.billingclient.api.b_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        e_2 result = client.f.acknowledge(params.a) ? new e_2() : n_2.i;
        client.c.post(() -> listener.a(result));
        return null;
    }
}
