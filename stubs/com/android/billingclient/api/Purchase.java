package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing client's purchase: the store's signed JSON and its signature. */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    /** The purchase state: 0 unknown, 1 bought, 2 pending. */
    public int a() {
        return c.optInt("state");
    }

    /** The SKUs bought. */
    public List<String> b() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(c.optString("sku"));
        return skus;
    }
}
