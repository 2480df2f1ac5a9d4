/*
 * Robolectric tests for the collage editor and its crop screen, driven through real clicks, popups
 * and activity results. SecondActivity opens with a grid number that fixes how many cells it has.
 * Tapping a cell selects its slot and shows the media picker, whose rows start a video or photo
 * pick. Video results are resolved to a path, checked, probed for frames and rotation, and loaded
 * into the slot by a background task. Photo results go through ImageCropper, after which a task
 * turns the cropped image into an mp4. The Media provider acts as the media store and ffmpeg
 * writes real JPEGs.
 */
package com.video.collagefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The collage editor (SecondActivity) and its crop screen (ImageCropper): grids, the media picker,
 * videos and photos into cells, border, background colour, early save and the temp folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	/**
	 * Row URI prefixes for the Media provider, with a row id appended, e.g. VIDEOS + 5.
	 */
	static final String VIDEOS = "content://media/external/video/media/", IMAGES = "content://media/external/images/media/";
	/**
	 * The toasts a video pick shows for a refused format and for a file no frame can be read from.
	 */
	static final String FORMAT = "Supports only mp4,3gp,mkv and avi formats..", UNDECODABLE = "unsupported media file..";
	/**
	 * External storage root, set in setUp.
	 */
	String ext;

	/** The system's MediaStore for authority "media": _data by row URI, _id by _data; delete drops the file. */
	public static class Media extends ContentProvider {
		/**
		 * Row URI to file path. These are static because Robolectric creates the provider itself.
		 */
		static final Map<String, String> rows = new HashMap<>();
		static final List<String> deleted = new ArrayList<>();

		@Override public boolean onCreate() { return true; }

		@Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(proj);
			for (Map.Entry<String, String> e : rows.entrySet()) {
				// Without selection args, the URI is looked up and its path returned. With args,
				// the row whose path equals args[0] is found and its last URI segment returned as
				// the id. For example, with VIDEOS + 5 mapped to clip.mp4, a query for clip.mp4
				// returns 5.
				if (args == null ? e.getKey().equals(uri.toString()) : e.getValue().equals(args[0]))
					c.addRow(new Object[] { args == null ? e.getValue() : Uri.parse(e.getKey()).getLastPathSegment() });
			}
			return c;
		}

		@Override public int delete(Uri uri, String sel, String[] args) {
			deleted.add(uri.toString());
			// Returns 1 only if the row's file was actually deleted.
			return new File(rows.remove(uri.toString())).delete() ? 1 : 0;
		}

		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		Media.rows.clear();
		Media.deleted.clear();
		Robolectric.setupContentProvider(Media.class, "media");
		AddAudio.lastFilePath = null;
		AddAudio.trimmedPath = null;
		ext = Environment.getExternalStorageDirectory().getPath();
		// The directory may not exist yet, and the JPEGs and cropped files are written there.
		new File(ext).mkdirs();
	}

	// ---- helpers ----

	static ActivityController<SecondActivity> build(int grid) {
		Context app = RuntimeEnvironment.getApplication();
		// gridNum picks the layout, and setup() takes the activity to resumed.
		return Robolectric.buildActivity(SecondActivity.class, new Intent(app, SecondActivity.class).putExtra("gridNum", grid)).setup();
	}

	static SecondActivity open(int grid) {
		return build(grid).get();
	}

	static LinearLayout cell(SecondActivity a, int k) {
		// Any k other than 1 to 4 maps to the fifth cell.
		return k == 1 ? SecondActivity.getVideoView1(a) : k == 2 ? SecondActivity.getVideoView2(a) : k == 3 ? SecondActivity.getVideoView3(a)
				: k == 4 ? SecondActivity.getVideoView4(a) : SecondActivity.getVideoView5(a);
	}

	static String slot(SecondActivity a, int k) {
		return k == 1 ? SecondActivity.getVideoPath1(a) : k == 2 ? SecondActivity.getVideoPath2(a) : k == 3 ? SecondActivity.getVideoPath3(a)
				: k == 4 ? SecondActivity.getVideoPath4(a) : SecondActivity.getVideoPath5(a);
	}

	static PopupWindow tap(SecondActivity a, int k) {
		cell(a, k).performClick();
		// The picker is the most recent popup of the whole application.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static View anchor(PopupWindow p) {
		// PopupWindow keeps its anchor only in a private weak reference.
		return ((WeakReference<View>) ReflectionHelpers.getField(p, "mAnchor")).get();
	}

	static View find(View v, Predicate<View> p) {
		// Depth-first and pre-order: returns the first view the predicate accepts, or null.
		if (p.test(v)) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), p);
			if (f != null) return f;
		}
		return null;
	}

	/** Taps cell k, then the picker row with this label; returns the pick that was started. */
	static IntentForResult choose(SecondActivity a, int k, String label) {
		PopupWindow p = tap(a, k);
		assertTrue(p.isShowing());
		find(p.getContentView(), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString())).performClick();
		// Choosing a picker row closes the popup.
		assertFalse(p.isShowing());
		return shadowOf(a).getNextStartedActivityForResult();
	}

	static void pickVideo(SecondActivity a, int k, String uri) {
		shadowOf(a).receiveResult(choose(a, k, "Select Video").intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
	}

	static void frame(String path, int w, int h, String rotation) {
		DataSource ds = DataSource.toDataSource(path);
		// Two frame times are given. 1000 us is what the pick's probe reads, and the cell
		// thumbnail needs the other one, as the probed.mp4 case shows.
		ShadowMediaMetadataRetriever.addFrame(ds, 1000, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		ShadowMediaMetadataRetriever.addFrame(ds, 1500, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		// null leaves the rotation unset, as for a file without that tag.
		if (rotation != null) ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
	}

	/** Waits for the task whose progress dialog is the latest dialog, running its onPostExecute. */
	static void awaitTask() throws InterruptedException {
		Dialog d = ShadowDialog.getLatestDialog();
		// 6000 rounds of 5 ms allow 30 s. Idling lets onPostExecute run and dismiss the dialog.
		for (int i = 0; i < 6000 && d.isShowing(); i++) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(d.isShowing());
	}

	static void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		// Reset, so the next check cannot match an older toast.
		ShadowToast.reset();
	}

	String jpg(String name, int w, int h) throws Exception {
		String f = ext + "/" + name;
		// testsrc draws a generated pattern of the given size, and one frame becomes a real JPEG
		// that BitmapFactory can decode.
		Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h,
				"-frames:v", "1", f).inheritIO().start();
		assertEquals(0, p.waitFor());
		return f;
	}

	static String size(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Reads only the header dimensions, without decoding pixels.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		return o.outWidth + "x" + o.outHeight;
	}

	static ImageCropper crop(String path) {
		Context app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(ImageCropper.class, new Intent(app, ImageCropper.class).putExtra("imagePath", path)).setup().get();
	}

	static SeekBar openSlider(SecondActivity a) {
		a.findViewById(R.id.corner_button).performClick();
		// corner_button opens the border dialog that holds the slider radius_seek.
		return ShadowDialog.getLatestDialog().findViewById(R.id.radius_seek);
	}

	static AlertDialog openColours(SecondActivity a) {
		// audio_button opens the background colour dialog.
		a.findViewById(R.id.audio_button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void network(boolean up) {
		NetworkInfo.State s = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState d = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi get the same state, so whichever the activity asks about answers alike.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(d, type, 0, true, s));
	}

	// ---- 1. grid ----

	@Test
	public void gridCellOpensPickerForItsSlot() {
		SecondActivity a = open(3);
		// Grid 3 has two cells.
		assertEquals(2, a.cellCount);
		PopupWindow p = tap(a, 2);
		assertEquals(2, SecondActivity.getSelectedSlot(a));
		assertTrue(p.isShowing());
		// The popup is anchored at the tapped cell, and the selected slot follows it.
		assertSame(cell(a, 2), anchor(p));
	}

	/**
	 * Each edge of each of the grid's n cells lies m px from the grid's edge or from the next cell
	 * on that side: no cell touches the edge or sits out of line, and no gap is doubled.
	 */
	static void assertFramed(String at, SecondActivity a, View grid, int n, int m) {
		Rect[] r = new Rect[n];
		int[] p = new int[2], g = new int[2];
		grid.getLocationInWindow(g);
		for (int k = 0; k < n; k++) {
			View c = cell(a, k + 1);
			c.getLocationInWindow(p);
			// Cell bounds, relative to the grid view.
			r[k] = new Rect(p[0] - g[0], p[1] - g[1], p[0] - g[0] + c.getWidth(), p[1] - g[1] + c.getHeight());
		}
		for (int k = 0; k < n; k++) {
			// Each side starts from the distance to the grid's own edge, in the order left, top,
			// right, bottom.
			int[] gap = { r[k].left, r[k].top, grid.getWidth() - r[k].right, grid.getHeight() - r[k].bottom };
			for (Rect o : r) {
				// row means o overlaps r[k] vertically, so it lies beside it. column means o
				// overlaps it horizontally, so it lies above or below.
				boolean row = o.top < r[k].bottom && r[k].top < o.bottom, column = o.left < r[k].right && r[k].left < o.right;
				// The nearest neighbour on each side shrinks the gap. With m = 5, two side-by-side
				// cells must be 5 px apart, not 10.
				if (row && o.right <= r[k].left) gap[0] = Math.min(gap[0], r[k].left - o.right);
				if (column && o.bottom <= r[k].top) gap[1] = Math.min(gap[1], r[k].top - o.bottom);
				if (row && o.left >= r[k].right) gap[2] = Math.min(gap[2], o.left - r[k].right);
				if (column && o.top >= r[k].bottom) gap[3] = Math.min(gap[3], o.top - r[k].bottom);
			}
			assertEquals(at + " cell " + (k + 1) + " " + r[k], m + " " + m + " " + m + " " + m, gap[0] + " " + gap[1] + " " + gap[2] + " " + gap[3]);
		}
	}

	/** All grids (and 0, 46 outside them): their cells, each cell's slot, and the border round each cell from the start and after it is set. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-hdpi")
	public void everyGridHasItsCellsSlotsAndBorders() {
		// 0 and 46 lie outside the grids and get no cells.
		for (int g = 0; g <= 46; g++) {
			ActivityController<SecondActivity> ac = build(g);
			SecondActivity a = ac.get();
			// Cells per grid: grid 1 has 1, grids 2 to 3 have 2, 4 to 15 have 3, 16 to 38 have 4,
			// and 39 to 45 have 5. For example, grid 16 has 4 cells.
			int n = g < 1 || g > 45 ? 0 : g == 1 ? 1 : g <= 3 ? 2 : g <= 15 ? 3 : g <= 38 ? 4 : 5;
			assertEquals("grid " + g, n, a.cellCount);
			ViewGroup container = a.findViewById(R.id.grid_container);
			assertEquals(n == 0 ? 0 : 1, container.getChildCount());
			for (int k = 1; k <= 5; k++) {
				LinearLayout c = cell(a, k);
				if (k > n) {
					assertNull(c);
					continue;
				}
				String at = "grid " + g + " cell " + k;
				// Each cell's resource name follows grid, number, _cell, number, e.g.
				// grid16_cell2.
				assertEquals(at, "grid" + g + "_cell" + k, a.getResources().getResourceEntryName(c.getId()));
				assertSame(at, c, container.getChildAt(0).findViewById(c.getId()));
				PopupWindow p = tap(a, k);
				assertEquals(at, k, SecondActivity.getSelectedSlot(a));
				assertSame(at, c, anchor(p));
				p.dismiss();
			}
			if (n > 0) {
				// The border starts at 5 px and must become 10 px once the slider is set to 10.
				assertFramed("grid " + g + " at start", a, container.getChildAt(0), n, 5);
				openSlider(a).setProgress(10);
				ShadowLooper.idleMainLooper();
				assertFramed("grid " + g, a, container.getChildAt(0), n, 10);
				ShadowDialog.getLatestDialog().dismiss();
			}
			// Taking each activity down keeps 47 live activities from piling up.
			ac.pause().stop().destroy();
		}
	}

	// ---- 2. picker ----

	@Test
	public void pickerStartsVideoOrPhotoPick() {
		SecondActivity a = open(2);
		IntentForResult v = choose(a, 1, "Select Video");
		// 200 is the video pick's request code and 100 the photo pick's.
		assertEquals(200, v.requestCode);
		assertEquals(Intent.ACTION_PICK, v.intent.getAction());
		assertEquals("video/*", v.intent.getType());
		IntentForResult p = choose(a, 2, "Select Photo");
		assertEquals(100, p.requestCode);
		assertEquals(Intent.ACTION_PICK, p.intent.getAction());
		assertEquals("image/*", p.intent.getType());
		// Closing the picker without a choice starts nothing.
		PopupWindow w = tap(a, 1);
		w.dismiss();
		assertFalse(w.isShowing());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	// ---- 3. video ----

	@Test
	public void pickedVideoFillsItsCell() throws Exception {
		SecondActivity a = open(2);
		String path = ext + "/DCIM/clip.mp4";
		// The content URI resolves to this path through the Media provider.
		Media.rows.put(VIDEOS + "5", path);
		// A portrait 90x160 frame with rotation 90.
		frame(path, 90, 160, "90");
		pickVideo(a, 2, VIDEOS + "5");
		awaitTask();
		assertEquals(path, slot(a, 2));
		assertNull(slot(a, 1));
		// Index 1 holds slot 2, and rotation 90 gives one transpose.
		assertEquals("transpose=1,", SecondActivity.getTransposeFilters(a)[1]);
		// The thumbnail keeps the frame's width of 90.
		assertEquals(90, ((BitmapDrawable) cell(a, 2).getBackground()).getBitmap().getWidth());

		String probed = ext + "/probed.mp4"; // decodes at 1000 us only, as the pick's probe reads it
		ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(probed), 1000, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
		pickVideo(a, 1, "file://" + probed);
		awaitTask();
		// With no frame at the thumbnail's time, the cell gets a drawable without a bitmap.
		assertNull(((BitmapDrawable) cell(a, 1).getBackground()).getBitmap());
	}

	/** Each slot's filter from frame shape and rotation; a new video replaces the slot's old filter. */
	@Test
	public void videoRotationSetsEachSlotsFilter() throws Exception {
		// Grid 39 has five cells, so every slot is tried.
		SecondActivity a = open(39);
		String t1 = "transpose=1,", t2 = "transpose=2,transpose=2,", t3 = "transpose=1,transpose=1,transpose=1,";
		// Reading the table: rotations 90, 180 and 270 give one, two and three transposes whatever
		// the frame's shape, and 0 gives none. An unreadable rotation gives one transpose for a
		// portrait frame and none for a landscape one. A square frame gets none even at 90.
		Object[][] cases = { // width, height, rotation, filter
				{ 90, 160, "90", t1 }, { 90, 160, "180", t2 }, { 90, 160, "270", t3 }, { 90, 160, "?", t1 }, // "?": unreadable
				{ 160, 90, "180", t2 }, { 160, 90, "?", "" }, { 160, 90, "90", t1 }, { 160, 90, "270", t3 },
				{ 90, 160, "0", "" }, { 120, 120, "90", "" } };
		for (int k = 1; k <= 5; k++) {
			for (int i = 0; i < cases.length; i++) {
				int w = (Integer) cases[i][0];
				// Each case writes its own file, e.g. slot 2 case 3 uses v23.mp4.
				String path = ext + "/v" + k + i + ".mp4", at = "slot " + k + " case " + i;
				frame(path, w, (Integer) cases[i][1], (String) cases[i][2]);
				// Case 1 comes as a document URI on the primary volume; the others come as file
				// URIs.
				pickVideo(a, k, i == 1 ? "content://com.android.externalstorage.documents/document/primary%3Av" + k + i + ".mp4" : "file://" + path);
				awaitTask();
				assertEquals(at, path, slot(a, k));
				// Each new pick replaces the slot's filter rather than adding to it.
				assertEquals(at, cases[i][3], SecondActivity.getTransposeFilters(a)[k - 1]);
				assertEquals(at, w, ((BitmapDrawable) cell(a, k).getBackground()).getBitmap().getWidth());
			}
		}
	}

	@Test
	public void videoPickRejectsFormatAndUndecodable() {
		SecondActivity a = open(1);
		String broken = ext + "/broken.avi";
		// The retriever throws for this file, as for a clip it cannot decode.
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken), new IllegalArgumentException("bad"));
		Media.rows.put(VIDEOS + "6", ext + "/clip.mov");
		// Tapping selects slot 1 for the results sent directly below.
		cell(a, 1).performClick();
		// In order: a null intent, a wmv by extension, a provider row pointing at a .mov, a row id
		// with no row, an mp4 with no frame, and the broken avi.
		String[][] cases = { { null, "unsupported media file" }, { "file://" + ext + "/clip.wmv", FORMAT }, { VIDEOS + "6", FORMAT },
				{ VIDEOS + "7", FORMAT }, { "file://" + ext + "/noframe.mp4", UNDECODABLE }, { "file://" + broken, UNDECODABLE } };
		for (String[] c : cases) {
			a.onActivityResult(200, Activity.RESULT_OK, c[0] == null ? null : new Intent().setData(Uri.parse(c[0])));
			assertToast(c[1]);
		}
		// No refused pick reaches loading: no count, no slot and no progress dialog.
		assertEquals(0, a.loadCount);
		assertNull(slot(a, 1));
		assertNull(ShadowDialog.getLatestDialog());
	}

	// ---- 4. photo ----

	@Test
	public void pickedPhotoIsCroppedAndFillsItsCell() throws Exception {
		SecondActivity a = open(2);
		// A 1600x1200 JPEG written to external storage.
		String photo = jpg("photo.jpg", 1600, 1200);
		Media.rows.put(IMAGES + "7", photo);
		shadowOf(a).receiveResult(choose(a, 2, "Select Photo").intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(IMAGES + "7")));
		IntentForResult toCrop = shadowOf(a).getNextStartedActivityForResult();
		// 300 is the crop request, and the resolved path goes along as imagePath.
		assertEquals(300, toCrop.requestCode);
		assertEquals(photo, toCrop.intent.getStringExtra("imagePath"));

		ImageCropper c = crop(photo);
		c.findViewById(R.id.saveButton).performClick();
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		Intent result = shadowOf(c).getResultIntent();
		// 4:3 scaled to 1000 px wide gives 1000x750.
		assertEquals("1000x750", size(result.getStringExtra("imagePath")));

		shadowOf(a).receiveResult(toCrop.intent, Activity.RESULT_OK, result);
		// A background task turns the cropped image into an mp4 in the output folder.
		awaitTask();
		String video = slot(a, 2);
		assertNotNull(video);
		assertTrue(video, video.startsWith(SecondActivity.getOutputFolder(a)) && video.endsWith(".mp4"));
		assertTrue(new File(video).length() > 0);
		assertEquals(1000, ((BitmapDrawable) cell(a, 2).getBackground()).getBitmap().getWidth());
	}

	@Test
	public void everySlotTakesItsConvertedPhoto() throws Exception {
		SecondActivity a = open(39);
		String photo = jpg("small.jpg", 160, 120);
		for (int k = 1; k <= 5; k++) {
			// Tap then dismiss. Only the selected slot matters for the crop result sent next.
			tap(a, k).dismiss();
			a.onActivityResult(300, Activity.RESULT_OK, new Intent().putExtra("imagePath", photo));
			awaitTask();
			assertTrue("slot " + k, new File(slot(a, k)).length() > 0);
			assertEquals(160, ((BitmapDrawable) cell(a, k).getBackground()).getBitmap().getWidth());
			// Each round fills only slot k.
			if (k < 5) assertNull(slot(a, k + 1));
		}
	}

	@Test
	public void cropperCropsScalesCancelsAndRejects() throws Exception {
		String big = jpg("big.jpg", 4200, 3000), mid = jpg("mid.jpg", 1600, 1200), wide = jpg("wide.jpg", 1000, 600);
		ImageCropper c = crop(mid);
		// The aspect button switches to a square crop, so 1600x1200 gives 1000x1000.
		c.findViewById(R.id.aspectButton).performClick();
		c.findViewById(R.id.saveButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals("1000x1000", size(shadowOf(c).getResultIntent().getStringExtra("imagePath")));

		c = crop(big); // decoded at a quarter: 1050x750
		c.findViewById(R.id.saveButton).performClick();
		// 1050x750 scaled to width 1000: 750 × 1000 / 1050 ≈ 714.3, saved as 714.
		assertEquals("1000x714", size(shadowOf(c).getResultIntent().getStringExtra("imagePath")));

		c = crop(big);
		c.findViewById(R.id.aspectButton).performClick();
		c.findViewById(R.id.cancelButton).performClick();
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
		// Cancel still returns the decoded image, unscaled.
		assertEquals("1050x750", size(shadowOf(c).getResultIntent().getStringExtra("imagePath")));

		c = crop(wide);
		c.findViewById(R.id.saveButton).performClick();
		// Already 1000 wide, the image keeps its size.
		assertEquals("1000x600", size(shadowOf(c).getResultIntent().getStringExtra("imagePath")));

		c = crop(ext + "/missing.jpg");
		// A file that cannot be loaded toasts, and the cropper finishes.
		assertToast("problem while loading image file.");
		assertTrue(c.isFinishing());
	}

	@Test
	public void photoPickAndCropResultErrors() throws Exception {
		SecondActivity a = open(1);
		cell(a, 1).performClick();
		// A file URI gives its path straight to the cropper.
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + ext + "/DCIM/pic.jpg")));
		assertEquals(ext + "/DCIM/pic.jpg", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("imagePath"));
		// The document id primary:Pictures/doc.jpg maps to that path under external storage.
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fdoc.jpg")));
		assertEquals(ext + "/Pictures/doc.jpg", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("imagePath"));
		// A GIF is refused by its format.
		Media.rows.put(IMAGES + "8", ext + "/anim.gif");
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse(IMAGES + "8")));
		assertToast("Image format not supported..");
		// A row id with no row, and then a null result, are both refused as unsupported.
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse(IMAGES + "9")));
		assertToast("unsupported media file.");
		a.onActivityResult(100, Activity.RESULT_OK, null);
		assertToast("unsupported media file.");
		assertNull(shadowOf(a).getNextStartedActivityForResult());

		// For crop results, a missing imagePath toasts. A missing file with a cancelled result
		// still goes to the task, which fails and leaves the slot and the output folder empty.
		a.onActivityResult(300, Activity.RESULT_OK, new Intent());
		assertToast("image path is empty..");
		a.onActivityResult(300, Activity.RESULT_CANCELED, new Intent().putExtra("imagePath", ext + "/gone.jpg"));
		awaitTask();
		assertToast("Sorry!,Problem while processing image..");
		assertNull(slot(a, 1));
		assertEquals(0, new File(SecondActivity.getOutputFolder(a)).list().length);
	}

	// ---- 5. photos provider ----

	@Test
	public void photosProviderImageIsImportedForCropping() throws Exception {
		String shared = jpg("shared.jpg", 160, 120);
		SecondActivity a = open(1);
		// Importing from this photos provider requires a connected network.
		network(true);
		Uri u = Uri.parse("content://com.google.android.apps.photos.content/0/1/mediakey");
		// The provider's stream serves the bytes of the shared JPEG.
		shadowOf(a.getContentResolver()).registerInputStream(u, new FileInputStream(shared));
		shadowOf(a).receiveResult(choose(a, 1, "Select Photo").intent, Activity.RESULT_OK, new Intent().setData(u));
		// The import runs as a task, and the crop then starts with a local copy of the same
		// 160x120 image.
		awaitTask();
		IntentForResult toCrop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(300, toCrop.requestCode);
		assertEquals(ImageCropper.class.getName(), toCrop.intent.getComponent().getClassName());
		assertEquals("160x120", size(toCrop.intent.getStringExtra("imagePath")));
	}

	@Test
	public void photosProviderNeedsConnectedNetworkAndAnOpenableImage() {
		SecondActivity a = open(1);
		// Offline, the pick is refused before anything is read.
		network(false);
		Uri u = Uri.parse("content://com.google.android.apps.photos.content/0/1/mediakey");
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(u));
		assertToast("Please Check Internet Connection..");
		network(true);
		Robolectric.setupContentProvider(Media.class, u.getAuthority()); // serves no files
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(u));
		assertToast("unsupported media file.");
		// Neither refusal starts a task or a crop.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	// ---- 6. border ----

	/** A finger drags the border slider's thumb to each value from 0 to 20; each value borders the cells. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-hdpi")
	public void borderSliderDragsToEachValueAndSetsCellMargins() {
		// Grid 16 has four cells.
		SecondActivity a = open(16);
		SeekBar s = openSlider(a);
		ShadowLooper.idleMainLooper();
		assertEquals(20, s.getMax());
		assertEquals(5, s.getProgress());
		assertTrue("" + s.getWidth(), s.getWidth() >= 360); // 240 dp
		// The track is the slider width minus its padding, so value v sits at left + track × v /
		// 20.
		float left = s.getPaddingLeft(), track = s.getWidth() - left - s.getPaddingRight();
		for (int v = 0; v <= 20; v++) {
			// Drags from the thumb's current value to v, e.g. from 5 to 0 in the first round.
			TrimTest.swipe(s, left + track * s.getProgress() / 20, left + track * v / 20);
			assertEquals(v, s.getProgress());
			assertEquals(v, a.seekProgress);
			LinearLayout.LayoutParams first = (LinearLayout.LayoutParams) cell(a, 1).getLayoutParams();
			// Every margin of cell 1 equals the slider value in px.
			assertEquals(v + " " + v + " " + v + " " + v, first.leftMargin + " " + first.topMargin + " " + first.rightMargin + " " + first.bottomMargin);
			// Cell 4 gets the same right margin.
			assertEquals(v, ((LinearLayout.LayoutParams) cell(a, 4).getLayoutParams()).rightMargin);
		}
	}

	@Test
	public void sliderMaximumFollowsScreenWidth() {
		// 479 dp lies just below the width at which the maximum changes.
		for (int width : new int[] { 479, 480 }) {
			RuntimeEnvironment.setQualifiers("w" + width + "dp-h800dp-mdpi");
			SecondActivity a = open(1);
			assertEquals(width, SecondActivity.getScreenWidth(a));
			// Under 480 dp the slider tops out at 15; otherwise it tops out at 20.
			int max = width < 480 ? 15 : 20;
			// A stored value at the maximum is shown as it is.
			a.seekProgress = max;
			assertEquals(max + "/" + max, openSlider(a).getProgress() + "/" + ShadowDialog.getLatestDialog().<SeekBar>findViewById(R.id.radius_seek).getMax());
			// Above the maximum, the slider falls back to 5 while the stored value is kept.
			a.seekProgress = max + 1;
			assertEquals(5, openSlider(a).getProgress());
			assertEquals(max + 1, a.seekProgress);
		}
	}

	// ---- 7. background colour ----

	@Test
	public void chosenColourPaintsBackground() {
		SecondActivity a = open(1);
		AlertDialog d = openColours(a);
		// Each swatch is tagged with its ARGB value, and only the positive button applies it.
		find(d.getWindow().getDecorView(), v -> Integer.valueOf(0xFF2196F3).equals(v.getTag())).performClick();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0xFF2196F3, a.backgroundColor);
		assertEquals(0xFF2196F3, ((ColorDrawable) a.findViewById(R.id.content_frame).getBackground()).getColor());
	}

	@Test
	public void cancelledColourChangesNothing() {
		SecondActivity a = open(1);
		// Round 0 uses the negative button and round 1 cancels. Either way, the picked swatch is
		// dropped.
		for (int i = 0; i < 2; i++) {
			AlertDialog d = openColours(a);
			find(d.getWindow().getDecorView(), v -> Integer.valueOf(0xFF000000).equals(v.getTag())).performClick();
			if (i == 0) d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			else d.cancel();
			ShadowLooper.idleMainLooper();
			assertFalse(d.isShowing());
			// 0xFFF7FAFA is the starting background.
			assertEquals(0xFFF7FAFA, a.backgroundColor);
			assertEquals(0xFFF7FAFA, ((ColorDrawable) a.findViewById(R.id.content_frame).getBackground()).getColor());
		}
	}

	// ---- 8. save too early ----

	static Dialog saveAndGetInfo(SecondActivity a) {
		a.findViewById(R.id.save_button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("Please fill every cell of the grid with a photo or video first.",
				((TextView) d.findViewById(R.id.info_text)).getText().toString());
		// Refusing to save leaves no output path.
		assertNull(SecondActivity.getOutputPath(a));
		return d;
	}

	@Test
	public void saveWithEmptyCellExplains() {
		Dialog d = saveAndGetInfo(open(2));
		// info_ok closes the info dialog.
		d.findViewById(R.id.info_ok).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void saveNeedsEveryCellOfTheGrid() throws Exception {
		SecondActivity a = open(2);
		frame(ext + "/one.mp4", 160, 90, null);
		pickVideo(a, 1, "file://" + ext + "/one.mp4");
		awaitTask();
		assertNotNull(slot(a, 1));
		// With one of two cells filled, saving is still refused.
		saveAndGetInfo(a);
		// Grid 0 has no cells and is refused as well.
		saveAndGetInfo(open(0));
	}

	// ---- 9. leaving ----

	@Test
	public void leavingEmptiesAndRemovesTempFolder() throws Exception {
		ActivityController<SecondActivity> c = build(1);
		File temp = new File(SecondActivity.getOutputFolder(c.get()));
		assertTrue(temp.isDirectory());
		// Three kinds of file in the temp folder; only the mp4 gets a media store row.
		for (String name : Arrays.asList("a.mp3", "b.jpg", "c.mp4")) assertTrue(new File(temp, name).createNewFile());
		Media.rows.put(VIDEOS + "42", new File(temp, "c.mp4").getAbsolutePath());
		// A file beside the temp folder, in its parent, must survive.
		File kept = new File(temp.getParentFile(), "collage.mp4");
		assertTrue(kept.createNewFile());
		// Destroying the activity deletes the folder with its files, and the media store row of
		// the mp4.
		c.pause().stop().destroy();
		assertFalse(temp.exists());
		assertEquals(Arrays.asList(VIDEOS + "42"), Media.deleted);
		assertTrue(kept.exists());
	}
}
