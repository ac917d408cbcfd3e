/*
 * Runs a game whose page is an encrypted HTML file shown in a Cordova web view, behind a login
 * through the GameInterface billing SDK. onCreate starts the SDK login, and its callback stores
 * the account in NowUserID. RegAccount then tries to register that account with the game server,
 * and LoginAccount is tried when registration returns false. Either success stores the server
 * token in NowToken and posts init() then LoginChinaMobile() to run 100 ms later: init checks the
 * network and refreshes files from assets, then the web view is built, the "nd" JavaScript object
 * is attached and the decrypted page is loaded. Login failures and the back key both lead to
 * exitGame, which closes the activity only once the SDK exit dialog is confirmed.
 */
package com.evrazo.fcworks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.magic.sg.AES;

import java.io.File;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.DroidGap;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SgActivity extends DroidGap 
{
	/**
	 * Both URLs end in "?", so RegAccount and LoginAccount append their query parameters directly
	 * after them.
	 */
	public static final String RegAccount_URL = "http://" + Constant.SERVER + "/api_dev/php/account/reg.php?";
	public static final String LoginAccount_URL = "http://" + Constant.SERVER + "/api_dev/php/account/login.php?";
	
	public static final String INDEX_PARAM_TOKEN = "token";
	public static final String INDEX_PARAM_NICK_NAME = "nickname";
	public static final String INDEX_PARAM_UIN = "uin";
	/**
	 * Used as the query key for the account name in RegAccount and LoginAccount.
	 */
	public static final String INDEX_PARAM_NAME = "name";
	public static final String SERVER_ID = "ASFS_KK_S1";
	/**
	 * Set in onCreate. The SDK callbacks, toasts, OnPay and exitGame's confirm handler reach the
	 * activity through it, so it holds a value only after onCreate has run.
	 */
	public static SgActivity s_Instance;

	/**
	 * Holds the account from the SDK login callback. RegAccount and LoginAccount send it as both
	 * name and pwd, and LoginChinaMobile gives it to the page as both uin and name.
	 */
	public static String NowUserID = "";
	/**
	 * Holds field "t" of the server's JSON reply, which reaches the page through NdValue.
	 */
	public static String NowToken = "";
	/**
	 * Guards pushVideoActivity and popVideoActivity, so each one starts VideoActivity only when
	 * the flag is in the opposite state.
	 */
	private Boolean m_bPlayingVideo = false;
	private Handler handler;

	/**
	 * Billing result handler that OnPay passes to doBilling. Code 1 appends success, 2 appends
	 * failure and any other code appends cancel to the purchased-item message, which is toasted on
	 * s_Instance.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() 
	{
	      public void onResult(int resultCode, String billingIndex, Object obj) 
	      {
	              String result = "购买道具：[" + billingIndex + "] ";
	              switch (resultCode) 
	              {
	              case 1:
	                  result += "成功！";
	                  break;
	              case 2:
	                  result += "失败！";
	                  break;
	              default:
	                  result += "取消！";
	              }
	              Toast.makeText(s_Instance, result, Toast.LENGTH_SHORT).show();
	      }
	};
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
	    // requestWindowFeature has to run before a content view is set, because Android rejects
	    // window features once content exists.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		// Assigned before initializeApp so that the login callback can use s_Instance.
		s_Instance = this;
		// Codes 1 and 2 keep the account and continue. Codes 11, 22 and every other code toast a
		// failure, call exitGame and return, so registration is never attempted for them.
		GameInterface.initializeApp(s_Instance, null, null, null, "", new GameInterface.ILoginCallback(){
		    public void onResult(int resultCode, String account, Object arg2) {
		        // 1、2 时记录账号，其余结果均视为登录失败并退出
		    	switch (resultCode) {
		        case 1:
		              NowUserID = account;
		              break;
		        case 11:
		              Toast.makeText(s_Instance, "登录失败", Toast.LENGTH_SHORT).show();
		              exitGame();
		              return;
		        case 2:
		              NowUserID = account;
		              break;
		        case 22:
		              Toast.makeText(s_Instance, "登录失败", Toast.LENGTH_SHORT).show();
		              exitGame();
		              return;
		        default:
                      Toast.makeText(s_Instance, "登录失败", Toast.LENGTH_SHORT).show();
                      exitGame();
                      return;
		         }
		        
		        if (!GameInterface.isMusicEnabled()) 
		        {
		              AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		              //如果音乐没启用的话先设置音量为0，防止游戏里面有声音
		              am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		              am.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		        }
		        // A false result covers both a reply without "u" and any network or parse
		        // exception. In either case the account is assumed to exist and LoginAccount is
		        // tried.
		        Boolean bReg = RegAccount();
		        if( bReg == false )
		        {
		            LoginAccount();
		        }
		     }
		    
		 });
		
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			 public void onResult(int resultCode, String billingIndex, Object obj) 
			 {
		          String result = "购买道具：[" + billingIndex + "] ";
		          switch (resultCode) {
		          case 1:
		              result += "成功！";
		              break;
		          case 2:
		              result += "失败！";
		              break;
		          default:
		              result += "取消！";
		          }
		     }
		 };
		 
		 // 初始化文件存放路径
		 Constant.ROOT_UPDATE = this.getFilesDir().getPath() + "/";
		 Constant.DIR_INDEX = "file://" + Constant.ROOT_UPDATE;
		 Constant.PATH_LOCAL_TEMP = Constant.ROOT_UPDATE + "update_tmp/";
    }
	    
	@Override
	public void init()
	{
		// Overrides DroidGap's init without calling it; the web view is created later by
		// normalInGame or LoginChinaMobile. The dialog does not block, so copyAssetFile runs
		// whether or not a network is found.
		if(!checkNetwork())
		{
			new AlertDialog.Builder(this).setTitle("网络未连接").setMessage("请设置网络")
				.setNeutralButton("WLAN设置", ocl).setNegativeButton("无线网络设置", ocl).show();
		}
		
		copyAssetFile();
	
	}
	
	 public void normalInGame()
	 {
		// Builds the web view with SgWebViewClient and a Cordova chrome client, then loads the
		// page without attaching the "nd" object.
		super.init(new WebView(this), new SgWebViewClient(this), new CordovaChromeClient(this));
	    loadGame();
	 }
	 
	 public void LoginChinaMobile()
	 {
		super.init(new WebView(this), new SgWebViewClient(this), new CordovaChromeClient(this));
		// Exposes an NdValue to page script under the name nd. Nickname is null and NowUserID
		// fills both uin and name, so the token and user ID must be set before this runs.
		s_Instance.GetAppView().addJavascriptInterface(new NdValue("ChinaMobile", NowToken, null, NowUserID, NowUserID), "nd");
		loadGame();
	 }
	 	
	 /**
	  * Immutable holder whose accessor methods are read by page script after LoginChinaMobile
	  * attaches it.
	  */
	 static class NdValue {
		    private final String source;
		    private final String token;
		    private final String nickname;
		    private final String uin;
		    private final String name;
		    
		    public NdValue(String source, String token, String nick, String uin, String name) {
		        this.source = source;
		        this.token = token;
		        this.nickname = nick;
		        this.uin = uin;
		        this.name = name;
		    }
		    
		    public String source() {
		        return source;
		    }
		    
		    public String token() {
		        return token;
		    }
		    
		    public String nickname() {
		        return nickname;
		    }
		    
		    public String uin() {
		        return uin;
		    }
		    
		    public String name() {
		        return name;
		    }
		}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	public void loadGame()
	{
		// 载入加密的游戏页面
		loadEncryptUrl();
		
	}
	
	private void loadLocalUrl()
	{
		String uri = "file:///android_asset/www/index.html";
		super.loadUrl(uri, 5000);
	}
	
	private void loadEncryptUrl()
	{
		try
		{
			// Reads the encrypted index.html from the data folder, decrypts it with AES.aesDecrypt
			// and loads the plain HTML under the asset page URL. Any exception, such as one from a
			// missing file, only shows a toast with its message, and the page stays unloaded.
			String htmlCode = Utils.readFileData(Constant.ROOT_UPDATE + "index.html");
			htmlCode = AES.aesDecrypt(htmlCode);
			super.loadUrlWithString("file:///android_asset/www/index.html", htmlCode);
		}
		catch(Exception e)
		{
			Toast.makeText(this, "载入数据错误" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	// 版本不符时从Assets中拷贝必须的文件到数据目录
	public void copyAssetFile()
	{
		// The data copy is refreshed from assets/www when ver.ini reads as null or holds anything
		// other than "1.0.0". For example, a stored "0.9" makes both index.html and ver.ini get
		// replaced, after which the next start skips the copy.
		String dataVer = Utils.readFileData(Constant.ROOT_UPDATE + "ver.ini");
		if(dataVer == null || !dataVer.equals("1.0.0"))
		{
			Utils.copyBaseFile(this, Constant.ROOT_UPDATE, "www", "index.html");
			Utils.copyBaseFile(this, Constant.ROOT_UPDATE, "www", "ver.ini");
		}
	}
	
	// 检查本地索引的md5和远程的md5对比 
	// 来确定是否需要更新
	public void checkAndUpdate()
	{
		// Compares the MD5 of the stored index.html with the digest text served by the update
		// host. A null reply or an equal string ends the check with no change.
		File file = new File(Constant.ROOT_UPDATE + "index.html");
		String localMD5 = Utils.getFileMD5(file);
		Download download = new Download();
		String serverMD5 = download.getHttpString("http://" + Constant.UPDATE + "/sgcards/make/tmp/encrypt/indexMD5.ini", 5000);
		
		if(serverMD5 == null || serverMD5.equals(localMD5))
			return;
		
		// The new page is downloaded into the temp folder first, then copied over the live file,
		// and the temp folder is deleted afterwards.
		download.downloadFile("http://" + Constant.UPDATE + "/sgcards/make/tmp/encrypt/index.html", Constant.PATH_LOCAL_TEMP + "index.html");
		Utils.copyFile(Constant.PATH_LOCAL_TEMP + "index.html", Constant.ROOT_UPDATE + "index.html");  
		Utils.deleteFiles(Constant.PATH_LOCAL_TEMP);
	}

	public void setFullscreen(int layoutResID) 
	{
		// This call has to come before setContentView, because Android refuses window features
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //透标题栏
		setContentView(layoutResID);
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); // 首先把强制全屏窗口属性清掉
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 恢复无标题屏
	}
	
	public void pushVideoActivity(Bundle bundle)
	{
		// The flag is set before startActivity, so a second call during playback is ignored; only
		// popVideoActivity clears it.
		if(m_bPlayingVideo == false)
		{
			m_bPlayingVideo = true;
			Log.i(TAG, "url:" + bundle.getString("url"));
			Intent intent = new Intent(); 
			 intent.setClass(this, VideoActivity.class);
			 intent.putExtra("url", bundle.getString("url"));
			 Log.i(TAG, "url:" + bundle.getString("url"));
			startActivity(intent);
			overridePendingTransition(0,0); 
		}
	}
	
	public void popVideoActivity()
	{
		if(m_bPlayingVideo)
		{
			Log.i(TAG, "popVideoActivity Called");
			Intent intent = new Intent(); 
			 intent.setClass(this, VideoActivity.class);
			 // Stopping is requested by launching VideoActivity again with the url extra set to
			 // "stop". overridePendingTransition(0,0) turns off the transition animation here and
			 // in pushVideoActivity.
			 intent.putExtra("url", "stop");
			startActivity(intent);
			overridePendingTransition(0,0);
			m_bPlayingVideo = false;
		}
	}

	//判断快捷方式是否已经创建
	public static boolean hasShortcutIcon(Context cx) 
	{  
		// Looks up the app label, then queries the launcher favorites provider for rows whose
		// title equals it, giving true when at least one row comes back. A failed label lookup
		// leaves title null and is only printed.
		boolean result = false; 
		String title = null;  
		try {   
			final PackageManager pm = cx.getPackageManager();   
			title = pm.getApplicationLabel(   
					pm.getApplicationInfo(cx.getPackageName(),   
							PackageManager.GET_META_DATA)).toString();  
			} catch (Exception e) {   
				e.printStackTrace();
				}  
		  int osv = android.os.Build.VERSION.SDK_INT;   
		  String url= "";   
		  // The provider authority depends on the SDK level: below FROYO (API 8) the older
		  // launcher provider is queried, otherwise launcher2.
		  if (osv < Build.VERSION_CODES.FROYO) {    
			 	  url = "content://com.android.launcher.settings/favorites?notify=true";  
		  } else {    
			 	 url = "content://com.android.launcher2.settings/favorites?notify=true";  
		  }  
		  Uri CONTENT_URI = Uri.parse(url);  
		  Cursor c = cx.getContentResolver().query(CONTENT_URI, null,    
				  "title=?", new String[]{title}, null);  
		  // A null cursor, as ContentResolver returns for an unknown authority, gives false; the
		  // cursor is closed whenever one exists.
		  if (c != null && c.getCount() > 0) result = true;  
		  if (c != null) c.close();
		  return result; 
	}  
	
	//========================================================================
	//判断手机是否处于联网状态
	//========================================================================
	private boolean checkNetwork()
	{
		// Treats the device as online when mobile or Wi-Fi is CONNECTED or CONNECTING. A missing
		// NetworkInfo leaves that type's state null, which counts as offline. Wi-Fi is consulted
		// only when mobile did not already give true.
		boolean ret = false;
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State mobile = null;
		if(conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
		{
			mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			Log.i("sgcards", mobile.toString());
		}
		
		NetworkInfo.State wifi = null;
		if(conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
		{
			wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			Log.i("sgcards", wifi.toString());
		}
		if( (mobile!=null) && ((mobile == NetworkInfo.State.CONNECTED) ||(mobile == NetworkInfo.State.CONNECTING)))
			ret = true;
		
		if(( !ret ) && (wifi != null) && ((wifi == NetworkInfo.State.CONNECTED) || (wifi == NetworkInfo.State.CONNECTING)))
			ret = true;
		
		return ret;
	}
	
	 /**
	  * Handles the buttons of init's no-network dialog: neutral opens Wi-Fi settings and negative
	  * opens wireless settings, both with request code 1. Other buttons do nothing.
	  */
	 DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() 
	 { 
		 public void onClick(DialogInterface dialog, int which) 
		 { 
			 switch (which) 
			 { 
			 case DialogInterface.BUTTON_NEUTRAL:
				 startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 1);
				 break;
				
			 case DialogInterface.BUTTON_NEGATIVE: 
				 startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 1);
				 break;
				 
			 default:
				 break;
			 }
		 }
	 };
	
	//========================================================================
	//用于测试http下载
	//========================================================================
	private void testHttpDownload()
	{
		// Exercises Download against a fixed host. It fetches a config as text with timeout 0,
		// downloads index.html into the temp folder, reads it back, then copies it and deletes the
		// temp folder as checkAndUpdate does.
		Download download = new Download();
		String path = "http://172.16.24.11/work/web/clt/make/tmp/infinitylands/config_1.1.cfg";
		String content;
		content = download.getHttpString(path, 0);
		Log.i("sgcards", content);
		download.downloadFile("http://172.16.24.11/sgcards/make/tmp/encrypt/index.html", Constant.PATH_LOCAL_TEMP + "index.html");
		content = Utils.readFileData(Constant.PATH_LOCAL_TEMP + "index.html");
		Utils.copyFile(Constant.PATH_LOCAL_TEMP + "index.html", Constant.ROOT_UPDATE + "index.html");  
		Utils.deleteFiles(Constant.PATH_LOCAL_TEMP);
	}
	
	//========================================================================
	//用于测试加密解密
	//========================================================================
	private void testAES()
	{
		// Round-trip check on external storage: it Base64-decodes sgcards/index.html, decrypts the
		// bytes with AES.jniDecrypt, writes the text to index2.html and logs it. The String is
		// built with the platform default charset.
		String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();

		String content = Utils.readFileData(sdpath + "/sgcards/" + "index.html");
		byte[] encrypted = Base64.decode(content,Base64.DEFAULT);
		byte[] decrypted = AES.jniDecrypt(encrypted);
		String decryptedText = new String(decrypted);
		Utils.writeFileData(sdpath + "/sgcards/index2.html", decryptedText);
		Log.i("sgcards", decryptedText);
		
	}
	
	private void loadSdCardUrl()
	{ 
		// With external storage mounted, this creates the sgcards folder if it is absent and loads
		// www/index.html from it; the www folder must already exist, because only sgcards itself
		// is created. Otherwise it only logs whether a sgcards folder exists under the data
		// directory and loads nothing.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{ 
			// 得到SDCARD
			File sd = Environment.getExternalStorageDirectory(); 
			Log.v("sdcard", sd.getPath());
			
			String path = sd.getPath() + "/sgcards";
			File file = new File(path); 
			if (!file.exists()) 
				file.mkdir();
			
			path = "file://" + path + "/www/index.html";
			
			super.loadUrl(path, 5000);

    	} 
		else
		{
			File root = Environment.getDataDirectory();
			String path = root.getPath() + "/sgcards";
			File file = new File(path);
			if (!file.exists())
			{
				Log.i("sgcards", path + " not exist!");
			}
			else
			{
				Log.i("sgcards", path + " exist!");
			}
		}
		
	}
	
	 public WebView GetAppView()
     {
             return appView;
     }
	 
	public void exitGame()
	{
		// The exit decision is left to the SDK: endActivity runs only in onConfirmExit, and
		// cancelling leaves the game running.
		GameInterface.exit(this, new GameInterface.GameExitCallback(){
		    public void onConfirmExit() {
		                SgActivity.s_Instance.endActivity();
		    }
		        
		    public void onCancelExit() {
		    }
		});
	}

	@Override

	public boolean onKeyDown(int keyCode,KeyEvent event){
		    // Back never reaches super.onKeyDown, so that key only triggers exitGame's
		    // confirmation; every other key gets the default handling.
		    if(keyCode == KeyEvent.KEYCODE_BACK){
		    exitGame();         //返回false,不执行父类点击事件
		    return false;
		    }

		    return super.onKeyDown(keyCode, event);    //返回真的BACK键的处理
	}
	
	public void OnPay(String ItemID, String OrderID)
	{
		// Passes the payCallback field, so billing results are toasted. The item and order IDs go
		// to doBilling unchanged.
		GameInterface.doBilling(s_Instance, true, true, ItemID, OrderID, payCallback);
	}
	  
	public Boolean RegAccount()
	{
		// Sends a blocking GET to the register URL; with NowUserID "42" the query is
		// name=42&pwd=42 followed by the fixed source. True means the reply had a "u" object whose
		// "t" became NowToken and the game start was posted. False covers every exception,
		// including a reply without "u", because getString throws JSONException for a missing key.
		Boolean bResult = true;
		StringBuffer sb1;
		sb1 = new StringBuffer(RegAccount_URL);
		sb1.append(INDEX_PARAM_NAME);
		sb1.append("=");
		sb1.append(NowUserID);
		sb1.append("&pwd=");
		sb1.append(NowUserID);
		sb1.append("&source=China_Mobile_YJFS");
		HttpParams params = new BasicHttpParams();
		// Sets a connect timeout of 20*1000 = 20000 ms, a read timeout of 30*1000 = 30000 ms and
		// an 8192-byte socket buffer. LoginAccount uses the same values.
		HttpConnectionParams.setConnectionTimeout(params, 20*1000); 
		HttpConnectionParams.setSoTimeout(params, 30* 1000); 
		HttpConnectionParams.setSocketBufferSize(params,8192);
		HttpClient httpClient = null;
		httpClient = new DefaultHttpClient(params); 
		HttpGet request = new HttpGet(sb1.toString());
		try
		{
			HttpResponse resp = httpClient.execute(request);
			HttpEntity respEntity = resp.getEntity();
			String response = EntityUtils.toString(respEntity);
			
			JSONTokener jsonParser = new JSONTokener(response);
			// The cast assumes a JSON object. An array or a plain value throws ClassCastException,
			// which the catch also turns into false.
			JSONObject root = (JSONObject)jsonParser.nextValue();
			JSONObject userInfo = null;
		    if(root.getString("u") != null)
		    {
		    	userInfo = root.getJSONObject("u");
		    	NowToken = userInfo.getString("t");
		    	bResult = true;
		    	// A Handler created here posts to the calling thread's looper. After 100 ms,
		    	// init() runs before LoginChinaMobile(), so asset files are copied before the page
		    	// is decrypted and loaded.
		    	handler = new Handler();
				handler.postDelayed(new Runnable()
				{  
		            @Override  
		            public void run()
		            {  
		            	 SgActivity.this.init();
		            	 SgActivity.this.LoginChinaMobile();
		            }  
		          }, 100);  
		    }
		    else
		    {
		    	bResult = false;
		    }
	    
		}catch(Exception e)
		{
			
			bResult = false;
		}
		
		return bResult;
	}
	
	public void LoginAccount()
	{
		StringBuffer sb1;
		// Sends the same request with the same parsing as RegAccount, but to the login URL with
		// source=8. Failure here is final: a reply without "u" or any exception toasts a login
		// failure and calls exitGame.
		sb1 = new StringBuffer(LoginAccount_URL);
		sb1.append(INDEX_PARAM_NAME);
		sb1.append("=");
		sb1.append(NowUserID);
		sb1.append("&pwd=");
		sb1.append(NowUserID);
		sb1.append("&source=");
		sb1.append("8");
		
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20*1000); 
		HttpConnectionParams.setSoTimeout(params, 30* 1000); 
		HttpConnectionParams.setSocketBufferSize(params,8192);
		HttpClient httpClient = null;
		httpClient = new DefaultHttpClient(params); 
		HttpGet request = new HttpGet(sb1.toString());
		try
		{
			HttpResponse resp = httpClient.execute(request);
			HttpEntity respEntity = resp.getEntity();
			String response = EntityUtils.toString(respEntity);
			
			JSONTokener jsonParser = new JSONTokener(response);
			JSONObject root = (JSONObject)jsonParser.nextValue();
			JSONObject userInfo = null;
		    if(root.getString("u") != null)
		    {
		    	userInfo = root.getJSONObject("u");
		    	// On success it schedules the same delayed init() and LoginChinaMobile() sequence
		    	// as RegAccount.
		    	NowToken = userInfo.getString("t");

		    	handler = new Handler();
				handler.postDelayed(new Runnable()
				{  
		            @Override  
		            public void run()
		            {  
		            	 SgActivity.this.init();
		            	 SgActivity.this.LoginChinaMobile();
		            }  
		          }, 100);  
		    }
		    else
		    {
		    	Toast.makeText(SgActivity.s_Instance, "登录失败", Toast.LENGTH_SHORT).show();
		    	exitGame();
		    }
		}catch(Exception e)
		{
			Toast.makeText(SgActivity.s_Instance, "登录失败", Toast.LENGTH_SHORT).show();
			exitGame();
		}
	}
	
}
