/*
 * Drives the home screen, the grid chooser and the cloud view under Robolectric with native
 * graphics. next pops the intent of the next started activity, so each check sees only launches
 * made since the last call. idle advances the main looper clock, which is how the tap-debounce
 * tests work: a tap that starts an activity blocks later taps until a full second has passed. In
 * the cloud test, a frame counter mirrors the view's offset and is compared with it frame by
 * frame.
 */
package com.video.collagefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/** Home (First), the grid chooser (MainActivity) and the launcher's cloud. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void homeShowsInterstitialAndIgnoresTapsForASecond() {
		First home = Robolectric.buildActivity(First.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Setting up and idling the home screen leaves exactly one ad showing.
		assertEquals(List.of("Ad"), ConfigTest.adsShowing());

		View button = home.findViewById(R.id.makeCollage);
		button.performClick();
		assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
		// Neither this immediate tap nor the one at 900 ms may start anything; next returns null
		// only if both were dropped.
		button.performClick();
		idle(900);
		button.performClick();
		assertNull(next(home));
		// This brings the total to 1000 ms after the accepted tap, so this tap is taken.
		idle(100);
		button.performClick();
		assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void eachGridOpensSecondActivityWithItsNumber() {
		MainActivity chooser = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = chooser.findViewById(R.id.gridView);
		assertEquals(45, grid.getAdapter().getCount());
		for (int i = 0; i < 45; i++) {
			// Position i maps to gridNum i + 1, so the 45 items give grids 1 to 45.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			Intent intent = next(chooser);
			assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("gridNum", 0));
			// (i + 1) % 45 keeps the position valid (44 wraps to 0); a null view is enough because
			// the tap should be ignored anyway.
			grid.performItemClick(null, (i + 1) % 45, 0);
			idle(900);
			grid.performItemClick(null, (i + 1) % 45, 0);
			assertNull(next(chooser));
			idle(100);
		}
	}

	@Test
	public void cloudDriftsFourPixelsRightEachFrameAndStartsAgain() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CloudAnimationView view = new CloudAnimationView(a);
		Bitmap cloud = BitmapFactory.decodeResource(a.getResources(), R.drawable.cloud);
		int width = cloud.getWidth(), offset = 0, restarts = 0;
		// Each draw uses the offset from before it advances. With width 100, offsets run 4, 8 up
		// to 100, then reset at frame 25 and again at frame 51 of 54.
		for (int frame = 0; frame < 2 * width / 4 + 4; frame++) {
			Bitmap bmp = Bitmap.createBitmap(width, cloud.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bmp));
			// In the first three frames, every fifth row must match the cloud shifted right by 4
			// pixels per frame; columns pushed past the edge are not compared.
			if (frame < 3) {
				for (int y = 0; y < cloud.getHeight(); y += 5)
					for (int x = 0; x + 4 * frame < width; x++)
						assertEquals(x + "," + y, cloud.getPixel(x, y), bmp.getPixel(x + 4 * frame, y));
			}
			// The offset resets only once it is no longer below width, so it can briefly equal
			// width before wrapping.
			offset = offset < width ? offset + 4 : 0;
			restarts += offset == 0 ? 1 : 0;
			assertEquals("frame " + frame, offset, view.offsetX);
		}
		assertEquals(2, restarts);
		assertEquals(0, view.offsetY);
	}
}
