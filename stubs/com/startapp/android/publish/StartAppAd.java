/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which is not served here. It shows no ad: it only
 * takes the calls that MenuTall makes so that the menu runs.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
