// Stand-in for ILOG JViews: a link drawn from node to node (through its bends), with an arrow when oriented.
package ilog.views;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class IlvLinkImage extends IlvGraphic {

	IlvGraphic from, to;
	private boolean oriented;
	private Color foreground = Color.black;
	private float[] lineStyle = null;
	private float lineWidth = 1;
	protected IlvPoint[] bends = new IlvPoint[0];

	public IlvLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented) {
		this.from = from;
		this.to = to;
		this.oriented = oriented;
	}

	public IlvGraphic getFrom() {
		return from;
	}

	public IlvGraphic getTo() {
		return to;
	}

	public void setForeground(Color c) {
		foreground = c;
	}

	/**
	 * @param style dash lengths; fewer than two make a solid line
	 */
	public void setLineStyle(float[] style) {
		lineStyle = (style == null || style.length < 2) ? null : style;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	/**
	 * @param points the bends, in manager coordinates
	 */
	public void setIntermediateLinkPoints(IlvPoint[] points) {
		bends = (IlvPoint[]) points.clone();
	}

	/**
	 * @return the points of the line through t: from the border of the from node, through the bends,
	 * to the border of the to node
	 */
	public IlvPoint[] getLinkPoints(IlvTransformer t) {
		IlvPoint[] bends = this.bends;
		IlvPoint[] p = new IlvPoint[bends.length + 2];
		IlvRect a = from.boundingBox(t), b = to.boundingBox(t);
		p[0] = new IlvPoint(a.x + a.width / 2, a.y + a.height / 2);
		p[p.length - 1] = new IlvPoint(b.x + b.width / 2, b.y + b.height / 2);
		for (int i = 0; i < bends.length; i++)
			p[i + 1] = IlvTransformer.apply(t, bends[i]);
		p[0] = clip(a, p[1]);
		p[p.length - 1] = clip(b, p[p.length - 2]);
		return p;
	}

	private static IlvPoint clip(IlvRect r, IlvPoint toward) {
		float cx = r.x + r.width / 2, cy = r.y + r.height / 2, dx = toward.x - cx, dy = toward.y - cy;
		double s = 1;
		if (Math.abs(dx) * r.height > Math.abs(dy) * r.width)
			s = r.width / 2 / Math.abs(dx);
		else if (dy != 0)
			s = r.height / 2 / Math.abs(dy);
		s = Math.min(s, 1);
		return new IlvPoint((float) (cx + dx * s), (float) (cy + dy * s));
	}

	public void draw(Graphics g, IlvTransformer t) {
		Graphics2D g2 = (Graphics2D) g;
		IlvPoint[] p = getLinkPoints(t);
		g2.setColor(foreground);
		g2.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, lineStyle, 0));
		for (int i = 1; i < p.length; i++)
			g2.draw(new Line2D.Float(p[i - 1].x, p[i - 1].y, p[i].x, p[i].y));
		IlvPoint a = p[p.length - 2], b = p[p.length - 1];
		double angle = Math.atan2(b.y - a.y, b.x - a.x);
		if (oriented) {
			int[] xs = { (int) b.x, (int) (b.x - 10 * Math.cos(angle - 0.4)), (int) (b.x - 10 * Math.cos(angle + 0.4)) };
			int[] ys = { (int) b.y, (int) (b.y - 10 * Math.sin(angle - 0.4)), (int) (b.y - 10 * Math.sin(angle + 0.4)) };
			g2.fillPolygon(xs, ys, 3);
		}
		g2.setStroke(new BasicStroke());
	}

	public IlvRect boundingBox(IlvTransformer t) {
		IlvPoint[] p = getLinkPoints(t);
		IlvRect r = new IlvRect(p[0].x, p[0].y, 0, 0);
		for (int i = 1; i < p.length; i++)
			r.add(new IlvRect(p[i].x, p[i].y, 0, 0));
		return r;
	}

	public boolean contains(IlvPoint mp, IlvPoint tp, IlvTransformer t) {
		IlvPoint[] p = getLinkPoints(t);
		for (int i = 1; i < p.length; i++)
			if (Line2D.ptSegDist(p[i - 1].x, p[i - 1].y, p[i].x, p[i].y, tp.x, tp.y) <= 3)
				return true;
		return false;
	}

	public void applyTransform(IlvTransformer t) {
		for (int i = 0; i < bends.length; i++)
			bends[i] = IlvTransformer.apply(t, bends[i]);
	}

	public IlvGraphic copy() {
		IlvLinkImage link = new IlvLinkImage(from, to, oriented);
		link.bends = (IlvPoint[]) bends.clone();
		return link;
	}
}
