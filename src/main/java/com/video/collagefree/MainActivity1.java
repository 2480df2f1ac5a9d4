package com.video.collagefree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.StartAppAd;

/**
 * Launcher screen: a drifting cloud and a Start button. Loads the remote config on start; the
 * config task calls back into showAdsOnStart / showStartAppSplash from its background thread.
 */
public class MainActivity1 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);
		((ViewGroup) findViewById(R.id.cloudContainer)).addView(new CloudAnimationView(this));
		findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity1.this, First.class));
			}
		});
		if (AppConfig.mainActivity == null) { // init appends to server_url, so once per process
			AppConfig.init(this);
		}
	}

	public void showAdsOnStart() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new StartAppAd(MainActivity1.this).showAd();
			}
		});
	}

	public void showStartAppSplash() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				StartAppAd.showSplash(MainActivity1.this, null);
			}
		});
	}
}
