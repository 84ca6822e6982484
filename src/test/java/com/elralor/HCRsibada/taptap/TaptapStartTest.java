/*
 * Robolectric tests of the taptap flavour's start, each beginning from the MainActivity that
 * start() launches through Start.launch. They check the back code taken at start, the terms dialog
 * that returns at each start until agreed, the one-minute return of the banner after init, and the
 * two policy titles that open a web dialog. The tests share the activity field and the static
 * state of ADManager and BaseSDK. Their assertions depend on what that launch has already put on
 * screen.
 */
package com.elralor.HCRsibada.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elralor.HCRsibada.a;
import com.lorranix.alone.pri.BaseSDK;
import com.zongyi.zyadaggregate.thirdparty.ZYAGInitializer;

import host.Answers;
import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** T1-T3, T8: the start, the terms dialog, init and the banner. */
@RunWith(RobolectricTestRunner.class)
public class TaptapStartTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The cast assumes that Start.launch hands back this package's MainActivity, and every
        // test below reads the terms dialog or the banner that this launch put up.
        activity = (MainActivity) Start.launch(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startTakesBackCodeFromNativeLibraryAndReadiesAdZones() {
        // The expected back code comes from the WQMFW_BACK_CODE environment variable when it is
        // set, else 0. With the variable set to 3, for example, ADManager.backCode must be 3 after
        // the start. A non-numeric value makes Integer.parseInt throw, so the test fails before
        // comparing.
        String setting = System.getenv("WQMFW_BACK_CODE");
        assertEquals(setting == null ? 0 : Integer.parseInt(setting), ADManager.backCode);
        // The video zone named "视频" must already report a video available after the start, so the
        // start readies the zones before any handler asks.
        assertTrue(ZYAGInitializer.isVideoAvalible("视频"));
    }

    @Test
    public void backCodeIs0WhenTheNativeLibraryCannotLoad() throws Exception {
        // A copy of class a in a loader of its own cannot load the library that the start's loader holds.
        ClassLoader start = a.class.getClassLoader();
        // Reads the raw bytes of class a through the start's loader so that they can be defined a
        // second time. A missing resource gives a null stream and fails here.
        byte[] code = start.getResourceAsStream("com/elralor/HCRsibada/a.class").readAllBytes();
        // The new loader has the start's loader as its parent. defineClass builds the class in the
        // new loader without asking the parent, so copy is a separate class with its own static
        // state.
        Class<?> copy = new ClassLoader(start) {
            Class<?> define() {
                return defineClass(a.class.getName(), code, 0, code.length);
            }
        }.define();
        // The JVM lets only one class loader hold a given native library, so loading it again from
        // the copy's loader fails and loadNativeLibrary answers false.
        assertEquals(false, copy.getMethod("loadNativeLibrary").invoke(null));
        // With its library not loaded, the copy's getBackCode must answer 0 for this key string.
        assertEquals(0, copy.getMethod("getBackCode", String.class).invoke(null, "pm5KTSYpqaH0tFNjq"));
    }

    @Test
    public void initAnswersSuccessThenShowsBannerThatComesBackAMinuteAfterClosing() {
        Answers answers = new Answers();
        // Init on the shared BaseSDK must answer exactly one success with an empty result, which
        // Answers records with a trailing space.
        BaseSDK.getInstance().init(answers);
        assertEquals(Arrays.asList("onSuccess "), answers.heard);
        // The banner is looked up by its tag anywhere under the window's decor view. If no view
        // has the tag, the lookup gives null and the next line fails.
        View banner = activity.getWindow().getDecorView().findViewWithTag("banner");
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Clicking the banner hides it and schedules its return on the main looper.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // Robolectric's main looper only runs delayed work when told to. After 59 seconds nothing
        // is due yet and the banner stays hidden, and one more second reaches the 60-second mark,
        // when it shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void termsShowAtEachStartUntilAgreed() throws Exception {
        // The dialog left by the launch in start() is the terms dialog and must still be showing.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // A second launch without agreeing puts up a new dialog, so the latest dialog is no longer
        // the first one.
        Start.launch(RuntimeEnvironment.getApplication());
        assertNotSame(terms, ShadowDialog.getLatestDialog());

        Dialog again = ShadowDialog.getLatestDialog();
        // Agreeing through the yes button closes the dialog. The next launch must then show no
        // dialog, leaving the agreed one as the latest.
        again.findViewById(R.id.pri_alert_dialog_yes).performClick();
        assertFalse(again.isShowing());
        Start.launch(RuntimeEnvironment.getApplication());
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTermsLeavesTheGame() {
        // The pri button refuses the terms, and refusing must finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.pri_alert_dialog_pri).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyTitlesOpenWebDialogThatItsButtonCloses() {
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must be a Spanned with exactly two ClickableSpans, one per policy title;
        // plain text would fail the cast.
        TextView message = terms.findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] titles = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, titles.length);
        for (ClickableSpan title : titles) {
            // Each title opens a new dialog whose WebView last loaded an https address. Its sure
            // button must close only that web dialog, so the terms dialog stays up for the next
            // title.
            title.onClick(message);
            Dialog web = ShadowDialog.getLatestDialog();
            assertTrue(web.isShowing());
            assertTrue(shadowOf((WebView) web.findViewById(R.id.priv_web)).getLastLoadedUrl().startsWith("https://"));
            web.findViewById(R.id.sure).performClick();
            assertFalse(web.isShowing());
            assertTrue(terms.isShowing());
        }
    }
}
