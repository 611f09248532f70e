/*
 * Runs the splash end to end against a local ConfigServer that serves a configuration folder. It
 * then prints the status text, any open dialog's visible texts, the latest toast, the last spoken
 * text, the next started activity and the sorted "sp" preferences. SplashTest reuses the static
 * start and run: start must come first, and run is what makes the splash's timers and callbacks
 * fire, because the main looper only works when idled. The server is stopped in finally so port
 * 443 is free for the next test.
 */
package com.obvoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.nio.file.Paths;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (README): serves the configuration folder -Dconfig (the sample one by default),
 * launches the splash with the storage permissions granted and the nick -Dnick, lets it run past
 * its 3600 ms check and prints what a user sees then.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	
	@After
	public void tearDown() {
		Glide.tearDown();
	}
	
	@Test
	public void launch() throws Exception {
		ConfigServer server = new ConfigServer(Paths.get(System.getProperty("config", "stubs/config")));
		try {
			MainActivity activity = start(System.getProperty("nick", ""));
			run(4200);
			System.out.println("splash: " + ((TextView) activity.findViewById(R.id.textview2)).getText());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog:");
				printTexts(dialog.getWindow().getDecorView());
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null) {
				System.out.println("spoken: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
			}
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				System.out.println("opened: " + next.getComponent().getShortClassName() + (activity.isFinishing() ? ", splash finished" : ""));
			}
			System.out.println("prefs sp: " + new TreeMap<>(activity.getSharedPreferences("sp", 0).getAll()));
		} finally {
			server.stop();
		}
	}
	
	/** Starts the splash as its users do, with the storage permissions granted. */
	static MainActivity start(String nick) {
		Application application = RuntimeEnvironment.getApplication();
		// Granting both permissions before the activity is built lets the splash skip its
		// permission request.
		shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// An empty nick is still written, so a nick left by an earlier test is overwritten.
		application.getSharedPreferences("d", 0).edit().putString("nick", nick).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	/** Lets ms pass in real time, running the main looper's work as it comes. */
	static void run(long ms) throws InterruptedException {
		// Sleeps in 50 ms steps, so ms is rounded up to a multiple of 50: run(4200) makes 84
		// steps, and run(0) does nothing. Each idle runs the main-thread tasks now due, including
		// callbacks posted from background threads such as RequestNetwork's.
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	private static void printTexts(View view) {
		// Hidden views and their whole subtrees are skipped, so only texts a user could see are
		// printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		}
		else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
