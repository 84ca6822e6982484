/*
 * Stand-in for the Play billing library's BillingResult (an outside billing library, not rebuilt): only the
 * type that the ads flavour's Source names.
 */
package com.android.billingclient.api;

public class BillingResult {
}
