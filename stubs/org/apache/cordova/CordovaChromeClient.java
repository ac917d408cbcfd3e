/* Stand-in for Cordova 1.x's CordovaChromeClient: the WebView's plain chrome client. */
package org.apache.cordova;

import android.webkit.WebChromeClient;

public class CordovaChromeClient extends WebChromeClient {
    public CordovaChromeClient(DroidGap ctx) {
    }
}
