package com.zaltano.ram.mobile;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
