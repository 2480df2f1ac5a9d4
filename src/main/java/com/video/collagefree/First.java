package com.video.collagefree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import unnamed.FirstAdResetTaskOne;
import unnamed.InterstitialAdListener;

/**
 * Second screen: loads an interstitial (shown as soon as it loads) and leads on to the grid
 * chooser. Taps within a second of the last accepted one are ignored.
 */
public class First extends Activity {

	InterstitialAd interstitialAd;
	boolean adShowing = false;

	public static void setAdShowing(First first, boolean showing) {
		first.adShowing = showing;
	}

	public static InterstitialAd getInterstitialAd(First first) {
		return first.interstitialAd;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		interstitialAd.loadAd();
		findViewById(R.id.makeCollage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adShowing) {
					return;
				}
				adShowing = true;
				v.postDelayed(new FirstAdResetTaskOne(First.this), 1000);
				startActivity(new Intent(First.this, MainActivity.class));
			}
		});
	}
}
