/*
 * Wraps the Play Store billing service behind listener callbacks for setup, inventory, purchase
 * and consume. startSetup must come first: it binds the service and keeps it only once in-app
 * billing is confirmed, and until then each other operation answers response 3 without calling it.
 * The inventory and consume methods make their remote calls before returning and post only the
 * listener call. A purchase takes two steps: launchPurchaseFlow stores the request code and
 * listener and starts the buy screen, and the activity's result must be passed to
 * handleActivityResult, which answers that listener once.
 */
package com.ralrivia.hcr.ads.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play Store's in-app billing service (version 3) for one-time products. Every
 * purchase is checked against the app's base64 public key before it is accepted. The listeners
 * are called on the main thread.
 */
public class IabHelper {

    /**
     * Codes the billing service itself sends; IabResult names codes 0 to 8.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * Negative codes come only from this helper, and IabResult describes each of them as an
     * IabHelper error.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final String TAG = "IabHelper";
    /**
     * Every service call passes API version 3 and the single item type "inapp", so this helper
     * never queries or buys any other item type.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Key of the response code in each Bundle the service returns and in the purchase result's
     * extras.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    private final Context context;
    private final String signatureBase64;
    /**
     * Bound to the main looper when the helper is built, so posted listener calls run there
     * whatever thread made the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    /**
     * Non-null only from a setup whose billing check returned OK until disconnection or dispose;
     * notSetUp gates every operation on it.
     */
    private IInAppBillingService service;
    private ServiceConnection serviceConnection;
    /**
     * Only one purchase can be pending: a second launchPurchaseFlow before the first result
     * replaces both the code and the listener, and the first listener is then never called.
     */
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context outlives any activity passed in, and bindService and
        // unbindService both go through this same context.
        context = ctx.getApplicationContext();
        signatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /**
     * Binds to the billing service and checks that it supports in-app billing. Without a Play
     * Store on the device the setup answers billing unavailable.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Looks for a Play Store service that handles the bind action before binding; with none,
        // the listener hears response 3 at once on the caller's thread and serviceConnection stays
        // null, so dispose has nothing to unbind.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        if (context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                logDebug("Billing service connected.");
                IInAppBillingService connected = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // The service is kept only after it confirms in-app support; any other code is
                    // handed to the listener as is, e.g. 3 for billing unavailable, and the helper
                    // stays not set up.
                    int response = connected.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    service = connected;
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                // Clearing service makes every later call answer not set up until
                // onServiceConnected stores a service again.
                service = null;
            }
        };
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Reads the owned purchases (each checked against the public key; one that fails is left
     * out) and, when querySkuDetails, the details of moreSkus.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        // A helper that isn't set up skips the queries but still answers, with response 3 and an
        // empty inventory.
        IabResult result = notSetUp();
        if (result == null) {
            try {
                result = queryPurchases(inventory);
                // The remote calls run here on the caller's thread; only the answer is posted. SKU
                // details are asked for only after the purchases loaded, and moreSkus must then be
                // non-null.
                if (result.isSuccess() && querySkuDetails) {
                    result = querySkuDetails(inventory, moreSkus);
                }
            } catch (RemoteException e) {
                // Remote and parse failures become the helper's codes -1001 and -1002; purchases
                // added before the failure stay in the inventory handed over.
                result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
            } catch (JSONException e) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
            }
        }
        final IabResult queryResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(queryResult, inventory);
            }
        });
    }

    private IabResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        // A null token asks for the first page; each later call passes the token the previous page
        // returned, and a null or empty token ends the loop, so two pages mean two calls.
        String continuationToken = null;
        do {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = owned.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // A failure on a later page returns that code, yet the purchases from earlier
                // pages remain in the inventory.
                return new IabResult(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists are matched by index; a purchase whose signature fails
            // is logged and left out rather than treated as an error.
            for (int i = 0; i < data.size(); i++) {
                if (verifyPurchase(data.get(i), signatures.get(i))) {
                    inventory.addPurchase(new Purchase(data.get(i)));
                } else {
                    Log.w(TAG, "Purchase signature verification FAILED, not adding item: " + data.get(i));
                }
            }
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    private IabResult querySkuDetails(Inventory inventory, List<String> moreSkus) throws RemoteException, JSONException {
        // Copies moreSkus into the ArrayList that the ITEM_ID_LIST key needs.
        ArrayList<String> skus = new ArrayList<>(moreSkus);
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skus);
        Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
        int response = details.getInt(RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying prices of items).");
        }
        // A details entry that isn't valid JSON or lacks productId throws, and queryInventoryAsync
        // turns that into -1002.
        for (String json : details.getStringArrayList("DETAILS_LIST")) {
            inventory.addSkuDetails(new SkuDetails(json));
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /**
     * Asks the service for the buy screen of sku and starts it for a result with requestCode;
     * handleActivityResult reads that result.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener) {
        IabResult result = notSetUp();
        if (result == null) {
            try {
                // The last argument, the developer payload, is always empty.
                Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
                int response = buyIntentBundle.getInt(RESPONSE_CODE);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    result = new IabResult(response, "Unable to buy item " + sku + ".");
                } else {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // The code and listener are stored before the buy screen starts so
                    // handleActivityResult can match its result; on this path the method returns
                    // without posting, and the listener hears only through handleActivityResult.
                    purchaseRequestCode = requestCode;
                    purchaseListener = listener;
                    act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                    return;
                }
            } catch (IntentSender.SendIntentException e) {
                // The listener stored just above is dropped so a stray result for the code is not
                // taken for this purchase.
                purchaseListener = null;
                result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            } catch (RemoteException e) {
                result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow.");
            }
        }
        // Every failure before the buy screen reaches the listener through a post to the main
        // looper, with a null purchase.
        final IabResult failure = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(failure, null);
            }
        });
    }

    /**
     * Reads the buy screen's result. True when it answers this helper's purchase request code,
     * false for any other request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the caller handle results meant for others; a missing listener, as
        // after an earlier result for the same code or after dispose, also counts as not ours.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        // The listener is cleared before it is called, so each purchase flow is answered at most
        // once, synchronously on this thread.
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result."), null);
            return true;
        }
        // A result without RESPONSE_CODE counts as OK.
        int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        // Order matters: a cancelled result is reported as -1005 whatever the code, then any other
        // non-OK result or non-zero code is passed on, e.g. RESULT_OK with response 7 gives Item
        // Already Owned; only then is the purchase data read.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
        } else if (data.getStringExtra("INAPP_PURCHASE_DATA") == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data in IAB result."), null);
        } else {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            try {
                // The purchase is parsed before its signature is checked, so a verification
                // failure still hands the parsed purchase over with -1003; listeners must judge by
                // the result, not by a non-null purchase.
                Purchase purchase = new Purchase(purchaseData);
                if (verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success."), purchase);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
                            "Signature verification failed for sku " + purchase.getSku() + "."), purchase);
                }
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // The consume call runs on the caller's thread; only the listener call is posted.
        final IabResult result = consume(purchase);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
        // Each purchase is consumed in turn, a failure not stopping the rest, and results holds
        // one entry per purchase in the same order.
        final List<IabResult> results = new ArrayList<>();
        for (Purchase purchase : purchases) {
            results.add(consume(purchase));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeMultiFinished(purchases, results);
            }
        });
    }

    private IabResult consume(Purchase purchase) {
        IabResult result = notSetUp();
        if (result != null) {
            return result;
        }
        try {
            // The service identifies the purchase by its token alone.
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error consuming sku " + purchase.getSku() + ".");
            }
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku() + ".");
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming sku " + purchase.getSku() + ".");
        }
    }

    public void dispose() {
        // Unbinds only when startSetup reached bindService; afterwards every operation answers not
        // set up and a late activity result returns false.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        service = null;
        purchaseListener = null;
    }

    private IabResult notSetUp() {
        // Null means ready; otherwise this is the failure to hand back, with response 3.
        return service != null ? null
                : new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
    }

    /**
     * True only when signature is a valid SHA1withRSA signature of purchaseData under the app's
     * public key.
     */
    private boolean verifyPurchase(String purchaseData, String signature) {
        // Missing data or signature fails without touching the key.
        if (TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded again on every check; any failure, whether a bad key, bad
            // signature base64 or an unavailable algorithm, is logged and counts as not verified.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(purchaseData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w(TAG, "Purchase signature check failed: " + e);
            return false;
        }
    }

    private void logDebug(String msg) {
        // Debug lines are written only after enableDebugLogging(true).
        if (debugLog) {
            Log.d(TAG, msg);
        }
    }
}
