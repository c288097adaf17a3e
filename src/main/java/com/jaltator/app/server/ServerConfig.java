/*
 * Keeps the server-supplied ServerInfo in a static and answers startup questions from it: whether
 * the app may run, whether to show a message or a rating prompt, and which package name to use. If
 * nothing has been set, the first getter call creates one with ServerInfo.build. setServerInfo
 * replaces it and calls update on the new value.
 */
package com.jaltator.app.server;

import android.text.TextUtils;

import com.jaltator.app.AppConfig;
import com.jaltator.app.model.AdmobInfo;
import com.jaltator.app.model.ModelModule;
import com.jaltator.app.model.ServerInfo;
import com.jaltator.app.model.StartupAppInfo;
import com.jaltator.app.model.StartupControl;
import com.jaltator.app.model.StartupMessage;
import com.jaltator.app.util.UrlChecker;

public class ServerConfig {

    private static ServerInfo serverInfo;

    public static ServerInfo getServerInfo() {
        if (serverInfo == null)
            serverInfo = ServerInfo.build();

        return serverInfo;
    }

    /**
     * The argument must not be null, because update is called on it straight away.
     */
    public static void setServerInfo(ServerInfo serverInfo) {
        ServerConfig.serverInfo = serverInfo;
        ServerConfig.serverInfo.update();
    }

    public static ModelModule getModules() {
        return getServerInfo().modules;
    }

    public static AdmobInfo getAdmobInfo() {
        return getServerInfo().admob;
    }

    /**
     * Returns false when appInfo is missing. Example with our versionCode 10: the same package at
     * version 12 gives true, and at version 10 gives false. A different package that is not
     * installed gives true.
     */
    public static boolean isAppEnabled() {
        StartupAppInfo appInfo = getServerInfo().appInfo;

        boolean isEnabled = false;
        if (appInfo != null) {
            int theirVersionCode = appInfo.appVersion;
            int ourVersionCode = AppConfig.versionCode;
            String theirPkgName = appInfo.packageName;
            // Disabled only for our own (or an installed) package that is not newer than us
            if (!(TextUtils.equals(theirPkgName, AppConfig.packageName) || UrlChecker.isInstalled(theirPkgName))
                    || theirVersionCode > ourVersionCode)
                isEnabled = true;
        }

        return isEnabled;
    }

    public static boolean isServerInfoEmpty() {
        return getServerInfo().isEmpty();
    }

    public static boolean shouldShowMessage() {
        StartupMessage message = getServerInfo().message;

        boolean shouldShow = false;
        // The counter advances only when the install check lets the message through, so launches
        // that are skipped don't count toward the interval.
        if (message != null && message.interval > 0) {
            // With installType 0, the message is suppressed when the url names something that is
            // already installed.
            if (!(message.installType == 0 && !TextUtils.isEmpty(message.url) && UrlChecker.isInstalled(message.url)))
                if (AppPrefs.nextMessageCounter(message.interval) == 0)
                    shouldShow = true;
        }

        return shouldShow;
    }

    public static boolean shouldShowRating() {
        StartupControl control = getServerInfo().control;

        boolean shouldShow = false;
        // Once the app is rated, the prompt never shows and the counter stops. Example with
        // interval 4: the counter returns 0, 1, 2 and 3 over four launches, so the prompt shows on
        // the fourth. shouldShowMessage, by contrast, fires on the first launch of each cycle.
        if (control != null && control.ratingInterval > 0) {
            if (!AppPrefs.isRated())
                if (AppPrefs.nextRatingCounter(control.ratingInterval) == control.ratingInterval - 1)
                    shouldShow = true;
        }

        return shouldShow;
    }

    public static String getAppPackageName() {
        StartupAppInfo appInfo = getServerInfo().appInfo;

        // Falls back to our own package name when the server sent no app info; an appInfo whose
        // packageName is null returns null.
        if (appInfo == null)
            return AppConfig.packageName;
        else
            return appInfo.packageName;
    }
}
