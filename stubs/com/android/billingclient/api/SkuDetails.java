package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing client's details of one SKU, as the store lists them in JSON. */
public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("sku");
    }

    public String b() {
        return b.optString("type");
    }

    /** The package the SKU is sold for; empty, never null, when the store names none. */
    public String c() {
        return b.optString("packageName");
    }
}
