// Stand-in for the StartApp ad SDK: only records that it was initialised.
package com.startapp.android.publish;

import android.content.Context;

/**
 * Nothing goes over the network.
 */
public class StartAppSDK {

	private static boolean initialized;

	public static synchronized void init(Context ctx, String devId, String appId, boolean returnAds) {
		initialized = true;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}
}
