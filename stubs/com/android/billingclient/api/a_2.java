package com.android.billingclient.api;

import t1.g_2;

/** Stand-in for the billing client's abstract face, as RemoveAds holds it. */
public abstract class a_2 {
    /** True when the client is connected and can make calls. */
    public abstract boolean a();

    /** Asks the store for the purchases of this type the user owns; the listener gets them. */
    public abstract void b(String type, g_2 listener);
}
