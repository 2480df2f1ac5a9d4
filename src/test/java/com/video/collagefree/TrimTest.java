/*
 * Tests TrimAudio on a 3-second clip; AudioTest.playable is called with 3000 before each test.
 * open starts the activity with the file in the audioPath extra. labels joins the four time labels
 * as "start-end startSeconds-endSeconds". drag turns millisecond values into x positions on the
 * range bar, and swipe sends a down, move and up there. The main test goes through playback, two
 * drags, replay and Done, then reads the result file back.
 */
package com.video.collagefree;

import static com.video.collagefree.AudioTest.await;
import static com.video.collagefree.AudioTest.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** TrimAudio: playback, the range and its labels, and the trim through AudioTrimTask (job 4). */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		AudioTest.playable(3000);
	}

	TrimAudio open(File audio) {
		return Robolectric.buildActivity(TrimAudio.class, new Intent().putExtra("audioPath", audio.getPath())).setup().get();
	}

	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	String labels(Activity a) {
		return text(a, R.id.startTimeText) + "-" + text(a, R.id.endTimeText) + " " + text(a, R.id.startSecondsText) + "-" + text(a, R.id.endSecondsText);
	}

	/** Drags a thumb of the bar from one value (ms of 3000) to another, as a finger would. */
	static void drag(View bar, int fromMs, int toMs) {
		// The thumbs travel inside a 12 dp inset at each end. Example: a width of 500 at density 1
		// gives r = 12 and w = 476, so 1000 ms sits at 12 + 476 / 3 ≈ 170.7.
		float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
		swipe(bar, r + w * fromMs / 3000f, r + w * toMs / 3000f);
	}

	/** A finger goes down on the view at x = from, moves to x = to and lifts there. */
	static void swipe(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// All three events share time t and y = 10; only the down is at from, and the move and up
		// are at to.
		for (int i = 0; i < 3; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], i == 0 ? from : to, 10, 0));
	}

	@Test
	public void trimPlaysFollowsTheRangeAndReturnsTheTrimmedFile() throws Exception {
		// Makes a 3-second 440 Hz sine as mp3 with the ffmpeg helper.
		File song = ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=frequency=440:duration=3");
		TrimAudio t = open(song);
		// Idling lets both players prepare and start.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(t.mainPlayer.isPlaying() && t.secondPlayer.isPlaying());
		assertEquals("0:00-0:03 0-3", labels(t));
		// Idling 3500 ms runs past the 3000 ms end, and both players must be playing again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500)); // past the end: plays again
		assertTrue(t.mainPlayer.isPlaying() && t.secondPlayer.isPlaying());

		View bar = ((ViewGroup) t.findViewById(R.id.seekBarLayout)).getChildAt(0);
		assertTrue(bar.getWidth() > 100);
		drag(bar, 0, 1000);
		// Moves the start thumb to 1000 ms, then the end thumb to 2500 ms; the end label reads 2
		// for 2500 ms.
		drag(bar, 3000, 2500);
		assertEquals("0:01-0:02 1-2", labels(t));
		// Dragging a thumb stops both players.
		assertFalse(t.mainPlayer.isPlaying() || t.secondPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idle(); // the seek completes
		// After the seek, the main player sits at the new range start.
		assertEquals(1000, t.mainPlayer.getCurrentPosition());
		View play = t.findViewById(R.id.playButton);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		assertTrue(t.mainPlayer.isPlaying() && t.secondPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		// Play starts both players from the range start, 1000 ms.
		assertEquals("1000 1000", t.mainPlayer.getCurrentPosition() + " " + t.secondPlayer.getCurrentPosition());
		assertEquals(View.INVISIBLE, play.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within a second are ignored
		t.findViewById(R.id.doneButton).performClick();
		await(t::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		File out = new File(shadowOf(t).getResultIntent().getStringExtra("audioPath"));
		// The trimmed mp3 goes to VideoCollage/temp on external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoCollage/temp"), out.getParentFile());
		assertTrue(out.getName().endsWith(".mp3"));
		double seconds = Double.parseDouble(AudioTest.probe(out, "format=duration"));
		// Range 1000 to 2500 ms gives about one second, so the bounds allow 0.9 to 1.2 s.
		assertTrue("" + seconds, seconds > 0.9 && seconds < 1.2); // seconds 1 to 2
		// Finishing releases the main player and clears the field.
		assertNull(t.mainPlayer);
	}

	@Test
	public void failedTrimKeepsTheEarlierPath() throws Exception {
		File bad = tmp.newFile("bad.mp3");
		// Text content makes the input unreadable as audio, so the trim fails.
		Files.writeString(bad.toPath(), "no audio");
		TrimAudio t = open(bad);
		t.findViewById(R.id.doneButton).performClick();
		await(t::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(t).getResultCode());
		// A failed trim returns RESULT_CANCELED but still gives back the original path in
		// audioPath.
		assertEquals(bad.getPath(), shadowOf(t).getResultIntent().getStringExtra("audioPath"));
	}
}
