/*
 * Checks that BaseSDK.init creates the Source class named for the ads flavour only when no source
 * is set, keeps that same instance on a second init while still answering each callback, and hands
 * callPay on to it. Setting sdk.source to null first makes the test independent of any init that
 * the launch already did.
 */
package com.lorranix.alone.pri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorranix.alone.IUnity;

import host.Answers;
import host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** F1, F2: BaseSDK creates the manifest's Source, re-inits it, and hands calls on to it. */
@RunWith(RobolectricTestRunner.class)
public class BaseSDKTest {

    @Test
    public void initCreatesTheManifestsSourceOnceAndHandsCallsOnToIt() throws Exception {
        Start.launch(RuntimeEnvironment.getApplication());
        BaseSDK sdk = BaseSDK.getInstance();
        sdk.source = null;
        Answers first = new Answers();
        sdk.init(first);
        IUnity source = sdk.source;
        assertEquals("com.ralrivia.hcr.ads.Source", source.getClass().getName());
        Answers second = new Answers();
        sdk.init(second);
        assertSame(source, sdk.source);
        assertEquals(Arrays.asList("onSuccess "), first.heard);
        assertEquals(Arrays.asList("onSuccess "), second.heard);

        Answers pay = new Answers();
        // With no billing set up, the forwarded pay answers one failure once the main looper
        // idles. The whole answer is passed as the assertion message, so a mismatch shows what was
        // heard.
        sdk.callPay("gold_1009", pay);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pay.heard.size());
        assertTrue(pay.heard.get(0), pay.heard.get(0).startsWith("onFail Billing is not set up."));
    }
}
