/*
 * Stand-in for Cordova 1.x's DroidGap (no registry serves Cordova 1.x): a small working
 * replacement of the members that SgActivity calls. It puts a WebView with JavaScript on
 * screen and loads pages into it; no plugins, no splash screen.
 */
package org.apache.cordova;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DroidGap extends Activity {
    public static String TAG = "DroidGap";
    protected WebView appView;

    public void init() {
        init(new WebView(this), new WebViewClient(), new CordovaChromeClient(this));
    }

    public void init(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        appView = webView;
        appView.getSettings().setJavaScriptEnabled(true);
        appView.setWebViewClient(webViewClient);
        appView.setWebChromeClient(webChromeClient);
        setContentView(appView);
    }

    /** Loads url; time is the splash screen's time in Cordova, and there is none here. */
    public void loadUrl(String url, int time) {
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }

    /** Loads the page's text html as if it came from url. */
    public void loadUrlWithString(String url, String html) {
        Log.i(TAG, "loading " + html.length() + " chars as " + url);
        appView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
    }

    public void endActivity() {
        finish();
    }
}
