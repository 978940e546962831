/*
 * Stand-in for the Facebook Audience Network SDK, written for this app: only remembers the test
 * device ids.
 */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    /**
     * Stored but never read, unlike the SDK's test-device setting.
     */
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
