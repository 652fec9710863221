/*
 * Stand-in for Google's ad library, which is not rebuilt.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
