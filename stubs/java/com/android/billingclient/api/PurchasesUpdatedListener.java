/*
 * Stand-in for the Play billing library's PurchasesUpdatedListener (an outside billing library, not rebuilt): only the
 * type that the ads flavour's Source names.
 */
package com.android.billingclient.api;

import android.support.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
