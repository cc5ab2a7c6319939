/*
 * Stand-in for the ad SDK com.yrkfgo.assxqx4, an outside ad service that is not rebuilt here.
 * It takes the calls that Main makes and shows no ads.
 */
package com.yrkfgo.assxqx4;

import android.app.Activity;

public class Bun {

	public Bun(Activity activity, Object listener, boolean flag) {
	}

	public void startNotificationAd(boolean flag) {
	}

	public void startIconAd() {
	}

	public void callSmartWallAd() {
	}
}
