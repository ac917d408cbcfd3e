/*
 * Fetches URLs over HTTP with the Apache client, either as UTF-8 text or saved to a file. Both
 * public methods go through get, which gives null for any status other than 200. Both also log and
 * swallow every exception, so callers see only null or a missing file and never an error.
 */
package com.evrazo.fcworks;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Download
{
	// 取得url的文本内容，没有应答时返回null；timeout为毫秒，0表示不限
	public String getHttpString(String url, int timeout)
	{
		try
		{
			HttpResponse resp = get(url, timeout);
			return resp == null ? null : EntityUtils.toString(resp.getEntity(), "UTF-8");
		}
		catch(Exception e)
		{
			Log.e("sgcards", "get " + url + ": " + e);
			return null;
		}
	}

	// 下载url到path，目录不存在时先创建
	public void downloadFile(String url, String path)
	{
		try
		{
			HttpResponse resp = get(url, 0);
			if(resp != null)
				Utils.copy(resp.getEntity().getContent(), path);
		}
		catch(Exception e)
		{
			Log.e("sgcards", "download " + url + ": " + e);
		}
	}

	private HttpResponse get(String url, int timeout) throws Exception
	{
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpResponse resp = new DefaultHttpClient(params).execute(new HttpGet(url));
		// A 404 or any other status besides 200 gives null, so callers treat it like no answer and
		// never read an error body.
		return resp.getStatusLine().getStatusCode() == 200 ? resp : null;
	}
}
