// Stand-in for ILOG JViews: a relief rectangle with a text centred in it.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class IlvReliefLabel extends IlvReliefRectangle {

	private IlvZoomableLabel text;

	public IlvReliefLabel(IlvRect rect, String label) {
		super(rect);
		text = new IlvZoomableLabel(new IlvPoint(), label);
	}

	/**
	 * fits the rectangle to the text and its margins
	 */
	public void fitToLabel() {
		IlvRect r = text.boundingBox(null);
		rect.resize(r.width + 10, r.height + 10);
	}

	/**
	 * @return the box of the text, centred in the rectangle
	 */
	public IlvRect getLabelBBox(IlvTransformer t) {
		IlvRect r = text.boundingBox(null);
		text.point = new IlvPoint(rect.x + (rect.width - r.width) / 2, rect.y + (rect.height - r.height) / 2);
		return text.boundingBox(t);
	}

	public void setForeground(Color c) {
		text.setFillPaint(c);
	}

	public void setFont(Font font) {
		text.setFont(font);
	}

	public void draw(Graphics g, IlvTransformer t) {
		super.draw(g, t);
		getLabelBBox(t);
		text.draw(g, t);
	}

	public IlvGraphic copy() {
		return new IlvReliefLabel(rect, text.getLabel());
	}
}
