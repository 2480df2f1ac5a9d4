package com.video.collagefree;

import static com.video.collagefree.AudioTest.await;
import static com.video.collagefree.AudioTest.ffmpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** SecondActivity's Save: the collage rendered by VideoExportTask, handed to AddAudio (job 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Opens the editor on grid gridNum and fills its cells in turn the app's way: tap the cell,
	 * the picked video comes back (request 200), VideoFrameTask loads it. The retriever gives the
	 * frame a device would: w x h, rotated by rotation (null: no entry).
	 */
	static SecondActivity editor(int gridNum, File[] videos, int w, int h, String rotation) throws Exception {
		SecondActivity a = Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("gridNum", gridNum)).setup().get();
		View[] cells = { SecondActivity.getVideoView1(a), SecondActivity.getVideoView2(a), SecondActivity.getVideoView3(a) };
		for (int i = 0; i < videos.length; i++) {
			DataSource ds = DataSource.toDataSource(videos[i].getPath());
			Bitmap frame = i == 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
			ShadowMediaMetadataRetriever.addFrame(ds, 1000, frame);
			ShadowMediaMetadataRetriever.addFrame(ds, 1500, frame);
			if (i == 0 && rotation != null)
				ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
			cells[i].performClick();
			a.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(videos[i])));
			Dialog loading = ShadowDialog.getLatestDialog();
			await(() -> !loading.isShowing());
		}
		return a;
	}

	static int[] pixel(byte[] rgb, int x, int y) {
		int i = (y * 640 + x) * 3;
		return new int[] { rgb[i] & 0xff, rgb[i + 1] & 0xff, rgb[i + 2] & 0xff };
	}

	static boolean bright(int[] p) {
		return p[0] > 200 && p[1] > 200 && p[2] > 200;
	}

	static boolean dark(int[] p) {
		return p[0] < 50 && p[1] < 50 && p[2] < 50;
	}

	@Test
	public void saveRendersCollageAndOpensAddAudio() throws Exception {
		// Top half white, bottom half black; the first carries the entry a device reports as 90
		// (a player turns it a quarter clockwise), as a phone records it.
		String[] half = { "-f", "lavfi", "-i", "color=black:s=160x120:r=10:d=2", "-vf", "drawbox=0:0:160:60:white:t=fill", "-pix_fmt", "yuv420p" };
		File stored = ffmpeg(tmp.newFile("stored.mp4"), half);
		File[] videos = { ffmpeg(tmp.newFile("a.mp4"), "-i", stored.getPath(), "-c", "copy", "-metadata:s:v:0", "rotate=270"),
				ffmpeg(tmp.newFile("b.mp4"), half), ffmpeg(tmp.newFile("c.mp4"), half) };
		SecondActivity a = editor(4, videos, 120, 160, "90");
		a.findViewById(R.id.audio_button).performClick(); // background colour: the picker opens on green
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		a.findViewById(R.id.save_button).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AddAudio.class.getName(), next.getComponent().getClassName());
		File out = new File(next.getStringExtra("filepath"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoCollage"), out.getParentFile());

		// 640x640, 2 x 2 tiles of 320: the first turned (its top to the right), the second as
		// recorded, the fourth empty (background).
		byte[] rgb = AudioTest.run("ffmpeg", "-v", "error", "-i", out.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
		assertEquals(640 * 640 * 3, rgb.length);
		assertTrue(bright(pixel(rgb, 240, 80)) && dark(pixel(rgb, 80, 240)));
		assertTrue(bright(pixel(rgb, 400, 80)) && dark(pixel(rgb, 400, 240)));
		int[] bg = pixel(rgb, 480, 480);
		assertTrue(bg[0] < 40 && bg[1] > 200 && bg[2] < 40);
	}

	@Test
	public void failedRenderShowsMessages() throws Exception {
		SecondActivity a = editor(1, new File[] { new File(tmp.getRoot(), "gone.mp4") }, 160, 120, null);
		// On a device the retriever refuses the null path of a failed render; Robolectric's needs telling.
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource((String) null), new IllegalArgumentException());
		int before = ShadowDialog.getShownDialogs().size();
		a.findViewById(R.id.save_button).performClick();
		await(() -> !ShadowDialog.getShownDialogs().get(before).isShowing()); // the progress dialog
		List<String> messages = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs().subList(before + 1, ShadowDialog.getShownDialogs().size()))
			messages.add(((TextView) d.findViewById(R.id.info_text)).getText().toString());
		assertEquals(List.of("  Insufficient memory!..\nPlease free upto 20 MB memory \nand reinstall this application.",
				"Sorry!,Problem while Rendering Collage."), messages);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
