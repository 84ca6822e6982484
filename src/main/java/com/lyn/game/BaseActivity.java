package com.lyn.game;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The taptap game activity: Unity's activity, which creates and shows the player.
 */
public class BaseActivity extends UnityPlayerActivity {
}
