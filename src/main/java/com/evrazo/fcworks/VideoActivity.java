/*
 * Every intent goes through play: the first in onCreate and each later one in onNewIntent. A
 * running instance can therefore be pointed at a new video or closed without starting another.
 */
package com.evrazo.fcworks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

// 在游戏上播放视频：intent的url为"stop"时关闭
public class VideoActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		play(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		play(intent);
	}

	private void play(Intent intent)
	{
		String url = intent.getStringExtra("url");
		if("stop".equals(url))
		{
			finish();
			return;
		}
		VideoView videoView = findViewById(R.id.videoViewId);
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
	}
}
