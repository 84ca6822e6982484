package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStandIn;
import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.lorranix.alone.pri.BaseSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start example: Robolectric plays Android and this class plays the host, Unity's scripts.
 * It starts the flavour as Android would (its Application, then the launcher activity of its
 * manifest), calls BaseSDK.getInstance().init, then each call of -Dcalls, separated by ';':
 * "NNNN {json}" runs the flavour's unityMsg.msgNNNN; "login", "pay TEXT", "logout" and "exit" go
 * through BaseSDK. It prints every answer that its UnityCallBack receives, and the toasts and
 * dialogs shown meanwhile, or that a call got no answer. -Dplaystore=true first installs the
 * billing stand-in as the device's Play Store; -Dlogs=true prints the program's log too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private String lastToast;
    private Dialog lastDialog;
    private int answersHeard;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("logs")) {
            ShadowLog.stream = System.out;
        }
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("playstore")) {
            installPlayStore(app);
            System.out.println("play store: the billing stand-in");
        }
        Activity activity = launch(app);
        System.out.println("started " + app.getClass().getName() + ", " + activity.getClass().getName());
        BaseSDK.getInstance().init(answer("init"));
        settle();
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (!call.isEmpty()) {
                int before = answersHeard;
                run(app, call);
                settle();
                if (answersHeard == before) {
                    System.out.println(call + " -> no answer");
                }
            }
        }
    }

    /** Starts the launcher activity of the application's manifest. */
    public static Activity launch(Application app) throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Makes the billing stand-in the device's Play Store, as a test or this example may. */
    public static InAppBillingStandIn installPlayStore(Application app) throws Exception {
        ComponentName store = new ComponentName(InAppBillingStandIn.STORE_PACKAGE, "InAppBillingService");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addServiceIfNotPresent(store);
        packageManager.addIntentFilterForService(store, new IntentFilter(InAppBillingStandIn.BIND_ACTION));
        InAppBillingStandIn standIn = new InAppBillingStandIn(app);
        Intent bind = new Intent(InAppBillingStandIn.BIND_ACTION).setPackage(InAppBillingStandIn.STORE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, standIn);
        return standIn;
    }

    private void run(Application app, String call) throws Exception {
        String[] words = call.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        BaseSDK sdk = BaseSDK.getInstance();
        switch (words[0]) {
            case "login":
                sdk.login(answer(call));
                break;
            case "pay":
                sdk.callPay(rest, answer(call));
                break;
            case "logout":
                sdk.logout(answer(call));
                break;
            case "exit":
                sdk.exitApp();
                break;
            default:
                ExtInterface handler = (ExtInterface) Class
                        .forName(app.getPackageName() + ".unityMsg.msg" + words[0])
                        .getDeclaredConstructor().newInstance();
                handler.run(new JSONObject(rest.isEmpty() ? "{}" : rest), answer(call));
        }
    }

    /** Runs what the call left on the main thread, for a second of the game's time. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  toast: " + toast);
        }
        lastToast = toast;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            System.out.println("  dialog shown: " + dialog.getClass().getSimpleName());
        }
        lastDialog = dialog;
    }

    private UnityCallBack answer(final String call) {
        return new UnityCallBack() {
            @Override
            public void onSuccess(String result) {
                answersHeard++;
                System.out.println(call + " -> onSuccess(\"" + result + "\")");
            }

            @Override
            public void onFail(String reason) {
                answersHeard++;
                System.out.println(call + " -> onFail(\"" + reason + "\")");
            }
        };
    }
}
