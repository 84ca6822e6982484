package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;

/** Catches the game's System.exit, so that a test can see it without the test JVM ending. */
public final class Exits {

    private Exits() {
    }

    /** Runs what waits on the main thread; the status that System.exit was called with, or -1. */
    public static int statusOfIdle() {
        final int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("System.exit(" + exitStatus + ")");
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException exited) {
            return status[0];
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
