package com.jaltator.app.network.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jaltator.app.network.WebViewLoader;

/**
 * Shown to page scripts by WebViewLoader; they hand it the result URL.
 */
public class JsBridge {
    private final WebView webView;
    private final WebViewLoader.Callback callback;

    public JsBridge(WebView webView, WebViewLoader.Callback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Page scripts call this on a background thread; the callback runs on the WebView's thread.
     */
    @JavascriptInterface
    public void onResult(final String url) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(url);
            }
        });
    }
}
