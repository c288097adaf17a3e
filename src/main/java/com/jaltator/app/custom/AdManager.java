/*
 * Loads the shared interstitial and adds banner views to layouts, both only when
 * AppConfig.featureEnabled is set. When betaEnabled is set, each request registers
 * AppConfig.defaultKey as a test device. Activities that extend this class can call addBanner,
 * which uses the activity as the banner's context.
 */
package com.jaltator.app.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltator.app.AppConfig;
import com.jaltator.app.ads.InterstitialHolder;
import com.jaltator.app.server.ServerConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdManager extends BaseActivity {

    /**
     * Returns true only when the feature flag is on and an interstitial has already been placed in
     * the holder. AdMob loads asynchronously, so true means a request was started, not that an ad
     * is ready.
     */
    public static boolean loadInterstitial() {
        if (AppConfig.featureEnabled) {
            if (InterstitialHolder.interstitialAd != null) {
                if (AppConfig.betaEnabled) {
                    AdRequest request = new AdRequest.Builder()
                            .addTestDevice(AppConfig.defaultKey)
                            .build();
                    InterstitialHolder.interstitialAd.loadAd(request);
                } else {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialHolder.interstitialAd.loadAd(request);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when the server config has no AdMob app id. Otherwise it returns the new view
     * even with the feature flag off; in that case the banner is neither loaded nor added to the
     * layout.
     */
    public AdView addBanner(LinearLayout linearLayout, String bannerId) {
        AdView adView = null;

        if (ServerConfig.getAdmobInfo() != null && !TextUtils.isEmpty(ServerConfig.getAdmobInfo().appId)) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerId);

            if (AppConfig.featureEnabled) {
                if (AppConfig.betaEnabled) {
                    adView.loadAd(new AdRequest.Builder()
                            .addTestDevice(AppConfig.defaultKey)
                            .build());
                } else {
                    adView.loadAd(new AdRequest.Builder().build());
                }

                linearLayout.addView(adView);
                adView.setEnabled(true);
                adView.setVisibility(View.VISIBLE);
            }
        }

        return adView;
    }
}
