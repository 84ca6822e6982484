/*
 * Stand-in for the Play Store's in-app billing service (outside service, not rebuilt). It answers
 * unpaid: billing is supported, no SKU is known, nothing is owned, and every buy request ends
 * cancelled. Only letBuysThrough(true), a test's own call, lets a buy go through: the purchase is
 * then owned until consumed, and the buy intent carries what the store's screen hands back. The
 * real store signs purchases with a key that it alone holds; this stand-in has none, so its
 * purchases carry no signature.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingStandIn extends IInAppBillingService.Stub {

    /** What an app binds to, and the store's package. */
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Context context;
    /** Purchase data of what is owned, by purchase token. */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private boolean buysGoThrough;

    public InAppBillingStandIn(Context context) {
        this.context = context;
    }

    public void letBuysThrough(boolean buysGoThrough) {
        this.buysGoThrough = buysGoThrough;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) {
        if (!buysGoThrough) {
            return response(RESULT_USER_CANCELED);
        }
        JSONObject purchase = new JSONObject();
        String token = UUID.randomUUID().toString();
        try {
            purchase.put("orderId", "stand-in." + token)
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, purchase);
        Intent screenAnswer = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("RESPONSE_CODE", RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
        Bundle answer = response(RESULT_OK);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, token.hashCode(), screenAnswer, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            skus.add(purchase.optString("productId"));
            data.add(purchase.toString());
            signatures.add("");
        }
        Bundle answer = response(RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
