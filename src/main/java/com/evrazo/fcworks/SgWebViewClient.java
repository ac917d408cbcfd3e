/*
 * Behaves as a plain WebViewClient; the constructor keeps nothing from its activity.
 */
package com.evrazo.fcworks;

import android.webkit.WebViewClient;

// 游戏页面的WebViewClient：页面内的链接都在WebView中打开
public class SgWebViewClient extends WebViewClient
{
	public SgWebViewClient(SgActivity activity)
	{
	}
}
