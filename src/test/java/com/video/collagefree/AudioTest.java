/*
 * Robolectric tests for the add-audio screen, which previews the video, hands a picked audio file
 * to the trim screen, and on share merges the audio into the video with real ffmpeg before
 * starting the share screen. Each test gets a fresh 2 s video and a 3 s tone, generated by ffmpeg
 * in a temporary folder. The static helpers run, ffmpeg, probe, playable and await are shared with
 * other test classes. Playback and metadata go through Robolectric shadows, so the tests feed them
 * the values a device would read from the files.
 */
package com.video.collagefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.VideoView;

import com.facebook.android.Videosharekit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** AddAudio: preview, pick audio, merge and share (jobs 2, 3, 5). Also holds the helpers of Export/TrimTest. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/**
	 * Cleared after each test, so the generated media never outlives it.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File video, song;

	/** Runs a command (real ffmpeg/ffprobe), asserts exit 0 and returns its standard output. */
	static byte[] run(String... cmd) throws Exception {
		// Standard error goes straight to the console, so only standard output is captured.
		Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reading all of stdout before waitFor keeps a chatty process from blocking on a full
		// pipe.
		p.getInputStream().transferTo(out);
		// A non-zero exit fails the test right here.
		assertEquals(0, p.waitFor());
		return out.toByteArray();
	}

	static File ffmpeg(File out, String... args) throws Exception {
		// -y is needed because TemporaryFolder.newFile has already created the empty output file.
		// -v error limits the log to real errors.
		List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-v", "error"));
		cmd.addAll(List.of(args));
		// The output path goes last, after the caller's input and encoding options.
		cmd.add(out.getPath());
		run(cmd.toArray(new String[0]));
		return out;
	}

	static String probe(File f, String entries) throws Exception {
		// csv=p=0 drops the section name, so each value comes out on its own line. For example, a
		// file with one video and one audio stream gives a video line, then an audio line.
		return new String(run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", f.getPath())).trim();
	}

	/** MediaPlayer accepts any existing non-empty file, as a device would for a real audio file. */
	static void playable(int ms) {
		// The shadow player's private dataSource field holds the path. Missing or empty files get
		// no media info; all others get the given duration.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new File((String) ReflectionHelpers.getField(ds, "dataSource")).length() > 0
				? new ShadowMediaPlayer.MediaInfo(ms, 0) : null);
	}

	/** Waits for background work (AsyncTask) while running the main looper, at most 60 s. */
	static void await(BooleanSupplier done) throws Exception {
		// 1200 rounds of 50 ms give the 60 s limit. Idling the main looper each round lets
		// onPostExecute and other posted work run.
		for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Checked again, so a timeout fails instead of passing silently.
		assertTrue(done.getAsBoolean());
	}

	/** Answers every query with one _data row naming the song, and records the query. */
	public static class Provider extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider instance itself. Each entry is the URI,
		 * plus the selection args after a space when there are any.
		 */
		static List<String> queries = new ArrayList<>();
		static String data;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
			queries.add(uri + (args == null ? "" : " " + String.join(",", args)));
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			// Whatever the URI, the single _data value is the song's path, so only the recorded
			// queries show how a URI was resolved.
			c.addRow(new Object[] { data });
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		// These statics would otherwise carry a path from an earlier test into this one.
		AddAudio.trimmedPath = null;
		AddAudio.lastFilePath = null;
		// 3000 ms matches the 3 s tone generated below.
		playable(3000);
		video = ffmpeg(tmp.newFile("in.mp4"), "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "2", "-pix_fmt", "yuv420p");
		song = ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=frequency=440:duration=3");
	}

	AddAudio open(File f) {
		// setup() takes the activity through create, start and resume, so its views are ready to
		// click.
		return Robolectric.buildActivity(AddAudio.class, new Intent().putExtra("filepath", f.getPath())).setup().get();
	}

	@Test
	public void previewShowsThumbnailAndPlays() {
		DataSource ds = DataSource.toDataSource(video.getPath()); // what a device reads from the file
		ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
		ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
		ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// One frame at 1,000,000 us, 1 s into the 2000 ms clip, is the only frame the shadow
		// retriever can return for the thumbnail.
		ShadowMediaMetadataRetriever.addFrame(ds, 1000000, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
		AddAudio a = open(video);
		VideoView v = a.findViewById(R.id.playVideo);
		View play = a.findViewById(R.id.shareVideo);
		assertTrue(((BitmapDrawable) v.getBackground()).getBitmap() != null);

		// Tapping the video starts playback and hides the play button.
		v.performClick();
		assertTrue(v.isPlaying());
		assertEquals(View.INVISIBLE, play.getVisibility());
		play.performClick(); // while playing: only shows the button
		assertTrue(v.isPlaying());
		assertEquals(View.VISIBLE, play.getVisibility());
		v.pause(); // the media controller's pause
		play.performClick();
		assertTrue(v.isPlaying());
		assertEquals(video.getPath(), shadowOf(v).getVideoPath());
		assertEquals(View.INVISIBLE, play.getVisibility());
		// Completion brings the play button back.
		shadowOf(v).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, play.getVisibility());

		// Without a filepath extra, the screen toasts and finishes at once.
		Activity none = Robolectric.buildActivity(AddAudio.class).setup().get();
		assertEquals("No video selected to share.", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	@Test
	public void pickedAudioGoesToTrimAudio() throws Exception {
		AddAudio a = open(video);
		a.findViewById(R.id.imageButton1).performClick();
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// Request code 2 is the audio pick; onActivityResult handles its result.
		assertEquals(2, pick.requestCode);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
		assertTrue(pick.intent.hasCategory(Intent.CATEGORY_OPENABLE));
		assertEquals("audio/*", pick.intent.getType());

		File music = new File(Environment.getExternalStorageDirectory(), "Music/a.mp3");
		music.getParentFile().mkdirs();
		Files.copy(song.toPath(), music.toPath());
		// A document URI on the primary volume resolves to a path under external storage, so the
		// copy above makes it a real file.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(
				DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Music/a.mp3")));
		IntentForResult trim = shadowOf(a).getNextStartedActivityForResult();
		// Request code 5 starts the trim screen, which receives the resolved path.
		assertEquals(5, trim.requestCode);
		assertEquals(TrimAudio.class.getName(), trim.intent.getComponent().getClassName());
		assertEquals(music.getPath(), trim.intent.getStringExtra("audioPath"));
	}

	@Test
	public void pickedAudioIsResolvedAndChecked() throws Exception {
		// One provider class answers for both authorities, so every accepted URI resolves to the
		// song.
		Robolectric.setupContentProvider(Provider.class, "media");
		Robolectric.setupContentProvider(Provider.class, "downloads");
		Provider.queries.clear();
		Provider.data = song.getPath();
		AddAudio a = open(video);
		// Four forms: a downloads document, a media document of type audio, a plain media URI and
		// a file URI.
		String[] accepted = { "content://com.android.providers.downloads.documents/document/12",
				DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "audio:42").toString(),
				"content://media/external/audio/media/7", Uri.fromFile(song).toString() };
		for (String uri : accepted) {
			a.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
			IntentForResult trim = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(uri, song.getPath(), trim.intent.getStringExtra("audioPath"));
		}
		// The file URI needs no query, so three remain. Downloads id 12 is looked up under
		// public_downloads, the audio:42 document in the audio table with 42 as selection
		// argument, and the plain media URI as itself.
		assertEquals(List.of("content://downloads/public_downloads/12", "content://media/external/audio/media 42",
				"content://media/external/audio/media/7"), Provider.queries);

		File ogg = ffmpeg(tmp.newFile("a.ogg"), "-f", "lavfi", "-i", "sine=duration=1");
		// Rejected in turn: an image document, a file in a format not accepted, a missing file and
		// a result with no intent. Each one toasts and starts no trim.
		String[][] rejected = {
				{ DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:5").toString(), "unsupported media file" },
				{ Uri.fromFile(ogg).toString(), "Audio format not supported,supports only MP3,M4A,AAC,WAV files" },
				{ Uri.fromFile(new File(tmp.getRoot(), "missing.mp3")).toString(), "Unsupported audio file.." },
				{ null, "unsupported media file" } };
		for (String[] r : rejected) {
			a.onActivityResult(2, Activity.RESULT_OK, r[0] == null ? null : new Intent().setData(Uri.parse(r[0])));
			assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
			assertNull(r[0], shadowOf(a).getNextStartedActivityForResult());
		}
	}

	Intent share(AddAudio a) throws Exception {
		a.findViewById(R.id.imageButton2).performClick();
		// The merge runs in the background, so the share activity only appears once it ends.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(Videosharekit.class.getName(), in.getComponent().getClassName());
		return in;
	}

	@Test
	public void shareMergesChosenAudio() throws Exception {
		AddAudio a = open(video);
		// Request code 5 is the trim result, carrying the audio to merge.
		a.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("audioPath", song.getPath()));
		File merged = new File(share(a).getStringExtra("filepath"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoCollage"), merged.getParentFile());
		// ffprobe lists one video stream and one audio stream, one per line.
		assertEquals("video\naudio", probe(merged, "stream=codec_type"));

		a.findViewById(R.id.imageButton2).performClick(); // within a second: ignored
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(a).getNextStartedActivity());
		// Advancing the clock by a second lifts the block on repeated taps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(merged.getPath(), share(a).getStringExtra("filepath")); // the merged file, not merged again
	}

	@Test
	public void shareFallsBackToTheOriginalVideo() throws Exception {
		AddAudio a = open(video);
		assertEquals(video.getPath(), share(a).getStringExtra("filepath")); // no audio chosen

		// A trim that failed hands back a file that is no audio; on a device the retriever then
		// fails on the missing output (Robolectric's needs telling).
		File bad = tmp.newFile("bad.mp3");
		Files.writeString(bad.toPath(), "no audio");
		// Epoch seconds. The loop covers each output name the next 60 s could produce, so the
		// retriever fails whichever one is used.
		long now = System.currentTimeMillis() / 1000;
		for (long s = now; s < now + 60; s++)
			ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(
					Environment.getExternalStorageDirectory() + "/VideoCollage/" + s + ".mp4"), new IllegalArgumentException());
		AddAudio b = open(video);
		b.onActivityResult(5, Activity.RESULT_CANCELED, new Intent().putExtra("audioPath", bad.getPath()));
		// With the merge failing, sharing falls back to the original video, toasts, and clears the
		// trimmed path.
		assertEquals(video.getPath(), share(b).getStringExtra("filepath"));
		assertEquals("Problem while adding audio..", ShadowToast.getTextOfLatestToast());
		assertNull(AddAudio.trimmedPath);
	}
}
