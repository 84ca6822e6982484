/*
 * Keeps a product's details JSON as the billing service sent it, with its productId read out as
 * the SKU.
 */
package com.ralrivia.hcr.ads.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the billing service reports them.
 */
public class SkuDetails {

    private final String sku;
    private final String json;

    /**
     * Throws JSONException when the text isn't a JSON object or lacks productId.
     */
    public SkuDetails(String json) throws JSONException {
        this.sku = new JSONObject(json).getString("productId");
        this.json = json;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
