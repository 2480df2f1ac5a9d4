/*
 * Tests the remote config flow. MainActivity1 fetches a JSON file from a local ConfigServer, fills
 * AppConfig's static fields, and shows an ad and a splash dialog depending on them. Each test
 * resets those statics and the ad SDK's private initialized flag. launch() then serves the JSON,
 * starts the activity, and waits until both the background config task and its main-thread
 * completion have run. Further tests cover AppConfig's flag checks, package lookup and cached
 * country, and JsonParser reading a whole UTF-8 body.
 */
package com.video.collagefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.StartAppSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Remote config: MainActivity1 loads it from ConfigServer on 127.0.0.1; AppConfig's calls; JsonParser. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	ConfigServer server;

	@Before
	public void resetStatics() throws Exception {
		// AppConfig keeps everything in statics, so without this reset one test's config would
		// leak into the next.
		AppConfig.show_ads_start = AppConfig.show_ads_back = "0";
		AppConfig.more_app = "0";
		AppConfig.more_title = AppConfig.more_text = AppConfig.more_url = "";
		AppConfig.start_de = AppConfig.start_ap = "";
		AppConfig.start_show_on_exit = AppConfig.start_show_on_welcome = "0";
		AppConfig.package_name = "";
		AppConfig.mainActivity = null;
		AppConfig.dialog = null;
		AppConfig.isLoaded = false;
		// The SDK's initialized flag is private and static. Clearing it makes each launch show the
		// SDK being initialized again.
		Field f = StartAppSDK.class.getDeclaredField("initialized");
		f.setAccessible(true);
		f.setBoolean(null, false);
		server = new ConfigServer(tmp.getRoot());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Serves json (none: 404) as example-bucket/config.txt, starts MainActivity1 and waits for the config task. */
	MainActivity1 launch(String json) throws Exception {
		if (json != null) {
			File dir = tmp.newFolder("example-bucket");
			Files.write(new File(dir, "config.txt").toPath(), json.getBytes("UTF-8"));
		}
		// Only the server root is given. The activity must extend it to the config file's path, as
		// checked below.
		AppConfig.server_url = server.url();
		MainActivity1 a = Robolectric.buildActivity(MainActivity1.class).setup().get();
		// The serial executor runs this only after the config task has returned.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// Bounded at 10 s. Idling the main looper next runs the task's onPostExecute.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		ShadowLooper.idleMainLooper();
		assertTrue(AppConfig.isLoaded);
		assertEquals(server.url() + "example-bucket/config.txt", AppConfig.server_url);
		// The progress dialog is kept in AppConfig and must be gone once loading ends.
		assertEquals("Please wait!", shadowOf(AppConfig.dialog).getMessage().toString());
		assertFalse(AppConfig.dialog.isShowing());
		assertTrue(StartAppSDK.isInitialized());
		return a;
	}

	static String fields() {
		// Ten values joined by | in a fixed order, so one string compares the whole state. The
		// defaults give 0||||0|0|||0|0.
		return String.join("|", AppConfig.more_app, AppConfig.more_title, AppConfig.more_text, AppConfig.more_url,
				AppConfig.show_ads_start, AppConfig.show_ads_back, AppConfig.start_de, AppConfig.start_ap,
				AppConfig.start_show_on_exit, AppConfig.start_show_on_welcome);
	}

	/** Texts of the ad stand-ins' dialogs now showing. */
	static List<String> adsShowing() {
		List<String> texts = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Progress dialogs are skipped. Each remaining showing dialog's first content child is
			// a TextView holding its text.
			if (d.isShowing() && !(d instanceof ProgressDialog)) {
				ViewGroup content = d.findViewById(android.R.id.content);
				texts.add(((TextView) content.getChildAt(0)).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void loadsAllGroupsThenShowsAdAndSplash() throws Exception {
		launch("{\"more_app\":\"1\",\"more_title\":\"T\",\"more_text\":\"X\",\"more_url\":\"U\","
				+ "\"show_ads_start\":\"1\",\"show_ads_back\":\"1\",\"start_de\":\"D\",\"start_ap\":\"A\","
				+ "\"start_show_on_exit\":\"1\",\"start_show_on_welcome\":\"1\"}");
		assertEquals("1|T|X|U|1|1|D|A|1|1", fields());
		assertEquals(List.of("Ad", "Splash"), adsShowing());
	}

	@Test
	public void missingKeyStopsOnlyItsGroup() throws Exception {
		// more_text and start_show_on_exit are missing: the keys after them in their group are not read.
		launch("{\"more_app\":\"1\",\"more_title\":\"T\",\"more_url\":\"U\","
				+ "\"show_ads_start\":\"1\",\"show_ads_back\":\"1\",\"start_de\":\"D\",\"start_ap\":\"A\","
				+ "\"start_show_on_welcome\":\"1\"}");
		// more_url is present in the JSON yet stays empty, and start_show_on_welcome stays 0,
		// because reading stopped at the missing key of each group.
		assertEquals("1|T|||1|1|D|A|0|0", fields());
		// With the welcome flag unread, only the ad shows, not the splash.
		assertEquals(List.of("Ad"), adsShowing());
	}

	@Test
	public void unansweredConfigKeepsDefaults() throws Exception {
		launch(null);
		// A 404 leaves every field at the default set in resetStatics.
		assertEquals("0||||0|0|||0|0", fields());
		assertEquals(List.of(), adsShowing());
	}

	@Test
	public void secondLauncherInProcessLoadsConfigOnce() throws Exception {
		launch(null);
		// A second launch must not fetch again, so the URL is not extended twice.
		Robolectric.buildActivity(MainActivity1.class).setup().get();
		assertEquals(server.url() + "example-bucket/config.txt", AppConfig.server_url);
	}

	@Test
	public void flagsPackagesAndCachedCountry() throws Exception {
		MainActivity1 a = launch(null);
		// Only the exact string 1 turns a flag on. true, a leading space and an empty string all
		// read as off.
		for (String v : new String[] {"1", "0", "true", " 1", ""}) {
			AppConfig.show_ads_start = AppConfig.show_ads_back = AppConfig.start_show_on_exit = AppConfig.start_show_on_welcome = v;
			boolean on = v.equals("1");
			assertEquals(v, on, AppConfig.showAdsOnStart());
			assertEquals(v, on, AppConfig.showAdsOnBack());
			assertEquals(v, on, AppConfig.requestShowStartAppOnExit());
			assertEquals(v, on, AppConfig.requestShowStartAppOnWelcome());
		}
		assertEquals("com.video.collagefree", AppConfig.package_name);
		assertTrue(AppConfig.isPackageInstalled(a.getPackageName(), a));
		assertFalse(AppConfig.isPackageInstalled("com.example.not.installed", a));
		// getCountry reads the country key from the config_data preferences.
		a.getSharedPreferences("config_data", 0).edit().putString("country", "Norway").commit();
		assertEquals("Norway", AppConfig.getCountry());
	}

	@Test
	public void jsonParserReadsWholeUtf8Body() throws Exception {
		// A 10000-character value makes the body long enough that a partial read would cut it
		// short.
		String longText = "x".repeat(10000);
		Files.write(new File(tmp.getRoot(), "c.json").toPath(),
				("{\"city\":\"Z\u00fcrich\",\"n\":3,\"long\":\"" + longText + "\"}").getBytes("UTF-8"));
		JSONObject json = new JsonParser().getJSONFromUrl(server.url() + "c.json");
		// The u-umlaut takes two bytes in UTF-8, so decoding with the wrong charset would garble
		// it.
		assertEquals("Z\u00fcrich", json.getString("city"));
		assertEquals(3, json.getInt("n"));
		assertEquals(longText, json.getString("long"));
	}
}
