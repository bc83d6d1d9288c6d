package com.cyretro.unity;

import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** area7 J7: the ad plugin shim the game calls. */
@RunWith(RobolectricTestRunner.class)
public class MaxUnityPluginTest {

    @Test
    public void initializeAnswersUnity() {
        UnityPlayer.sentMessages.clear();
        MaxUnityPlugin.initializeSdk("key");
        assertTrue(MaxUnityPlugin.isInitialized());
        assertTrue(UnityPlayer.sentMessages.get(0)[2].contains("true"));
    }
}
