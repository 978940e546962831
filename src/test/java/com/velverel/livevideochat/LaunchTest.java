/*
 * Builds the splash screen against the local server and runs its queued work; by then one config
 * must be stored, and the splash must have finished and started MainTranding.
 */
package com.velverel.livevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velverel.livevideochat.network.AdsUtils;
import com.velverel.livevideochat.network.MainTranding;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashLoadsTheConfigAndOpensHome() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        runTasks();

        assertEquals(1, AdsUtils.configs.size());
        assertTrue(splash.isFinishing());
        assertTrue(follow(splash) instanceof MainTranding);
    }
}
