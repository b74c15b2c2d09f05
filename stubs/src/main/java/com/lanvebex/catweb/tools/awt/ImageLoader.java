// Stand-in for the CATweb image loader: images from the class path.
package com.lanvebex.catweb.tools.awt;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

public class ImageLoader {

	private static Canvas observer = new Canvas();

	/**
	 * @return the image of that resource of the class path, or null when it is missing
	 */
	public static Image loadImagefromClassRoot(String name) {
		URL url = ImageLoader.class.getResource("/" + name);
		return (url == null) ? null : Toolkit.getDefaultToolkit().createImage(url);
	}

	public static void waitForImage(Image image) {
		if (image == null)
			return;
		MediaTracker tracker = new MediaTracker(observer);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
	}
}
