/*
 * Tests the ads flavour's unityMsg handlers by running each one by id through Answers.run, idling
 * the main looper so that ad loads and reloads finish. start() launches MainActivity, sets
 * AdManager.backCode to 5 and clears unityCallBack, so each test starts from the same static ad
 * state. Interstitial shows are counted from the AdManager log, since the interstitial ids must
 * answer a plain success on each run whether or not an ad shows. The odds test compares counts
 * over many runs with an expected percentage, within a margin.
 */
package com.ralrivia.hcr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.AccessToken;

import host.Answers;
import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** A3-A7: the interstitial, video, native ad, login and plain handlers. */
@RunWith(RobolectricTestRunner.class)
public class AdsHandlersTest {

    /**
     * Answers.run joins this package with ".unityMsg.msg" and the id to find each handler class,
     * for example unityMsg.msg1020.
     */
    private static final String FLAVOUR = "com.ralrivia.hcr.ads";
    /**
     * A success with an empty result is recorded with a trailing space.
     */
    private static final List<String> SUCCESS = Collections.singletonList("onSuccess ");

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = (MainActivity) Start.launch(RuntimeEnvironment.getApplication());
        // The static back code carries over between tests, so it is set here, and tests that need
        // other odds set their own.
        AdManager.backCode = 5;
        // The static callback is cleared so that one left by an earlier test cannot receive
        // answers.
        AdManager.unityCallBack = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long interstitialsShown() {
        // ShadowLog keeps every line of the test, so callers take the difference between two
        // counts.
        return ShadowLog.getLogsForTag("AdManager").stream()
                .filter(log -> log.msg.equals("onInterstitialDisplayed: InterstitialAd")).count();
    }

    /** How many of the runs of handler id showed an interstitial, each run with one ready. */
    private static long interstitialsShown(int id, int runs) throws Exception {
        // The helper asserts a plain success on every run and idles after each one, so an
        // interstitial shown in one run is reloaded before the next.
        long before = interstitialsShown();
        for (int i = 0; i < runs; i++) {
            assertEquals(SUCCESS, Answers.run(FLAVOUR, id).heard);
            idle();
        }
        return interstitialsShown() - before;
    }

    @Test
    public void interstitialShowsWhenReadyElseLoadsOneAndReloadsAfterDismissal() throws Exception {
        // For 1020 and 1022 at back code 5, the first run shows the ready interstitial and the
        // second finds it used, so one show is counted. The ad stays invalidated until idling
        // reloads it.
        for (int id : new int[]{1020, 1022}) {
            long before = interstitialsShown();
            Answers.run(FLAVOUR, id);
            Answers.run(FLAVOUR, id);
            assertEquals(1, interstitialsShown() - before);
            assertTrue(AdManager.getInstance().interstitialAd.isAdInvalidated());
            idle();
            assertFalse(AdManager.getInstance().interstitialAd.isAdInvalidated());
        }
        // At back code 0, 1020 and 1021 show nothing in 20 runs each, while 1022 shows on all 20,
        // since each run finds a reloaded ad.
        AdManager.backCode = 0;
        assertEquals(0, interstitialsShown(1020, 20) + interstitialsShown(1021, 20));
        assertEquals(20, interstitialsShown(1022, 20));
    }

    @Test
    public void interstitialOddsFollowTheBackCode() throws Exception {
        // Each pair is a back code and the percentage of 1001 runs expected to show an
        // interstitial. Over 200 runs the expected count is twice the percentage, so 60 percent
        // gives 120, and a count within 39 of that passes.
        int[][] codeAndPercent = {{0, 30}, {2, 20}, {3, 40}, {4, 60}, {5, 60}};
        for (int[] odds : codeAndPercent) {
            AdManager.backCode = odds[0];
            long shown = interstitialsShown(1001, 200);
            assertTrue("1001 at back code " + odds[0] + ": " + shown, Math.abs(shown - 2 * odds[1]) < 40);
        }
        // Back code 1 turns off 1001's interstitials entirely.
        AdManager.backCode = 1;
        assertEquals(0, interstitialsShown(1001, 50));
        AdManager.backCode = 5;
        // At back code 5, 1021 shows on about 40 percent of runs, which is 80 of 200, again within
        // 39.
        long shown = interstitialsShown(1021, 200);
        assertTrue("1021: " + shown, Math.abs(shown - 80) < 40);
    }

    @Test
    public void completedVideoAnswersSuccessAndNoneReadyAnswersFailure() throws Exception {
        // Each video id must answer one success once its video completes, and idling between ids
        // reloads the rewarded video for the next one.
        for (int id : new int[]{1003, 1004, 1007, 1008, 1024, 1025, 1026, 1030, 1031, 1035, 1038}) {
            assertEquals("msg" + id, SUCCESS, Answers.run(FLAVOUR, id).heard);
            idle();
        }
        // Two runs of 1003 without idling: the first uses the loaded video, and the second finds
        // none ready and fails. After idling reloads the video, 1003 succeeds again.
        assertEquals(SUCCESS, Answers.run(FLAVOUR, 1003).heard);
        assertEquals(Collections.singletonList("onFail Failed to load Ad"), Answers.run(FLAVOUR, 1003).heard);
        idle();
        assertEquals(SUCCESS, Answers.run(FLAVOUR, 1003).heard);
    }

    @Test
    public void nativeAdCoversHalfTheWidthAnd80PercentOfTheHeightUntilRemoved() throws Exception {
        assertEquals(SUCCESS, Answers.run(FLAVOUR, 1036).heard);
        idle();
        // 1036 adds the native ad container, sized from the display. On a display 1080 pixels wide
        // it is 540 wide, and its height is 0.8 of the display height, truncated by the same int
        // cast.
        View ad = activity.findViewById(R.id.native_ad_container);
        FrameLayout.LayoutParams size = (FrameLayout.LayoutParams) ad.getLayoutParams();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals((int) (width * 0.5), size.width);
        assertEquals((int) (0.8 * height), size.height);
        // The sponsored label shows the app's own sponsored string.
        assertEquals(activity.getString(R.string.sponsored),
                ((android.widget.TextView) activity.findViewById(R.id.native_ad_sponsored_label)).getText().toString());

        // 1037 removes the container from the layout and invalidates the native ad.
        assertEquals(SUCCESS, Answers.run(FLAVOUR, 1037).heard);
        idle();
        assertNull(activity.findViewById(R.id.native_ad_container));
        assertTrue(AdManager.getInstance().nativeAd.isAdInvalidated());
    }

    @Test
    public void loginAnswersThenShowsDialogUnlessSignedIn() throws Exception {
        // With the current token cleared, 1040 answers success and shows the login dialog once the
        // looper idles.
        AccessToken.setCurrentAccessToken(null);
        assertEquals(SUCCESS, Answers.run(FLAVOUR, 1040).heard);
        idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The login button closes the dialog and leaves a current token that has not expired.
        login.findViewById(R.id.login_button).performClick();
        assertFalse(login.isShowing());
        assertFalse(AccessToken.getCurrentAccessToken().isExpired());

        // Once signed in, 1040 still answers success but shows no dialog, so the latest dialog is
        // still the old one.
        assertEquals(SUCCESS, Answers.run(FLAVOUR, 1040).heard);
        idle();
        assertEquals(login, ShadowDialog.getLatestDialog());
    }

    @Test
    public void plainHandlersAnswer() throws Exception {
        // These ids answer a plain success and need no idling.
        for (int id : new int[]{1027, 1029, 1032, 1033, 1041, 1042}) {
            assertEquals("msg" + id, SUCCESS, Answers.run(FLAVOUR, id).heard);
        }
        // 1028 fails with the reason game, and 1034 succeeds with result 1.
        assertEquals(Collections.singletonList("onFail game"), Answers.run(FLAVOUR, 1028).heard);
        assertEquals(Collections.singletonList("onSuccess 1"), Answers.run(FLAVOUR, 1034).heard);
    }
}
