/*
 * Robolectric tests of the splash MainActivity with real time passing. Each test writes its own
 * one-entry configuration list as sample.server in a temporary folder, and a ConfigServer serves
 * it. Launch.start grants permissions and builds the activity, and Launch.run lets timers and
 * network callbacks fire. Results are read from the "sp" preferences, the shown dialog, started
 * intents, toasts and sound pools. A test that calls serve again just overwrites the file, which
 * the server reads on each request.
 */
package com.obvoto;

import static com.obvoto.Launch.run;
import static com.obvoto.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The splash as its users run it, with the configuration stand-in serving each test's own configuration. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	
	@Rule
	public TemporaryFolder config = new TemporaryFolder();
	private Path folder;
	private ConfigServer server;
	
	@Before
	public void startServer() throws Exception {
		folder = config.getRoot().toPath();
		serve();
		server = new ConfigServer(folder);
	}
	
	@After
	public void tearDown() {
		server.stop();
		Glide.tearDown();
	}
	
	/** Serves a configuration entry with every field, the given field-value pairs over the defaults. */
	private void serve(Object... fields) throws Exception {
		// Each string field defaults to its own key plus "-value", such as "btn1-value", so a test
		// can tell which stored key each one came from. NIX_VER defaults to 2.5, newer than the
		// app's 1.0, so by default the update dialog opens.
		HashMap<String, Object> entry = new HashMap<>();
		for (String key : new String[]{"nixad", "inter", "cover", "cover1", "url", "url2", "ads", "btn1", "btn2", "openad", "msg1", "DATAA", "actionn", "www", "visiblee"}) {
			entry.put(key, key + "-value");
		}
		entry.put("NIX_VER", 2.5);
		for (int i = 0; i < fields.length; i += 2) {
			entry.put((String) fields[i], fields[i + 1]);
		}
		// Written as a JSON array holding a single object.
		Files.writeString(folder.resolve("sample.server"), new Gson().toJson(Collections.singletonList(entry)));
	}
	
	private static SharedPreferences sp() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
	}
	
	private static Dialog openDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}
	
	@Test
	public void startRunsInitializeLogicOnceWhetherGrantedBeforeOrAnswered() throws Exception {
		// This activity is built without granted permissions, so it asks with request code 1000.
		// Initialization, seen through the "sdpt" key, waits for the answer and runs even when
		// both permissions are denied (-1).
		MainActivity asked = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1000, shadowOf(asked).getLastRequestedPermission().requestCode);
		assertFalse(sp().contains("sdpt"));
		asked.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
		assertTrue(sp().contains("sdpt"));
		
		sp().edit().clear().commit();
		MainActivity granted = start("");
		// With permissions granted beforehand, no request is made and initialization runs during
		// setup.
		assertNull(shadowOf(granted).getLastRequestedPermission());
		assertTrue(sp().contains("sdpt"));
		assertEquals("1.0", sp().getString("verS", null));
		assertTrue(granted.findViewById(R.id.textview2) instanceof TextView);
		run(4200);
	}
	
	@Test
	public void probeStoresWhetherTheHostAnswers() throws Exception {
		start("");
		run(4200);
		// A host that answers leaves "dns" empty. A stopped server, or no active network at all,
		// stores "1".
		assertEquals("", sp().getString("dns", null));
		
		server.stop();
		try {
			start("");
			run(4200);
			assertEquals("1", sp().getString("dns", null));
		} finally {
			// Restarted so tearDown has a running server to stop.
			server = new ConfigServer(folder);
		}
		
		// With no active network the result is "1" even though the server is up.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start("");
		run(4200);
		assertEquals("1", sp().getString("dns", null));
	}
	
	@Test
	public void configurationFieldsLandUnderTheirKeys() throws Exception {
		serve("msg1", "hi");
		start("");
		run(4200);
		// Each pair is a stored key and its configuration field. Some fields are kept under other
		// names, such as nixad under "ad$" and url under "ytt".
		String[][] stored = {{"ad$", "nixad"}, {"inter", "inter"}, {"cover", "cover"}, {"cover1", "cover1"}, {"ytt", "url"}, {"ytt2", "url2"}, {"ads", "ads"}, {"bttn1", "btn1"}, {"bttn2", "btn2"}, {"openad", "openad"}};
		for (String[] keys : stored) {
			assertEquals(keys[1] + "-value", sp().getString(keys[0], null));
		}
		assertEquals("hi", sp().getString("msg", null));
	}
	
	@Test
	public void emptyMsg1KeepsTheStoredMsg() throws Exception {
		sp().edit().putString("msg", "old").commit();
		serve("msg1", "");
		start("");
		run(4200);
		assertEquals("old", sp().getString("msg", null));
	}
	
	@Test
	public void splashStepsItsStatusTextOverGradientHeaderAndPlaceholders() throws Exception {
		MainActivity activity = start("");
		TextView status = activity.findViewById(R.id.textview2);
		// The status text changes over time: "checking update.." by 700 ms and "initializing..."
		// by 3200 ms.
		run(700);
		assertEquals("checking update..", status.getText().toString());
		run(2500);
		assertEquals("initializing...", status.getText().toString());
		GradientDrawable header = (GradientDrawable) activity.findViewById(R.id.linear2).getBackground();
		// The header gradient runs from translucent black to 0xFF2C415C, and both image views
		// start on the transparent placeholder.
		assertEquals(0x70000000, header.getColors()[0]);
		assertEquals(0xFF2C415C, header.getColors()[1]);
		assertEquals(R.drawable.transparent, shadowOf(((ImageView) activity.findViewById(R.id.imageview1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.transparent, shadowOf(((ImageView) activity.findViewById(R.id.imageview2)).getDrawable()).getCreatedFromResId());
		run(1000);
	}
	
	@Test
	public void newerVersionOpensTheUpdateDialogAndToast() throws Exception {
		MainActivity activity = start("");
		run(4200);
		// The default NIX_VER 2.5 is newer, so the dialog title carries it, a "New Update" toast
		// shows and no activity is started.
		assertEquals("NEW UPDATE V2.5", ((TextView) openDialog().findViewById(R.id.textview4)).getText().toString());
		assertEquals("New Update", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void noUpdateGreetsAndHandsOverToTheDashboard() throws Exception {
		// NIX_VER 1.0 equals the app's version, so no dialog opens. The nick is greeted aloud,
		// with no space before the welcome text, the start sound plays and the dashboard opens
		// with a fade.
		serve("NIX_VER", 1.0);
		MainActivity activity = start("Ana");
		run(4200);
		assertEquals("Hello AnaWelcome to NIX Injector", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool")).wasResourcePlayed(R.raw.start_actitivity));
		assertHandedOver(activity);
		assertEquals("cp", sp().getString("cp", null));
		assertEquals(android.R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}
	
	@Test
	public void splashLeftBeforeTheCheckOpensNothing() throws Exception {
		serve("NIX_VER", 1.0);
		MainActivity activity = start("");
		run(1000);
		// Leaving at 1000 ms, before the 3600 ms check, stops the hand-over: nothing is started
		// and "v" is never written.
		activity.onBackPressed();
		run(3200);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(sp().getString("v", null));
	}
	
	/**
	 * Hand-over means the dashboard is started, "v" gets the app's version 1.0 and the splash
	 * finishes.
	 */
	private static void assertHandedOver(MainActivity activity) {
		assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1.0", sp().getString("v", null));
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void withoutNickNothingIsSpokenAndCpFollowsManufacturerAndApiLevel() throws Exception {
		serve("NIX_VER", 1.0);
		// SDK_INT is changed after start and before run, so it holds when the check runs. It is
		// restored in finally because it is a static field that all later tests share.
		int sdk = Build.VERSION.SDK_INT;
		try {
			// The first manufacturer with API 29 stores "cp" under "cp". The second, with the same
			// level, stores an empty string.
			ShadowBuild.setManufacturer("Huawei");
			MainActivity activity = start("");
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
			run(4200);
			assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
			assertFalse(shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool")).wasResourcePlayed(R.raw.start_actitivity));
			assertEquals("cp", sp().getString("cp", null));
			
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
			ShadowBuild.setManufacturer("Google");
			start("");
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
			run(4200);
			assertEquals("", sp().getString("cp", null));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
	
	@Test
	public void updateDialogButtonsOpenTheirAddressesAndSkipHandsOver() throws Exception {
		// visiblee "0" keeps the second button and actionn "true" makes the dialog cancelable.
		// DATAA and www are the addresses the two buttons open.
		serve("DATAA", "https://config.example/data", "www", "https://config.example/www", "visiblee", "0", "actionn", "true");
		MainActivity activity = start("");
		run(4200);
		Dialog dialog = openDialog();
		assertTrue(shadowOf(dialog).isCancelable());
		View first = dialog.findViewById(R.id.linear1);
		// A touch down alone plays the back sound from clickSoundPool, before any click happens.
		first.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(activity, "clickSoundPool")).wasResourcePlayed(R.raw.back));
		first.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://config.example/data", opened.getDataString());
		dialog.findViewById(R.id.linear2).performClick();
		assertEquals("https://config.example/www", shadowOf(activity).getNextStartedActivity().getDataString());
		// textview5 hands over just as the no-update path does.
		dialog.findViewById(R.id.textview5).performClick();
		assertHandedOver(activity);
		run(500);
	}
	
	@Test
	public void cancellingTheUpdateDialogHandsOver() throws Exception {
		MainActivity activity = start("");
		run(4200);
		// Back cancels the cancelable default dialog. Once the looper has run, the splash hands
		// over as if the dialog had been skipped.
		openDialog().onBackPressed();
		run(500);
		assertHandedOver(activity);
	}
	
	@Test
	public void updateDialogHidesTheSecondButtonAndHoldsWhenTold() throws Exception {
		// visiblee "1" hides the second button and actionn "false" makes the dialog impossible to
		// cancel.
		serve("visiblee", "1", "actionn", "false");
		start("");
		run(4200);
		Dialog dialog = openDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.linear2).getVisibility());
		assertFalse(shadowOf(dialog).isCancelable());
	}
}
