/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt): a plain FrameLayout
 * that the game's views are added to, and the static activity that the project's code reads.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        currentActivity = (Activity) context;
    }
}
