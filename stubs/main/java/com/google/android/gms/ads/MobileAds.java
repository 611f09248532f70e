// Stand-in for the ads SDK, which is not served here: initialize does nothing, so that the
// splash's onCreate goes on.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	
	public static void initialize(Context context) {
	}
}
