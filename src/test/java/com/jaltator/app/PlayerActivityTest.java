/*
 * Drives PlayerActivity under Robolectric, with a MockWebServer on port 18080 as the config
 * service. The config reply arrives off the main thread and is handed over through runOnUiThread,
 * so the tests poll with await, which idles the main looper, before checking the banner, the
 * interstitial and the stored config. A test that starts no server gets a failed config call and a
 * toast.
 */
package com.jaltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.jaltator.app.ads.InterstitialHolder;
import com.jaltator.app.model.ServerInfo;
import com.jaltator.app.network.web.JsBridge;
import com.jaltator.app.network.web.LoaderWebViewClient;
import com.jaltator.app.server.AppPrefs;
import com.jaltator.app.server.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * A reply that holds only admob ids, so the banner, the interstitial and the stored appId can
     * each be matched to one value.
     */
    static final String ADMOB = "{\"admob\":{\"appId\":\"app\",\"bannerId\":\"banner\",\"interstitialId\":\"inter\"}}";

    /**
     * A new server per test, shut down in tearDown so the fixed port is free for the next test.
     */
    final MockWebServer server = new MockWebServer();

    /**
     * ServerConfig and InterstitialHolder keep their state in statics, so each test starts from an
     * empty config and no interstitial.
     */
    @Before
    public void setUp() {
        ServerConfig.setServerInfo(new ServerInfo());
        InterstitialHolder.interstitialAd = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until done holds; the config reply arrives on OkHttp's thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 400 passes of 25 ms allow about ten seconds; each pass idles the main looper so that
        // callbacks posted by runOnUiThread run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout therefore fails the test instead of falling through to later asserts.
        assertTrue(done.getAsBoolean());
    }

    PlayerActivity launch(String reply) throws Exception {
        // A null reply starts no server, so the config call fails and shows a toast.
        if (reply != null) {
            server.enqueue(new MockResponse().setBody(reply));
            // Port 18080 is where the app's string resources point the API clients.
            server.start(18080);
        }
        return Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    @Test
    public void startsWithToolbarAsActionBarAndUpCloses() throws Exception {
        PlayerActivity activity = launch(null);

        assertTrue(activity.getApplication() instanceof MyApp);
        // Opening the activity sets fade_in as its enter transition.
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(activity.toolbar.getNavigationIcon() != null);
        // Up finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // No config server: the failure shows as a toast.
        await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void configWithAdmobIdIsStoredAndSetsUpAds() throws Exception {
        PlayerActivity activity = launch(ADMOB);
        await(() -> AppPrefs.getTimeStamp() != 0);

        // The stored timestamp is still 0 here, and the package name goes in the optional field.
        assertEquals("last_updated=0&optional=com.jaltator.app", server.takeRequest().getBody().readUtf8());
        assertEquals("app", ServerConfig.getAdmobInfo().appId);
        assertEquals("banner", ((AdView) activity.bannerLayout.getChildAt(0)).adUnitId);
        assertEquals("inter", InterstitialHolder.interstitialAd.adUnitId);
        // The interstitial's request lists defaultKey as its only test device, since betaEnabled
        // is true.
        assertEquals(Collections.singletonList(AppConfig.defaultKey),
                InterstitialHolder.interstitialAd.lastRequest.testDevices);
    }

    @Test
    public void configWithoutAdmobIdAddsNoBanner() throws Exception {
        // This reply is not empty, so it is stored and the timestamp is set, but with no admob no
        // banner is added.
        PlayerActivity activity = launch("{\"control\":{\"ratingInterval\":3}}");
        await(() -> AppPrefs.getTimeStamp() != 0);

        assertEquals(0, activity.bannerLayout.getChildCount());
        assertNull(InterstitialHolder.interstitialAd);
    }

    @Test
    public void emptyReplyKeepsStoredConfig() throws Exception {
        // Stored beforehand, the admob info survives a {} reply; the wait is on the banner because
        // the timestamp stays 0.
        ServerConfig.setServerInfo(new Gson().fromJson(ADMOB, ServerInfo.class));
        PlayerActivity activity = launch("{}");
        await(() -> activity.bannerLayout.getChildCount() == 1);

        assertEquals("app", ServerConfig.getAdmobInfo().appId);
        assertEquals(0, AppPrefs.getTimeStamp());
    }

    @Test
    public void loadsPageAndPlaysTheUrlThatComesBack() throws Exception {
        String page = "http://127.0.0.1:18080/page.html";
        // No server is started here, so the config call fails and its toast is awaited at the end.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page))
                .putExtra(PlayerActivity.EXTRA_CALLBACK_ID, "getVideo");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Runs the posted work, including the page load.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The shadow WebView fetches nothing, so page completion is fired by hand.
        shadow.getWebViewClient().onPageFinished(webView, page);
        assertTrue(shadow.getWebViewClient() instanceof LoaderWebViewClient);
        // The script passes the result of the page function named by callbackId to the bridge
        // registered under str_interface.
        assertEquals("JsBridge.onResult(getVideo());", shadow.getLastEvaluatedJavascript());

        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface(activity.getString(R.string.str_interface));
        // JsBridge posts the callback through webView.post, so the looper has to idle before the
        // video view sees the URL.
        bridge.onResult("http://127.0.0.1:18080/video.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals("http://127.0.0.1:18080/video.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Waits for the failed config call's toast so the test ends with no callback still
        // pending.
        await(() -> ShadowToast.getLatestToast() != null);
    }
}
