/*
 * The reply's appInfo; ServerConfigTest shows it decides isAppEnabled.
 */
package com.jaltator.app.model;

public class StartupAppInfo {
    public int appVersion;

    public String packageName;
}
