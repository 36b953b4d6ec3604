/*
 * Suppresses JavaScript alert and confirm dialogs raised by the detail page.
 */
package com.norlaro.dgzp.content;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailWebChromeClient extends WebChromeClient {

    final NewsDetailFragment fragment;

    NewsDetailWebChromeClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // cancel() ends the dialog as dismissed, so a confirm reads as false. Returning true tells
        // the WebView the dialog was handled, so none is shown.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        result.cancel();
        return true;
    }

}
