// Stand-in for ILOG JViews: a text whose box starts at a point, its lines split on "\n", scaled with the view.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

public class IlvZoomableLabel extends IlvGraphic {

	private static Graphics measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
	IlvPoint point;
	private String label;
	private Font font = new Font("Dialog", Font.PLAIN, 12);
	private Paint fillPaint = Color.black;

	public IlvZoomableLabel(IlvPoint point, String label) {
		this.point = new IlvPoint(point.x, point.y);
		this.label = label;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setFillPaint(Paint paint) {
		fillPaint = paint;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void draw(Graphics g, IlvTransformer t) {
		IlvRect r = boundingBox(t);
		Font f = font.deriveFont((float) (font.getSize2D() * r.height / boundingBox(null).height));
		FontMetrics fm = measure.getFontMetrics(f);
		g.setFont(f);
		((Graphics2D) g).setPaint(fillPaint);
		String[] lines = label.split("\n");
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], (int) r.x, (int) r.y + fm.getAscent() + i * fm.getHeight());
	}

	public IlvRect boundingBox(IlvTransformer t) {
		FontMetrics fm = measure.getFontMetrics(font);
		String[] lines = label.split("\n");
		int width = 0;
		for (int i = 0; i < lines.length; i++)
			width = Math.max(width, fm.stringWidth(lines[i]));
		return IlvTransformer.apply(t, new IlvRect(point.x, point.y, width, lines.length * fm.getHeight()));
	}

	public void applyTransform(IlvTransformer t) {
		point = IlvTransformer.apply(t, point);
	}

	public IlvGraphic copy() {
		IlvZoomableLabel l = new IlvZoomableLabel(point, label);
		l.font = font;
		l.fillPaint = fillPaint;
		return l;
	}
}
