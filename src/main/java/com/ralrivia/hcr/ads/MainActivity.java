/*
 * Unity's activity here starts the ads through AdManager and sets up in-app billing with
 * IabHelper. When setup succeeds, it queries the fixed product ids and consumes every owned
 * purchase found among them, so those products can be bought again. Activity results go first to
 * the Facebook callback manager and then to the billing helper. Back asks before quitting, and
 * onDestroy cancels pending ad reloads and releases the ads and the helper.
 */
package com.ralrivia.hcr.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.CallbackManager;
import com.ralrivia.hcr.ads.util.IabHelper;
import com.ralrivia.hcr.ads.util.IabResult;
import com.ralrivia.hcr.ads.util.Inventory;
import com.ralrivia.hcr.ads.util.Purchase;
import com.ralrivia.hcr.ads.util.SkuDetails;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    private final String TAG = "billing";

    private List<SkuDetails> skuList = new ArrayList<>();

    /**
     * Product ids queried at setup; each one that is owned gets consumed.
     */
    private String[] ids =
            new String[]{"1009", "1010", "1011", "1012", "1014",};

    /**
     * Static; set in onCreate and set back to null in onDestroy after dispose.
     */
    public static IabHelper mHelper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because that call creates mUnityPlayer, which initNativeBanner
        // keeps as the view its ads are added to.
        AdManager.getInstance().InitInterstitialAdBefore();
        AdManager.getInstance().InitRewardVideoAdBefore();
        AdManager.getInstance().initNativeBanner(mUnityPlayer);
        // onActivityResult calls this manager without a null check, so it is made here in
        // onCreate.
        AdManager.getInstance().callbackManager = CallbackManager.Factory.create();

        String base64EncodedPublicKey = Parmas.public_key;

        mHelper = new IabHelper(this, base64EncodedPublicKey);

        mHelper.enableDebugLogging(true);
        //开始设置
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                Log.w(TAG, "onIabSetupFinished: " + result.toString());

                // On failure only a log line is written; no query runs, and owned purchases stay
                // unconsumed until a later start.
                if (!result.isSuccess()) {
                    Log.w(TAG, "onIabSetupFinished: not support google pay service");
                } else {
                    List<String> skus = new ArrayList<>();

                    for (int i = 0; i < ids.length; i++) {
                        skus.add(ids[i]);
                    }

                    // true asks for product details along with owned purchases;
                    // mGotInventoryListener receives the result.
                    mHelper.queryInventoryAsync(true,skus, mGotInventoryListener);

                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Every result goes to the Facebook callback manager first. The billing helper then claims
        // purchase results, and only results it does not take reach super.
        AdManager.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always opens a quit dialog and is consumed by returning true. Yes finishes the
        // activity and then ends the process with System.exit; No just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听后退按钮，显示对话框
            new AlertDialog.Builder(this)
                    .setMessage("Do you really want to quit game?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
            return true;
        } else {
            // Other keys return false without calling super, so this activity does not handle
            // them.
            return false;
        }
    }

    @Override
    protected void onDestroy() {

        // Pending delayed reloads are removed first, so none of them calls loadAd on an ad
        // destroyed below.
        AdManager.getInstance().reloads.removeCallbacksAndMessages(null);
        if (AdManager.getInstance().nativeAd != null) {
            AdManager.getInstance().nativeAd.unregisterView();
            AdManager.getInstance().nativeAd.destroy();
        }
        if (AdManager.getInstance().rewardedVideoAd != null) {
            AdManager.getInstance().rewardedVideoAd.destroy();
        }
        if (AdManager.getInstance().interstitialAd != null) {
            AdManager.getInstance().interstitialAd.destroy();
        }

        if (AdManager.getInstance().nativeBannerAd != null) {
            AdManager.getInstance().nativeBannerAd.unregisterView();
            AdManager.getInstance().nativeBannerAd.destroy();
        }

        super.onDestroy();

        // The helper is disposed after super.onDestroy, and the static field is cleared.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }

    }


    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            // 查询失败则直接返回
            if (result.isFailure()) {
                // Only the result is logged, and nothing is consumed.
                Log.w(TAG, "onQueryInventoryFinished: " + result);
                return;
            }

            List<Purchase> purchases = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                SkuDetails skuDetail = inventory.getSkuDetails(ids[i]);
                // Details for each id are appended to skuList in ids order on every successful
                // query.
                skuList.add(skuDetail);

                // Only non-null purchases, meaning ids with an owned purchase, are collected for
                // consumption.
                Purchase purchase = inventory.getPurchase(ids[i]);
                if (purchase != null) {
                    purchases.add(purchase);
                }
            }

            // 消费所有未消费的订单
            mHelper.consumeAsync(purchases, onConsumeMultiFinishedListener);

            Log.d(TAG, "未消费订单的对象类：" + purchases.toString());
        }
    };


    /**
     * Only logs the consumed purchases and their per-purchase results; nothing is reported to the
     * game.
     */
    private IabHelper.OnConsumeMultiFinishedListener onConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
            Log.w(TAG, "onConsumeMultiFinished: " + purchases.toString());
            Log.w(TAG, "onConsumeMultiFinished: " + results.toString());
        }
    };



}
