/*
 * Robolectric tests that call MainActivity's dialog and helper methods directly, on an activity
 * built without storage permissions. They then read the shown dialog, started intents, toasts and
 * preferences through shadows. Each test gets a fresh activity, and Glide is torn down afterwards
 * so one test's image loads don't reach the next.
 */
package com.obvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The dialogs and helpers that MainActivity offers beside the splash, on a splash still waiting for its permissions. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	
	private MainActivity activity;
	
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	@After
	public void tearDown() {
		Glide.tearDown();
	}
	
	/**
	 * Depth-first search that returns the first TextView, in child order, whose whole text equals
	 * text, or null when none matches. Buttons match too, since Button extends TextView.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	
	/**
	 * Gives the resource id that the drawable in imageview1 was made from, which shows which
	 * placeholder _update chose.
	 */
	private static int placeholder(Dialog dialog) {
		return shadowOf(((ImageView) dialog.findViewById(R.id.imageview1)).getDrawable()).getCreatedFromResId();
	}
	
	@Test
	public void updateShowsTheCardDialogWithDefaultImageOrCover() {
		// The nick is read from the preferences file "d". It must be committed before _update
		// builds the greeting checked below.
		activity.getSharedPreferences("d", 0).edit().putString("nick", "Ana").commit();
		activity._update();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("NEW UPDATE V0.0", ((TextView) dialog.findViewById(R.id.textview4)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.textview1)).getText().toString().startsWith("Hello Ana you"));
		assertEquals(0xFFFFFFFF, ((GradientDrawable) dialog.findViewById(R.id.linear).getBackground()).getColor().getDefaultColor());
		assertEquals(R.drawable.default_image, placeholder(dialog));
		dialog.findViewById(R.id.linear1).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());
		
		// Once a cover address is stored in "sp", the transparent placeholder replaces
		// default_image.
		activity.getSharedPreferences("sp", 0).edit().putString("cover", "https://assets.example/cover.png").commit();
		activity._update();
		assertEquals(R.drawable.transparent, placeholder(ShadowDialog.getLatestDialog()));
	}
	
	/** An alert's JSON: a dialog that can't be cancelled, with both buttons; the given key-value pairs go over these. */
	private static String alert(String... fields) {
		// Fields are applied after the defaults, so later pairs overwrite earlier ones. An odd
		// number of fields makes pairs[i + 1] throw ArrayIndexOutOfBoundsException.
		HashMap<String, String> map = new HashMap<>();
		String[] defaults = {"dialogTitle", "Title", "dialogSubtitle", "Subtitle", "dialogBtnExtraTxt", "Later", "dialogBtnMainTxt", "Open",
			"dialogOption", "warning", "alertOption", "dialog", "dialogBtnExtra", "true", "dialogBtnExtraClick", "dismiss",
			"dialogBtnMain", "true", "dialogBtnMainClick", "browser", "openLinkMain", "https://config.example/get",
			"isCancelable", "false", "isOneTime", "false", "isOneTimeKey", "", "newVersion", "2.0",
			"customDialogAccent", "#112233", "customDialogBack", "#445566", "customDialogRound", "8",
			"customDialogMainTxtColor", "#123456", "customDialogBtnTxtColor", "#FFFFFF", "customDialogIcon", "https://assets.example/icon.png"};
		for (String[] pairs : new String[][]{defaults, fields}) {
			for (int i = 0; i < pairs.length; i += 2) {
				map.put(pairs[i], pairs[i + 1]);
			}
		}
		// Gson writes every value as a JSON string, so even "false" and "8" reach
		// _UpdatifyComponent as strings.
		return new Gson().toJson(map);
	}
	
	@Test
	public void updatifyShowsAPresetDialogWhoseButtonsOpenAndDismiss() {
		activity._UpdatifyComponent(alert());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		// The preset warning style colours the title 0xFF212121 whatever customDialogMainTxtColor
		// says. The custom sheet in the next test does use that colour.
		assertEquals(0xFF212121, find(dialog.getWindow().getDecorView(), "Title").getCurrentTextColor());
		find(dialog.getWindow().getDecorView(), "Open").performClick();
		assertEquals("https://config.example/get", shadowOf(activity).getNextStartedActivity().getDataString());
		// Open in the preset dialog leaves the activity running. In the custom sheet below, the
		// same button also finishes it.
		assertFalse(activity.isFinishing());
		find(dialog.getWindow().getDecorView(), "Later").performClick();
		assertFalse(dialog.isShowing());
	}
	
	@Test
	public void updatifyShowsACustomSheetOncePerKey() {
		String sheet = alert("dialogOption", "custom", "alertOption", "sheet", "isOneTime", "true", "isOneTimeKey", "k1", "isCancelable", "true");
		activity._UpdatifyComponent(sheet);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BottomSheetDialog && dialog.isShowing());
		assertEquals(0xFF123456, find(dialog.getWindow().getDecorView(), "Title").getCurrentTextColor());
		dialog.dismiss();
		activity._UpdatifyComponent(sheet);
		// The second call with the same one-time key k1 shows nothing new, so only the first sheet
		// was ever shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		find(dialog.getWindow().getDecorView(), "Open").performClick();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void updatifyNeverShowsTheInstalledVersion() {
		// When newVersion matches the installed version, no dialog is shown, yet "vers" in UCSP is
		// still written.
		activity._UpdatifyComponent(alert("dialogOption", "update", "newVersion", "1.0"));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals("1", activity.getSharedPreferences("UCSP", 0).getString("vers", ""));
	}
	
	@Test
	public void generatorMakesThatManyDigits() {
		activity._Generator(300);
		String digits = ReflectionHelpers.getField(activity, "generatedNumber");
		// 300 digits make it near certain that both 0 and 1 appear, which checks the low end of
		// the digit range.
		assertTrue(digits.matches("[0-9]{300}") && digits.contains("0") && digits.contains("1"));
		activity._Generator(0);
		assertEquals("", ReflectionHelpers.getField(activity, "generatedNumber"));
	}
	
	@Test
	public void fadGrowsTheViewFromNothingAfterTheDelay() throws Exception {
		View logo = activity.findViewById(R.id.imageview2);
		// The scale drops to 0 at once. Launch.run(400) lets the delayed start run in real time,
		// and the extra 200 ms of looper time let the growth reach full size.
		activity._FadForyou(logo, 100, 200);
		assertEquals(0f, logo.getScaleX(), 0f);
		Launch.run(400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1f, logo.getScaleX(), 0f);
		assertEquals(1f, logo.getScaleY(), 0f);
	}
	
	@Test
	public void helperCalls() {
		activity.showMessage("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		// Over 200 draws, the values 3, 4 and 5 must all appear and nothing else may, which shows
		// both bounds are inclusive.
		boolean[] seen = new boolean[6];
		for (int i = 0; i < 200; i++) {
			seen[activity.getRandom(3, 5)] = true;
		}
		assertTrue(Arrays.equals(new boolean[]{false, false, false, true, true, true}, seen));
		assertEquals(10 * activity.getResources().getDisplayMetrics().density, activity.getDip(10), 0.001f);
		assertTrue(activity.getDisplayWidthPixels() < activity.getDisplayHeightPixels());
		assertTrue(activity.getLocationY(activity.findViewById(R.id.linear4)) > activity.getLocationY(activity.findViewById(R.id.linear2)));
		assertTrue(activity.getLocationX(activity.findViewById(R.id.textview2)) > 0);
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, new String[]{"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		// Unchecking position 0 leaves only position 2, returned as a double inside a list.
		list.setItemChecked(0, false);
		assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));
	}
}
