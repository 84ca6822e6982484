/*
 * Checks two behaviours of the flavour's activities under Robolectric: MainActivity's back key,
 * which must ask before ending the game, and CheckPermissionActivity's request chain, which asks
 * for ungranted permissions one at a time and reports once at the end. The permission test plays
 * the system's part itself through answer.
 */
package com.elralor.HCRsibada.taptap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import host.Exits;
import host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** T9 the back key, T10 the permission chain. */
@RunWith(RobolectricTestRunner.class)
public class TaptapActivityTest {

    @Test
    public void backKeyAsksFirstThenCancelStaysAndConfirmEndsTheGame() throws Exception {
        // Start.launch starts the manifest's launcher activity, so this flavour's manifest must
        // name MainActivity there or the cast fails.
        MainActivity activity = (MainActivity) Start.launch(RuntimeEnvironment.getApplication());
        // The back key must be consumed and must open a confirmation dialog instead of finishing
        // the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // Cancelling must close the dialog yet leave the activity running; idling the main looper
        // lets the dismissal run before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming must report exit status 0 through Exits and finish the activity.
        assertEquals(0, Exits.statusOfIdle());
        assertTrue(activity.isFinishing());
    }

    /**
     * Records which of the two outcome callbacks the chain called, so the test can read it.
     */
    public static class Asker extends CheckPermissionActivity {
        String heard;

        @Override
        public void onGrantedAll() {
            heard = "granted all";
        }

        @Override
        public void onDenied() {
            heard = "denied";
        }
    }

    /** Answers the pending request for permission as the system's dialog would. */
    private static void answer(Asker asker, String permission, int grant) {
        // Robolectric records the permission request as an activity started for result; taking it
        // here also checks that exactly one permission is asked per request.
        ShadowActivity.IntentForResult request = shadowOf(asker).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{permission},
                request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application makes later permission checks see the permission
            // as held, as after a real grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        shadowOf(asker).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant}));
    }

    @Test
    public void permissionsAskedOneByOneReachGrantedAllOrDenied() {
        Asker asker = Robolectric.buildActivity(Asker.class).setup().get();
        // READ_PHONE_STATE is already held, so of the three only CAMERA and RECORD_AUDIO must be
        // asked, in that order; heard stays null after the first answer because the chain reports
        // only after its last request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        asker.requestRunTimePermission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        answer(asker, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        assertNull(asker.heard);
        answer(asker, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        assertEquals("granted all", asker.heard);

        Asker refused = Robolectric.buildActivity(Asker.class).setup().get();
        // A single refusal must end in onDenied.
        refused.requestRunTimePermission(Manifest.permission.ACCESS_FINE_LOCATION);
        answer(refused, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);
        assertEquals("denied", refused.heard);
    }
}
