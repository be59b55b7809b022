// Stand-in for the Audience Network SDK's AdSettings (the SDK is not served by the registries).
package com.facebook.ads;

public class AdSettings {
    // Set by tests only: when true loads succeed, else every load fails with no fill.
    private static boolean testMode;

    public static void setTestMode(boolean on) {
        testMode = on;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
