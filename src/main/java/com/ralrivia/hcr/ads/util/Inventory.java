/*
 * Holds what an inventory query found, keyed by SKU: product details and the purchases that passed
 * their signature check; only classes in this package can fill it.
 */
package com.ralrivia.hcr.ads.util;

import java.util.HashMap;
import java.util.Map;

/**
 * What a query found: the products' details and the accepted purchases, by SKU.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, Purchase> purchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    /**
     * A second purchase of the same SKU replaces the first.
     */
    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
