// Stand-in for ILOG JViews: a filled rectangle with a raised border.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Graphics;

public class IlvReliefRectangle extends IlvGraphic {

	protected IlvRect rect;
	private int thickness = 2;
	private Color background = Color.lightGray;

	public IlvReliefRectangle(IlvRect rect) {
		this.rect = new IlvRect(rect);
	}

	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color c) {
		background = c;
	}

	public IlvRect getDefinitionRect() {
		return new IlvRect(rect);
	}

	public void draw(Graphics g, IlvTransformer t) {
		IlvRect r = boundingBox(t);
		g.setColor(background);
		g.fillRect((int) r.x, (int) r.y, (int) r.width, (int) r.height);
		for (int i = 0; i < thickness; i++)
			g.draw3DRect((int) r.x + i, (int) r.y + i, (int) r.width - 2 * i - 1, (int) r.height - 2 * i - 1, true);
	}

	public IlvRect boundingBox(IlvTransformer t) {
		return IlvTransformer.apply(t, rect);
	}

	public void applyTransform(IlvTransformer t) {
		rect = IlvTransformer.apply(t, rect);
	}

	public IlvGraphic copy() {
		IlvReliefRectangle r = new IlvReliefRectangle(rect);
		r.thickness = thickness;
		r.background = background;
		return r;
	}
}
