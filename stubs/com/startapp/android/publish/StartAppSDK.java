// Stand-in for the StartApp ad SDK: only records the ids it was initialised with.
package com.startapp.android.publish;

import android.content.Context;

/**
 * Keeps the developer and app ids from the last init call; nothing goes over the network.
 */
public class StartAppSDK {

	private static String devId;
	private static String appId;
	private static boolean returnAds;
	private static boolean initialized;

	public static synchronized void init(Context ctx, String devId, String appId, boolean returnAds) {
		StartAppSDK.devId = devId;
		StartAppSDK.appId = appId;
		StartAppSDK.returnAds = returnAds;
		initialized = true;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}
}
