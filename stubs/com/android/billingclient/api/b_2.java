package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import store.Store;
import t1.c_2;
import t1.e_2;
import t1.g_2;
import t1.h_2;
import t1.m_2;
import t1.n_2;

/**
 * Stand-in for the billing client. It connects to the in-process store.Store, runs each store call
 * on its executor and hands every answer to the main thread through its handler.
 */
public class b_2 extends a_2 {
    /** 0 not connected, 1 connecting, 2 connected, 3 ended. */
    public int a;
    public String b;
    public Handler c = new Handler(Looper.getMainLooper());
    public UpdatesReceiver d;
    public Context e;
    public Store f;
    public m_2 g;
    // What the connected store serves: set on connection (p is the caller's choice).
    public boolean h, j, k, m, n, o, p;
    public ExecutorService q = Executors.newSingleThreadExecutor();

    public b_2(String version, boolean pendingPurchases, Context context, h_2 listener) {
        b = version;
        p = pendingPurchases;
        e = context;
        d = new UpdatesReceiver(context, listener, c);
    }

    @Override
    public boolean a() {
        return a == 2 && f != null && g != null;
    }

    @Override
    public void b(String type, g_2 listener) {
        Store store = f;
        Future<?> future = a() ? g(() -> {
            List<Purchase> owned = store.purchases(type);
            c.post(() -> listener.a(new e_2(), owned));
            return null;
        }, 30000L, () -> listener.a(n_2.m, null), c) : null;
        if (future == null) {
            e_2 failure = f();
            c.post(() -> listener.a(failure, null));
        }
    }

    /** Connects to the store; the listener hears of it on the handler. */
    public void c(c_2 listener) {
        a = 1;
        d.register();
        g = new m_2(this, listener);
        // The store runs in this process: the connection gets it at once as its binder.
        g.onServiceConnected(null, Store.current);
    }

    public Handler d() {
        return c;
    }

    /** Reports a buy flow that could not start to the purchases listener. */
    public void e(e_2 failure) {
        c.post(() -> d.listener.v(failure, null));
    }

    /** Why g returned null: the store cannot be reached. */
    public e_2 f() {
        return n_2.l;
    }

    /** Runs the call on q; unless it is done after timeout ms, it is cancelled and onTimeout runs on the handler. */
    public <T> Future<T> g(Callable<T> call, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future<T> future = q.submit(call);
            handler.postDelayed(() -> {
                if (future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (RuntimeException ex) {
            g3.a_2.f("BillingClient", "Could not run the call: " + ex);
            return null;
        }
    }
}
