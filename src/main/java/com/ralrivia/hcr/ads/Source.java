/*
 * Bridges Unity's IUnity calls to an in-app billing helper. callPay turns the digits of the
 * message into a SKU, launches a purchase flow on the current Unity activity, consumes a
 * successful purchase, and reports either the SKU or the error message back through the
 * UnityCallBack. init answers success at once, login, logout and exitApp do nothing, and
 * onPurchasesUpdated only logs. The goodsid field is the only state, and it carries over between
 * calls.
 */
package com.ralrivia.hcr.ads;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lorranix.alone.IUnity;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.util.IabHelper;
import com.ralrivia.hcr.ads.util.IabResult;
import com.ralrivia.hcr.ads.util.Purchase;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.regex.Pattern;

public class Source implements IUnity,PurchasesUpdatedListener {

    public Source() {
        Log.w("Source", "Source: Class.newInstance" );

    }

    @Override
    public void init(UnityCallBack unityCallBack) {
        Log.w("Source", "init: " );
        if(unityCallBack!=null){
            // Success is reported right away with an empty payload, because no billing or SDK
            // setup is done in this method.
            unityCallBack.onSuccess("");
        }
    }

    @Override
    public void login(UnityCallBack unityCallBack) {
    }

    /**
     * Holds the product id parsed by the last callPay that had a non-empty message. It starts at
     * 0, and an empty message reuses the previous value.
     */
    private int goodsid;
    @Override
    public void callPay(String msg, UnityCallBack unityCallBack) {
        if (unityCallBack!=null){
            // keep only the digits of the message as the product id
            String regEx="[^0-9]";
            Pattern p = Pattern.compile(regEx);
            if(!TextUtils.isEmpty(msg)){
                // Strips every non-digit, so "pack_12" becomes "12" and goodsid becomes 12. A
                // message with no digits leaves "", and a digit run beyond int range is also
                // rejected; in both cases Integer.parseInt throws NumberFormatException.
                goodsid =Integer.parseInt(p.matcher(msg).replaceAll("").trim());
            }
            // The id goes in as the SKU string and 10001 as the request code. MainActivity.mHelper
            // must already be set, and the outcome arrives only in the listener below.
            MainActivity.mHelper.launchPurchaseFlow(UnityPlayer.currentActivity, goodsid + "", 10001,
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(IabResult result, final Purchase info) {

                            Log.w("Source", "onIabPurchaseFinished: " + result.isSuccess() );
                            Log.w("Source", "onIabPurchaseFinished: " + (info == null ? null : info.getSku()));
                            if (result.isSuccess()) {
                                // A purchase is consumed before Unity is told. Unity gets success
                                // only when both the purchase and the consumption succeed.
                                MainActivity.mHelper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {
                                    @Override
                                    public void onConsumeFinished(Purchase purchase, IabResult result) {

                                        Log.w("Source", "onConsumeFinished: " + result.isSuccess());
                                        if (result.isSuccess()) {
                                            // Unity receives the consumed purchase's SKU, for
                                            // example "12".
                                            unityCallBack.onSuccess(purchase.getSku());
                                        } else {
                                            unityCallBack.onFail(result.getMessage());
                                        }
                                    }
                                });
                            } else {
                                unityCallBack.onFail(result.getMessage());
                            }
                            }
                    });
        }
    }

    @Override
    public void logout(UnityCallBack unityCallBack) {
    }

    @Override
    public void exitApp() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<com.android.billingclient.api.Purchase> list) {

        // Updates from the billing client are only logged. Results for callPay reach Unity through
        // the helper listeners above.
        Log.w("Source", "onPurchasesUpdated: " );


    }
}
