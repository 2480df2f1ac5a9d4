/*
 * Fills a GridView with the labels "1" to "45" and, on a tap, starts SecondActivity with the
 * tapped tile's number as "gridNum". Taps are dropped while the waiting flag is true. The runnable
 * posted for one second later is given this activity, and setWaiting lets outside code change the
 * flag.
 */
package com.video.collagefree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import unnamed.MainResetRunnable1;

/**
 * Grid chooser: 45 numbered tiles, one per collage grid. A tap opens SecondActivity with the
 * grid's number; taps within a second of the last accepted one are ignored.
 */
public class MainActivity extends Activity {

	static final int GRID_COUNT = 45;

	boolean waiting = false;

	public static void setWaiting(MainActivity activity, boolean value) {
		activity.waiting = value;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		String[] numbers = new String[GRID_COUNT];
		for (int i = 0; i < GRID_COUNT; i++) {
			numbers[i] = String.valueOf(i + 1);
		}
		GridView grid = (GridView) findViewById(R.id.gridView);
		grid.setAdapter(new ArrayAdapter<String>(this, R.layout.chooser_item, numbers));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (waiting) {
					return;
				}
				waiting = true;
				parent.postDelayed(new MainResetRunnable1(MainActivity.this), 1000);
				Intent intent = new Intent(MainActivity.this, SecondActivity.class);
				// The position starts at 0, so the first tile sends gridNum 1 and the last sends
				// 45.
				intent.putExtra("gridNum", position + 1);
				startActivity(intent);
			}
		});
	}
}
