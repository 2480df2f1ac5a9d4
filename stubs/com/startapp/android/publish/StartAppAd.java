// Stand-in for the StartApp ad SDK's ads: shows a plain dialog instead of a real ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Each ad is a plain dialog with a one-word message; must be called on the UI thread.
 */
public class StartAppAd {

	private final Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public void showAd() {
		show(context, "Ad");
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		show(activity, "Splash");
	}

	private static void show(Context context, String message) {
		Dialog dialog = new Dialog(context);
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(48, 48, 48, 48);
		dialog.setContentView(text);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
