// Stand-in for the CATweb portal's CommonSupport: the wait cursor on the open frames.
package com.lanvebex.catweb.base.util;

import java.awt.Cursor;
import java.awt.Frame;

public class CommonSupport {

	public static void showWaitingCursor() {
		setCursor(Cursor.WAIT_CURSOR);
	}

	public static void hideWaitingCursor() {
		setCursor(Cursor.DEFAULT_CURSOR);
	}

	private static void setCursor(int type) {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			frames[i].setCursor(Cursor.getPredefinedCursor(type));
	}
}
