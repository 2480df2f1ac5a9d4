// Stand-in for the share screen of an outside share kit: hands the video to the system chooser.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Sends the video named by the "filepath" extra with ACTION_SEND through the chooser, then finishes.
 */
public class Videosharekit extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("filepath");
		if (path != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("video/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			startActivity(Intent.createChooser(share, "Share video"));
		}
		finish();
	}
}
