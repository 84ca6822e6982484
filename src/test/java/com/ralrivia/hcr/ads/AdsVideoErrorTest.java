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

import java.time.Duration;
import java.util.Collections;

/** A4's error path: an application that never initialised Audience Network gets only errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsVideoErrorTest {

    @Test
    public void videoErrorAnswersFailure() throws Exception {
        Start.launch(RuntimeEnvironment.getApplication());
        Answers answers = Answers.run("com.ralrivia.hcr.ads", 1004);
        assertEquals(Collections.emptyList(), answers.heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(answers.heard.size() > 0);
        for (String answer : answers.heard) {
            assertEquals("onFail Failed to load Ad", answer);
        }
        assertTrue(AdManager.getInstance().rewardedVideoAd.isAdInvalidated());
    }
}
