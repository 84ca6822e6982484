package com.elralor.HCRsibada;

import android.util.Log;

// Class and native method names are bound by the JNI library and must stay as they are.
public class a {
    private static final String LIBRARY_NAME = "wqmfw";

    /**
     * Returns false instead of throwing when loading fails; callers go on either way.
     */
    public static final boolean loadNativeLibrary() {
        try {
            System.loadLibrary(LIBRARY_NAME);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static int getBackCode(final String id) {

        // a(id) runs on its own thread, and only if the library loaded (else there is no back code,
        // 0). Its result is only logged.
        if (!loadNativeLibrary()) {
            return 0;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {

                Log.e("getBackCode", a.a(id) + "");

            }
        });
        worker.start();
        try {
            // wait until the native thread has produced the code
            worker.join();
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        // b() is called twice, once for the log and once for the return value.
        Log.w("getBackCode",  b() + "");
        return b();
    }

    public static native String d(String input);

    public static native int a(String id);

    public static native int b();
}
