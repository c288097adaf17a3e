package com.jaltator.app;

/**
 * Build settings. versionName and versionCode match the manifest.
 */
public class AppConfig {
    public static final String versionName = "1.0";

    public static final int versionCode = 1;

    public static final String packageName = "com.jaltator.app";

    public static final boolean featureEnabled = true;

    /**
     * Beta builds mark their ad requests with defaultKey as a test device.
     */
    public static final boolean betaEnabled = true;

    public static final String defaultKey = "3C1D6A6E0B7F4E2A9D5C8B1F0E2D4A6C";
}
