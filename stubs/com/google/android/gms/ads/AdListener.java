// Stand-in for the Google Mobile Ads listener: an adapter with an empty default callback.
package com.google.android.gms.ads;

/**
 * Subclasses override only the callbacks they need.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
