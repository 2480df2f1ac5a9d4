/*
 * Prepares two MediaPlayers on the same audio path, the second synchronously and the first
 * asynchronously, each with its own completion and error handling. applyRange puts in a range bar
 * measured in milliseconds, and Play seeks both players to the bar's selected minimum before
 * starting them. Done passes the texts of the two seconds labels, the source path and a
 * timestamped name to AudioTrimTask. The static accessors expose the activity's fields to those
 * listener and task objects. onDestroy drops pending handler posts and releases both players.
 */
package com.video.collagefree;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;

import unnamed.AudioTrimTask;
import unnamed.ClearFlagRunnable;
import unnamed.ClearFlagRunnableAlt;
import unnamed.PlayOnCompletionListener;
import unnamed.ReplayOnCompletionListener;
import unnamed.TimeFormatter;
import unnamed.TrimPreparedListener;
import unnamed.TrimRangeListener;

/**
 * Plays the audio given under "audioPath", lets the user pick a range on a RangeSeekBar and trims
 * it with AudioTrimTask, which returns the trimmed path under the same key.
 */
public class TrimAudio extends Activity implements View.OnClickListener, MediaPlayer.OnErrorListener {

	/**
	 * stopPlayback sets these to null after releasing them.
	 */
	public MediaPlayer mainPlayer, secondPlayer;

	private Context context;
	private String audioPath;
	/**
	 * Created with mkdirs in onCreate and exposed through getOutputDirectory.
	 */
	private String outputDirectory = Environment.getExternalStorageDirectory() + "/VideoCollage/temp";
	private FfmpegAndroid audioTrimmer;
	private TimeFormatter timeFormatter = new TimeFormatter();
	private TextView startTimeText, endTimeText, startSecondsText, endSecondsText;
	private LinearLayout seekBarLayout;
	private RangeSeekBar<Integer> rangeSeekBar;
	private Button playButton, doneButton;
	private Handler handler = new Handler();
	/**
	 * autoStart is the one-second click lock checked at the top of onClick. rangePending starts
	 * true, and in this class it is read and changed only through its accessors.
	 */
	private boolean rangePending = true, autoStart = false;
	/**
	 * Positions in milliseconds, the unit that MediaPlayer.seekTo takes.
	 */
	private int startPosition, endPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.trim_audio);
		context = this;
		audioPath = getIntent().getStringExtra("audioPath");
		new File(outputDirectory).mkdirs();
		audioTrimmer = new FfmpegAndroid();
		audioTrimmer.init(this);

		startTimeText = (TextView) findViewById(R.id.startTimeText);
		endTimeText = (TextView) findViewById(R.id.endTimeText);
		startSecondsText = (TextView) findViewById(R.id.startSecondsText);
		endSecondsText = (TextView) findViewById(R.id.endSecondsText);
		seekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
		playButton = (Button) findViewById(R.id.playButton);
		doneButton = (Button) findViewById(R.id.doneButton);
		playButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

		mainPlayer = new MediaPlayer();
		secondPlayer = new MediaPlayer();
		mainPlayer.setOnCompletionListener(new PlayOnCompletionListener(this));
		secondPlayer.setOnCompletionListener(new ReplayOnCompletionListener(this));
		mainPlayer.setOnPreparedListener(new TrimPreparedListener(this));
		mainPlayer.setOnErrorListener(this);
		secondPlayer.setOnErrorListener(this);
		try {
			// secondPlayer is ready before mainPlayer even begins preparing. An exception from any
			// of these four steps ends in the single catch below, which skips the steps after it.
			secondPlayer.setDataSource(audioPath);
			secondPlayer.prepare();
			mainPlayer.setDataSource(audioPath);
			mainPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Unsupported audio file..", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Play starts both players from the selected start; Done trims the selected whole seconds.
	 * Taps within a second of the last one are ignored.
	 */
	@Override
	public void onClick(View v) {
		// Taps are dropped while the flag is set. The runnable posted below is given this
		// activity, and setAutoStart is the accessor that can clear the flag.
		if (autoStart) {
			return;
		}
		autoStart = true;
		if (v == playButton) {
			handler.postDelayed(new ClearFlagRunnable(this), 1000);
			// Until a range bar exists, startPosition keeps its earlier value: 0 unless it was set
			// through setStartPosition.
			if (rangeSeekBar != null) {
				startPosition = rangeSeekBar.getSelectedMinValue();
			}
			// Both players seek to the same point before starting, so both begin at the selected
			// start.
			mainPlayer.seekTo(startPosition);
			secondPlayer.seekTo(startPosition);
			mainPlayer.start();
			secondPlayer.start();
			playButton.setVisibility(View.INVISIBLE);
		} else {
			handler.postDelayed(new ClearFlagRunnableAlt(this), 1000);
			// The range is passed as the text of the two seconds labels, not as startPosition and
			// endPosition. The output name is "trim" followed by the current milliseconds.
			new AudioTrimTask(this, this, startSecondsText.getText().toString(),
					endSecondsText.getText().toString(), audioPath,
					"trim" + System.currentTimeMillis()).execute();
		}
	}

	/**
	 * Handling the error keeps the player from reporting completion, so it is not restarted.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(this, "problem while playing audio.", Toast.LENGTH_SHORT).show();
		return true;
	}

	@Override
	protected void onDestroy() {
		// Removing pending posts first keeps the delayed flag resets from running after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		stopPlayback(this);
		super.onDestroy();
	}

	/**
	 * Releasing stops playback in any player state.
	 */
	public static void stopPlayback(TrimAudio trimAudio) {
		// The null checks make a second call do nothing.
		if (trimAudio.mainPlayer != null) {
			trimAudio.mainPlayer.release();
			trimAudio.mainPlayer = null;
		}
		if (trimAudio.secondPlayer != null) {
			trimAudio.secondPlayer.release();
			trimAudio.secondPlayer = null;
		}
	}

	/**
	 * Puts a new range bar from min to max (ms) into the bar container, replacing an older one.
	 */
	public static void applyRange(TrimAudio trimAudio, int min, int max) {
		// The bar's bounds are Integers, so its selected values come back as rounded Integer
		// milliseconds.
		RangeSeekBar<Integer> bar = new RangeSeekBar<Integer>(min, max, trimAudio.context);
		bar.setOnRangeSeekBarChangeListener(new TrimRangeListener(trimAudio));
		// Clearing the container first leaves at most one bar in it, and the field is reassigned
		// after that so Play reads the new bar.
		trimAudio.seekBarLayout.removeAllViews();
		trimAudio.seekBarLayout.addView(bar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		trimAudio.rangeSeekBar = bar;
	}

	public static void setAutoStart(TrimAudio trimAudio, boolean autoStart) {
		trimAudio.autoStart = autoStart;
	}

	public static void setStartPosition(TrimAudio trimAudio, int startPosition) {
		trimAudio.startPosition = startPosition;
	}

	public static int getStartPosition(TrimAudio trimAudio) {
		return trimAudio.startPosition;
	}

	public static void setEndPosition(TrimAudio trimAudio, int endPosition) {
		trimAudio.endPosition = endPosition;
	}

	public static int getEndPosition(TrimAudio trimAudio) {
		return trimAudio.endPosition;
	}

	public static TextView getStartTimeText(TrimAudio trimAudio) {
		return trimAudio.startTimeText;
	}

	public static TextView getEndTimeText(TrimAudio trimAudio) {
		return trimAudio.endTimeText;
	}

	public static TextView getStartSecondsText(TrimAudio trimAudio) {
		return trimAudio.startSecondsText;
	}

	public static TextView getEndSecondsText(TrimAudio trimAudio) {
		return trimAudio.endSecondsText;
	}

	public static TimeFormatter getTimeFormatter(TrimAudio trimAudio) {
		return trimAudio.timeFormatter;
	}

	public static boolean isRangePending(TrimAudio trimAudio) {
		return trimAudio.rangePending;
	}

	public static void setRangePending(TrimAudio trimAudio, boolean rangePending) {
		trimAudio.rangePending = rangePending;
	}

	public static RangeSeekBar<Integer> getRangeSeekBar(TrimAudio trimAudio) {
		return trimAudio.rangeSeekBar;
	}

	public static Button getPlayButton(TrimAudio trimAudio) {
		return trimAudio.playButton;
	}

	public static Context getActivityContext(TrimAudio trimAudio) {
		return trimAudio.context;
	}

	public static String getOutputDirectory(TrimAudio trimAudio) {
		return trimAudio.outputDirectory;
	}

	public static FfmpegAndroid getAudioTrimmer(TrimAudio trimAudio) {
		return trimAudio.audioTrimmer;
	}

	public static int getRemoveTarget(TrimAudio trimAudio) {
		// Returns the device's SDK level; the activity passed in is not used.
		return Build.VERSION.SDK_INT;
	}

	public static void setAudioPath(TrimAudio trimAudio, String audioPath) {
		trimAudio.audioPath = audioPath;
	}

	public static String getAudioPath(TrimAudio trimAudio) {
		return trimAudio.audioPath;
	}
}
