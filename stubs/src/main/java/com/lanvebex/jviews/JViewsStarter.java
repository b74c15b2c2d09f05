// Stand-in for the portal's JViews starter: the JViews stand-in needs no runtime, so it only records the start.
package com.lanvebex.jviews;

public class JViewsStarter {

	public static boolean started = false;

	public static void initJViewsRuntime() {
		started = true;
	}
}
