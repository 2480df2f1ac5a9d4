/*
 * Starts MainActivity1 against a local ConfigServer that serves files from the stubs directory,
 * then checks the AppConfig fields the config fills in. Before each test, the server's URL is put
 * into AppConfig and its load flag and activity are cleared, so the test does not start already
 * loaded; the server is stopped after each test. The launcher screen is then drawn into a bitmap
 * and saved as target/launcher.png.
 */
package com.video.collagefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start: MainActivity1 under Robolectric, with the config stand-in (stubs/example-bucket/config.txt)
 * served on 127.0.0.1. Writes a picture of the launcher screen to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	ConfigServer server;

	@Before
	public void serveConfig() throws Exception {
		server = new ConfigServer(new File("stubs"));
		AppConfig.server_url = server.url();
		AppConfig.isLoaded = false;
		AppConfig.mainActivity = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void launchLoadsConfigAndShowsLauncher() throws Exception {
		Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
		CountDownLatch configTaskDone = new CountDownLatch(1);
		// The serial executor runs its tasks in order, so this countdown fires only after any task
		// queued before it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(configTaskDone::countDown);
		assertTrue(configTaskDone.await(20, TimeUnit.SECONDS));
		// Lets main-thread callbacks posted by that task run before the fields are read.
		ShadowLooper.idleMainLooper();

		assertTrue(AppConfig.isLoaded);
		// Loading the config rewrites server_url to the file's full path.
		assertEquals(server.url() + "example-bucket/config.txt", AppConfig.server_url);
		assertEquals("1", AppConfig.show_ads_start);
		assertEquals("0", AppConfig.start_show_on_welcome);
		assertFalse(AppConfig.more_title.isEmpty());
		assertFalse(AppConfig.dialog.isShowing());

		View root = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the window's decor view at its laid-out size.
		root.draw(new Canvas(bmp));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
