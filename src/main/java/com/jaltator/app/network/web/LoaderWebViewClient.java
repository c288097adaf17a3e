package com.jaltator.app.network.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltator.app.R;

public class LoaderWebViewClient extends WebViewClient {
    private final String callbackId;

    public LoaderWebViewClient(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Calls the page's function named by callbackId and hands what it returns to JsBridge.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String bridge = view.getContext().getString(R.string.str_interface);
        view.evaluateJavascript(bridge + ".onResult(" + callbackId + "());", null);
    }
}
