/*
 * Runs the launch screen, which decides whether the user sees an update prompt or goes straight on
 * to DashboardActivity. onCreate builds the views and network clients in initialize. It then runs
 * initializeLogic, at once if storage access is already granted or else after the permission
 * answer. initializeLogic starts two requests, shows timed status text and, at 3600 ms, compares
 * the installed numeric version with latestVersion. The configuration callback fills
 * latestVersion, data, link, act and visible, and the update dialogs read them. Preferences named
 * "sp", "d" and "UCSP" carry flags and remote values for other screens.
 */
package com.obvoto;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only the 3600 ms check leaves this screen: it either shows the update dialog from _updates or
 * starts DashboardActivity and finishes.
 */
public class MainActivity extends AppCompatActivity {
	
	/**
	 * One Timer is shared by every delayed step here. Each schedule call queues its own task, so
	 * timerTask is only the latest task built, and reassigning it never cancels a task already
	 * scheduled.
	 */
	private Timer _timer = new Timer();
	
	private FrameLayout linear1;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private ImageView imageview2;
	private TextView textview1;
	private TextView textview2;
	private ProgressBar progressbar1;
	private TextView textview3;
	
	private AlertDialog.Builder idiag;
	private RequestNetwork net;
	/**
	 * The "d" preferences hold the "nick" value used to greet the user by voice and in the update
	 * dialogs; an empty nick skips both.
	 */
	private SharedPreferences preferences;
	/**
	 * The "sp" preferences are where this screen publishes the remote configuration, the "dns"
	 * probe result, the "cp" flag and the running version for other activities to read.
	 */
	private SharedPreferences sp;
	private TextToSpeech txt;
	
	private boolean connected = false;
	private String MASSEGE = "";
	private String TEXT_COLOR = "";
	private String BG_COLOR = "";
	private String BORDER_COLOR = "";
	private String latest_version = "";
	private String your_version = "";
	private String ilog = "";
	private String ilink = "";
	
	private HashMap<String, Object> logmap = new HashMap<>();
	private String versionss = "";
	private double threshold = 0;
	private String lastRequest = "";
	private double counter = 0;
	private double ratio = 0;
	private SoundPool soundPool;
	private double startSoundId = 0;
	
	private TimerTask timerTask;
	/**
	 * The "UCSP" preferences keep the "vers" marker and the "isOneTime" key that
	 * _UpdatifyComponent uses to show a one-time alert once.
	 */
	private SharedPreferences UCSP;
	AlertDialog updatifyDialog;
	BottomSheetDialog updatifySheet;
	/**
	 * Parsed from the JSON given to _UpdatifyComponent; its button click listeners read it later,
	 * so it must stay in place while that dialog is open.
	 */
	private HashMap<String, Object> UpdatifyMap = new HashMap<>();
	
	private RequestNetwork Rq;
	private RequestNetwork.RequestListener _Rq_request_listener;
	private String version = "";
	private String data = "";
	private SoundPool clickSoundPool;
	private double clickSoundId = 0;
	/**
	 * Stays 0 until the configuration response arrives, so a launch check made before that
	 * response sees no newer version.
	 */
	private double latestVersion = 0;
	/**
	 * act, visible and link come from the configuration's "actionn", "visiblee" and "www" entries;
	 * act of "false" makes the update dialog non-cancelable and visible of "1" hides its second
	 * button.
	 */
	private String act = "";
	private String visible = "";
	private String link = "";
	private String PackageName = "";
	private double appVersionNumber = 0;
	private String App_Version = "";
	private String banner = "";
	private String generatedNumber = "";
	private double randomNum = 0;
	private String message = "";
	/**
	 * Holds the parsed configuration array; only its first element is read.
	 */
	private ArrayList<HashMap<String, Object>> vers = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> linkk = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> logg = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> versionsss = new ArrayList<>();
	
	/**
	 * One Intent is reused by every update-dialog button, each of which sets its action and data
	 * again before starting it.
	 */
	private Intent viewIntent = new Intent();
	private RequestNetwork.RequestListener _net_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because initializeLogic uses the views,
		// preferences and RequestNetwork objects created there.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// If either storage permission is missing, both are requested together under code 1000,
		// and the rest of startup waits for onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * Startup continues for request 1000 whatever the user chose, because grantResults is not
	 * inspected; a denied permission still leads to initializeLogic.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Only looks up views and creates helpers and listeners; no request is sent here, so the
	 * listeners exist before initializeLogic starts the requests.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		progressbar1 = findViewById(R.id.progressbar1);
		textview3 = findViewById(R.id.textview3);
		idiag = new AlertDialog.Builder(this);
		net = new RequestNetwork(this);
		// Preference file names are fixed strings; other screens must open the same names to see
		// what this screen writes.
		preferences = getSharedPreferences("d", Activity.MODE_PRIVATE);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		// A null init listener means nothing here waits for the engine to be ready before the
		// later speak calls.
		txt = new TextToSpeech(getApplicationContext(), null);
		UCSP = getSharedPreferences("UCSP", Activity.MODE_PRIVATE);
		Rq = new RequestNetwork(this);
		
		// Receives the remote configuration requested in initializeLogic.
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The response is a JSON array whose first entry holds the remote configuration
				vers = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				// Every key read here must be present: a missing key gives null, and calling
				// toString on it throws, ending the callback before later values are stored. Gson
				// turns JSON numbers into Double objects, so a numeric entry such as 2 is stored
				// as the string "2.0". Each commit writes synchronously before the next line runs.
				sp.edit().putString("ad$", vers.get(0).get("nixad").toString()).commit();
				sp.edit().putString("inter", vers.get(0).get("inter").toString()).commit();
				sp.edit().putString("cover", vers.get(0).get("cover").toString()).commit();
				sp.edit().putString("cover1", vers.get(0).get("cover1").toString()).commit();
				sp.edit().putString("ytt", vers.get(0).get("url").toString()).commit();
				sp.edit().putString("ytt2", vers.get(0).get("url2").toString()).commit();
				sp.edit().putString("ads", vers.get(0).get("ads").toString()).commit();
				sp.edit().putString("bttn1", vers.get(0).get("btn1").toString()).commit();
				sp.edit().putString("bttn2", vers.get(0).get("btn2").toString()).commit();
				sp.edit().putString("openad", vers.get(0).get("openad").toString()).commit();
				// An empty "msg1" leaves the previously stored "msg" untouched rather than
				// clearing it.
				if (!vers.get(0).get("msg1").toString().equals("")) {
					sp.edit().putString("msg", vers.get(0).get("msg1").toString()).commit();
				}
				// NIX_VER may arrive as a JSON number or as a numeric string; either way toString
				// gives text that parseDouble accepts, for example 1.6 becomes 1.6.
				latestVersion = Double.parseDouble(vers.get(0).get("NIX_VER").toString());
				data = vers.get(0).get("DATAA").toString();
				act = vers.get(0).get("actionn").toString();
				link = vers.get(0).get("www").toString();
				visible = vers.get(0).get("visiblee").toString();
			}
			
			// On failure nothing is stored, so latestVersion stays 0 and the launch check goes on
			// to the dashboard.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		// Probe listener: whether the fixed URL loads decides the "dns" flag, "" on a response and
		// "1" on an error.
		_Rq_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// A response of any content counts as success; the body is not read.
				sp.edit().putString("dns", "").commit();
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// The error path writes the same "1" that initializeLogic wrote before the
				// request, so only a successful response changes the flag.
				sp.edit().putString("dns", "1").commit();
			}
		};
	}
	
	/**
	 * Sets up the look, sends the configuration and probe requests, schedules status text at 600
	 * to 3000 ms, and makes the version decision at 3600 ms. The requests run alongside these
	 * timers, so the decision uses whatever the configuration callback has stored by then.
	 */
	private void initializeLogic() {
		// Clears flags that may remain from an earlier launch before this one sets new values.
		sp.edit().putString("sdpt", "").commit();
		// The probe is sent only when online; offline, "dns" stays at the "1" written next.
		if (SketchwareUtil.isConnected(getApplicationContext())) {
			Rq.startRequestNetwork("GET", "https://apps.admob.com/signup/?_ga=2.189924971.1541982546.1720532230-232297465.1688588136&_gl=1*1v12sa1*_ga*MjMyMjk3NDY1LjE2ODg1ODgxMzY.*_ga_6R1K8XRD9P*MTcyMDUzMjIyOS4zLjEuMTcyMDUzMjI2MC4wLjAuMA..", "abc", _Rq_request_listener);
		}
		// Written right after the request is started and before its callback can run, so "1" is
		// the default that a later successful response overwrites with "".
		sp.edit().putString("dns", "1").commit();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Draw the layout behind a transparent status bar
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		// Top-to-bottom gradient from a translucent black to a dark blue; all eight radii are 0,
		// so the corners stay square.
		final int[] colors = {
			Color.parseColor("#70000000"), Color.parseColor("#2C415C")
		};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadii(new float[]{
				0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
			});
		gd.setStroke(0, Color.parseColor("#000000"));
		linear2.setElevation(5);
		linear2.setBackground(gd);
		PackageName = "com.obvoto";
		// The version is read for the fixed package name; if it is not found, a toast shows the
		// exception and App_Version stays "".
		try {
			App_Version = getPackageManager().getPackageInfo(PackageName, PackageManager.GET_ACTIVITIES).versionName.toString();
		}catch (PackageManager.NameNotFoundException e) {
			showMessage(e.toString());
		}
		sp.edit().putString("verS", App_Version).commit();
		// The version name must parse as a plain number, such as 1.5, for the comparison with
		// latestVersion; an empty or dotted name such as "1.2.3" makes parseDouble throw
		// NumberFormatException.
		appVersionNumber = Double.parseDouble(App_Version);
		// SoundPool with a single stream, so a new click sound stops the one before it.
		clickSoundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		clickSoundId = clickSoundPool.load(getApplicationContext(), R.raw.back, 1);
		Glide.with(getApplicationContext()).load("https://assets.example/img/a639d6cd1a2e7cb6c26e269ff5f64490.jpg").placeholder(R.drawable.transparent).transform(new RoundedCorners(1)).into(imageview1);
		Glide.with(getApplicationContext()).load("https://assets.example/newimg/Picsart_24-02-14_20-39-58-582.png").placeholder(R.drawable.transparent).transform(new RoundedCorners(1)).into(imageview2);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/zeroes_one.ttf"), Typeface.BOLD);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/zeroes_one.ttf"), Typeface.NORMAL);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/zeroes_one.ttf"), Typeface.NORMAL);
		// The configuration request runs alongside the timers scheduled below; its callback fills
		// latestVersion and the dialog fields.
		net.startRequestNetwork("GET", "https://config.example/sample.server/", "a", _net_request_listener);
		soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		startSoundId = soundPool.load(getApplicationContext(), R.raw.start_actitivity, 1);
		// The five status tasks change textview2 every 600 ms, from 600 to 3000 ms, giving a
		// moving-dots effect before the check at 3600 ms.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						textview2.setText("checking update..");
					}
				});
			}
		};
		// Each task runs its UI work through runOnUiThread because Timer tasks run on the Timer's
		// background thread.
		_timer.schedule(timerTask, 600);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						textview2.setText("checking update...");
					}
				});
			}
		};
		_timer.schedule(timerTask, 1200);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						textview2.setText("initializing.");
					}
				});
			}
		};
		_timer.schedule(timerTask, 1800);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						textview2.setText("initializing..");
					}
				});
			}
		};
		_timer.schedule(timerTask, 2400);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						textview2.setText("initializing...");
					}
				});
			}
		};
		_timer.schedule(timerTask, 3000);
		// Clears the "vers" marker that _UpdatifyComponent sets to "1" for an "update" option, so
		// a value from an earlier run does not carry over.
		UCSP.edit().putString("vers", "").commit();
		// The decision step runs at 3600 ms, after the last status text at 3000 ms.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A splash left before this check opens nothing.
						if (isFinishing() || isDestroyed()) {
							return;
						}
						// Worked case: installed "1.4" gives 1.4; a configuration NIX_VER of 1.5
						// makes 1.4 < 1.5 true and shows the update dialog. With no response yet,
						// latestVersion is 0 and the branch below runs.
						if (appVersionNumber < latestVersion) {
							_updates();
							TastyToast.makeText(getApplicationContext(), "New Update", 1, 6);
						}
						else {
							// The greeting tasks are scheduled from this moment, so the start
							// sound plays at 300 ms and the speech is queued at 400 ms, after the
							// sound begins.
							if (!preferences.getString("nick", "").equals("")) {
								timerTask = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												txt.setPitch(0.8f);
												txt.setSpeechRate(0.8f);
												txt.speak("Hello ".concat(preferences.getString("nick", "").concat("Welcome to NIX Injector")), TextToSpeech.QUEUE_ADD, null);
											}
										});
									}
								};
								// QUEUE_ADD appends the greeting behind any speech still playing
								// instead of interrupting it.
								_timer.schedule(timerTask, 400);
								timerTask = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												startSoundId = soundPool.play(1, 1, 1, 1, 0, 1);
											}
										});
									}
								};
								_timer.schedule(timerTask, 300);
							}
							// For HUAWEI or HONOR, matched case-insensitively, "cp" is always
							// "cp"; on other makers it is "cp" only from Android 11 (API 30) and
							// "" below that.
							String manufacturer = Build.MANUFACTURER;
							if (!manufacturer.toUpperCase().equals("HUAWEI") && !manufacturer.toUpperCase().equals("HONOR")) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
									sp.edit().putString("cp", "cp").commit();
								}
								else {
									sp.edit().putString("cp", "").commit();
								}
							}
							else {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
									sp.edit().putString("cp", "cp").commit();
								}
								else {
									sp.edit().putString("cp", "cp").commit();
								}
							}
							// The version is saved under "v" after the dashboard is started, and
							// finish removes this screen from the back stack so Back does not
							// return to the splash.
							startActivity(new Intent(MainActivity.this, DashboardActivity.class));
							Animatoo.animateFade(MainActivity.this);
							sp.edit().putString("v", App_Version).commit();
							// The _updates dialog's continue action repeats this same greeting,
							// flag and navigation sequence.
							finish();
						}
					}
				});
			}
		};
		_timer.schedule(timerTask, 3600);
		// These resets run right after the timers are scheduled, well before any of them fire.
		sp.edit().putString("x", "").commit();
		sp.edit().putString("ni", "").commit();
		sp.edit().putString("youtube", "").commit();
	}
	
	/**
	 * Collapses the view to zero scale at once, then after the delay in milliseconds grows it back
	 * to full size over the given duration. A negative delay makes Timer.schedule throw
	 * IllegalArgumentException.
	 */
	public void _FadForyou(final View _view, final double _Durationofscale, final double _delay) {
		_Animator(_view, "scaleX", 0, 0);
		_Animator(_view, "scaleY", 0, 0);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Animator(_view, "scaleX", 1, _Durationofscale);
						_Animator(_view, "scaleY", 1, _Durationofscale);
					}
				});
			}
		};
		// The double delay is truncated to int, so 250.9 waits 250 ms.
		_timer.schedule(timerTask, (int)(_delay));
	}
	
	/**
	 * Gives a view a solid rounded background and an elevation shadow. The color must be a string
	 * Color.parseColor accepts, such as "#FFFFFF" or "#FF2196F3", or it throws
	 * IllegalArgumentException. Radius and shadow are cast to int, so 5.7 becomes 5.
	 */
	public void _card_style(final View _view, final double _shodowValue, final double _border_radius, final String _backgroundColor) {
		GradientDrawable back = new GradientDrawable();
		back.setColor(Color.parseColor(_backgroundColor));
		back.setCornerRadius((int)_border_radius);
		_view.setBackground(back);
		_view.setElevation((int)_shodowValue);
	}
	
	
	/**
	 * Plays the click sound when a touch starts; the tasks queued on press and release have empty
	 * bodies, and _effect and _value are not read by this code.
	 */
	public void _ClickAnimation(final boolean _effect, final double _value, final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:{
						// The hard-coded sound ID 1 and priority 1 play at full volume once at
						// normal rate; the returned stream ID is stored in clickSoundId.
						clickSoundId = clickSoundPool.play(1, 1, 1, 1, 0, 1);
						timerTask = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										
									}
								});
							}
						};
						_timer.schedule(timerTask, 100);
						break;
					}
					case MotionEvent.ACTION_UP:{
						timerTask = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										
									}
								});
							}
						};
						_timer.schedule(timerTask, 100);
						break;
					}
					default:
					break;
				}
				// Returning false leaves the touch unconsumed, so the view's click listener still
				// fires after this sound.
				return false;
			}
		});
	}
	
	
	/**
	 * With one float value, ObjectAnimator animates from the property's current value to that
	 * value, so repeated calls chain smoothly. A duration of 0 jumps straight to the target, which
	 * _FadForyou uses to hide a view instantly.
	 */
	public void _Animator(final View _view, final String _Property_Type, final double _value, final double _Duration) {
		ObjectAnimator anim = new ObjectAnimator();
		anim.setTarget(_view);
		anim.setPropertyName(_Property_Type);
		// The property name must match a float setter on the view, such as "scaleX" setting
		// setScaleX.
		anim.setFloatValues((float)_value);
		anim.setDuration((long)_Duration);
		anim.start();
	}
	
	
	/**
	 * Builds and maybe shows an alert from a JSON object: "dialogOption" picks colors and icon,
	 * "alertOption" picks dialog or bottom sheet, and "newVersion", "isOneTime" and "isOneTimeKey"
	 * decide whether it appears. Any exception, such as a missing key whose null value is turned
	 * into a string or a color string that will not parse, is caught and silently leaves nothing
	 * shown.
	 */
	public void _UpdatifyComponent(final String _json) {
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// Gson maps JSON numbers into Double and JSON true into Boolean, so toString on them
			// gives "60.0" or "true"; the string comparisons below therefore work whether flags
			// arrive as JSON booleans or as strings.
			UpdatifyMap = new Gson().fromJson(_json, new TypeToken<HashMap<String, Object>>(){}.getType());
			String dialogTitle = UpdatifyMap.get("dialogTitle").toString();
			String dialogSubtitle = UpdatifyMap.get("dialogSubtitle").toString();
			String extraButtonText = UpdatifyMap.get("dialogBtnExtraTxt").toString();
			String mainButtonText = UpdatifyMap.get("dialogBtnMainTxt").toString();
			String accentColor;
			String backgroundColor;
			double cornerRadius;
			String mainTextColor;
			String buttonTextColor;
			// The "warning", "update" and "message" options use fixed palettes with a 60 px corner
			// radius; any other option must supply all five custom* keys.
			if (UpdatifyMap.get("dialogOption").toString().equals("warning")) {
				accentColor = "#BD081C";
				backgroundColor = "#FFFFFF";
				cornerRadius = 60;
				mainTextColor = "#212121";
				buttonTextColor = "#FFFFFF";
			}
			else if (UpdatifyMap.get("dialogOption").toString().equals("update")) {
				// Only the "update" option sets the "vers" marker to "1", and it does so while the
				// dialog is being built, before the show decision.
				UCSP.edit().putString("vers", "1").commit();
				accentColor = "#0084FF";
				backgroundColor = "#FFFFFF";
				cornerRadius = 60;
				mainTextColor = "#212121";
				buttonTextColor = "#FFFFFF";
			}
			else if (UpdatifyMap.get("dialogOption").toString().equals("message")) {
				accentColor = "#00B489";
				backgroundColor = "#FFFFFF";
				cornerRadius = 60;
				mainTextColor = "#212121";
				buttonTextColor = "#FFFFFF";
			}
			else {
				// For the custom option the colors are taken exactly as given, and
				// customDialogRound is parsed as a number, so "24" gives a 24 px radius.
				accentColor = UpdatifyMap.get("customDialogAccent").toString();
				backgroundColor = UpdatifyMap.get("customDialogBack").toString();
				cornerRadius = Double.parseDouble(UpdatifyMap.get("customDialogRound").toString());
				mainTextColor = UpdatifyMap.get("customDialogMainTxtColor").toString();
				buttonTextColor = UpdatifyMap.get("customDialogBtnTxtColor").toString();
			}
			// Defaults to a centered dialog; a value other than "sheet" or "dialog" creates
			// neither container, and the later show calls skip it.
			if (!UpdatifyMap.containsKey("alertOption")) {
				UpdatifyMap.put("alertOption", "dialog");
			}
			LinearLayout root = new LinearLayout(this);
			root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			root.setPadding(0, 0, 0, 0);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setGravity(Gravity.CENTER);
			// The bottom sheet's own frame is made transparent so only the rounded card drawn
			// below shows.
			if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
				updatifySheet = new BottomSheetDialog(this);
				updatifySheet.setContentView(root);
				updatifySheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			}
			else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
				updatifyDialog = new AlertDialog.Builder(this).create();
				updatifyDialog.setView(root);
				updatifyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			}
			// Round icon badge that overlaps the top of the card
			GradientDrawable iconBackground = new GradientDrawable();
			iconBackground.setColor(Color.parseColor(accentColor));
			iconBackground.setCornerRadius(100f);
			LinearLayout iconHolder = new LinearLayout(this);
			// The icon badge is 175 px square with a 100 radius, so it draws as a circle.
			iconHolder.setLayoutParams(new LinearLayout.LayoutParams(175, 175, 0.0f));
			iconHolder.setPadding(0, 0, 0, 0);
			iconHolder.setOrientation(LinearLayout.VERTICAL);
			iconHolder.setGravity(Gravity.CENTER);
			iconHolder.setBackground(iconBackground);
			root.addView(iconHolder);
			GradientDrawable cardBackground = new GradientDrawable();
			cardBackground.setColor(Color.parseColor(backgroundColor));
			cardBackground.setCornerRadius((float)cornerRadius);
			LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			cardParams.setMargins(40, 0, 40, 0);
			LinearLayout card = new LinearLayout(this);
			card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			// The 140 px top padding leaves room inside the card for the part of the badge that
			// overlaps it.
			card.setPadding(45, 140, 45, 45);
			card.setLayoutParams(cardParams);
			card.setOrientation(LinearLayout.VERTICAL);
			card.setGravity(Gravity.CENTER);
			card.setBackground(cardBackground);
			root.addView(card);
			// The card is lifted 57.5 px, about a third of the 175 px badge, and the badge is
			// pushed down 30 px, so the two overlap.
			card.setTranslationY(-57.5f);
			TextView titleView = new TextView(this);
			titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			titleView.setPadding(0, 0, 0, 0);
			titleView.setGravity(Gravity.CENTER);
			titleView.setText(dialogTitle);
			titleView.setTextSize(16f);
			titleView.setTypeface(null, Typeface.BOLD);
			titleView.setTextColor(Color.parseColor(mainTextColor));
			titleView.setSingleLine(true);
			card.addView(titleView);
			LinearLayout spacer = new LinearLayout(this);
			spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 15, 0.0f));
			spacer.setPadding(10, 10, 10, 10);
			spacer.setOrientation(LinearLayout.HORIZONTAL);
			spacer.setGravity(Gravity.CENTER);
			card.addView(spacer);
			TextView subtitleView = new TextView(this);
			subtitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
			subtitleView.setPadding(0, 20, 0, 20);
			subtitleView.setGravity(Gravity.CENTER);
			subtitleView.setText(dialogSubtitle);
			subtitleView.setTextSize(14f);
			subtitleView.setTypeface(subtitleView.getTypeface(), Typeface.BOLD);
			subtitleView.setTextColor(Color.parseColor(mainTextColor));
			card.addView(subtitleView);
			ImageView iconView = new ImageView(this);
			iconView.setLayoutParams(new LinearLayout.LayoutParams(90, 90, 0.0f));
			iconView.setPadding(0, 0, 0, 0);
			// Only the custom option loads its own icon, and it keeps that icon's colors; the
			// fixed options load a stock icon and tint it white over the accent circle.
			if (UpdatifyMap.get("dialogOption").toString().equals("custom")) {
				Glide.with(getApplicationContext()).load(Uri.parse(UpdatifyMap.get("customDialogIcon").toString())).into(iconView);
			}
			else {
				if (UpdatifyMap.get("dialogOption").toString().equals("message")) {
					Glide.with(getApplicationContext()).load(Uri.parse("https://nerbly.com/updatify/media/dialog/dia_msg.png")).into(iconView);
				}
				else if (UpdatifyMap.get("dialogOption").toString().equals("warning")) {
					Glide.with(getApplicationContext()).load(Uri.parse("https://nerbly.com/updatify/media/dialog/dia_warning.png")).into(iconView);
				}
				else {
					Glide.with(getApplicationContext()).load(Uri.parse("https://nerbly.com/updatify/media/dialog/dia_update.png")).into(iconView);
				}
				// Both pressed and unpressed states use white, so the tint never changes on touch.
				iconView.setImageTintList(new ColorStateList(new int[][]{{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}}, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")}));
			}
			iconHolder.addView(iconView);
			iconHolder.setElevation(5f);
			// The badge's 5 elevation keeps it drawn above the card where they overlap.
			iconHolder.setTranslationY(30f);
			// The extra button is built only when "dialogBtnExtra" reads "true"; it is a light
			// button with the accent-free background and main text color.
			if (UpdatifyMap.get("dialogBtnExtra").toString().equals("true")) {
				LinearLayout extraSpacer = new LinearLayout(this);
				extraSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50, 0.0f));
				extraSpacer.setPadding(8, 8, 8, 8);
				extraSpacer.setOrientation(LinearLayout.HORIZONTAL);
				card.addView(extraSpacer);
				TextView extraButton = new TextView(this);
				extraButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f));
				extraButton.setPadding(16, 8, 16, 8);
				extraButton.setText(extraButtonText);
				extraButton.setTextSize(14f);
				extraButton.setTextColor(Color.parseColor(mainTextColor));
				extraButton.setGravity(Gravity.CENTER);
				card.addView(extraButton);
				GradientDrawable extraBackground = new GradientDrawable();
				extraBackground.setColor(Color.parseColor(backgroundColor));
				extraBackground.setCornerRadius((float)cornerRadius);
				extraBackground.setStroke(0, Color.parseColor(accentColor));
				extraButton.setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#EEEEEE")}), extraBackground, null));
				extraButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _v) {
						// Click actions: "exit" closes every activity in the task with
						// finishAffinity, "browser" opens "openLinkExtra", and "dismiss" closes
						// whichever container alertOption chose. On this button a cancelable alert
						// only opens the link, while a non-cancelable one also closes the app.
						if (UpdatifyMap.get("dialogBtnExtraClick").toString().equals("exit")) {
							finishAffinity();
						}
						else if (UpdatifyMap.get("dialogBtnExtraClick").toString().equals("browser")) {
							// Failures to start the browser, such as no app able to handle the
							// link, are caught and ignored, leaving the alert open.
							if (UpdatifyMap.get("isCancelable").toString().equals("true")) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UpdatifyMap.get("openLinkExtra").toString()));
									startActivity(intent);
								} catch (Exception e) {
								}
							}
							else if (UpdatifyMap.get("isCancelable").toString().equals("false")) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UpdatifyMap.get("openLinkExtra").toString()));
									startActivity(intent);
									finishAffinity();
								} catch (Exception e) {
								}
							}
						}
						else if (UpdatifyMap.get("dialogBtnExtraClick").toString().equals("dismiss")) {
							if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
								updatifySheet.dismiss();
							}
							else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
								updatifyDialog.dismiss();
							}
						}
					}
				});
			}
			// The main button sits below the extra one and is filled with the accent color.
			if (UpdatifyMap.get("dialogBtnMain").toString().equals("true")) {
				LinearLayout mainSpacer = new LinearLayout(this);
				mainSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30, 0.0f));
				mainSpacer.setPadding(8, 8, 8, 8);
				mainSpacer.setOrientation(LinearLayout.HORIZONTAL);
				card.addView(mainSpacer);
				TextView mainButton = new TextView(this);
				mainButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100, 0.0f));
				mainButton.setPadding(16, 8, 16, 8);
				mainButton.setText(mainButtonText);
				mainButton.setTextSize(14f);
				mainButton.setTextColor(Color.parseColor(buttonTextColor));
				mainButton.setGravity(Gravity.CENTER);
				card.addView(mainButton);
				GradientDrawable mainBackground = new GradientDrawable();
				mainBackground.setColor(Color.parseColor(accentColor));
				mainBackground.setCornerRadius((float)cornerRadius);
				mainBackground.setStroke(0, Color.parseColor(accentColor));
				mainButton.setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#EEEEEE")}), mainBackground, null));
				mainButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _v) {
						// On this button a cancelable alert opens "openLinkMain" and then closes
						// the app, while a non-cancelable one only opens it, the reverse of the
						// extra button's pairing.
						if (UpdatifyMap.get("dialogBtnMainClick").toString().equals("exit")) {
							finishAffinity();
						}
						else if (UpdatifyMap.get("dialogBtnMainClick").toString().equals("browser")) {
							// An isCancelable value other than "true" or "false" makes the browser
							// action do nothing.
							if (UpdatifyMap.get("isCancelable").toString().equals("true")) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UpdatifyMap.get("openLinkMain").toString()));
									startActivity(intent);
									finishAffinity();
								} catch (Exception e) {
								}
							}
							else if (UpdatifyMap.get("isCancelable").toString().equals("false")) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UpdatifyMap.get("openLinkMain").toString()));
									startActivity(intent);
								} catch (Exception e) {
								}
							}
						}
						else if (UpdatifyMap.get("dialogBtnMainClick").toString().equals("dismiss")) {
							if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
								updatifySheet.dismiss();
							}
							else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
								updatifyDialog.dismiss();
							}
						}
					}
				});
			}
			// Cancelability is set only for the exact strings "true" and "false"; any other value
			// leaves the container's default.
			if (UpdatifyMap.get("isCancelable").toString().equals("false")) {
				if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
					updatifySheet.setCancelable(false);
				}
				else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
					updatifyDialog.setCancelable(false);
				}
			}
			else if (UpdatifyMap.get("isCancelable").toString().equals("true")) {
				if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
					updatifySheet.setCancelable(true);
				}
				else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
					updatifyDialog.setCancelable(true);
				}
			}
			// Only show when the installed version differs; one-time alerts are remembered by key
			if (!UpdatifyMap.get("newVersion").toString().equals(versionName)) {
				// A one-time alert shows only when its key differs from the one stored; the key is
				// saved before showing, so a later call with the same key stays silent.
				if (UpdatifyMap.get("isOneTime").toString().equals("true")) {
					if (!UCSP.getString("isOneTime", "").equals(UpdatifyMap.get("isOneTimeKey").toString())) {
						UCSP.edit().putString("isOneTime", UpdatifyMap.get("isOneTimeKey").toString()).commit();
						if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
							updatifySheet.show();
						}
						else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
							updatifyDialog.show();
						}
					}
				}
				else if (UpdatifyMap.get("alertOption").toString().equals("sheet")) {
					updatifySheet.show();
				}
				else if (UpdatifyMap.get("alertOption").toString().equals("dialog")) {
					updatifyDialog.show();
				}
			}
		} catch (Exception e) {
		}
	}
	
	public void _xtra() {
	}
	
	
	/**
	 * Builds an update prompt from the "update" layout and the configuration fields: linear1 opens
	 * the data link, linear2 opens the link value, and act and visible decide cancelability and
	 * whether linear2 is shown. Unlike _updates, it has no continue action, so cancelling it
	 * leaves the user on this screen.
	 */
	public void _update() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View inflate = getLayoutInflater().inflate(R.layout.update, null);
		dialog.setView(inflate);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		final ImageView imageview1 = inflate.findViewById(R.id.imageview1);
		final LinearLayout linear = inflate.findViewById(R.id.linear);
		final LinearLayout linear1 = inflate.findViewById(R.id.linear1);
		final LinearLayout linear2 = inflate.findViewById(R.id.linear2);
		final TextView textview1 = inflate.findViewById(R.id.textview1);
		final TextView textview2 = inflate.findViewById(R.id.textview2);
		final TextView textview3 = inflate.findViewById(R.id.textview3);
		final TextView textview4 = inflate.findViewById(R.id.textview4);
		dialog.show();
		_card_style(linear, 50, 5, "#FFFFFF");
		_card_style(linear1, 50, 5, "#FF2196F3");
		_card_style(linear2, 50, 5, "#FFF44336");
		// An empty stored cover falls back to a fixed image URL with the default_image
		// placeholder.
		if (sp.getString("cover", "").equals("")) {
			Glide.with(getApplicationContext()).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTsvTxhPhPmeTE0FJpgDZSvof5zuvZgUouRnA&usqp=CAU").placeholder(R.drawable.default_image).transform(new RoundedCorners(10)).into(imageview1);
		}
		else {
			Glide.with(getApplicationContext()).load(sp.getString("cover", "")).placeholder(R.drawable.transparent).transform(new RoundedCorners(15)).into(imageview1);
		}
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akira_expanded_demo.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akira_expanded_demo.ttf"), Typeface.NORMAL);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akira_expanded_demo.ttf"), Typeface.NORMAL);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akira_expanded_demo.ttf"), Typeface.BOLD);
		textview4.setText("NEW UPDATE V".concat(String.valueOf(latestVersion)));
		if (!preferences.getString("nick", "").equals("")) {
			textview1.setText("Hello ".concat(preferences.getString("nick", "").concat(" you are using old version of NIX INJECTOR, you need to update to the latest version in order to experience a total multifactions.")));
		}
		// Only the exact value "1" hides the second button; any other value, including "", shows
		// it.
		if (visible.equals("1")) {
			linear2.setVisibility(View.GONE);
		}
		else {
			linear2.setVisibility(View.VISIBLE);
		}
		// Only the exact string "false" blocks Back and outside taps; anything else, including "",
		// leaves the dialog cancelable.
		if (act.equals("false")) {
			dialog.setCancelable(false);
		}
		else {
			dialog.setCancelable(true);
		}
		// The shared viewIntent gets its action and data set on every click. An empty or
		// unparsable link still produces a Uri, and startActivity throws ActivityNotFoundException
		// if no app handles it.
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				viewIntent.setAction(Intent.ACTION_VIEW);
				viewIntent.setData(Uri.parse(data));
				startActivity(viewIntent);
				dialog.dismiss();
			}
		});
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				viewIntent.setAction(Intent.ACTION_VIEW);
				viewIntent.setData(Uri.parse(link));
				startActivity(viewIntent);
				dialog.dismiss();
			}
		});
	}
	
	
	/**
	 * Builds generatedNumber from _stringLength random digits; a length of 0 or less leaves it "".
	 */
	public void _Generator(final double _stringLength) {
		generatedNumber = "";
		data = "1234567890";
		// The double length is truncated, so 4.9 gives four digits.
		for(int _repeat98 = 0; _repeat98 < (int)(_stringLength); _repeat98++) {
			randomNum = SketchwareUtil.getRandom(1, data.length());
			// The picked position p selects the single character at index p - 1; with the alphabet
			// "1234567890", p = 3 takes substring(2, 3), which is "3", and p = 10 takes "0".
			generatedNumber = generatedNumber.concat(data.substring((int)(randomNum - 1), (int)(randomNum)));
		}
	}
	
	
	/**
	 * Builds the update dialog shown by the 3600 ms check. It uses the same layout and the same
	 * configuration fields as _update, plus textview5, which continues to the dashboard without
	 * updating.
	 */
	public void _updates() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View inflate = getLayoutInflater().inflate(R.layout.update, null);
		dialog.setView(inflate);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		final ImageView imageview1 = inflate.findViewById(R.id.imageview1);
		final ImageView imageview2 = inflate.findViewById(R.id.imageview2);
		final ImageView imageview3 = inflate.findViewById(R.id.imageview3);
		final LinearLayout linear = inflate.findViewById(R.id.linear);
		final LinearLayout linear1 = inflate.findViewById(R.id.linear1);
		final LinearLayout linear2 = inflate.findViewById(R.id.linear2);
		final TextView textview1 = inflate.findViewById(R.id.textview1);
		final TextView textview2 = inflate.findViewById(R.id.textview2);
		final TextView textview3 = inflate.findViewById(R.id.textview3);
		final TextView textview4 = inflate.findViewById(R.id.textview4);
		final TextView textview5 = inflate.findViewById(R.id.textview5);
		dialog.show();
		// The inline subclass sets radius, stroke width, stroke color and fill in one expression;
		// the ints are ARGB values, for example 0xFF193149 is an opaque dark blue.
		linear.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					setCornerRadius(a);
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns(18, 1, 0xFFB0BEC5, 0xFF193149));
		if (sp.getString("cover", "").equals("")) {
			Glide.with(getApplicationContext()).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTsvTxhPhPmeTE0FJpgDZSvof5zuvZgUouRnA&usqp=CAU").placeholder(R.drawable.transparent).transform(new RoundedCorners(18)).into(imageview1);
		}
		else {
			Glide.with(getApplicationContext()).load(sp.getString("cover", "")).placeholder(R.drawable.transparent).transform(new RoundedCorners(18)).into(imageview1);
		}
		Glide.with(getApplicationContext()).load(Uri.parse("https://cdn-icons-png.flaticon.com/512/1688/1688988.png")).into(imageview2);
		Glide.with(getApplicationContext()).load(Uri.parse("https://cdn-icons-png.flaticon.com/512/751/751381.png")).into(imageview3);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/produc_sans_old.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sofiapro_regular.ttf"), Typeface.NORMAL);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sofiapro_regular.ttf"), Typeface.NORMAL);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sofiapro_regular.ttf"), Typeface.BOLD);
		textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sofiapro_regular.ttf"), Typeface.NORMAL);
		textview4.setText("NEW UPDATE V".concat(String.valueOf(latestVersion)));
		linear1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					setCornerRadius(a);
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns(30, 1, 0xFF212121, 0xFF2962FF));
		linear2.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					setCornerRadius(a);
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns(30, 1, 0xFF212121, 0xFFF44336));
		textview2.setTextSize(8);
		textview3.setTextSize(8);
		linear1.setElevation(6);
		linear2.setElevation(6);
		// Adds the click sound to both buttons; since that touch listener does not consume the
		// event, their click listeners below still run.
		_ClickAnimation(true, 15, linear1);
		_ClickAnimation(true, 15, linear2);
		if (!preferences.getString("nick", "").equals("")) {
			textview1.setText("Hello ".concat(preferences.getString("nick", "").concat(" you are using old version of NIX INJECTOR, you need to update to the latest version in order to experience a total multifactions.")));
		}
		// Same rules as _update: visible "1" hides the second button, and act "false" makes the
		// dialog non-cancelable.
		if (visible.equals("1")) {
			linear2.setVisibility(View.GONE);
		}
		else {
			linear2.setVisibility(View.VISIBLE);
		}
		// When the dialog is non-cancelable, Back and outside taps do nothing, so the cancel
		// listener below never runs and the buttons or textview5 are the only ways out.
		if (act.equals("false")) {
			dialog.setCancelable(false);
		}
		else {
			dialog.setCancelable(true);
		}
		// Cancelling with Back or a tap outside goes on as "Continue without updating" does.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface _dialog) {
				textview5.performClick();
			}
		});
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				viewIntent.setAction(Intent.ACTION_VIEW);
				viewIntent.setData(Uri.parse(data));
				startActivity(viewIntent);
				dialog.dismiss();
			}
		});
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				viewIntent.setAction(Intent.ACTION_VIEW);
				viewIntent.setData(Uri.parse(link));
				startActivity(viewIntent);
				dialog.dismiss();
			}
		});
		// Continuing leaves the dialog showing, but finish then closes this activity along with
		// it.
		textview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!preferences.getString("nick", "").equals("")) {
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									txt.setPitch(0.8f);
									txt.setSpeechRate(0.8f);
									txt.speak("Hello ".concat(preferences.getString("nick", "").concat("Welcome to NIX Injector")), TextToSpeech.QUEUE_ADD, null);
								}
							});
						}
					};
					_timer.schedule(timerTask, 400);
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startSoundId = soundPool.play(1, 1, 1, 1, 0, 1);
								}
							});
						}
					};
					_timer.schedule(timerTask, 300);
				}
				// Same "cp" rule as the launch check: always "cp" for HUAWEI or HONOR, otherwise
				// "cp" only from API 30.
				String manufacturer = Build.MANUFACTURER;
				if (!manufacturer.toUpperCase().equals("HUAWEI") && !manufacturer.toUpperCase().equals("HONOR")) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						sp.edit().putString("cp", "cp").commit();
					}
					else {
						sp.edit().putString("cp", "").commit();
					}
				}
				else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						sp.edit().putString("cp", "cp").commit();
					}
					else {
						sp.edit().putString("cp", "cp").commit();
					}
				}
				startActivity(new Intent(MainActivity.this, DashboardActivity.class));
				Animatoo.animateFade(MainActivity.this);
				sp.edit().putString("v", App_Version).commit();
				finish();
			}
		});
	}
	
	
	/**
	 * Short toast on the application context, so it still appears after this activity has
	 * finished.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Coordinates are relative to the window, not the screen, so they omit any window offset.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value from _min to _max with both ends included.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Worked case: getRandom(1, 6) calls nextInt(6), giving 0 to 5, then adds 1 for 1 to 6.
		// When _max is below _min the bound is zero or negative and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns checked list positions as doubles in ascending key order.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep entries for positions that were unchecked, with value
			// false, so only true entries are kept; entries {2: true, 5: false} give [2.0].
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts density-independent pixels to pixels for this display.
	 */
	@Deprecated
	public float getDip(int _input){
		// Worked case: 16 dp on a screen with density 2.0 gives 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
