package t1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.b_2;

import store.Store;

/**
 * Stand-in for the billing client's connection to the store's service. a guards b (ended) and c
 * (the connection listener).
 */
public class m_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public c_2 c;
    private final b_2 client;

    public m_2(b_2 client, c_2 listener) {
        this.client = client;
        c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        c_2 listener;
        synchronized (a) {
            if (b) {
                return;
            }
            listener = c;
        }
        client.f = (Store) service;
        // The in-process store serves every call the client knows.
        client.h = client.j = client.k = client.m = client.n = client.o = true;
        client.a = 2;
        client.c.post(() -> listener.a(new e_2()));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            // After the client ended the connection, its loss is no news.
            if (b) {
                return;
            }
            client.f = null;
            client.a = 0;
            client.c.post(c::b);
        }
    }
}
