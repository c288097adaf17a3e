/*
 * Builds the activity with an optional page intent, waits until the config exchange has either
 * stored a timestamp or shown a toast, then prints the toolbar title, the cached server info,
 * whether a banner was added, the last toast and the last URL the WebView loaded.
 */
package com.jaltator.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.jaltator.app.server.AppPrefs;
import com.jaltator.app.server.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in the host, against the config server on this machine, and prints what the
 * screen holds: mvn -q test -Dtest=Launch [-Dpage=URL -DcallbackId=NAME]. Not a test of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Without -Dpage the intent carries no data, so no page loads and "Page loaded" prints
        // null.
        if (System.getProperty("page") != null)
            intent.setData(Uri.parse(System.getProperty("page")))
                    .putExtra(PlayerActivity.EXTRA_CALLBACK_ID, System.getProperty("callbackId"));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // A reply of {} neither stores a timestamp nor shows a toast, so in that case await fails
        // after about ten seconds.
        PlayerActivityTest.await(() -> AppPrefs.getTimeStamp() != 0 || ShadowToast.getLatestToast() != null);

        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle()
                + "\nServer info: " + new Gson().toJson(ServerConfig.getServerInfo())
                + "\nBanner added: " + (activity.bannerLayout.getChildCount() > 0)
                + "\nToast: " + ShadowToast.getTextOfLatestToast()
                + "\nPage loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
