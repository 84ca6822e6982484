/*
 * Runs the flavour's unityMsg handlers through Answers after launching MainActivity and checks
 * what each answers. The interstitial and odds tests repeat a handler hundreds of times and
 * compare how often it showed an ad or succeeded with the rate its ADManager.backCode should give,
 * inside a wide band; the video test then feeds the ad aggregate's delegate to reach answers that
 * arrive later.
 */
package com.elralor.HCRsibada.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zongyi.zyadaggregate.ZYAGAdPlatformConfig;
import com.zongyi.zyadaggregate.ZYAdAggregate;

import host.Answers;
import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** T4-T7: the interstitial, video, odds and plain handlers. */
@RunWith(RobolectricTestRunner.class)
public class TaptapHandlersTest {

    private static final String FLAVOUR = "com.elralor.HCRsibada.taptap";
    /**
     * The one answer expected from a handler that succeeds with an empty result, in the same form
     * as entries such as "onSuccess 1" below.
     */
    private static final List<String> SUCCESS = Collections.singletonList("onSuccess ");

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = (MainActivity) Start.launch(RuntimeEnvironment.getApplication());
        // ADManager's flags are static, so each test starts from these values rather than from
        // what an earlier test left.
        ADManager.dontShow = false;
        ADManager.backCode = 1;
    }

    /** How many of the runs of handler id showed an interstitial. */
    private int interstitialsShown(int id, int runs) throws Exception {
        int shown = 0;
        for (int i = 0; i < runs; i++) {
            // Zeroing the count before each run makes each addition below the interstitials shown
            // by that run alone.
            SDCard.putInt(0, activity);
            assertEquals(SUCCESS, Answers.run(FLAVOUR, id).heard);
            shown += SDCard.getInt(activity);
        }
        return shown;
    }

    @Test
    public void interstitialHandlersAnswerAndShowByBackCodeOdds() throws Exception {
        // backCode 0 should show at 30%, about 90 of 300 runs, and backCode 4 at 50%, about 150;
        // the bands leave room for chance. dontShow is reset before each batch because 1022 can
        // set it.
        for (int id : new int[]{1001, 1020, 1022}) {
            ADManager.dontShow = false;
            ADManager.backCode = 0;
            int opening = interstitialsShown(id, 300);
            assertTrue(id + " at 30%: " + opening, opening > 50 && opening < 135);
            ADManager.dontShow = false;
            ADManager.backCode = 4;
            int later = interstitialsShown(id, 300);
            assertTrue(id + " at 50%: " + later, later > 110 && later < 195);
        }
    }

    @Test
    public void atMost18InterstitialsADay() throws Exception {
        // The count is never zeroed here, so 200 runs of 1020 must stop at the cap of 18.
        for (int i = 0; i < 200; i++) {
            Answers.run(FLAVOUR, 1020);
        }
        assertEquals(18, SDCard.getInt(activity));
    }

    @Test
    public void interstitial1022SetsDontShowThatOnly1001Honours() throws Exception {
        // Runs 1022 until it sets dontShow, at most 100 times; then 1001 must show nothing while
        // 1020 still shows some.
        for (int i = 0; i < 100 && !ADManager.dontShow; i++) {
            Answers.run(FLAVOUR, 1022);
        }
        assertTrue(ADManager.dontShow);
        assertEquals(0, interstitialsShown(1001, 100));
        assertTrue(interstitialsShown(1020, 100) > 0);
    }

    @Test
    public void watchedVideoAnswersSuccess() throws Exception {
        for (int id : new int[]{1003, 1004, 1007, 1008, 1024, 1025, 1026, 1030, 1031, 1035, 1038, 1048, 1049, 1050}) {
            assertEquals("msg" + id, SUCCESS, Answers.run(FLAVOUR, id).heard);
        }
    }

    @Test
    public void noReadyVideoShowsToastAndEarlyCloseOrFailedLoadAnswersFailure() throws Exception {
        // With the aggregate initialised but no video ready, 1004 answers nothing yet and shows
        // the error toast instead.
        ZYAdAggregate.instance().init(activity, Commons.ZY_KEY);
        Answers answers = Answers.run(FLAVOUR, 1004);
        assertEquals("视频广告出错，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), answers.heard);

        ZYAGAdPlatformConfig video = new ZYAGAdPlatformConfig(ZYAdAggregate.ZoneType.Video);
        // The Answers from the earlier run is still listening, so the delegate's callbacks, a
        // skipped video and then a failed load, each reach the 1004 handler's callback as an
        // onFail, in that order.
        ZYAdAggregate.instance().delegate.onAdSkipped(video);
        ZYAdAggregate.instance().delegate.onFailToReceiveAd(video, ZYAdAggregate.ErrorType.NotReady);
        assertEquals(Arrays.asList("onFail 广告播放中途关闭，获取奖励失败", "onFail 请求视频广告出错,请稍后重试"),
                answers.heard);
    }

    @Test
    public void oddsHandlersSucceedByBackCodeWithAnEvent() throws Exception {
        // Pairs of backCode and expected success percent: 0 and 3 give 40%, 1 and 4 give 60%, 2
        // and 5 give 80%.
        int[][] codeAndPercent = {{0, 40}, {3, 40}, {1, 60}, {4, 60}, {2, 80}, {5, 80}};
        for (int id : new int[]{1027, 1029}) {
            String label = id == 1027 ? "classic" : "endless";
            for (int[] odds : codeAndPercent) {
                ADManager.backCode = odds[0];
                // Clearing the log per batch makes the event count below belong to this batch's
                // runs alone.
                ShadowLog.clear();
                int successes = 0;
                for (int i = 0; i < 200; i++) {
                    List<String> heard = Answers.run(FLAVOUR, id).heard;
                    assertTrue(heard.equals(SUCCESS) || heard.equals(Collections.singletonList("onFail game")));
                    successes += heard.equals(SUCCESS) ? 1 : 0;
                }
                // 200 runs at p% expect 2p successes, e.g. 80 at 40%; a miss of under 40 passes.
                int expected = 2 * odds[1];
                assertTrue(id + " at back code " + odds[0] + ": " + successes,
                        Math.abs(successes - expected) < 40);
                // Each success must log one MobclickAgent event; both handlers log event 1027,
                // told apart only by the classic or endless label.
                assertEquals(successes, ShadowLog.getLogsForTag("MobclickAgent").stream()
                        .filter(log -> log.msg.equals("onEvent 1027 " + label)).count());
            }
            // backCode 6 lies outside the table above, and the handler then answers nothing.
            ADManager.backCode = 6;
            assertEquals(Collections.emptyList(), Answers.run(FLAVOUR, id).heard);
        }
    }

    @Test
    public void plainHandlersAnswer() throws Exception {
        ADManager.backCode = 2;
        assertEquals(Collections.singletonList("onFail game"), Answers.run(FLAVOUR, 1028).heard);
        assertEquals(Collections.singletonList("onSuccess 1"), Answers.run(FLAVOUR, 1034).heard);
        assertEquals(Collections.singletonList("onSuccess 0"), Answers.run(FLAVOUR, 1043).heard);
        assertEquals(Collections.singletonList("onSuccess 2"), Answers.run(FLAVOUR, 1047).heard);
        for (int id : new int[]{1032, 1033, 1036, 1037, 1040, 1041, 1042, 1044, 1045, 1046}) {
            assertEquals("msg" + id, SUCCESS, Answers.run(FLAVOUR, id).heard);
        }
        ADManager.backCode = 3;
        assertEquals(Collections.singletonList("onSuccess 0"), Answers.run(FLAVOUR, 1034).heard);
        assertEquals(Collections.singletonList("onSuccess 3"), Answers.run(FLAVOUR, 1047).heard);
    }
}
