/*
 * Tests the rules in ServerConfig and AppPrefs by setting the config directly, adding packages to
 * Robolectric's PackageManager and simulating a restart by reflection. The counters and flags live
 * in FileStore, so each test works on the prefs Robolectric gives it, and a restart rebuilds
 * MyApp's FileStore over the same file.
 */
package com.jaltator.app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.jaltator.app.MyApp;
import com.jaltator.app.config.PrefKeys;
import com.jaltator.app.model.ServerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /**
     * Sets the config without any network call.
     */
    static void serve(String json) {
        ServerConfig.setServerInfo(new Gson().fromJson(json, ServerInfo.class));
    }

    /**
     * Registers the package with the shadow PackageManager, which is the one UrlChecker queries
     * through MyApp's context.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A new process: a new MyApp and no cached server info. */
    static void restart() throws Exception {
        // Clearing the cached serverInfo makes the next read load from FileStore, as a new process
        // would.
        Field cached = ServerConfig.class.getDeclaredField("serverInfo");
        cached.setAccessible(true);
        cached.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void isAppEnabled() {
        // Traced: an empty config is disabled; the same package at version 1, equal to versionCode
        // 1, stays disabled; version 2 enables it; another package enables it until that package
        // is installed.
        serve("{}");
        assertFalse(ServerConfig.isAppEnabled());
        serve("{\"appInfo\":{\"appVersion\":1,\"packageName\":\"com.jaltator.app\"}}");
        assertFalse(ServerConfig.isAppEnabled());
        serve("{\"appInfo\":{\"appVersion\":2,\"packageName\":\"com.jaltator.app\"}}");
        assertTrue(ServerConfig.isAppEnabled());
        serve("{\"appInfo\":{\"appVersion\":1,\"packageName\":\"com.other\"}}");
        assertTrue(ServerConfig.isAppEnabled());
        install("com.other");
        assertFalse(ServerConfig.isAppEnabled());
    }

    @Test
    public void shouldShowMessageOncePerIntervalUnlessItsAppIsInstalled() {
        // With interval 3 the four calls give true, false, false, true; once the linked package is
        // installed it gives false and the counter stays at 1, so the installed check comes before
        // the counter advances.
        serve("{\"message\":{\"interval\":3,\"installType\":0,\"url\":\"market://details?id=com.other\"}}");
        assertTrue(ServerConfig.shouldShowMessage());
        assertFalse(ServerConfig.shouldShowMessage());
        assertFalse(ServerConfig.shouldShowMessage());
        assertTrue(ServerConfig.shouldShowMessage());

        install("com.other");
        assertFalse(ServerConfig.shouldShowMessage());
        assertEquals(1, MyApp.getFileStore().getInt(PrefKeys.messageCounterKey));
    }

    @Test
    public void shouldShowRatingOnLastStepUntilRated() {
        // With ratingInterval 2 the calls give false then true, so the rating shows on the last
        // step of each cycle; once rated it never shows.
        serve("{\"control\":{\"ratingInterval\":2}}");
        assertFalse(ServerConfig.shouldShowRating());
        assertTrue(ServerConfig.shouldShowRating());
        assertFalse(ServerConfig.shouldShowRating());
        AppPrefs.setRated(true);
        assertFalse(ServerConfig.shouldShowRating());
    }

    @Test
    public void getAppPackageNameFallsBackToOurs() {
        serve("{}");
        assertEquals("com.jaltator.app", ServerConfig.getAppPackageName());
        serve("{\"appInfo\":{\"packageName\":\"com.other\"}}");
        assertEquals("com.other", ServerConfig.getAppPackageName());
    }

    @Test
    public void countersWrapAtMax() {
        // Each call returns the stored count and stores the next one wrapped at max, so max 2
        // gives 0, 1, 0.
        assertEquals(0, AppPrefs.nextRatingCounter(2));
        assertEquals(1, AppPrefs.nextRatingCounter(2));
        assertEquals(0, AppPrefs.nextRatingCounter(2));

        // A stored 5 above max 3 is still returned once; with max 0 the counter keeps returning 0.
        MyApp.getFileStore().putInt(PrefKeys.messageCounterKey, 5);
        assertEquals(5, AppPrefs.nextMessageCounter(3));
        assertEquals(0, AppPrefs.nextMessageCounter(0));
        assertEquals(0, AppPrefs.nextMessageCounter(0));
    }

    @Test
    public void settingsAndServerInfoSurviveRestart() throws Exception {
        // Each value here is read back after restart; the message counter advanced from 0 to 1, so
        // the next call returns 1.
        AppPrefs.setRated(true);
        AppPrefs.setLastLanguage("de");
        AppPrefs.setTimeStamp(42L);
        AppPrefs.nextMessageCounter(3);
        serve("{\"admob\":{\"appId\":\"app\"}}");

        restart();
        assertTrue(AppPrefs.isRated());
        assertEquals("de", AppPrefs.getLastLanguage());
        assertEquals(42L, AppPrefs.getTimeStamp());
        assertEquals(1, AppPrefs.nextMessageCounter(3));
        assertEquals("app", ServerConfig.getAdmobInfo().appId);
        assertFalse(ServerConfig.isServerInfoEmpty());

        // setServerInfo stores {} too, so after a restart the config reads as empty.
        serve("{}");
        restart();
        assertTrue(ServerConfig.isServerInfoEmpty());
    }
}
