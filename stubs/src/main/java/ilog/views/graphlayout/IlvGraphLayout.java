// Stand-in for ILOG JViews: places the nodes of a grapher that its filter accepts, the leftmost at x = 0,
// then routes their links straight (style 1) or with right-angle bends (style 2).
package ilog.views.graphlayout;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;

import java.util.Vector;

public abstract class IlvGraphLayout {

	private IlvGrapherAdapter model = null;
	private int linkStyle = 1;

	public void attach(IlvGrapher grapher) {
		model = new IlvGrapherAdapter(grapher);
	}

	public IlvGraphModel getGraphModel() {
		return model;
	}

	public void setGlobalLinkStyle(int style) {
		linkStyle = style;
	}

	/**
	 * The force argument is ignored, so the layout always runs, whereas JViews may skip the layout
	 * when nothing has changed and force is false.
	 */
	public void performLayout(boolean force, boolean redraw) throws IlvGraphLayoutException {
		if (model == null)
			throw new IlvGraphLayoutException("no grapher attached");
		Vector nodes = model.getNodes();
		if (!nodes.isEmpty())
			layout(nodes, model.grapher);
		float left = Float.MAX_VALUE;
		for (int i = 0; i < nodes.size(); i++)
			left = Math.min(left, ((IlvGraphic) nodes.elementAt(i)).boundingBox(null).x);
		for (int i = 0; i < nodes.size(); i++)
			((IlvGraphic) nodes.elementAt(i)).translate(-left, 0);
		Vector links = model.getLinks();
		for (int i = 0; i < links.size(); i++) {
			IlvLinkImage link = (IlvLinkImage) links.elementAt(i);
			IlvPoint a = centre(link.getFrom()), b = centre(link.getTo());
			float mx = (a.x + b.x) / 2, my = (a.y + b.y) / 2;
			if (linkStyle != 2 || a.x == b.x || a.y == b.y)
				link.setIntermediateLinkPoints(new IlvPoint[0]);
			else if (Math.abs(b.x - a.x) > Math.abs(b.y - a.y))
				link.setIntermediateLinkPoints(new IlvPoint[] { new IlvPoint(mx, a.y), new IlvPoint(mx, b.y) });
			else
				link.setIntermediateLinkPoints(new IlvPoint[] { new IlvPoint(a.x, my), new IlvPoint(b.x, my) });
		}
		if (redraw)
			model.grapher.reDraw();
	}

	/**
	 * places the nodes, the first of them the origin of the drawing
	 */
	protected abstract void layout(Vector nodes, IlvGrapher grapher);

	protected static IlvPoint centre(IlvGraphic g) {
		IlvRect r = g.boundingBox(null);
		return new IlvPoint(r.x + r.width / 2, r.y + r.height / 2);
	}

	protected static void moveTo(IlvGraphic g, float x, float y) {
		IlvPoint c = centre(g);
		g.translate(x - c.x, y - c.y);
	}
}
