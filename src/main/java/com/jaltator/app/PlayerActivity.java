/*
 * At creation the activity posts the stored timestamp and its package name to the config service,
 * and a parallel path loads any page from the intent through WebViewLoader and plays the URL it
 * returns. The config reply or failure reaches onServerInfo, which runs on the UI thread, stores a
 * non-empty reply and then builds the banner and interstitial from whatever admob info
 * ServerConfig holds. The two paths have no order between them.
 */
package com.jaltator.app;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;
import com.jaltator.app.ads.InterstitialHolder;
import com.jaltator.app.custom.AdManager;
import com.jaltator.app.model.AdmobInfo;
import com.jaltator.app.model.ServerInfo;
import com.jaltator.app.network.VarsApiClient;
import com.jaltator.app.network.WebViewLoader;
import com.jaltator.app.server.AppPrefs;
import com.jaltator.app.server.ServerConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. It fetches the server config, sets up the ads from it and, when its intent carries
 * a page (data: the page URL, extra "callbackId"), loads it and plays the URL that comes back.
 */
public class PlayerActivity extends AdManager {
    public static final String EXTRA_CALLBACK_ID = "callbackId";

    /**
     * Package-private so the tests can read the banner's children and the video state.
     */
    LinearLayout bannerLayout;
    VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bannerLayout = findViewById(R.id.bannerLayout);
        videoView = findViewById(R.id.videoView);

        // With nothing stored yet the timestamp is 0, so the body reads
        // "last_updated=0&optional=com.jaltator.app".
        VarsApiClient.getService().postVars(String.valueOf(AppPrefs.getTimeStamp()), AppConfig.packageName)
                .enqueue(new Callback<ServerInfo>() {
                    @Override
                    public void onResponse(Call<ServerInfo> call, Response<ServerInfo> response) {
                        // Retrofit gives a null body for an unsuccessful status, which leaves the
                        // stored config alone and shows no message.
                        onServerInfo(response.body(), null);
                    }

                    @Override
                    public void onFailure(Call<ServerInfo> call, Throwable t) {
                        // A network failure, such as no server listening, turns into a toast.
                        onServerInfo(null, t.toString());
                    }
                });

        Uri page = getIntent().getData();
        if (page != null)
            new WebViewLoader(this).loadPage(page.toString(), getIntent().getStringExtra(EXTRA_CALLBACK_ID),
                    new WebViewLoader.Callback() {
                        @Override
                        public void onResult(String url) {
                            videoView.setVideoURI(Uri.parse(url));
                            videoView.start();
                        }
                    });
    }

    /**
     * Retrofit calls back on its own thread where it does not detect Android, so the views are
     * touched on the UI thread.
     */
    void onServerInfo(final ServerInfo info, final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reply of {} parses to an empty ServerInfo, so neither the config nor the
                // timestamp changes.
                if (error != null)
                    showMessage(error);
                else if (info != null && !info.isEmpty()) {
                    ServerConfig.setServerInfo(info);
                    AppPrefs.setTimeStamp(System.currentTimeMillis());
                }

                // Ads are set up even after a failure, from the config stored on an earlier run.
                AdmobInfo admob = ServerConfig.getAdmobInfo();
                // The interstitial is created only when a banner was added, so a reply without
                // admob leaves InterstitialHolder.interstitialAd null.
                if (admob != null && addBanner(bannerLayout, admob.bannerId) != null) {
                    InterstitialHolder.interstitialAd = new InterstitialAd(PlayerActivity.this);
                    InterstitialHolder.interstitialAd.setAdUnitId(admob.interstitialId);
                    loadInterstitial();
                }
            }
        });
    }
}
