/*
 * Tests the ads flavour's MainActivity from start to exit. The first test checks that the start
 * preloads the interstitial and rewarded video, fills the native banner and places it at the
 * bottom, and finds no billing support, while BaseSDK.init still answers success. The second
 * drives one activity through a controller and covers several steps in turn: the back key's quit
 * dialog, a login result closing the login dialog, and what destroying the activity releases. It
 * then checks that agreeing to quit after a fresh launch calls System.exit with status 0, which
 * Exits catches.
 */
package com.ralrivia.hcr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.lorranix.alone.pri.BaseSDK;

import host.Answers;
import host.Exits;
import host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** A1, A8 and Source.init: the start, the back key, activity results and leaving. */
@RunWith(RobolectricTestRunner.class)
public class AdsStartTest {

    /** The request code of the login screen's result. */
    private static final int LOGIN_REQUEST_CODE = 64206;

    @Test
    public void startPreloadsAdsShowsNativeBannerAtBottomAndGoesOnWithoutBilling() throws Exception {
        MainActivity activity = (MainActivity) Start.launch(RuntimeEnvironment.getApplication());
        AdManager ads = AdManager.getInstance();
        // Right after the launch neither preloaded ad is invalidated, and a callback manager
        // exists for the login flow.
        assertFalse(ads.interstitialAd.isAdInvalidated());
        assertFalse(ads.rewardedVideoAd.isAdInvalidated());
        assertNotNull(ads.callbackManager);

        TextView title = activity.findViewById(R.id.native_banner_ad_title);
        // The banner's title shows the advertiser name of the loaded ad.
        assertEquals(ads.nativeBannerAd.getAdvertiserName(), title.getText().toString());
        // The layout params sit on the container's parent. That parent must be centred at the
        // bottom of a FrameLayout, or the cast fails.
        View banner = (View) activity.findViewById(R.id.native_banner_ad_container).getParent();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // No Play billing service is installed here, so setup logs that it is not supported, and
        // the start goes on without billing.
        assertTrue(ShadowLog.getLogsForTag("billing").stream()
                .anyMatch(log -> log.msg.equals("onIabSetupFinished: not support google pay service")));

        Answers init = new Answers();
        BaseSDK.getInstance().init(init);
        assertEquals(Arrays.asList("onSuccess "), init.heard);
    }

    @Test
    public void backKeyAsksToQuitAndResultsReachLoginBeforeBillingAndLeavingReleasesAll() throws Exception {
        // setup() creates, starts, resumes and shows the activity. The controller is kept so that
        // the same activity can later be paused, stopped and destroyed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keys other than back are not consumed, so volume up returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back is consumed and opens a quit dialog; its negative button only closes the dialog and
        // leaves the activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to quit game?", shadowOf(quit).getMessage().toString());
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // With no token, 1040 shows the login dialog. A result carrying the login request code,
        // even cancelled and with null data, must close it.
        AccessToken.setCurrentAccessToken(null);
        Answers.run("com.ralrivia.hcr.ads", 1040);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        activity.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertFalse(login.isShowing());

        // Destroying the activity invalidates all three ads and clears the static billing helper.
        controller.pause().stop().destroy();
        AdManager ads = AdManager.getInstance();
        assertTrue(ads.interstitialAd.isAdInvalidated());
        assertTrue(ads.rewardedVideoAd.isAdInvalidated());
        assertTrue(ads.nativeBannerAd.isAdInvalidated());
        assertNull(MainActivity.mHelper);

        // The back key of a new launch opens the quit dialog again. Its positive button leads to
        // System.exit when the main looper runs, and Exits catches that exit and requires status
        // 0.
        Start.launch(RuntimeEnvironment.getApplication()).onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, Exits.statusOfIdle());
    }
}
