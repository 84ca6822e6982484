/*
 * Runs the ads flavour on a plain Application, so the ad network is never initialised and every
 * load ends in an error. Rewarded video id 1004 must answer a single failure at once. Counting
 * error lines under the AdManager tag shows that failed loads are retried only after a pause.
 */
package com.ralrivia.hcr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import host.Answers;
import host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** A3 and A4's error paths: an application that never initialised Audience Network gets only errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsVideoErrorTest {

    private static long loadErrors() {
        // Counts error lines from interstitial and rewarded video loads, the two kinds the start
        // loads.
        return ShadowLog.getLogsForTag("AdManager").stream().filter(log ->
                log.msg.startsWith("onError: InterstitialAd") || log.msg.startsWith("onError: RewardVideoAd")).count();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void videoErrorAnswersFailureOnceAndFailedLoadsRetryAfterAPause() throws Exception {
        Start.launch(RuntimeEnvironment.getApplication());
        List<String> failure = Collections.singletonList("onFail Failed to load Ad");
        Answers answers = Answers.run("com.ralrivia.hcr.ads", 1004);
        assertEquals(failure, answers.heard);
        // After two seconds the first load errors are logged. No new error appears over the next
        // 30 seconds, and two more seconds bring retries, so the retry comes after second 32 and
        // by second 34 after the run.
        idleFor(2);
        long errors = loadErrors();
        assertTrue(errors > 0);
        idleFor(30);
        assertEquals(errors, loadErrors());
        idleFor(2);
        assertTrue(loadErrors() > errors);
        // The retries add nothing to the answers, so the failure is heard only once, and the
        // rewarded video stays invalidated.
        assertEquals(failure, answers.heard);
        assertTrue(AdManager.getInstance().rewardedVideoAd.isAdInvalidated());
    }
}
