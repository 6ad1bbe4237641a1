/*
 * Stand-in for the StartApp ad SDK's entry point, which is not served here. init sets nothing up and
 * no ad is ever shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
