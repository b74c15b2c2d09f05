// Stand-in for ILOG JViews: an image drawn in a rectangle.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Graphics;
import java.awt.Image;

public class IlvIcon extends IlvGraphic {

	private Image image;
	private IlvRect rect;

	public IlvIcon(Image image, IlvRect rect) {
		this.image = image;
		this.rect = new IlvRect(rect);
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void draw(Graphics g, IlvTransformer t) {
		IlvRect r = boundingBox(t);
		if (image != null)
			g.drawImage(image, (int) r.x, (int) r.y, (int) r.width, (int) r.height, null);
	}

	public IlvRect boundingBox(IlvTransformer t) {
		return IlvTransformer.apply(t, rect);
	}

	public void applyTransform(IlvTransformer t) {
		rect = IlvTransformer.apply(t, rect);
	}

	public IlvGraphic copy() {
		return new IlvIcon(image, rect);
	}
}
