/*
 * Drives the activity's WebView to load a page with JavaScript on, caching off and a desktop
 * browser user agent. Results come back through a JsBridge that page scripts can call and a
 * LoaderWebViewClient tagged with the callback id. The settings are applied at once, while the
 * bridge, the clients and loadUrl are queued to run on the view's thread.
 */
package com.jaltator.app.network;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jaltator.app.PlayerActivity;
import com.jaltator.app.R;
import com.jaltator.app.network.web.JsBridge;
import com.jaltator.app.network.web.LoaderWebViewClient;

public class WebViewLoader {
    WebView webView;
    PlayerActivity activity;

    public WebViewLoader(PlayerActivity activity) {
        this.activity = activity;
        // The activity's content view must already be set, or this lookup returns null.
        this.webView = activity.findViewById(R.id.webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage(final String url, final String callbackId,
                         final Callback callback) {
        // Any load in progress is stopped before the new settings and request are applied.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36");

        // Posting delays the rest until the view's message queue runs, which is after the settings
        // above.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Page scripts reach the bridge under the name in str_interface. An injected
                // object only becomes visible to JavaScript on the next page load, which loadUrl
                // below starts.
                webView.addJavascriptInterface(
                                new JsBridge(webView, callback),
                                activity.getResources().getString(R.string.str_interface));
                webView.setWebViewClient(new LoaderWebViewClient(callbackId));

                webView.setWebChromeClient(new WebChromeClient()
                {
                    // Passes progress on to the default implementation and does nothing else.
                    @Override
                    public void onProgressChanged(WebView view, int progress)
                    {
                        super.onProgressChanged(view, progress);
                    }
                });

                webView.loadUrl(url);
            }
        });
    }

    /**
     * Result callback that is handed to JsBridge.
     */
    public interface Callback {
        void onResult(String url);
    }
}
