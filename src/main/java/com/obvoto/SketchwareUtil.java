/*
 * Static helpers that tell whether the device has a connected active network and draw a random int
 * between two inclusive bounds.
 */
package com.obvoto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class SketchwareUtil {
	
	public static boolean isConnected(Context _context) {
		ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _activeNetworkInfo = _connectivityManager.getActiveNetworkInfo();
		return _activeNetworkInfo != null && _activeNetworkInfo.isConnected();
	}
	
	/**
	 * With 3 and 5 this is nextInt(3) + 3, so 3, 4 or 5. A _max below _min makes nextInt throw.
	 */
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive, as _Generator's 1-based position needs.
		return random.nextInt(_max - _min + 1) + _min;
	}
}
