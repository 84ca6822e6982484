package com.ralrivia.hcr.ads.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as the billing service reports it: its JSON data and their signature.
 */
public class Purchase {

    private final String sku;
    private final String token;
    private final String originalJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        sku = json.getString("productId");
        token = json.getString("purchaseToken");
        originalJson = jsonPurchaseInfo;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Purchase:" + originalJson;
    }
}
