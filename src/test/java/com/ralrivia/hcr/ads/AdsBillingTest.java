/*
 * Tests of the ads flavour's billing with a billing service installed as the device's Play Store
 * before any launch, so the activity's helper finds it during setup. launch() starts MainActivity
 * and inits BaseSDK. query() and pay() drive the static MainActivity.mHelper and BaseSDK.callPay,
 * then idle the main looper so that asynchronous answers arrive before they return. The tests
 * cover setup with nothing owned, buys that end cancelled, an empty text that reuses the last sku,
 * and purchases that the signature check rejects.
 */
package com.ralrivia.hcr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStandIn;
import com.lorranix.alone.pri.BaseSDK;
import com.ralrivia.hcr.ads.util.IabResult;
import com.ralrivia.hcr.ads.util.Inventory;

import host.Answers;
import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** A1's billing part and A2, with the billing stand-in installed as the device's Play Store. */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {

    private Application app;
    private InAppBillingStandIn store;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store has to be installed before launch(), since billing setup runs during the
        // launch; tests that preset the store's behaviour do it between the two.
        store = Start.installPlayStore(app);
    }

    private void launch() throws Exception {
        activity = (MainActivity) Start.launch(app);
        BaseSDK.getInstance().init(new Answers());
    }

    private Inventory query(String sku) {
        // One-element arrays let the lambda hand results back, because captured locals must be
        // effectively final.
        final Inventory[] found = new Inventory[1];
        final IabResult[] result = new IabResult[1];
        MainActivity.mHelper.queryInventoryAsync(true, Collections.singletonList(sku), (r, inventory) -> {
            result[0] = r;
            found[0] = inventory;
        });
        // The query answers through the main looper, so the looper is idled before reading. If the
        // listener never ran, result[0] is null and the assertion throws; an unsuccessful result
        // fails with its own text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0].toString(), result[0].isSuccess());
        return found[0];
    }

    private Answers pay(String text) {
        Answers answers = new Answers();
        BaseSDK.getInstance().callPay(text, answers);
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    @Test
    public void startSetsUpBillingAndQueriesTheSkusOwningNothing() throws Exception {
        launch();
        // At the start the consume step logs an empty list, so setup found nothing owned to
        // consume.
        assertTrue(ShadowLog.getLogsForTag("billing").stream()
                .anyMatch(log -> log.msg.equals("onConsumeMultiFinished: []")));
        Inventory inventory = query("1009");
        // The installed store reports neither a purchase nor details for sku 1009.
        assertNull(inventory.getPurchase("1009"));
        assertNull(inventory.getSkuDetails("1009"));
    }

    @Test
    public void buyEndsCancelledAndAnEmptyTextReusesTheLastSku() throws Exception {
        launch();
        // pay("gold_1009") buys item 1009, so the number after the underscore becomes the sku, and
        // the store cancels with response 1. Paying "" then repeats the buy for 1009 and gets the
        // same failure.
        assertEquals(Arrays.asList("onFail Unable to buy item 1009. (response 1: User Canceled)"), pay("gold_1009").heard);
        assertEquals(Arrays.asList("onFail Unable to buy item 1009. (response 1: User Canceled)"), pay("").heard);
    }

    @Test
    public void purchaseLetThroughIsRefusedByTheSignatureCheckAlsoInQueries() throws Exception {
        // letBuysThrough makes the store complete buys. The direct getBuyIntent call with API
        // version 3 gives the app an owned 1011 before launch, so setup's query meets it.
        store.letBuysThrough(true);
        store.getBuyIntent(3, app.getPackageName(), "1011", "inapp", "");
        launch();
        // Even with 1011 owned, setup consumes nothing, because the query leaves out purchases
        // whose signature fails.
        assertTrue(ShadowLog.getLogsForTag("billing").stream()
                .anyMatch(log -> log.msg.equals("onConsumeMultiFinished: []")));

        Answers answers = pay("1010");
        // The buy goes out as an IntentSender with request code 10001. Sending it starts the
        // store's activity, and that intent serves as the result data.
        ShadowActivity.IntentSenderRequest buy = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(10001, buy.requestCode);
        buy.send();
        Intent storeAnswer = shadowOf(app).getNextStartedActivity();
        // The helper ignores a result that carries any other request code, such as 10002, and no
        // answer is heard.
        assertFalse(MainActivity.mHelper.handleActivityResult(10002, Activity.RESULT_OK, storeAnswer));
        assertEquals(Collections.emptyList(), answers.heard);

        // The result with the right code, delivered through the activity, reaches the helper. The
        // helper rejects the purchase with -1003 because its signature does not verify.
        activity.onActivityResult(buy.requestCode, Activity.RESULT_OK, storeAnswer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onFail Signature verification failed for sku 1010. (response -1003: IabHelper error)"),
                answers.heard);
        // The rejected purchases stay out of later queries, both the one just bought and the one
        // owned before launch.
        assertNull(query("1010").getPurchase("1010"));
        assertNull(query("1011").getPurchase("1011"));
    }
}
