// Stand-in for Play Billing's purchase (the library is not served here): it holds the purchase's
// parsed JSON in field c, where MainActivity reads it. The store never reports one; only a
// test's own call can make one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
